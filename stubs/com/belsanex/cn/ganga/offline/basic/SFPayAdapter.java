// Stand-in for the pay-aggregator SDK that loads this plug-in (the host, not part of this source).
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

public interface SFPayAdapter {
    void pay(Context context, String payPointId, SFIPayResultListener listener);

    void setPaid(Context context, String payPointId);

    boolean isPaid(Context context, String payPointId);

    byte[] call(Context context, byte[] data);

    boolean recharge(Context context, String payPointId, int amount, String userId, String ext,
            SFIPayResultListener listener);

    void showUI(Context context);
}
