/*
 * Gates ReturnDetailDelegate's startPicture call behind the external-storage write permission,
 * using the delegate itself as the activity that asks. When the permission is held, the call runs
 * at once. Otherwise the delegate's rationale callback receives a request object, or the system
 * dialog is raised with this file's request code. The delegate must forward results to
 * onRequestPermissionsResult. On grant that method calls startPicture itself, so no arguments or
 * pending request are stored.
 */
package com.qualeza.latte.ec.mine.delegate;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ReturnDetailDelegatePermissionsDispatcher {
    /**
     * Code 11 keeps this result apart from the codes 9 and 10 used by the person dispatcher.
     */
    private static final int REQUEST_STARTPICTURE = 11;

    private static final String[] PERMISSION_STARTPICTURE = {"android.permission.WRITE_EXTERNAL_STORAGE"};


    private ReturnDetailDelegatePermissionsDispatcher() {
    }

    static void startPictureWithPermissionCheck(ReturnDetailDelegate target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
            target.startPicture();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
                // A fresh request object is built each time and is not kept, because a granted
                // result calls startPicture directly.
                target.onSaveShowRationale(new ReturnDetailDelegateStartPicturePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
            }
        }
    }

    static void onRequestPermissionsResult(ReturnDetailDelegate target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTPICTURE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startPicture();
                } else {
                    // No rationale after a denial means the system will not ask again, so the
                    // never-ask-again callback runs; otherwise the plain denied callback runs.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePernissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the delegate weakly, and both methods do nothing once it has been collected. proceed
     * re-asks with code 11, so the answer reaches the REQUEST_STARTPICTURE branch; cancel reports
     * a denial.
     */
    private static final class ReturnDetailDelegateStartPicturePermissionRequest implements PermissionRequest {
        private final WeakReference<ReturnDetailDelegate> weakTarget;


        private ReturnDetailDelegateStartPicturePermissionRequest(ReturnDetailDelegate target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ReturnDetailDelegate target = this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
            }
        }

        @Override
        public void cancel() {
            ReturnDetailDelegate target = this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                target.onSavePernissionDenied();
            }

        }
    }
}
