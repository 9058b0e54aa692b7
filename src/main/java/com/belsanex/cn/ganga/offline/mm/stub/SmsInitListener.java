/*
 * Receives the SMS SDK's init callback and tells MmSdkStarter it finished, whatever the code;
 * billing callbacks are ignored.
 */
package com.belsanex.cn.ganga.offline.mm.stub;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

public final class SmsInitListener implements OnSMSPurchaseListener {

    @Override
    public final void onInitFinish(int code) {
        MmSdkStarter.onSmsInitFinished();
    }

    @Override
    public final void onBillingFinish(int code, HashMap info) {
        return;
    }
}
