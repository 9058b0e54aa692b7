/*
 * Buys a configured pay point through SMS orders. pay finds the point by its numeric id and sets
 * ordersLeft to its quantity. It then posts message 1 to MmPayHandler to send an order, or message
 * 3 to report failure when the SDK is not ready. MmPurchaseListener handles each billing result,
 * and these fields are the state it shares with the handler, so a new pay call replaces the point
 * and listener of any payment still running.
 */
package com.belsanex.cn.ganga.offline.mm.stub;

import android.content.Context;
import android.os.Handler;

import com.belsanex.cn.ganga.offline.basic.IPW;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

import java.util.Iterator;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

public final class MmPayAdapter implements SFPayAdapter {
	MmPayPoint payPoint = null;
	private MmConfigLoader configLoader = null;
	SFIPayResultListener resultListener;
	OnSMSPurchaseListener smsListener = null;
	Context context;
	/**
	 * Counts the orders still to send: quantity 3 sends three orders, while 0 or 1 sends one,
	 * because the listener finishes as soon as this is not above 1.
	 */
	int ordersLeft = 0;
	/**
	 * Turned into a string in MmPayHandler and shown as the failure toast.
	 */
	final byte[] toastBytes = new byte[]{-24, -82, -95, -24, -76, -71, -27, -116, -123, -26, -100, -86, -27, -120, -99, -27, -89, -117, -27, -116, -106, -27, -82, -116, -26, -120, -112, -17, -68, -116, -24, -81, -73, -25, -88, -115, -27, -112, -114, -23, -121, -115, -26, -106, -80, -24, -76, -83, -28, -71, -80, -17, -68, -127};
	Handler handler = null;
	
	@Override
	public final void pay(Context context, String payPointId,
			SFIPayResultListener payResultListener) {
		try {
			// Cleared first so that a failed lookup cannot leave the previous call's point in
			// place.
			payPoint = null;
			this.context = context;
			this.resultListener = payResultListener;
			configLoader = MmConfigLoader.getInstance();
			
	        if(smsListener == null) {
	        	smsListener = new MmPurchaseListener(this);
	        }
	        
			MmConfig config=MmConfigLoader.loadConfig();
			int pid = Integer.parseInt(payPointId);
			Iterator iterator = config.payPoints.iterator();
			
			for(;iterator.hasNext();)
	        {
	            MmPayPoint candidate = (MmPayPoint)iterator.next();
	            if(candidate.payPointId == pid){
	            	this.payPoint = candidate;
	            	ordersLeft = this.payPoint.quantity;
	            	break;
	            }
	        }
			
			if (this.payPoint == null) {
				// A missing pay point ends in the catch below, like a non-numeric id.
				throw new Exception("DONT FIND PAY POINT");
			}
			
	        if(handler == null) {
	            // Built once with the first call's context; later calls reuse it, so orders go out
	            // with that first context.
	            handler = new MmPayHandler(this,context.getMainLooper(),context);
	        }
	        
			// Order right away once the SMS SDK has finished initialising, otherwise report failure
			if (MmSdkStarter.isInitialized()){
				if (handler!=null){
					handler.sendEmptyMessage(1);
				}
				return;
			}
			if (handler!=null){
				handler.sendEmptyMessage(3);
			}
			return;
		} catch (Throwable e) {
			// This failure path calls SFUtilsInterface.sp(false) and does not call the result
			// listener.
			SFUtilsInterface.sp(false);
		}
	}

	@Override
	public final void setPaid(Context context, String payPointId) {
		return;
	}

	@Override
	public final boolean isPaid(Context context, String payPointId) {
		return false;
	}
	
	@Override
	public final byte[] call(Context context, byte[] data) {
		return null;
	}

	@Override
	public final boolean recharge(Context context, String payPointId, int amount,
			String userId, String ext, SFIPayResultListener payResultListener) {
		return false;
	}

	@Override
	public final void showUI(Context context) {
		 
		
	}
    public final void sendPayLog(int result, String desc) {

        int cid = SFUtilsInterface.gv(MmChannelAdapter.class.getName());
        String cname = SFUtilsInterface.gc(MmChannelAdapter.class.getName());
        int pid = this.payPoint.payPointId;
        // The logged amount is the total over all orders; for example, price 200 and quantity 3
        // give 600.
        int amount = payPoint.price*payPoint.quantity;
        IPW writer = SFUtilsInterface.iw();
        writer.writeI32(70);
        writer.writeU32(0);
        writer.writeI64(SFUtilsInterface.gi());
        writer.writeI32(pid);
        writer.writeI32(cid);
        writer.writeUTF8WithLength(cname, 2);
        writer.writeI32(amount);
        writer.writeI16(result);
        writer.writeI64(System.currentTimeMillis());
        writer.writeUTF8WithLength(desc, 2);
        // This is called once every field is written, with the final length minus 8, so it must
        // stay after the last write.
        writer.writeI32At(writer.getLength() - 8, 4);
        byte[] buf = writer.toByteArray();
        int sz = writer.getLength();
        SFUtilsInterface.a(buf, sz);
        SFUtilsInterface.up(context);
        SFUtilsInterface.up(context);

    }
}
