/*
 * Payment order whose id joins the current time in milliseconds, "_music_" and the user id from
 * MainActivity.
 */
package org.lanlavia.guess.song.model;

import android.content.Context;

import com.wanpu.pay.PayOrder;

import org.lanlavia.guess.song.activity.MainActivity;

public class MyOrder extends PayOrder {
	Context mContext;
	
	public MyOrder(Context context) {
		mContext = context;
	}

	@Override
	public String createOrderId() {
		return System.currentTimeMillis() + "_music_" + MainActivity.getUserId(mContext);		
	}

}
