/*
 * Lets the settings screen's file deletion run only after the write-external-storage permission is
 * held. deleteFilesWithPermissionCheck runs the deletion at once, shows a rationale, or asks the
 * system. The system's answer comes back through onRequestPermissionsResult under the same request
 * code. That method either deletes or reports a denial, treated as temporary or permanent.
 */
package com.qualeza.latte.ec.mine.delegate;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SettingsDelegatePermissionsDispatcher {
  /**
   * Request code that ties the system's result back to this request; results under other codes are
   * ignored.
   */
  private static final int REQUEST_DELETEFILES = 17;

  private static final String[] PERMISSION_DELETEFILES = {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private SettingsDelegatePermissionsDispatcher() {
  }

  static void deleteFilesWithPermissionCheck(SettingsDelegate target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DELETEFILES)) {
      target.deleteFiles();
    } else {
      // A rationale is shown only if the user denied before; the first time, the system is asked
      // directly.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DELETEFILES)) {
        target.saveShowRationale(new SettingsDelegateDeleteFilesPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DELETEFILES, REQUEST_DELETEFILES);
      }
    }
  }

  static void onRequestPermissionsResult(SettingsDelegate target, int requestCode,
                                         int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DELETEFILES:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.deleteFiles();
        } else {
          // A denial with no rationale available means the user chose not to be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DELETEFILES)) {
            target.onSaveNeverAskAgain();
          } else {
            target.onSavePerinissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class SettingsDelegateDeleteFilesPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a closed screen in memory; proceed and
     * cancel do nothing once it has been collected.
     */
    private final WeakReference<SettingsDelegate> weakTarget;

    private SettingsDelegateDeleteFilesPermissionRequest(SettingsDelegate target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      SettingsDelegate target = weakTarget.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_DELETEFILES, REQUEST_DELETEFILES);
    }

    @Override
    public void cancel() {
      SettingsDelegate target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.onSavePerinissionDenied();
    }
  }
}
