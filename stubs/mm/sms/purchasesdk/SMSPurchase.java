// Stand-in for the SMS billing SDK (a billing service, not rebuilt): it sends no SMS and refuses
// every order as unpaid, unless a test has set the code that orders are answered with.
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public final class SMSPurchase {
    public static final int INIT_FINISHED = 100;
    public static final int UNPAID = 1002;

    private static final SMSPurchase INSTANCE = new SMSPurchase();
    private static int orderAnswer = UNPAID;

    private String appId;
    private String appKey;

    private SMSPurchase() {
    }

    public static SMSPurchase getInstance() {
        return INSTANCE;
    }

    /** For tests only: the code that each later order is answered with. */
    public static void answerOrdersForTest(int code) {
        orderAnswer = code;
    }

    public static String getReason(int code) {
        return "order refused, code " + code;
    }

    public void setAppInfo(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void smsInit(Context context, OnSMSPurchaseListener listener) {
        listener.onInitFinish(INIT_FINISHED);
    }

    public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener) {
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("appId", appId);
        result.put("payCode", payCode);
        listener.onBillingFinish(orderAnswer, result);
    }
}
