// Stand-in for the carrier's analytics agent (not part of this source): it only logs what it is
// given.
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public final class MobileAgent {
    private MobileAgent() {
    }

    public static void init(Context context, String appId, String channel) {
        Log.i("MobileAgent", "init appId=" + appId + " channel=" + channel);
    }
}
