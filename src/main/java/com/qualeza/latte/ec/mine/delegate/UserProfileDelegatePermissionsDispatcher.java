/*
 * Decides how the profile screen gets storage write access before starting the picture flow, and
 * routes the permission answer back to it. startPictureWithPermissionCheck does one of three
 * things: it runs startPicture at once, hands a rationale request to the delegate, or asks the
 * system. The system's answer later reaches onRequestPermissionsResult under the same request
 * code, which either starts the picture flow or reports a denial. The rationale request holds the
 * delegate weakly and, when proceeded, asks the system the same way.
 */
package com.qualeza.latte.ec.mine.delegate;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserProfileDelegatePermissionsDispatcher {

    /**
     * Request code shared by both request paths and the result switch; a result carrying any other
     * code is ignored.
     */
    private static final int REQUEST_STARTPICTURE = 23;

    private static final String[] PERMISSION_STARTPICTURE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private UserProfileDelegatePermissionsDispatcher(){}

    static void startPictureWithPermissionCheck(UserProfileDelegate target){
        if(PermissionUtils.hasSelfPermissions(target,PERMISSION_STARTPICTURE)){
            target.startPicture();
        }else if(PermissionUtils.shouldShowRequestPermissionRationale(target,PERMISSION_STARTPICTURE)){
            // The delegate decides when to call proceed or cancel on this request.
            target.onSaveShowRationale(new UserProfileDelegateStartPicturePermissionRequest(target));
        }else{
            ActivityCompat.requestPermissions(target,PERMISSION_STARTPICTURE,REQUEST_STARTPICTURE);
        }
    }

    static void onRequestPermissionsResult(UserProfileDelegate target,int requestCode,int[] grantResults){
        switch (requestCode){
            case REQUEST_STARTPICTURE:
                if(PermissionUtils.verifyPermissions(grantResults)){
                    target.startPicture();
                }else if(!PermissionUtils.shouldShowRequestPermissionRationale(target,PERMISSION_STARTPICTURE)){
                    // The permission was denied and Android gives no rationale to show, which is
                    // how it reports that the user chose not to be asked again.
                    target.onSaveNeverAskAgain();
                }else{
                    target.onSavePernissionDenied();
                }
                break;
            default:
                break;
        }
    }

    // Holds the delegate weakly so a pending rationale dialog does not leak it
    private static final class UserProfileDelegateStartPicturePermissionRequest implements PermissionRequest{
        private final WeakReference<UserProfileDelegate> weakTarget;

        private UserProfileDelegateStartPicturePermissionRequest(UserProfileDelegate target){
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed(){
            UserProfileDelegate target = weakTarget.get();
            // If the delegate has already been collected, the request does nothing.
            if(target == null) return;
            ActivityCompat.requestPermissions(target,PERMISSION_STARTPICTURE,REQUEST_STARTPICTURE);
        }

        @Override
        public void cancel(){
            UserProfileDelegate target = weakTarget.get();
            if(target == null) return;
            target.onSavePernissionDenied();
        }
    }
}
