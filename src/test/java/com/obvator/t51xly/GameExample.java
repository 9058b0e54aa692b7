/*
 * Runs the game activity, starts the MM channel, places one order for each pay point id given in
 * the pay system property, and prints each answer and toast before calling exit.
 */
package com.obvator.t51xly;

import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;
import com.belsanex.cn.ganga.offline.mm.stub.MmChannelAdapter;
import com.belsanex.cn.ganga.offline.mm.stub.MmPayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game and does the aggregator SDK's part with the MM channel (not a test):
 * mvn -B test -Dtest=GameExample -Dpay=1,2,9
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void run() {
        // Sends android.util.Log output, such as the analytics init line, to the console.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        System.out.println("started " + activity.getClass().getName());

        MmChannelAdapter channel = new MmChannelAdapter();
        channel.onInit(activity);
        ShadowLooper.idleMainLooper();

        MmPayAdapter payAdapter = new MmPayAdapter();
        // Takes a comma-separated list, for example -Dpay=1,2,9 for three orders, and defaults to
        // pay point 1.
        for (final String id : System.getProperty("pay", "1").split(",")) {
            // Clears earlier toasts so that the toast printed afterwards belongs to this order
            // only.
            ShadowToast.reset();
            // Stays as "no answer" when the listener is never called, as the unit test expects for
            // an unknown pay point.
            final StringBuilder answer = new StringBuilder("no answer");
            payAdapter.pay(activity, id, new SFIPayResultListener() {
                public void onSuccess(String result) {
                    answer.replace(0, answer.length(), "onSuccess(" + result + ")");
                }

                public void onFailed(String reason) {
                    answer.replace(0, answer.length(), "onFailed(" + reason + ")");
                }
            });
            // Drains the main looper so that posted callbacks and toasts appear before printing.
            ShadowLooper.idleMainLooper();
            String toast = ShadowToast.getTextOfLatestToast();
            System.out.println("pay " + id + ": " + answer + (toast == null ? "" : ", toast: " + toast));
        }

        channel.onExit(activity, new SFGameExitListener() {
            public void onGameExit(boolean exit) {
                System.out.println("exit: onGameExit(" + exit + ")");
            }
        });
    }
}
