/*
 * Runs the activity's startPicture only once WRITE_EXTERNAL_STORAGE is held.
 * startPictureWithPermissionCheck either starts at once, asks the activity to show a rationale, or
 * requests the permission under code 24. The activity forwards permission results here, and the
 * outcome either starts the picker or reports a plain denial or a never-ask-again denial. The
 * rationale path passes a request object that holds the activity only weakly.
 */
package com.qualeza.latte.ec.uimodule.webpage;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WebViewCommonActivityPermissionsDispatcher {
  /**
   * Must differ from the activity's other request codes, such as 111 for the camera.
   */
  private static final int REQUEST_STARTPICTURE = 24;

  private static final String[] PERMISSION_STARTPICTURE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private WebViewCommonActivityPermissionsDispatcher() {
  }

  static void startPictureWithPermissionCheck(WebViewCommonActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
      target.startPicture();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
        target.onSaveShowRationale(new WebViewCommonActivityStartPicturePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
      }
    }
  }

  static void onRequestPermissionsResult(WebViewCommonActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTPICTURE:
      // Proceeds only if every requested permission was granted. After a denial, a true rationale
      // flag means the user can still be asked again, and false means further prompts are blocked.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startPicture();
      } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
          target.onSavePernissionDenied();
        } else {
          target.onSaveNeverAskAgain();
        }
      }
        break;
      default:
        break;
    }
  }

  private static final class WebViewCommonActivityStartPicturePermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending rationale dialog from holding a finished activity; proceed
     * and cancel do nothing once it has been collected.
     */
    private final WeakReference<WebViewCommonActivity> weakTarget;

    private WebViewCommonActivityStartPicturePermissionRequest(WebViewCommonActivity target) {
      this.weakTarget = new WeakReference<WebViewCommonActivity>(target);
    }

    @Override
    public void proceed() {
      WebViewCommonActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
    }

    @Override
    public void cancel() {
      WebViewCommonActivity target = weakTarget.get();
      if (target == null) return;
      target.onSavePernissionDenied();
    }
  }
}
