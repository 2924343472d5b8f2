/*
 * Handles a choice in the coin menu: index 0 opens this app's market page, 1 shares a generated
 * image through a chooser, and 2 opens a submenu of coin packs. The first two each grant 100 coins
 * once, gated by a stored flag. Every click is logged as an analytics event. The submenu gets a
 * PackPurchaseListener, which reaches CoinDialog.pay through the owner field.
 */
package org.lanlavia.guess.song.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.lanlavia.guess.song.GameStore;
import org.lanlavia.guess.song.R;

class CoinOptionListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final GameStore store; 
    private final DialogInterface.OnDismissListener dismissListener;
    /**
     * PackPurchaseListener reads this field to reach pay.
     */
    final CoinDialog owner;
    
    CoinOptionListener(CoinDialog owner, Activity activity, GameStore store, DialogInterface.OnDismissListener dismissListener) {
        this.owner = owner;
        this.activity = activity;
        this.store = store;
        this.dismissListener = dismissListener;
    }
    
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the row index in the menu CoinDialog builds; a value outside 0 to 2 matches no
        // case and does nothing.
        switch (which) {
        case 0:
            MobclickAgent.onEvent(activity, "click_pref_market");
            
            try {
                // Builds a URI with this app's own package name so the market opens its details
                // page.
                Uri uri = Uri.parse("market://details?id="+activity.getPackageName());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(it);

                // Coins are granted only after startActivity returns, so a missing market app goes
                // to the catch without a reward. The flag limits the reward to the first success.
                if (!store.isFlagSet("share-awarded")) {
                    store.addCoins(100);
                    store.setFlag("share-awarded", true);
                }
            }
            catch (Exception e) {
                Toast.makeText(activity, "没有找到应用市场", Toast.LENGTH_SHORT).show();
            }

            break;
        case 1:
            MobclickAgent.onEvent(activity, "click_pref_share");
            
            {
                // An empty or null path means no image was made, so the failure toast is shown and
                // no coins are given.
                String filePath = ShareImageUtil.createShareImage(activity);
                if (! TextUtils.isEmpty(filePath)) {
                    Intent intent=new Intent(Intent.ACTION_SEND);     
                    File f = new File(filePath);
                    intent.setType("image/*");     
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TITLE, activity.getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_content));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));

                    // Coins come only the first time the chooser is launched; later shares still
                    // open it but add nothing.
                    if (!store.isFlagSet("market-awarded")) {
                        store.addCoins(100);
                        store.setFlag("market-awarded", true);
                    }
                }
                else {
                    Toast.makeText(activity, "很不幸，分享失败啦", Toast.LENGTH_SHORT).show();
                }
                
                
            }
            break;

        case 2:
            MobclickAgent.onEvent(activity, "click_pref_buy");
            
            {
                // amounts and prices line up by index with the items below; for example, item 1
                // gives 800 coins (700+100) for 3.99.
                int[]          amounts = { 350, 800, 2100, 4000 };
                final float[] prices = { 1.99f, 3.99f, 9.99f, 19.99f };
                
                
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("购买，海量金币");
                
                String[] items = new String[] {
                        "购买1.99，得350金币",
                        "购买3.99，得700+100金币",
                        "购买9.99，得1750+350金币",
                        "购买19.99， 得3500+500金币",
                };
                
                builder.setItems(items, new PackPurchaseListener(this, activity, amounts, store, prices));
                // The submenu uses the same dismiss listener as the first menu.
                builder.show().setOnDismissListener(dismissListener);
            }
            break;
        }        
    }
}
