/*
 * Runs IndexDelegate3.saveBitmap only while write-external-storage permission is held.
 * saveBitmapWithPermissionCheck saves at once if the permission is already granted; otherwise it
 * stores the arguments in PENDING_SAVEBITMAP and either shows the delegate's rationale or requests
 * the permission with code 7. The delegate must forward its permission results to
 * onRequestPermissionsResult, which replays the stored save when the permission is granted and
 * clears it either way.
 */
package com.qualeza.latte.ec.main.delegate;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class IndexDelegate3PermissionsDispatcher {
  private static final int REQUEST_SAVEBITMAP = 7;

  private static final String[] PERMISSION_SAVEBITMAP = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Static and single-slot: a second check before the result arrives replaces the stored request,
   * so only the latest bitmap is saved.
   */
  private static GrantableRequest PENDING_SAVEBITMAP;

  private IndexDelegate3PermissionsDispatcher() {
  }

  static void saveBitmapWithPermissionCheck(@NonNull IndexDelegate3 target, Bitmap bitmap, String imgUrl) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVEBITMAP)) {
      target.saveBitmap(bitmap, imgUrl);
    } else {
      PENDING_SAVEBITMAP = new IndexDelegate3SaveBitmapPermissionRequest(target, bitmap, imgUrl);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
        target.saveShowRationale(PENDING_SAVEBITMAP);
      } else {
        target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
      }
    }
  }

  static void onRequestPermissionsResult(IndexDelegate3 target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEBITMAP:
        // verifyPermissions checks the grant results for this request; the stored save is replayed
        // only when the permission was granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SAVEBITMAP != null) {
            PENDING_SAVEBITMAP.grant();
          }
        }
        // Cleared on grant and on denial alike, so a later result cannot replay a stale save.
        PENDING_SAVEBITMAP = null;
        break;
      default:
        break;
    }
  }

  private static final class IndexDelegate3SaveBitmapPermissionRequest implements GrantableRequest {
    /**
     * Weak reference, so the static pending request does not keep the fragment alive; proceed and
     * grant do nothing once the fragment has been collected.
     */
    private final WeakReference<IndexDelegate3> weakTarget;

    private final Bitmap bitmap;
    private final String imgUrl;

    private IndexDelegate3SaveBitmapPermissionRequest(@NonNull IndexDelegate3 target, Bitmap bitmap, String imgUrl) {
      this.weakTarget = new WeakReference<>(target);
      this.bitmap = bitmap;
      this.imgUrl = imgUrl;
    }

    /**
     * Continues from the rationale to the system permission prompt, using the same request code
     * that onRequestPermissionsResult checks.
     */
    @Override
    public void proceed() {
      IndexDelegate3 target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      IndexDelegate3 target = weakTarget.get();
      if (target == null) return;
      target.saveBitmap(bitmap, imgUrl);
    }
  }
}
