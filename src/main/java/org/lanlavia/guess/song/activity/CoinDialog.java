/*
 * Shows a three-option coin menu (rate, share, buy) whose clicks go to CoinOptionListener. That
 * listener keeps this dialog as its owner so a pack chosen in the buy submenu can call pay. The
 * dismiss listener is set on this menu and also passed on, so the submenu reports dismissal too.
 */
package org.lanlavia.guess.song.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.wanpu.pay.PayConnect;

import org.lanlavia.guess.song.GameStore;
import org.lanlavia.guess.song.model.MyOrder;

public class CoinDialog {
    public CoinDialog(Activity activity, DialogInterface.OnDismissListener dismissListener) {
        final GameStore storage = GameStore.getInstance(activity);
        
        
        {
            String marketTitle = MobclickAgent.getConfigParams(activity, "get_coins_other_app_title");
            if (TextUtils.isEmpty(marketTitle)) {
                
            }
        }
        
        
        
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("获取金币");
        
        // Order matters: CoinOptionListener treats index 0 as the market rating, 1 as sharing and
        // 2 as the buy submenu.
        String[] items = new String[]{
                "给好评，送100金币",
                "分享给别人，送100金币",
                "购买，海量金币",
        };
        
        CoinOptionListener listener = new CoinOptionListener(this, activity, storage, dismissListener);
        
        builder.setItems(items, listener);    
        // The dismiss listener can only be set on the dialog that show() returns, so show() runs
        // first.
        builder.show().setOnDismissListener(dismissListener);
    }
    
    /**
     * Starts a PayConnect payment with a new order and the device id, using the coin count as both
     * text labels, and hands the count and storage to PayResultHandler.
     */
    final void pay(Context ctx, GameStore storage, int value, float price) {
        PayConnect.getInstance(ctx).pay(ctx, 
                new MyOrder(ctx), 
                PayConnect.getInstance(ctx).getDeviceId(ctx), 
                price, 
                value+"金币", // 应用名称 
                value+"金币", // 物品名称 
                null, 
                new PayResultHandler(this, ctx, storage, value));
    }
}
