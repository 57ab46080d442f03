/*
 * Gates two LayerFragment actions behind the WRITE_EXTERNAL_STORAGE permission: saving a bitmap,
 * and saving it and then sharing it. Each ...WithPermissionCheck method calls the fragment
 * directly when the permission is already held. Otherwise it stores the call's arguments in a
 * pending request object in a static slot and asks the fragment to request the permission, using
 * request code 0 or 1. The fragment's permission-result callback must forward to
 * onRequestPermissionsResult, which replays the stored call only when
 * PermissionUtils.verifyPermissions accepts the results. It then empties the slot. Pending
 * requests hold the fragment only weakly, so their replay does nothing once the fragment has been
 * collected.
 */
package mall.jzwp.live.fragment;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class LayerFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_SAVEBITMAP = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_SAVEBITMAP = 0;

  private static final String[] PERMISSION_SAVEBITMAPWITHSHARE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_SAVEBITMAPWITHSHARE = 1;

  /**
   * Static, so there is one pending slot per action across all fragments; a second call that needs
   * the permission before the result arrives overwrites the first call's arguments.
   */
  private static GrantableRequest PENDING_SAVEBITMAPWITHSHARE;

  private static GrantableRequest PENDING_SAVEBITMAP;

  private LayerFragmentPermissionsDispatcher() {
  }

  static void saveBitmapWithShareWithPermissionCheck(LayerFragment target, Bitmap bitmap,
      String sharePlatform, String url) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVEBITMAPWITHSHARE)) {
      target.saveBitmapWithShare(bitmap, sharePlatform, url);
    } else {
      // The bitmap, platform and url are captured now because the permission result arrives later
      // through a separate callback.
      LayerFragmentPermissionsDispatcher.PENDING_SAVEBITMAPWITHSHARE = new LayerFragmentSaveBitmapWithSharePermissionRequest(target, bitmap, sharePlatform, url);
      target.requestPermissions(PERMISSION_SAVEBITMAPWITHSHARE, REQUEST_SAVEBITMAPWITHSHARE);
    }
  }

  static void saveBitmapWithPermissionCheck(LayerFragment target, Bitmap bitmap, String url) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVEBITMAP)) {
      target.saveBitmap(bitmap,url);
    } else {
      LayerFragmentPermissionsDispatcher.PENDING_SAVEBITMAP = new LayerFragmentSaveBitmapPermissionRequest(target, bitmap,url);
      target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
    }
  }

  /**
   * Dispatches by request code: 0 replays saveBitmap and 1 replays saveBitmapWithShare, and any
   * other code is ignored. The permission names are not needed here because each code maps to
   * exactly one permission array.
   */
  static void onRequestPermissionsResult(LayerFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEBITMAP:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SAVEBITMAP != null) {
            PENDING_SAVEBITMAP.grant();
          }
        }
        // Cleared whether the permission was granted or denied, so a later result for the same
        // code cannot replay stale arguments.
        PENDING_SAVEBITMAP = null;
        break;
      case REQUEST_SAVEBITMAPWITHSHARE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SAVEBITMAPWITHSHARE != null) {
            PENDING_SAVEBITMAPWITHSHARE.grant();
          }
        }
        PENDING_SAVEBITMAPWITHSHARE = null;
        break;
      default:
        break;
    }
  }

  private static final class LayerFragmentSaveBitmapPermissionRequest implements GrantableRequest {
    private final WeakReference<LayerFragment> weakTarget;

    private final Bitmap bitmap;
    private final String imageUrl;

    private LayerFragmentSaveBitmapPermissionRequest(LayerFragment target, Bitmap bitmap,String imageUrl) {
      this.weakTarget = new WeakReference<LayerFragment>(target);
      this.bitmap = bitmap;
      this.imageUrl = imageUrl;
    }

    /**
     * Re-issues the same permission request with the same code, so its result is routed back to
     * this request type.
     */
    @Override
    public void proceed() {
      LayerFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(LayerFragmentPermissionsDispatcher.PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
    }

    @Override
    public void cancel() {

    }

    /**
     * Runs the deferred save with the arguments captured when the request was stored; skipped if
     * the fragment is gone.
     */
    @Override
    public void grant() {
      LayerFragment target = weakTarget.get();
      if (target == null) return;
      target.saveBitmap(bitmap,imageUrl);
    }
  }
  private static final class LayerFragmentSaveBitmapWithSharePermissionRequest implements GrantableRequest {
    private final WeakReference<LayerFragment> weakTarget;

    private final Bitmap bitmap;
    private final String  platform;
    private final String imageUrl;
    private LayerFragmentSaveBitmapWithSharePermissionRequest(LayerFragment target, Bitmap bitmap,String  platform,String imageUrl) {
      this.weakTarget = new WeakReference<LayerFragment>(target);
      this.bitmap = bitmap;
      this.platform = platform;
      this.imageUrl = imageUrl;
    }

    @Override
    public void proceed() {
      LayerFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(LayerFragmentPermissionsDispatcher.PERMISSION_SAVEBITMAPWITHSHARE, REQUEST_SAVEBITMAPWITHSHARE);
    }

    @Override
    public void cancel() {

    }

    /**
     * Same as the plain save request, but replays the share variant with the stored platform as
     * well.
     */
    @Override
    public void grant() {
      LayerFragment target = weakTarget.get();
      if (target == null) return;
      target.saveBitmapWithShare(bitmap,platform,imageUrl);
    }
  }
}
