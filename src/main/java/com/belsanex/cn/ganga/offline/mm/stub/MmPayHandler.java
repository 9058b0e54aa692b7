/*
 * Carries out MmPayAdapter's requests on the main looper. Message 1 sends one SMS order for the
 * current pay code, with results going to the adapter's smsListener. Message 3 shows a toast,
 * reports failure with an empty reason and calls SFUtilsInterface.sp(false).
 */
package com.belsanex.cn.ganga.offline.mm.stub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

import mm.sms.purchasesdk.SMSPurchase;

final class MmPayHandler extends Handler {
	private MmPayAdapter adapter;
	private final Context context;
    
    MmPayHandler(MmPayAdapter adapter,Looper looper,Context context) {
		super(looper);
        this.adapter=adapter;
        this.context=context;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
	        case 1:{
	            // Relies on pay having set payPoint before posting, and every repeat order from
	            // the listener comes through here.
	            SMSPurchase.getInstance().smsOrder(context, this.adapter.payPoint.payCode, adapter.smsListener);
	            break;
	        }
	        case 3:{
	        	String value = new String(adapter.toastBytes);
				Toast toast=Toast.makeText(adapter.context, value, Toast.LENGTH_SHORT);
		        toast.show();
		        if(adapter.resultListener != null) {
		        	adapter.resultListener.onFailed("");
		        }
				SFUtilsInterface.sp(false);
				break;
	        }
        }
    }  
}
