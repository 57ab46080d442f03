/*
 * Runs three storage-dependent actions on a SharePlatformDelegate only once WRITE_EXTERNAL_STORAGE
 * is held. Each *WithPermissionCheck method runs the action at once if the permission is already
 * granted. Otherwise it asks the system, using a request code unique to that action. The delegate
 * must forward its permission result to onRequestPermissionsResult, which uses that code to decide
 * what to run. Arguments for the getLocationImg and downPicture1 actions are parked in static
 * pending requests, so only the most recent call of each action survives until its result arrives.
 */
package com.qualeza.latte.ec.share;

import androidx.core.app.ActivityCompat;

import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class SharePlatformDelegatePermissionsDispatcher {

    /**
     * The three request codes must stay distinct, because onRequestPermissionsResult tells which
     * action a result belongs to only by this number.
     */
    private static final int REQUEST_DOWNPICTURE1 = 20;

    private static final int REQUEST_GETLOCATIONIMG = 21;

    private static final int REQUEST_SAVELOCATION = 22;

    /**
     * Every action asks for the same single permission, but each keeps its own array so its check
     * and request stay paired with its code.
     */
    private static final String[] PERMISSION_DOWNPICTURE1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_GETLOCATIONIMG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_SAVELOCATION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Static, so at most one pending download request exists; a second call before the result
     * overwrites the first, and its argument is lost.
     */
    private static GrantableRequest PENDING_DOWNPICTURE1;

    private static GrantableRequest PENDING_GETLOCATIONIMG;

    private SharePlatformDelegatePermissionsDispatcher() {
    }


    /**
     * Either calls getLocationImg(entity) now or stores entity in a pending request so the same
     * call can be replayed after a grant.
     */
    static void getLocationImgWithPermissionCheck(SharePlatformDelegate target, MultipleItemEntity entity) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATIONIMG)) {
            target.getLocationImg(entity);
        } else {
            PENDING_GETLOCATIONIMG = new SharePlatformDelegateGetLocationImgPermissionRequest(target, entity);
            ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATIONIMG, REQUEST_GETLOCATIONIMG);
        }
    }

    /**
     * saveLocation takes no argument, so nothing is stored; the result branch calls saveLocation
     * directly on the target passed there.
     */
    static void saveLocationWithPermissionCheck(SharePlatformDelegate target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVELOCATION)) {
            target.saveLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SAVELOCATION, REQUEST_SAVELOCATION);
        }
    }

    static void downPicture1WithPermissionCheck(SharePlatformDelegate target, String picUrl) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNPICTURE1)) {
            target.downPicture1(picUrl);
        } else {
            PENDING_DOWNPICTURE1 = new SharePlatformDelegateDownPicture1PermissionRequest(target, picUrl);
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
        }
    }

    /**
     * Pending requests are cleared whether the permission was granted or denied, so a denied
     * request is never replayed by a later result. Unknown codes fall to the default branch and
     * are ignored.
     */
    static void onRequestPermissionsResult(SharePlatformDelegate target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNPICTURE1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_DOWNPICTURE1 != null) {
                        PENDING_DOWNPICTURE1.grant();
                    }
                }
                PENDING_DOWNPICTURE1 = null;
                break;
            case REQUEST_GETLOCATIONIMG:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_GETLOCATIONIMG != null) {
                        PENDING_GETLOCATIONIMG.grant();
                    }
                }
                PENDING_GETLOCATIONIMG = null;
                break;
            case REQUEST_SAVELOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Uses the target handed to this call rather than a stored reference, so the
                    // caller must pass the live delegate.
                    target.saveLocation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the delegate only weakly, so a request waiting on the system dialog does not keep a
     * destroyed delegate in memory; grant replays getLocationImg with the captured entity.
     */
    private static final class SharePlatformDelegateGetLocationImgPermissionRequest implements GrantableRequest {

        private final WeakReference<SharePlatformDelegate> weakTarget;

        private final MultipleItemEntity entity;

        private SharePlatformDelegateGetLocationImgPermissionRequest(SharePlatformDelegate target, MultipleItemEntity entity) {
            this.weakTarget = new WeakReference<>(target);
            this.entity = entity;
        }

        @Override
        public void proceed() {
            SharePlatformDelegate target = weakTarget.get();
            // The delegate may already have been collected; in that case the request silently does
            // nothing.
            if (target == null) return;
            // Re-asks with the same code, so the answer still lands in the REQUEST_GETLOCATIONIMG
            // branch.
            ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATIONIMG, REQUEST_GETLOCATIONIMG);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            SharePlatformDelegate target = weakTarget.get();
            if (target == null) return;
            target.getLocationImg(entity);
        }
    }

    /**
     * Same pattern as the location-image request, capturing picUrl so grant can call downPicture1
     * with it after the user accepts.
     */
    private static final class SharePlatformDelegateDownPicture1PermissionRequest implements GrantableRequest {

        private final WeakReference<SharePlatformDelegate> weakTarget;

        private final String picUrl;

        private SharePlatformDelegateDownPicture1PermissionRequest(SharePlatformDelegate target, String picUrl) {
            this.weakTarget = new WeakReference<>(target);
            this.picUrl = picUrl;
        }

        @Override
        public void proceed() {
            SharePlatformDelegate target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            SharePlatformDelegate target = weakTarget.get();
            if (target == null) return;
            target.downPicture1(picUrl);
        }
    }
}
