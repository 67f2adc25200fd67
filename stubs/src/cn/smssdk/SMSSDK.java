// Stand-in for Mob SMSSDK's cn.smssdk.SMSSDK (not served). No SMS is sent: getVerificationCode
// reports EVENT_GET_VERIFICATION_CODE / RESULT_COMPLETE ("code sent") to every registered handler,
// on a background thread as the real SDK does; the server checks the code the user types.
package cn.smssdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        HANDLERS.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    public static void unregisterAllEventHandler() {
        HANDLERS.clear();
    }

    public static void getVerificationCode(String country, String phone) {
        new Thread(() -> {
            for (EventHandler h : HANDLERS) {
                h.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
            }
        }, "smssdk").start();
    }
}
