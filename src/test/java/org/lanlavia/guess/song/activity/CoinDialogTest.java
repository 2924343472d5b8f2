/*
 * Drives the three options of the get-coins dialog (review, share and buy) and checks coins
 * through the hint count at five coins per hint, so a new install starts at 100. Each award option
 * must pay out only once, and a purchase pays only when PayConnect is told to answer paid.
 */
package org.lanlavia.guess.song.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.wanpu.pay.PayConnect;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanlavia.guess.song.GameStore;
import org.lanlavia.guess.song.Screens;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoinDialogTest {

    @Rule
    public Screens phone = new Screens();

    Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    int coins() {
        return GameStore.getInstance(activity).getHintCount() * 5;
    }

    /** Opens the get-coins dialog and picks one of its options. */
    void pick(int option) {
        // Constructing the dialog shows it, which is why the next line can find it as the latest
        // alert dialog.
        new CoinDialog(activity, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
    }

    @Test
    public void reviewOpensTheMarketAndAwardsOnce() {
        pick(0);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=org.lanlavia.guess.song"), market.getData());
        // Reviewing awards 100 coins, taking 100 to 200, and a second review leaves the total at
        // 200.
        assertEquals(200, coins());

        pick(0);
        assertEquals(200, coins());
    }

    @Test
    public void shareSendsTheScreensImageAndAwardsOnce() {
        pick(1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我在玩猜歌，一起来猜吧！", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        assertEquals(200, coins());

        // A second share, made from an activity that was only created, shows the failure toast and
        // adds no coins.
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
        pick(1);
        assertEquals("很不幸，分享失败啦", ShadowToast.getTextOfLatestToast());
        assertEquals(200, coins());
    }

    /** Buys the first pack: 350 coins for 1.99. */
    AlertDialog buy() {
        pick(2);
        // The buy option opens a list of packs; item 0 is the first pack, and the pay view is then
        // the latest dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void anUnpaidPurchaseAddsNoCoins() {
        AlertDialog payView = buy();

        assertTrue(shadowOf(payView).getMessage().toString().contains("_music_" + MainActivity.getUserId(activity)));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // While the purchase is unpaid, coins stay at 100 and the pay view stays open.
        assertEquals(100, coins());
        assertTrue(payView.isShowing());
    }

    @Test
    public void aPaidPurchaseAddsItsCoinsAndClosesThePayView() {
        // Screens resets this answer after each test, so only this test sees a purchase succeed;
        // 100 plus the pack's 350 gives 450.
        PayConnect.answerPaidForTest(true);
        AlertDialog payView = buy();

        assertEquals(450, coins());
        assertFalse(payView.isShowing());
    }
}
