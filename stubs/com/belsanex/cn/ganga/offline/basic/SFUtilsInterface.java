// Stand-in for the pay-aggregator SDK's utilities (the host, not part of this source). It hides
// nothing: d() hands the pay data back as it is, and up() keeps the pay log in a local file where
// the SDK would upload it to its log server.
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public final class SFUtilsInterface {
    public static final String PAY_LOG_FILE = "pay.log";
    public static final String PURCHASES = "purchases";

    static Context ctx;
    private static boolean paying;
    private static long installId;
    private static final IPW pendingLog = new IPW();

    private SFUtilsInterface() {
    }

    public static String ba() {
        return "/";
    }

    public static String cc() {
        return "pay";
    }

    /** The magic number that the pay data starts with. */
    public static int m() {
        return 0x53465043;
    }

    public static byte[] d(byte[] data, int key) {
        return data;
    }

    public static IPW iw() {
        return new IPW();
    }

    public static IPR ir(byte[] data) {
        return new IPR(data);
    }

    public static void sp(boolean inProgress) {
        paying = inProgress;
    }

    /** The channel name: the package segment before ".stub". */
    public static String gc(String className) {
        String channelPackage = className.substring(0, className.lastIndexOf(".stub"));
        return channelPackage.substring(channelPackage.lastIndexOf('.') + 1);
    }

    public static int gv(String className) {
        return 1;
    }

    public static synchronized long gi() {
        while (installId == 0) {
            installId = new Random().nextLong();
        }
        return installId;
    }

    public static synchronized void a(byte[] record, int size) {
        pendingLog.write(record, 0, size);
    }

    public static synchronized void up(Context context) {
        try (FileOutputStream out = new FileOutputStream(context.getFileStreamPath(PAY_LOG_FILE), true)) {
            pendingLog.writeTo(out);
            pendingLog.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void s(Context context, int payPointId, int channelCode, int serial) {
        context.getSharedPreferences(PURCHASES, Context.MODE_PRIVATE).edit()
                .putString(String.valueOf(payPointId), channelCode + ":" + serial).apply();
    }

    public static Context getCtx() {
        return ctx;
    }
}
