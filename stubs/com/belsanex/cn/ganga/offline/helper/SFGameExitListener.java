// Stand-in for the pay-aggregator SDK that loads this plug-in (the host, not part of this source).
package com.belsanex.cn.ganga.offline.helper;

public interface SFGameExitListener {
    void onGameExit(boolean exit);
}
