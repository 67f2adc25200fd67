// Stand-in for Mob SMSSDK's cn.smssdk.EventHandler (not served): told the outcome of an SMSSDK
// call, on a background thread.
package cn.smssdk;

public class EventHandler {

    /** event: SMSSDK.EVENT_*; result: SMSSDK.RESULT_COMPLETE or RESULT_ERROR (data: the Throwable). */
    public void afterEvent(int event, int result, Object data) {
    }
}
