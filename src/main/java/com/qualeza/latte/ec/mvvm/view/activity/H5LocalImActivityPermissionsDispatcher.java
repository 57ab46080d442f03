/*
 * Routes the storage-permission check that guards startPicture. If permission is already held, the
 * picker starts at once. If the system asks for a rationale, the activity's rationale handler
 * receives a request object to proceed or cancel. Otherwise, the system dialog is requested with
 * code 6. The result comes back through onRequestPermissionsResult: a grant starts the picker, a
 * denial that can no longer be asked again goes to onSaveNeverAskAgain, and any other denial goes
 * to onSavePernissionDenied.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class H5LocalImActivityPermissionsDispatcher {
    /**
     * Request code the activity's permission result must carry for this class to act on it; other
     * codes are ignored.
     */
    private static final int REQUEST_STARTPICTURE = 6;
    private static final String[] PERMISSION_STARTPICTURE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private H5LocalImActivityPermissionsDispatcher() {
    }

    static void startPictureWithPermissionCheck(H5LocalImActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
            target.startPicture();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
            target.onSaveShowRationale(new H5LocalImActivityStartPicturePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
        }
    }

    static void onRequestPermissionsResult(H5LocalImActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_STARTPICTURE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.startPicture();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
                target.onSaveNeverAskAgain();
            } else {
                target.onSavePernissionDenied();
            }
        }
    }

    private static final class H5LocalImActivityStartPicturePermissionRequest implements PermissionRequest {
        /**
         * Weak reference so a rationale dialog outliving the activity does not keep it alive;
         * proceed and cancel do nothing once it is collected.
         */
        private final WeakReference<H5LocalImActivity> weakTarget;

        private H5LocalImActivityStartPicturePermissionRequest(H5LocalImActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            H5LocalImActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
        }

        @Override
        public void cancel() {
            H5LocalImActivity target = weakTarget.get();
            if (target == null) return;
            target.onSavePernissionDenied();
        }
    }
}
