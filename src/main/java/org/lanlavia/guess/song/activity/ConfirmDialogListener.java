/*
 * On confirm, logs an analytics event and then opens a CoinDialog on the fragment's activity,
 * wiring in a ConfirmDismissListener that keeps a reference back to this listener.
 */
package org.lanlavia.guess.song.activity;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final GuessFragment fragment;

    ConfirmDialogListener(GuessFragment guessFragment) {
        fragment = guessFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(fragment.getActivity(), "click_co_coins_confirm");
        new CoinDialog(fragment.getActivity(), new ConfirmDismissListener(this));
    }

}
