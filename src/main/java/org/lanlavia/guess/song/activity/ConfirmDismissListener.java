/*
 * Dismiss handler passed to the CoinDialog opened on confirm; it holds the confirming listener,
 * but its onDismiss body is empty, so closing that dialog triggers nothing.
 */
package org.lanlavia.guess.song.activity;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnDismissListener {

    final ConfirmDialogListener confirmListener;

    ConfirmDismissListener(ConfirmDialogListener confirmDialogListener) {
        confirmListener = confirmDialogListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

}
