// Stand-in for the Wanpu billing SDK (com.wanpu.pay), which can't be had here: see PayConnect.
package com.wanpu.pay;

public abstract class PayOrder {

	public abstract String createOrderId();
}
