/*
 * Gates downPicture1 and saveBitmap behind WRITE_EXTERNAL_STORAGE. When the permission is already
 * held, the target method is called directly. Otherwise the call's arguments are stored as a
 * GrantableRequest in a static pending slot, and either the rationale is shown or the system is
 * asked. The system's answer comes back through the fragment's onRequestPermissionsResult into
 * this class, which grants the pending request or reports the denial, then clears the slot.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ShareImageAltasFragmentPermissionsDispatcher {
  /**
   * The request codes choose which pending slot a returning result is applied to.
   */
  private static final int REQUEST_DOWNPICTURE1 = 18;

  private static final int REQUEST_SAVEBITMAP = 19;

  private static final String[] PERMISSION_DOWNPICTURE1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_SAVEBITMAP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Holds one pending request per flow; a second request made before the result arrives replaces
   * the first.
   */
  private static GrantableRequest PENDING_DOWNPICTURE1;

  private static GrantableRequest PENDING_SAVEBITMAP;

  private ShareImageAltasFragmentPermissionsDispatcher() {
  }

  static void saveBitmapWithPermissionCheck(@NonNull ShareImageAltasFragment target, Bitmap bitmap,
                                                   String imageUrl) {
    // requireActivity throws if the fragment is not attached, so these checks need an attached
    // fragment.
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVEBITMAP)) {
      target.saveBitmap(bitmap,imageUrl);
    } else {
      PENDING_SAVEBITMAP = new ShareImageAltasFragmentSaveBitmapPermissionRequest(target, bitmap,imageUrl);
      // On the rationale path nothing is requested yet; the dialog decides, through the stored
      // request, whether to ask or cancel.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
        target.saveShowRationale(PENDING_SAVEBITMAP);
      } else {
        target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
      }
    }
  }

  static void downPicture1WithPermissionCheck(@NonNull ShareImageAltasFragment target,
                                                     String url) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_DOWNPICTURE1)) {
      target.downPicture1(url);
    } else {
      PENDING_DOWNPICTURE1 = new ShareImageAltasFragmentDownPicture1PermissionRequest(target, url);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
        target.saveShowRationale(PENDING_DOWNPICTURE1);
      } else {
        target.requestPermissions(PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull ShareImageAltasFragment target, int requestCode,
                                         @NonNull int[] grantResults) {
    switch(requestCode) {
      case REQUEST_DOWNPICTURE1:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_DOWNPICTURE1 != null) {
            PENDING_DOWNPICTURE1.grant();
          }
        } else {
          // After a denial, no rationale means the user chose never to be asked again; otherwise
          // it is a plain denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
            target.onSaveNeverAskAgain();
          } else {
            target.onSavePerinissionDenied();
          }
        }
        // The slot is cleared whatever the outcome, so a stale request cannot be granted by a
        // later result.
        PENDING_DOWNPICTURE1 = null;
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
            target.onSavePerinissionDenied();
          }
        }
        PENDING_SAVEBITMAP = null;
        break;
      default:
        break;
    }
  }

  /**
   * Keeps the fragment in a WeakReference so the static pending slot does not hold a destroyed
   * fragment; each callback does nothing once that fragment has been collected.
   */
  private static final class ShareImageAltasFragmentDownPicture1PermissionRequest implements GrantableRequest {
    private final WeakReference<ShareImageAltasFragment> weakTarget;

    private final String url;

    private ShareImageAltasFragmentDownPicture1PermissionRequest(ShareImageAltasFragment target,
                                                                        String url) {
      this.weakTarget = new WeakReference<ShareImageAltasFragment>(target);
      this.url = url;
    }

    @Override
    public void proceed() {
      ShareImageAltasFragment target = weakTarget.get();
      if (target == null) return;
      // proceed issues the real system request under the same code, so its result lands in the
      // matching case above.
      target.requestPermissions(PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
    }

    @Override
    public void cancel() {
      ShareImageAltasFragment target = weakTarget.get();
      if (target == null) return;
      target.onSavePerinissionDenied();
    }

    @Override
    public void grant() {
      ShareImageAltasFragment target = weakTarget.get();
      if (target == null) return;
      target.downPicture1(url);
    }
  }

  /**
   * Same pattern for saveBitmap; the bitmap and URL are held until the request is granted or the
   * slot is cleared.
   */
  private static final class ShareImageAltasFragmentSaveBitmapPermissionRequest implements GrantableRequest {
    private final WeakReference<ShareImageAltasFragment> weakTarget;

    private final Bitmap bitmap;
    private final String imageUrl;

    private ShareImageAltasFragmentSaveBitmapPermissionRequest(ShareImageAltasFragment target,
                                                                      Bitmap bitmap,String imageUrl) {
      this.weakTarget = new WeakReference<ShareImageAltasFragment>(target);
      this.bitmap = bitmap;
      this.imageUrl = imageUrl;
    }

    @Override
    public void proceed() {
      ShareImageAltasFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
    }

    @Override
    public void cancel() {
      ShareImageAltasFragment target = weakTarget.get();
      if (target == null) return;
      target.onSavePerinissionDenied();
    }

    @Override
    public void grant() {
      ShareImageAltasFragment target = weakTarget.get();
      if (target == null) return;
      target.saveBitmap(bitmap,imageUrl);
    }
  }
}
