/*
 * Gates the delegate's startPicture on the external storage write permission.
 * startPictureWithPermissionCheck runs it at once if the permission is granted. Otherwise it
 * either hands the delegate a PermissionRequest so a rationale can be shown, or asks the system
 * directly. onRequestPermissionsResult finishes the flow for the matching request code: it starts
 * the picture on grant, or reports denial or never-ask-again.
 */
package com.qualeza.latte.ec.mine.delegate;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class OrderReturnApplyDelegatePermissionsDispatcher {
  /**
   * Request code that ties the system's result back to this flow; onRequestPermissionsResult
   * ignores any other code.
   */
  private static final int REQUEST_STARTPICTURE = 8;

  private static final String[] PERMISSION_STARTPICTURE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private OrderReturnApplyDelegatePermissionsDispatcher() {
  }

  static void startPictureWithPermissionCheck(OrderReturnApplyDelegate target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
      target.startPicture();
    } else {
      // Rationale path: the delegate shows its explanation and then calls proceed or cancel on the
      // request object.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
        target.onSaveShowRationale(new OrderReturnApplyDelegateStartPicturePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
      }
    }
  }

  static void onRequestPermissionsResult(OrderReturnApplyDelegate target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTPICTURE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startPicture();
      } else {
        // Denied with no rationale left to show is reported as never-ask-again; denied while a
        // rationale is still offered is reported as a plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
          target.onSaveNeverAskAgain();
        } else {
          target.onSavePernissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class OrderReturnApplyDelegateStartPicturePermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep the activity alive; proceed and cancel do
     * nothing once the activity has been collected.
     */
    private final WeakReference<OrderReturnApplyDelegate> weakTarget;

    private OrderReturnApplyDelegateStartPicturePermissionRequest(OrderReturnApplyDelegate target) {
      this.weakTarget = new WeakReference<OrderReturnApplyDelegate>(target);
    }

    @Override
    public void proceed() {
      OrderReturnApplyDelegate target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
    }

    @Override
    public void cancel() {
      OrderReturnApplyDelegate target = weakTarget.get();
      if (target == null) return;
      target.onSavePernissionDenied();
    }
  }
}
