/*
 * Puts the fragment's two bitmap-saving methods behind the storage write permission. Each check
 * method calls the fragment at once when the permission is held. Otherwise it stores a pending
 * request in a static field and asks the fragment to request the permission under that flow's
 * code. onRequestPermissionsResult, which receives results only if the fragment forwards them,
 * runs the pending request when every result is granted and clears it in either case. Pending
 * requests hold the fragment weakly and do nothing if it is gone.
 */
package mall.jzwp.live;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class LiveWaitDelegate1PermissionsDispatcher {

    private static final String[] PERMISSION_SAVEBITMAPWITHSHARE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * The request codes tell the two flows apart in onRequestPermissionsResult, so 7 and 6 must
     * stay distinct.
     */
    private static final int REQUEST_SAVEBITMAPWITHSHARE = 7;

    /**
     * Holds at most one pending request per flow; a new check made before the result arrives
     * replaces it.
     */
    private static GrantableRequest PENDING_SAVEBITMAPWITHSHARE;

    private static final String[] PERMISSION_SAVEBITMAP = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_SAVEBITMAP = 6;

    private static GrantableRequest PENDING_SAVEBITMAP;

    private LiveWaitDelegate1PermissionsDispatcher() {
    }

    static void saveBitmapWithShareWithPermissionCheck(@NonNull LiveWaitDelegate1 target, Bitmap bitmap, String imgUrl, String shareImgUrl) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVEBITMAPWITHSHARE)) {
            target.saveBitmapWithShare(bitmap, imgUrl, shareImgUrl);
        } else {
            PENDING_SAVEBITMAPWITHSHARE = new LiveWaitDelegate1SaveBitmapWithSharePermissionRequest(target, bitmap, imgUrl, shareImgUrl);
            target.requestPermissions(PERMISSION_SAVEBITMAPWITHSHARE, REQUEST_SAVEBITMAPWITHSHARE);
        }
    }

    static void saveBitmapWithPermissionCheck(@NonNull LiveWaitDelegate1 target, Bitmap bitmap, String imgUrl) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVEBITMAP)) {
            target.saveBitmap(bitmap, imgUrl);
        } else {
            PENDING_SAVEBITMAP = new LiveWaitDelegate1SaveBitmapPermissionRequest(target, bitmap, imgUrl);
            target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
        }
    }

    static void onRequestPermissionsResult(@NonNull LiveWaitDelegate1 target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SAVEBITMAPWITHSHARE:
                // verifyPermissions is true only when every result is granted. On a denial the
                // pending request is dropped without calling the fragment.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SAVEBITMAPWITHSHARE != null) {
                        PENDING_SAVEBITMAPWITHSHARE.grant();
                    }
                }
                PENDING_SAVEBITMAPWITHSHARE = null;
                break;
            case REQUEST_SAVEBITMAP:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SAVEBITMAP != null) {
                        PENDING_SAVEBITMAP.grant();
                    }
                }
                PENDING_SAVEBITMAP = null;
                break;
            default:
                break;
        }
    }

    private static final class LiveWaitDelegate1SaveBitmapWithSharePermissionRequest implements GrantableRequest {
        /**
         * Weak reference, so that a request left in the static field does not keep the fragment
         * alive.
         */
        private final WeakReference<LiveWaitDelegate1> weakTarget;

        private final Bitmap bitmap;
        private final String imgUrl;
        private final String shareImgUrl;

        private LiveWaitDelegate1SaveBitmapWithSharePermissionRequest(@NonNull LiveWaitDelegate1 target, Bitmap bitmap, String imgUrl, String shareImgUrl) {
            this.weakTarget = new WeakReference<>(target);

            this.bitmap = bitmap;
            this.imgUrl = imgUrl;
            this.shareImgUrl = shareImgUrl;
        }

        @Override
        public void proceed() {
            LiveWaitDelegate1 target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_SAVEBITMAPWITHSHARE, REQUEST_SAVEBITMAPWITHSHARE);
        }

        @Override
        public void grant() {
            LiveWaitDelegate1 target = weakTarget.get();
            if (target == null) return;
            target.saveBitmapWithShare(bitmap, imgUrl, shareImgUrl);
        }

        @Override
        public void cancel() {

        }
    }

    private static final class LiveWaitDelegate1SaveBitmapPermissionRequest implements GrantableRequest {
        private final WeakReference<LiveWaitDelegate1> weakTarget;

        private final Bitmap bitmap;
        private final String imgUrl;

        private LiveWaitDelegate1SaveBitmapPermissionRequest(@NonNull LiveWaitDelegate1 target, Bitmap bitmap, String imgUrl) {
            this.weakTarget = new WeakReference<>(target);

            this.bitmap = bitmap;
            this.imgUrl = imgUrl;
        }

        @Override
        public void proceed() {
            LiveWaitDelegate1 target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
        }

        @Override
        public void grant() {
            LiveWaitDelegate1 target = weakTarget.get();
            if (target == null) return;
            target.saveBitmap(bitmap, imgUrl);
        }

        @Override
        public void cancel() {

        }
    }
}
