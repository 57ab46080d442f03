/*
 * Lets startPicture run on a SettingSuggestDelegate only while the storage-write permission is
 * held. startPictureWithPermissionCheck runs it at once when granted; otherwise it shows the
 * rationale or asks the system with request code 16. The activity forwards its permission result
 * here: a grant runs startPicture, and a denial goes to onSaveNeverAskAgain or
 * onSavePernissionDenied. The request object handed to the rationale holds the activity only
 * weakly.
 */
package com.qualeza.latte.ec.mine.delegate;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SettingSuggestDelegatePermissionsDispatcher {
  private static final int REQUEST_STARTPICTURE = 16;

  private static final String[] PERMISSION_STARTPICTURE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private SettingSuggestDelegatePermissionsDispatcher() {
  }

  static void startPictureWithPermissionCheck(@NonNull SettingSuggestDelegate target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
      target.startPicture();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
        target.onSaveShowRationale(new SettingSuggestDelegateStartPicturePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull SettingSuggestDelegate target, int requestCode,
       @NonNull int[] grantResults) {
    switch (requestCode) {
      // Other request codes are ignored.
      case REQUEST_STARTPICTURE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startPicture();
        } else {
          // After a denial, the system no longer offering a rationale means the user chose not to
          // be asked again.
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

  private static final class SettingSuggestDelegateStartPicturePermissionRequest implements PermissionRequest {
    /**
     * Weak so that a pending rationale does not keep a finished activity alive. proceed and cancel
     * do nothing once the activity is gone.
     */
    private final WeakReference<SettingSuggestDelegate> weakTarget;

    private SettingSuggestDelegateStartPicturePermissionRequest(SettingSuggestDelegate target) {
      this.weakTarget = new WeakReference<SettingSuggestDelegate>(target);
    }

    @Override
    public void proceed() {
      SettingSuggestDelegate target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
    }

    @Override
    public void cancel() {
      SettingSuggestDelegate target = weakTarget.get();
      if (target == null) return;
      target.onSavePernissionDenied();
    }
  }
}
