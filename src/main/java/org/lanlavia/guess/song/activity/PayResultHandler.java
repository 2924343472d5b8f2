/*
 * Reacts to a payment outcome: result code zero shows the message with the amount, closes the
 * payment view and credits the coin count fixed at construction to the store, while any other code
 * only shows the message.
 */
package org.lanlavia.guess.song.activity;

import android.content.Context;
import android.widget.Toast;

import com.wanpu.pay.PayConnect;
import com.wanpu.pay.PayResultListener;

import org.lanlavia.guess.song.GameStore;

class PayResultHandler implements PayResultListener {
    final CoinDialog owner;
    
    private final Context context;
    private final GameStore store;
    private final int coins;
    
    PayResultHandler(CoinDialog owner, Context ctx, GameStore storage, int coins) {
        this.owner = owner;
        this.context = ctx;
        this.store = storage;
        this.coins = coins;
    }
    
    @Override
    public void onPayFinish(Context context, int resultCode, String message,
        int paytype, float amount) {
        if (resultCode == 0) {
            // Uses the context stored at construction, not the one passed into this callback.
            Toast.makeText(this.context, message + "："+amount+"元", Toast.LENGTH_LONG).show();
            PayConnect.getInstance(this.context).closePayView(this.context);
            store.addCoins(coins);
        } else {
            Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
        }   
    }
}
