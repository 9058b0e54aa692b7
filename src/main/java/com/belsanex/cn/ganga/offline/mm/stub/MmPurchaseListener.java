/*
 * Receives each SMS billing result for MmPayAdapter. Codes 1001 and 1214 count as success and
 * either trigger the next order or finish the payment. Any other code is logged and reported as a
 * failure.
 */
package com.belsanex.cn.ganga.offline.mm.stub;

import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

final class MmPurchaseListener implements OnSMSPurchaseListener {
	
	private MmPayAdapter adapter;
	
	MmPurchaseListener(MmPayAdapter adapter) {
		this.adapter=adapter;
	}
	
	@Override
	public final void onInitFinish(int code) {
	}
	
	@Override
	public final void onBillingFinish(int code, HashMap info) {
		// Runs for every result before the branch, so it also happens for repeat orders.
		SFUtilsInterface.sp(false);
		if(code == 1001 || code == 1214) {
			
			// With ordersLeft at 2, the first success drops it to 1 and reorders, and the next
			// success reaches the else branch.
			if(this.adapter.ordersLeft > 1) {
				this.adapter.ordersLeft--;
				if(this.adapter.handler != null) {
		            this.adapter.handler.sendEmptyMessage(1);
				}
			}
			else {
				SFUtilsInterface.s(SFUtilsInterface.getCtx(),this.adapter.payPoint.payPointId,this.adapter.payPoint.channelCode,this.adapter.payPoint.serial);

				String result="SUCCESS";

				this.adapter.resultListener.onSuccess(result);

				this.adapter.sendPayLog(0, result);
			}
		}
		else { 
			String reason=SMSPurchase.getReason(code);
			
			this.adapter.sendPayLog(65535, reason);
			this.adapter.resultListener.onFailed(reason);        
		}
	}
}
