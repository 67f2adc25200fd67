/*
 * Runs the runtime-permission flow for Loading2 over six permissions. If all are already granted
 * it calls getPerssions at once. Otherwise it either hands Loading2 a rationale request object
 * through showPerssionsSucess, or asks the system directly. The system answer reaches the
 * activity's own result callback, which has to pass it here with request code 0. It then ends in
 * getPerssions, neverAskAgain or showPerssionsDeny.
 */
package hg.zp.mengnews.application.news.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class Loading2PermissionsDispatcher {

    /**
     * Request code sent with every system prompt here; onRequestPermissionsResult acts only on
     * this code and ignores any other.
     */
    private static final int REQUEST_GETPERSSIONS = 0;

    private static final String[] PERMISSION_GETPERSSIONS = new String[]{"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private Loading2PermissionsDispatcher() {
    }

    static void getPerssionsWithPermissionCheck(
            @NonNull Loading2 target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERSSIONS)) {
            target.getPerssions();
        } else {
            // A rationale is due when the user has already refused at least once without choosing
            // not to be asked again; the activity then decides whether to proceed or cancel.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERSSIONS)) {
                target.showPerssionsSucess(new Loading2GetPerssionsPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETPERSSIONS, REQUEST_GETPERSSIONS);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull Loading2 target, int requestCode,
                @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERSSIONS:
                // verifyPermissions needs every entry in grantResults to be granted, so one
                // refused permission sends the flow down the denial branch.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPerssions();
                } else {
                    // After a refusal, no rationale means the system will no longer show the
                    // prompt (the user ticked "don't ask again"), so further requests would fail
                    // silently.
                    if (!PermissionUtils
                                .shouldShowRequestPermissionRationale(target, PERMISSION_GETPERSSIONS)) {
                        target.neverAskAgain();
                    } else {
                        target.showPerssionsDeny();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity only weakly, so a pending rationale dialog does not keep a finished
     * activity in memory; proceed and cancel do nothing once it has been collected.
     */
    private static final class Loading2GetPerssionsPermissionRequest implements PermissionRequest {
        private final WeakReference<Loading2> weakTarget;

        private Loading2GetPerssionsPermissionRequest(@NonNull Loading2 target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            Loading2 target = weakTarget.get();
            if (target == null) return;
            // Proceeding reuses the same permission array and request code, so the answer flows
            // back through onRequestPermissionsResult like a direct request.
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERSSIONS, REQUEST_GETPERSSIONS);
        }

        @Override
        public void cancel() {
            Loading2 target = weakTarget.get();
            if (target == null) return;
            target.showPerssionsDeny();
        }
    }
}
