/*
 * Gates the two image-saving actions of VideoDetailFgDelegate behind the external-storage write
 * permission. Each WithPermissionCheck method runs its action at once when the permission is
 * already held. Otherwise it parks a pending request holding the call's arguments in a static slot
 * and asks the target for the permission under that flow's request code. The target must forward
 * its permission result to onRequestPermissionsResult, which matches the code, calls the parked
 * request's grant only when verifyPermissions accepts the results, and clears the slot either way.
 * Pending requests hold the target weakly, so once it is released, grant and proceed do nothing.
 */
package mall.jzwp.live;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoDetailFgDelegatePermissionsDispatcher {
  /**
   * Request code for the saveBitmap flow; it must differ from REQUEST_SAVEBITMAPWITHSHARE so
   * onRequestPermissionsResult can tell the two flows apart.
   */
  private static final int REQUEST_SAVEBITMAP = 8;

  /**
   * Holds the one outstanding saveBitmap call between the prompt and its result; a second call
   * before the result replaces it, so only the latest arguments are replayed.
   */
  private static GrantableRequest PENDING_SAVEBITMAP;

  private static final String[] PERMISSION_SAVEBITMAP = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_SAVEBITMAPWITHSHARE = 9;

  private static GrantableRequest PENDING_SAVEBITMAPWITHSHARE;

  /**
   * Both flows ask for the same single permission but keep separate arrays, codes and pending
   * slots.
   */
  private static final String[] PERMISSION_SAVEBITMAPWITHSHARE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private VideoDetailFgDelegatePermissionsDispatcher() {
  }

  static void saveBitmapWithShareWithPermissionCheck(VideoDetailFgDelegate target,
      Bitmap bitmap, String shareTab, String goodsName) {
    // The check runs against the host activity; requireActivity throws if the target is not
    // attached.
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVEBITMAPWITHSHARE)) {
      target.saveBitmapWithShare(bitmap, shareTab, goodsName);
    } else {
      // The arguments are stored before the request because the answer comes back later through
      // onRequestPermissionsResult, not from this call.
      PENDING_SAVEBITMAPWITHSHARE = new VideoDetailFgDelegateSaveBitmapWithSharePermissionRequest(target, bitmap, shareTab, goodsName);
      target.requestPermissions(PERMISSION_SAVEBITMAPWITHSHARE, REQUEST_SAVEBITMAPWITHSHARE);
    }
  }

  static void saveBitmapWithPermissionCheck(VideoDetailFgDelegate target,
      Bitmap bitmap, String goodsName) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVEBITMAP)) {
      target.saveBitmap(bitmap, goodsName);
    } else {
      PENDING_SAVEBITMAP = new VideoDetailFgDelegateSaveBitmapPermissionRequest(target, bitmap, goodsName);
      target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
    }
  }

  /**
   * Must be called from the target's permission-result callback with the code it received.
   */
  static void onRequestPermissionsResult(VideoDetailFgDelegate target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEBITMAP:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SAVEBITMAP != null) {
            PENDING_SAVEBITMAP.grant();
          }
        }
        // Cleared whether or not permission was granted, so a denial discards the saved bitmap and
        // arguments.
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
      // Codes that belong to other requests are ignored.
      default:
        break;
    }
  }

  /**
   * Captures one saveBitmap call so grant can replay it with the same bitmap and name.
   */
  private static final class VideoDetailFgDelegateSaveBitmapPermissionRequest implements GrantableRequest {
    /**
     * Weak, so a request parked in a static field does not keep the target alive.
     */
    private final WeakReference<VideoDetailFgDelegate> weakTarget;

    private final Bitmap bitmap;

    private final String goodsName;

    private VideoDetailFgDelegateSaveBitmapPermissionRequest(VideoDetailFgDelegate target,
        Bitmap bitmap, String goodsName) {
      this.weakTarget = new WeakReference<>(target);
      this.bitmap = bitmap;
      this.goodsName = goodsName;
    }

    /**
     * Asks again for the same permission under the same code.
     */
    @Override
    public void proceed() {
      VideoDetailFgDelegate target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
    }

    @Override
    public void grant() {
      VideoDetailFgDelegate target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.saveBitmap(bitmap, goodsName);
    }

    /**
     * Nothing is held that needs releasing when the request is cancelled.
     */
    @Override
    public void cancel() {
    }

  }

  /**
   * Captures one saveBitmapWithShare call so grant can replay it with all three arguments.
   */
  private static final class VideoDetailFgDelegateSaveBitmapWithSharePermissionRequest implements GrantableRequest {
    private final WeakReference<VideoDetailFgDelegate> weakTarget;

    private final Bitmap bitmap;

    private final String shareTab;

    private final String goodsName;

    private VideoDetailFgDelegateSaveBitmapWithSharePermissionRequest(
        VideoDetailFgDelegate target, Bitmap bitmap, String shareTab, String goodsName) {
      this.weakTarget = new WeakReference<>(target);
      this.bitmap = bitmap;
      this.shareTab = shareTab;
      this.goodsName = goodsName;
    }

    @Override
    public void proceed() {
      VideoDetailFgDelegate target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.requestPermissions(PERMISSION_SAVEBITMAPWITHSHARE, REQUEST_SAVEBITMAPWITHSHARE);
    }

    @Override
    public void grant() {
      VideoDetailFgDelegate target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.saveBitmapWithShare(bitmap, shareTab, goodsName);
    }

    @Override
    public void cancel() {
    }

  }
}
