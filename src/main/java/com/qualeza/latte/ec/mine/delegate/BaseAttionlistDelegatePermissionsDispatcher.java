/*
 * Runs BaseAttionlistDelegate's two save methods only once WRITE_EXTERNAL_STORAGE is granted. A
 * WithPermissionCheck call either runs the method at once, or stores a pending request that holds
 * the bitmap and then shows the rationale or asks the system. onRequestPermissionsResult, which
 * the fragment forwards, matches the request code, grants the pending request or reports the
 * denial, and then clears it. Pending requests are held in static fields, so each method keeps at
 * most one, and a newer check replaces an older one.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class BaseAttionlistDelegatePermissionsDispatcher {
  /**
   * Codes 1 and 2 tell the two save paths apart when a result comes back.
   */
  private static final int REQUEST_ONSAVEBITMAP = 1;

  private static final String[] PERMISSION_ONSAVEBITMAP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Request waiting for a result; it is null when nothing is pending.
   */
  private static GrantableRequest PENDING_ONSAVEBITMAP;

  private static final int REQUEST_SAVEBITMAP = 2;

  private static final String[] PERMISSION_SAVEBITMAP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_SAVEBITMAP;

  private BaseAttionlistDelegatePermissionsDispatcher() {
  }

  static void onSaveBitmapWithPermissionCheck(BaseAttionlistDelegate target, Bitmap bitmap) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_ONSAVEBITMAP)) {
      target.onSaveBitmap(bitmap);
    } else {
      PENDING_ONSAVEBITMAP = new BaseAttionlistDelegateOnSaveBitmapPermissionRequest(target, bitmap);
      // If the rationale should be shown, the fragment's dialog receives the pending request and
      // continues through proceed or cancel; otherwise the permission is requested at once.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONSAVEBITMAP)) {
        target.onSaveShowRationale(PENDING_ONSAVEBITMAP);
      } else {
        target.requestPermissions(PERMISSION_ONSAVEBITMAP, REQUEST_ONSAVEBITMAP);
      }
    }
  }

  static void saveBitmapWithPermissionCheck(BaseAttionlistDelegate target, Bitmap bitmap) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVEBITMAP)) {
      target.saveBitmap(bitmap);
    } else {
      // Stores the bitmap now, so it can be saved after the user answers.
      PENDING_SAVEBITMAP = new BaseAttionlistDelegateSaveBitmapPermissionRequest(target, bitmap);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
        target.onSaveShowRationale(PENDING_SAVEBITMAP);
      } else {
        target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
      }
    }
  }

  static void onRequestPermissionsResult(BaseAttionlistDelegate target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONSAVEBITMAP:
      // verifyPermissions requires every result to be granted. On refusal, whether the rationale
      // would still be shown separates a plain denial from "never ask again".
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_ONSAVEBITMAP != null) {
          PENDING_ONSAVEBITMAP.grant();
        }  
        
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONSAVEBITMAP)) {
          target.onSaveNeverAskAgain();
        } else {
          target.onSavePernissionDenied();
        }
      }
      // Cleared after either outcome, so a later result cannot save an old bitmap.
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
      // Cleared after either outcome, like the other pending request.
      PENDING_SAVEBITMAP = null;
        break;
      default:
        break;
    }
  }

  /**
   * Holds the fragment weakly so a waiting request does not keep it alive; each callback returns
   * quietly if the fragment is gone. The bitmap is held strongly until the request is cleared.
   */
  private static final class BaseAttionlistDelegateOnSaveBitmapPermissionRequest implements GrantableRequest {
    private final WeakReference<BaseAttionlistDelegate> weakTarget;

    private final Bitmap bitmap;

    private BaseAttionlistDelegateOnSaveBitmapPermissionRequest(BaseAttionlistDelegate target, Bitmap bitmap) {
      this.weakTarget = new WeakReference<BaseAttionlistDelegate>(target);
      this.bitmap = bitmap;
    }

    @Override
    public void proceed() {
      BaseAttionlistDelegate target = weakTarget.get();
      if (target == null) return;
      // Called from the rationale dialog to show the system prompt again.
      target.requestPermissions(PERMISSION_ONSAVEBITMAP, REQUEST_ONSAVEBITMAP);
    }

    @Override
    public void cancel() {
      BaseAttionlistDelegate target = weakTarget.get();
      if (target == null) return;
      // Called when the user declines in the rationale dialog.
      target.onSavePernissionDenied();
    }

    @Override
    public void grant() {
      BaseAttionlistDelegate target = weakTarget.get();
      if (target == null) return;
      // Called from onRequestPermissionsResult once every permission is granted.
      target.onSaveBitmap(bitmap);
    }
  }

  /**
   * Same pattern as above, but the grant path ends in saveBitmap and uses request code 2.
   */
  private static final class BaseAttionlistDelegateSaveBitmapPermissionRequest implements GrantableRequest {
    private final WeakReference<BaseAttionlistDelegate> weakTarget;

    private final Bitmap bitmap;

    private BaseAttionlistDelegateSaveBitmapPermissionRequest(BaseAttionlistDelegate target, Bitmap bitmap) {
      this.weakTarget = new WeakReference<BaseAttionlistDelegate>(target);
      this.bitmap = bitmap;
    }

    @Override
    public void proceed() {
      BaseAttionlistDelegate target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
    }

    @Override
    public void cancel() {
      BaseAttionlistDelegate target = weakTarget.get();
      if (target == null) return;
      target.onSavePernissionDenied();
    }

    @Override
    public void grant() {
      BaseAttionlistDelegate target = weakTarget.get();
      if (target == null) return;
      // Runs the save that showShareWindow asked for, now that the permission is held.
      target.saveBitmap(bitmap);
    }
  }
}
