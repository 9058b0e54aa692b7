/*
 * Drives the MM channel's init, exit and pay paths under Robolectric against the game's activity,
 * while the SMS purchase class answers every order with a code that each test sets. setUp resets
 * the static state and builds a fresh activity and channel. init() and pay() each drain the main
 * looper so that callbacks posted there land before the asserts. Results reach one shared answers
 * list, and paid or refused orders are checked in the purchases preferences and in the binary pay
 * log.
 */
package com.belsanex.cn.ganga.offline.mm.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belsanex.cn.ganga.offline.basic.IPR;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;
import com.obvator.t51xly.Activity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The MM channel's jobs as the aggregator SDK calls them, with the game's activity. */
@RunWith(RobolectricTestRunner.class)
public class MmChannelTest {
    private Activity activity;
    private MmChannelAdapter channel;
    /**
     * One pay adapter per test instance, and the listener reads its ordersLeft at the moment
     * onSuccess fires.
     */
    private final MmPayAdapter payAdapter = new MmPayAdapter();
    /**
     * Each listener callback appends one line, so the list's size shows how many times the
     * listener was called.
     */
    private final List<String> answers = new ArrayList<String>();
    private final SFIPayResultListener listener = new SFIPayResultListener() {
        public void onSuccess(String result) {
            answers.add("success " + result + " after ordersLeft " + payAdapter.ordersLeft);
        }

        public void onFailed(String reason) {
            answers.add("failed " + reason);
        }
    };

    @Before
    public void setUp() {
        // Static state outlives a test in Robolectric's sandbox.
        MmSdkStarter.initialized = false;
        // The order answer is static as well, so without this reset a paid code set by one test
        // would carry into the next.
        SMSPurchase.answerOrdersForTest(SMSPurchase.UNPAID);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel = new MmChannelAdapter();
    }

    private void init() {
        channel.onInit(activity);
        // Runs whatever the channel posted to the main thread, so init has finished before
        // anything is asserted.
        ShadowLooper.idleMainLooper();
    }

    private void pay(String payPointId) {
        payAdapter.pay(activity, payPointId, listener);
        ShadowLooper.idleMainLooper();
    }

    private File payLog() {
        // This is the file that up() appends to in the app's files directory, so it exists only
        // after a first record has been flushed.
        return activity.getFileStreamPath(SFUtilsInterface.PAY_LOG_FILE);
    }

    /** The fields of the last record in the pay log: pay point, channel, amount, result, text. */
    private String lastPayLogRecord() throws Exception {
        byte[] log = Files.readAllBytes(payLog().toPath());
        IPR reader = new IPR(log);
        String record = null;
        // Walks the records from end to end and keeps only the last one, so an empty log returns
        // null.
        for (int at = 0; at < log.length; ) {
            assertEquals(70, reader.readI32());
            // This is the length of the record body after the 8-byte header formed by this int and
            // the length itself, which is why at advances by 8 + length.
            long length = reader.readU32();
            reader.skipBytes(8);
            // Reads the pay point, the channel, a string with a 2-byte length, the amount, and
            // then the result as an unsigned 16-bit value.
            record = reader.readI32() + " " + reader.readI32() + " " + reader.readUTF8AsStringWithLength(2)
                    + " " + reader.readI32() + " " + reader.readU16();
            reader.skipBytes(8);
            record += " " + reader.readUTF8AsStringWithLength(2);
            at += 8 + length;
            // Checks that the fields read fill exactly length bytes, so a change to the layout
            // fails here instead of misreading the next record.
            assertEquals(log.length - at, reader.available());
        }
        return record;
    }

    @Test
    public void initStartsTheSmsSdkWithTheChannelFromMmiap() {
        init();

        assertTrue(MmSdkStarter.isInitialized());
        assertEquals("2200000001", channel.readChannel(activity));
    }

    @Test
    public void exitIsConfirmedAndANullListenerIsSkipped() {
        final List<Boolean> exits = new ArrayList<Boolean>();
        channel.onExit(activity, new SFGameExitListener() {
            public void onGameExit(boolean exit) {
                exits.add(exit);
            }
        });
        channel.onExit(activity, null);

        assertEquals(List.of(true), exits);
    }

    @Test
    public void payBeforeTheSmsSdkIsReadyToastsAndFails() {
        pay("1");

        // The toast text is toastBytes decoded with the platform's default charset, and the
        // failure reason is empty.
        assertEquals(new String(payAdapter.toastBytes), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("failed "), answers);
    }

    @Test
    public void paidOrdersRepeatQuantityTimesThenRecordAndLogThePurchase() throws Exception {
        init();
        SMSPurchase.answerOrdersForTest(1001);
        pay("2");

        // Code 1001 is not UNPAID, and the test expects exactly one success, fired while
        // ordersLeft is still 1.
        assertEquals(List.of("success SUCCESS after ordersLeft 1"), answers);
        // s() stores the purchase as channelCode:serial under the pay point's key.
        assertEquals("2:102", activity.getSharedPreferences(SFUtilsInterface.PURCHASES, 0).getString("2", null));
        assertEquals("2 1 mm 300 0 SUCCESS", lastPayLogRecord());
    }

    @Test
    public void refusedOrderFailsWithTheSdkReasonAndIsLogged() throws Exception {
        init();
        pay("1");

        String reason = SMSPurchase.getReason(SMSPurchase.UNPAID);
        assertEquals(List.of("failed " + reason), answers);
        // A 16-bit result of all ones reads back as 65535 through readU16.
        assertEquals("1 1 mm 200 65535 " + reason, lastPayLogRecord());
    }

    @Test
    public void unknownPayPointEndsQuietlyWithoutAnOrder() {
        init();
        pay("9");

        assertEquals(List.of(), answers);
        // No file means up() was never reached for this pay.
        assertFalse(payLog().exists());
    }
}
