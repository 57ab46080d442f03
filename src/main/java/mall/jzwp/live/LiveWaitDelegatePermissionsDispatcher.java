/*
 * Runs LiveWaitDelegate's two bitmap-saving actions only once the external-storage write
 * permission is held, using the PermissionsDispatcher helpers. Each WithPermissionCheck method
 * runs the action at once if the permission is already granted. Otherwise it parks the arguments
 * in a static pending request and asks the fragment for the permission. The fragment must forward
 * its permission result to onRequestPermissionsResult. That method matches the request code, runs
 * the parked action only if every grant result passed, and clears the pending slot either way.
 * Both flows need the same permission but keep separate codes and slots.
 */
package mall.jzwp.live;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class LiveWaitDelegatePermissionsDispatcher {

  /**
   * The request code tells the two flows apart in onRequestPermissionsResult, so it must differ
   * from REQUEST_SAVEBITMAP.
   */
  private static final int REQUEST_SAVEBITMAPWITHSHARE = 5;

  /**
   * Holds at most one parked request. A second call made before the result arrives overwrites it,
   * so only the latest arguments are run.
   */
  private static GrantableRequest PENDING_SAVEBITMAPWITHSHARE;

  private static final String[] PERMISSION_SAVEBITMAPWITHSHARE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_SAVEBITMAP = 4;

  private static GrantableRequest PENDING_SAVEBITMAP;

  private static final String[] PERMISSION_SAVEBITMAP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private LiveWaitDelegatePermissionsDispatcher() {
  }

  static void saveBitmapWithShareWithPermissionCheck(@NonNull LiveWaitDelegate target, Bitmap bitmap, String platform,
      String url) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVEBITMAPWITHSHARE)) {
      target.saveBitmapWithShare(bitmap, platform, url);
    } else {
      PENDING_SAVEBITMAPWITHSHARE = new LiveWaitDelegateSaveBitmapWithSharePermissionRequest(target, bitmap, platform, url);
      target.requestPermissions(PERMISSION_SAVEBITMAPWITHSHARE, REQUEST_SAVEBITMAPWITHSHARE);
    }
  }

  static void saveBitmapWithPermissionCheck(@NonNull LiveWaitDelegate target, Bitmap bitmap, String url) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVEBITMAP)) {
      target.saveBitmap(bitmap, url);
    } else {
      PENDING_SAVEBITMAP = new LiveWaitDelegateSaveBitmapPermissionRequest(target, bitmap, url);
      target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
    }
  }

  /**
   * Expects the codes passed to requestPermissions. Any other code falls to default and leaves
   * both pending slots untouched.
   */
  static void onRequestPermissionsResult(@NonNull LiveWaitDelegate target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEBITMAPWITHSHARE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SAVEBITMAPWITHSHARE != null)  PENDING_SAVEBITMAPWITHSHARE.grant();
        }
        // Cleared on both grant and denial, so a parked request cannot run on a later, unrelated
        // result.
        PENDING_SAVEBITMAPWITHSHARE = null;
        break;
      case REQUEST_SAVEBITMAP:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SAVEBITMAP != null)  PENDING_SAVEBITMAP.grant();
        }
        PENDING_SAVEBITMAP = null;
        break;
      default:
        break;
    }
  }

  private static final class LiveWaitDelegateSaveBitmapWithSharePermissionRequest implements GrantableRequest {

    /**
     * A weak reference keeps the fragment collectable while a request is parked. Once it is
     * collected, grant and proceed return without doing anything.
     */
    private final WeakReference<LiveWaitDelegate> weakTarget;

    private final Bitmap bitmap;

    private final String platform;

    private final String url;

    private LiveWaitDelegateSaveBitmapWithSharePermissionRequest(@NonNull LiveWaitDelegate target, Bitmap bitmap,
        String platform, String url) {
      this.weakTarget = new WeakReference<>(target);
      this.bitmap = bitmap;
      this.platform = platform;
      this.url = url;
    }

    @Override
    public void proceed() {
      LiveWaitDelegate target = weakTarget.get();
      if (target == null) return;
      // Asks again with the same code, so the answer comes back through onRequestPermissionsResult
      // like the first request.
      target.requestPermissions(PERMISSION_SAVEBITMAPWITHSHARE, REQUEST_SAVEBITMAPWITHSHARE);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      LiveWaitDelegate target = weakTarget.get();
      if (target == null) return;
      target.saveBitmapWithShare(bitmap, platform, url);
    }
  }

  private static final class LiveWaitDelegateSaveBitmapPermissionRequest implements GrantableRequest {

    private final WeakReference<LiveWaitDelegate> weakTarget;

    private final Bitmap bitmap;

    private final String url;

    private LiveWaitDelegateSaveBitmapPermissionRequest(@NonNull LiveWaitDelegate target, Bitmap bitmap, String url) {
      this.weakTarget = new WeakReference<>(target);
      this.bitmap = bitmap;
      this.url = url;
    }

    @Override
    public void proceed() {
      LiveWaitDelegate target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      LiveWaitDelegate target = weakTarget.get();
      if (target == null) return;
      target.saveBitmap(bitmap, url);
    }
  }
}
