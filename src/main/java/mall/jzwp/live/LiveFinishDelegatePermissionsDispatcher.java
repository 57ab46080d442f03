/*
 * Runs LiveFinishDelegate's two bitmap-saving actions only once WRITE_EXTERNAL_STORAGE is granted.
 * Each *WithPermissionCheck method either calls the fragment at once, or stores the arguments in a
 * static pending request and has the fragment ask for the permission under that action's own
 * request code. The fragment's permission result then has to be passed to
 * onRequestPermissionsResult, which matches the code, grants the stored request when the results
 * are granted, and clears it in every case. Pending requests hold the fragment only weakly, so if
 * the fragment has been collected, grant and proceed do nothing.
 */
package mall.jzwp.live;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class LiveFinishDelegatePermissionsDispatcher {
    private static final int REQUEST_SAVEBITMAP = 2;

    /**
     * Holds at most one pending save; a second request made before the result arrives replaces the
     * first.
     */
    private static GrantableRequest PENDING_SAVEBITMAP;

    /**
     * Code 3 lets the result handler tell the share-save apart from the plain save, which uses
     * code 2.
     */
    private static final int REQUEST_SAVEBITMAPWITHSHARE = 3;

    private static GrantableRequest PENDING_SAVEBITMAPWITHSHARE;

    private static final String[] PERMISSION_SAVEBITMAP = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private LiveFinishDelegatePermissionsDispatcher() {
    }

    static void saveBitmapWithShareWithPermissionCheck(LiveFinishDelegate target, Bitmap bitmapf, String platform,String url) {
        if(PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVEBITMAPWITHSHARE)) {
            target.saveBitmapWithShare( bitmapf,platform, url);
        } else {
            PENDING_SAVEBITMAPWITHSHARE =new LiveFinishDelegateSaveBitmapWithSharePermissionRequest(target, bitmapf,  platform,url);
            target.requestPermissions(PERMISSION_SAVEBITMAPWITHSHARE, REQUEST_SAVEBITMAPWITHSHARE);
        }
    }

    private static final String[] PERMISSION_SAVEBITMAPWITHSHARE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void saveBitmapWithPermissionCheck(LiveFinishDelegate target, Bitmap bitmapf, String url) {
        if(PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVEBITMAP)) {
            target.saveBitmap(bitmapf, url);
        } else {
            PENDING_SAVEBITMAP =new LiveFinishDelegateSaveBitmapPermissionRequest(target, bitmapf, url);
            target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
        }
    }

    /**
     * For example, code 2 with every permission granted runs saveBitmap with the stored bitmap and
     * url, while code 2 with a denial drops the request without calling the fragment. Any other
     * code changes nothing.
     */
    static void onRequestPermissionsResult(LiveFinishDelegate target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_SAVEBITMAP:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    GrantableRequest request = PENDING_SAVEBITMAP;
                    if (request != null) {
                        request.grant();
                    }
                }
                // Cleared whether or not permission was granted, so a stale request can never run
                // on a later result.
                PENDING_SAVEBITMAP =null;
                break;
            case REQUEST_SAVEBITMAPWITHSHARE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    GrantableRequest request = PENDING_SAVEBITMAPWITHSHARE;
                    if (request != null) {
                        request.grant();
                    }
                }
                PENDING_SAVEBITMAPWITHSHARE =null;
                break;
            default:
                break;
        }
    }

    private static final class LiveFinishDelegateSaveBitmapPermissionRequest implements GrantableRequest {
        private final Bitmap bitmapf;
        private final String url;

        /**
         * Weak so that a stored request does not keep the fragment alive while the permission
         * dialog is open.
         */
        private final WeakReference<LiveFinishDelegate> weakTarget;

        private LiveFinishDelegateSaveBitmapPermissionRequest(LiveFinishDelegate target, Bitmap bitmapf, String url) {
            this.weakTarget = new WeakReference<>(target);
            this.bitmapf = bitmapf;
            this.url = url;
        }

        /**
         * Asks again under the same code, so the answer comes back through the same case of
         * onRequestPermissionsResult.
         */
        @Override
        public void proceed() {
            LiveFinishDelegate target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
        }

        @Override
        public void cancel() {

        }

        @Override
        public void grant() {
            LiveFinishDelegate target = weakTarget.get();
            if (target == null) return;
            target.saveBitmap(bitmapf, url);
        }
    }

    private static final class LiveFinishDelegateSaveBitmapWithSharePermissionRequest implements GrantableRequest {
        private final Bitmap bitmapf;
        private final String platform;
        private final String url;

        private final WeakReference<LiveFinishDelegate> weakTarget;

        private LiveFinishDelegateSaveBitmapWithSharePermissionRequest(LiveFinishDelegate target, Bitmap bitmapf, String platform, String url) {
            this.weakTarget = new WeakReference<LiveFinishDelegate>(target);
            this.bitmapf = bitmapf;
            this.platform = platform;
            this.url = url;
        }

        @Override
        public void proceed() {
            LiveFinishDelegate target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_SAVEBITMAPWITHSHARE, REQUEST_SAVEBITMAPWITHSHARE);
        }

        @Override
        public void cancel() {

        }

        /**
         * Replays the share-save with the bitmap, platform and url captured when permission was
         * first requested.
         */
        @Override
        public void grant() {
            LiveFinishDelegate target = weakTarget.get();
            if (target == null) return;
            target.saveBitmapWithShare(bitmapf, platform, url);
        }
    }
}
