/*
 * Turns a tap on a coin pack into a payment. The row index picks the coin amount and the price
 * from two parallel arrays, and both go to CoinDialog.pay through the parent listener's owner.
 */
package org.lanlavia.guess.song.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

import org.lanlavia.guess.song.GameStore;

class PackPurchaseListener implements DialogInterface.OnClickListener {
    final CoinOptionListener parent;
    
    private final int[] amounts;
    private final Activity activity;
    private final GameStore store;
    private final float[] prices;
    
    PackPurchaseListener(CoinOptionListener parent, 
            Activity activity, int[] amounts, GameStore store, float[] prices) {
        this.parent = parent;
        this.activity = activity;
        this.amounts = amounts;
        this.store = store;
        this.prices = prices;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(activity, "click_pref_buy_money", String.valueOf(amounts[which]));
        // which must be a valid index in both arrays; for example, row 3 pays 19.99 for 4000
        // coins.
        parent.owner.pay(activity, store, amounts[which], prices[which]);
    }
}
