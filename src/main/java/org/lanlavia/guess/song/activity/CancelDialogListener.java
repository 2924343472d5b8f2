/*
 * Sends the cancel-click analytics event to Umeng's MobclickAgent, using the fragment's activity
 * as context; nothing else happens when the user cancels.
 */
package org.lanlavia.guess.song.activity;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final GuessFragment fragment;

    CancelDialogListener(GuessFragment guessFragment) {
        fragment = guessFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(fragment.getActivity(), "click_co_coins_cancel");
    }

}
