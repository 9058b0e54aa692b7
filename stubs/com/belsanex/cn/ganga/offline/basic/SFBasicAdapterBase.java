// Stand-in for the pay-aggregator SDK that loads this plug-in (the host, not part of this source).
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

public abstract class SFBasicAdapterBase {
    public abstract void showUI(Context context);

    public abstract void onExit(Context context, SFGameExitListener listener);

    public abstract void viewMoreGames(Context context);

    public abstract boolean isMusicEnabled(Context context);

    public void onInit(Context context) {
        SFUtilsInterface.ctx = context;
    }

    public void onDestroy(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onResume(Context context) {
    }
}
