// Stand-in for the Wanpu billing SDK (com.wanpu.pay), which can't be had here: see PayConnect.
package com.wanpu.pay;

import android.content.Context;

public interface PayResultListener {

	void onPayFinish(Context context, int resultCode, String message, int payType, float amount);
}
