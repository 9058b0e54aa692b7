// Stand-in for the pay-aggregator SDK that loads this plug-in (the host, not part of this source).
package com.belsanex.cn.ganga.offline.helper;

public interface SFIPayResultListener {
    void onSuccess(String result);

    void onFailed(String reason);
}
