/*
 * Runs the SMS billing setup on the given looper when message 1 arrives from
 * MmChannelAdapter.onInit. It loads the config, registers the app id and key, initialises
 * MobileAgent with the channel from readChannel, and starts smsInit with an SmsInitListener.
 */
package com.belsanex.cn.ganga.offline.mm.stub;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.chinaMobile.MobileAgent;

import mm.sms.purchasesdk.SMSPurchase;

final class MmInitHandler extends Handler {
	private MmChannelAdapter adapter;
	
    MmInitHandler(MmChannelAdapter adapter,Looper looper) {
		super(looper);
        this.adapter=adapter;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what)
            {
                case 1:
                    try {
                        MmConfig config = MmConfigLoader.getInstance().loadConfig();
                        SMSPurchase.getInstance().setAppInfo(config.appId, config.appKey);
                        
                        String channel=adapter.readChannel(adapter.context);
                        MobileAgent.init(adapter.context,config.appId, channel);
                        
                        SMSPurchase.getInstance().smsInit(adapter.context, new SmsInitListener());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
            }
        super.handleMessage(msg);
    }
}
