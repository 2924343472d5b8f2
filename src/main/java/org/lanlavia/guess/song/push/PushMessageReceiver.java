/*
 * Broadcast receiver for push service intents. It only logs what each one carries.
 */
package org.lanlavia.guess.song.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushMessageReceiver extends BroadcastReceiver {
	/** TAG to Log */
	public static final String TAG = PushMessageReceiver.class
			.getSimpleName();

	/**
	 * Branches on the intent action: a pushed message, an API call result, or a tap on a
	 * notification. No branch changes app state.
	 */
	@Override
    public void onReceive(final Context context, Intent intent) {
        Log.d(TAG, ">>> Receive intent: \r\n" + intent);

        if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
            String messageString = intent.getExtras().getString("message_string");
            Log.i(TAG, "onMessage: " + messageString);
        } else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {
            // 可根据method判断api的返回结果是否正确。
            String method = intent.getStringExtra("method");
            // The result is read from the "error_msg" extra as an int, and it defaults to 0 when
            // that extra is absent.
            int result = intent.getIntExtra("error_msg", 0);
            // The content bytes are decoded with the platform default charset.
            String content = new String(intent.getByteArrayExtra("content"));

            Log.d(TAG, "onMessage: method : " + method);
            Log.d(TAG, "onMessage: result : " + result);
            Log.d(TAG, "onMessage: content : " + content);
        } else if (intent.getAction().equals("com.baidu.android.pushservice.action.notification.CLICK")) {
            // Logs the clicked notification's intent in URI form.
            Log.d(TAG, "intent=" + intent.toUri(0));
        }
    }

}
