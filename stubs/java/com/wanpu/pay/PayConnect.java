// Stand-in for the Wanpu billing SDK (com.wanpu.pay), which can't be had here. pay() shows a pay view
// with the order and always answers unpaid (resultCode 1); only a test's own call to answerPaidForTest
// makes it answer paid (resultCode 0). closePayView closes the pay view.
package com.wanpu.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.provider.Settings;

public class PayConnect {

	private static PayConnect instance;
	private static boolean paid = false;
	private AlertDialog payView;

	public static PayConnect getInstance(Context context) {
		if (instance == null) instance = new PayConnect();
		return instance;
	}

	/** For tests only: whether the next payments are answered as paid. */
	public static void answerPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}

	public String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public void pay(Context context, PayOrder order, String deviceId, float price, String appName, String goods,
			String notifyUrl, PayResultListener listener) {
		payView = new AlertDialog.Builder(context).setTitle(appName)
				.setMessage(goods + " ¥" + price + "\n" + order.createOrderId() + "\n" + deviceId).show();
		if (paid) {
			listener.onPayFinish(context, 0, "支付成功", 0, price);
		} else {
			listener.onPayFinish(context, 1, "支付未完成", 0, 0);
		}
	}

	public void closePayView(Context context) {
		if (payView != null) payView.dismiss();
	}
}
