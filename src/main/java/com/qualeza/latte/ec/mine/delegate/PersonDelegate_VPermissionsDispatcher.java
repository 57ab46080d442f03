/*
 * Gates two bitmap-saving calls on PersonDelegate_V behind the external-storage write permission.
 * When the permission is already held, each WithPermissionCheck method runs its target call at
 * once. Otherwise it parks the call and its arguments in a static pending request, then either
 * passes that request to the target's rationale callback or asks for the permission under its own
 * request code. The target must forward results to onRequestPermissionsResult. That method matches
 * the code, runs the parked call through grant() on success or picks the never-ask-again or denied
 * callback, and then empties the pending slot.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PersonDelegate_VPermissionsDispatcher {

    private PersonDelegate_VPermissionsDispatcher() {
    }

    /**
     * Codes 9 and 10 let onRequestPermissionsResult tell the two flows apart even though both ask
     * for the same permission.
     */
    private static final int REQUEST_ONSAVEBITMAP = 9;
    private static final String[] PERMISSION_ONSAVEBITMAP = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Holds the single waiting save for this flow. A second call before the result arrives
     * replaces it, so only the latest bitmap and URL are saved on grant.
     */
    private static GrantableRequest PENDING_ONSAVEBITMAP;
    private static final int REQUEST_SAVEBITMAP = 10;
    private static final String[] PERMISSION_SAVEBITMAP = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static GrantableRequest PENDING_SAVEBITMAP;

    static void onSaveBitmapWithPermissionCheck(PersonDelegate_V target, Bitmap bitmap, String imageUrl) {
        // The permission is read from the target's activity, while the rationale check and the
        // request go through the target itself.
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_ONSAVEBITMAP)) {
            target.onSaveBitmap(bitmap, imageUrl);
        } else {
            // Stored before branching, so the direct request and a later proceed() from the
            // rationale path both find it when the result comes back.
            PENDING_ONSAVEBITMAP = new PersonDelegate_VOnSaveBitmapPermissionRequest(target, bitmap, imageUrl);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONSAVEBITMAP)) {
                target.onSaveShowRationale(PENDING_ONSAVEBITMAP);
            } else {
                target.requestPermissions(PERMISSION_ONSAVEBITMAP, REQUEST_ONSAVEBITMAP);
            }
        }
    }

    /**
     * Same flow with its own code and slot; grant() here calls saveBitmap, but the rationale
     * callback is shared with the other flow.
     */
    static void saveBitmapWithPermissionCheck(PersonDelegate_V target, Bitmap bitmap, String imageUrl) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVEBITMAP)) {
            target.saveBitmap(bitmap, imageUrl);
        } else {
            PENDING_SAVEBITMAP = new PersonDelegate_VSaveBitmapPermissionRequest(target, bitmap, imageUrl);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
                target.onSaveShowRationale(PENDING_SAVEBITMAP);
            } else {
                target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
            }
        }
    }

    static void onRequestPermissionsResult(PersonDelegate_V target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONSAVEBITMAP:
                // verifyPermissions succeeds only when every entry in grantResults reports
                // granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The slot may be empty, for instance when statics were reset before the
                    // result arrived; a grant then runs nothing.
                    if (PENDING_ONSAVEBITMAP != null) {
                        PENDING_ONSAVEBITMAP.grant();
                    }
                } else {
                    // After a denial, having no rationale to show means the system will not ask
                    // again, so the never-ask-again callback runs; otherwise the plain denied
                    // callback runs.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONSAVEBITMAP)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePernissionDenied();
                    }
                }
                // Cleared on every outcome so that a later result cannot replay an old bitmap.
                PENDING_ONSAVEBITMAP = null;
                break;
            case REQUEST_SAVEBITMAP:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SAVEBITMAP != null) {
                        PENDING_SAVEBITMAP.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePernissionDenied();
                    }
                }
                PENDING_SAVEBITMAP = null;
                break;
            default:
                break;
        }
    }

    /**
     * The weak reference keeps the static slot from holding the delegate alive, and each method
     * returns silently once the delegate has been collected. The bitmap and URL stay strongly
     * held.
     */
    private static final class PersonDelegate_VOnSaveBitmapPermissionRequest implements GrantableRequest {

        private final WeakReference<PersonDelegate_V> weakTarget;

        private final Bitmap bitmap;
        private final String imageUrl;

        private PersonDelegate_VOnSaveBitmapPermissionRequest(PersonDelegate_V target, Bitmap bitmap, String imageUrl) {
            this.weakTarget = new WeakReference<>(target);
            this.bitmap = bitmap;
            this.imageUrl = imageUrl;
        }

        /**
         * Re-issues the request with the same code, so the answer lands in the
         * REQUEST_ONSAVEBITMAP branch, which calls grant() on this object.
         */
        @Override
        public void proceed() {
            PersonDelegate_V target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_ONSAVEBITMAP, REQUEST_ONSAVEBITMAP);
        }

        /**
         * Declining the rationale counts as a denial. The pending slot stays set until a later
         * result clears it or a new call replaces it.
         */
        @Override
        public void cancel() {
            PersonDelegate_V target = weakTarget.get();
            if (target == null) return;
            target.onSavePernissionDenied();
        }

        @Override
        public void grant() {
            PersonDelegate_V target = weakTarget.get();
            if (target == null) return;
            target.onSaveBitmap(bitmap, imageUrl);
        }
    }

    private static final class PersonDelegate_VSaveBitmapPermissionRequest implements GrantableRequest {

        private final WeakReference<PersonDelegate_V> weakTarget;

        private final Bitmap bitmap;
        private final String imageUrl;

        private PersonDelegate_VSaveBitmapPermissionRequest(PersonDelegate_V target, Bitmap bitmap, String imageUrl) {
            this.weakTarget = new WeakReference<>(target);
            this.bitmap = bitmap;
            this.imageUrl = imageUrl;
        }

        @Override
        public void proceed() {
            PersonDelegate_V target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
        }

        @Override
        public void cancel() {
            PersonDelegate_V target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onSavePernissionDenied();
        }

        @Override
        public void grant() {
            PersonDelegate_V target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.saveBitmap(bitmap, imageUrl);
        }
    }
}
