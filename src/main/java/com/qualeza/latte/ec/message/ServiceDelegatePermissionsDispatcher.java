/*
 * Guards four actions on the delegate screen behind the external-storage write permission:
 * starting a picture, starting a video, and downloading a picture or a video by URL. Each check
 * method runs the action at once when the permission is held. Otherwise it either hands a request
 * object to the target's saveShowRationale, or it asks the system directly under that action's
 * request code. The permission result comes back through onRequestPermissionsResult, which uses
 * the request code to pick the action to resume. The two download paths keep their URL in a static
 * pending request until that result arrives.
 */
package com.qualeza.latte.ec.message;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ServiceDelegatePermissionsDispatcher {

    /**
     * Each action has its own request code, so onRequestPermissionsResult can tell which flow a
     * system result belongs to. Any code outside 12 to 15 falls through to the empty default
     * branch and is ignored.
     */
    private static final int REQUEST_DOWNPICTURE1 = 12;

    private static final int REQUEST_DOWNVIDEO1 = 13;

    private static final int REQUEST_STARTPICTURE = 14;

    private static final int REQUEST_STARTVIDEO = 15;

    /**
     * All four arrays hold the same single permission. They are still kept apart so each flow
     * checks and requests through its own constant alongside its own request code.
     */
    private static final String[] PERMISSION_DOWNPICTURE1 = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_DOWNVIDEO1 = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_STARTPICTURE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_STARTVIDEO = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * The download flows park their request here between asking and the system result, because the
     * URL must survive until then. A second download call of the same kind before the result
     * arrives overwrites the earlier request. Only its URL is then downloaded once permission is
     * granted.
     */
    private static GrantableRequest PENDING_DOWNPICTURE1;

    private static GrantableRequest PENDING_DOWNVIDEO1;

    private ServiceDelegatePermissionsDispatcher() {
    }

    /**
     * Uses a three-way choice. If the permission is already held, the action runs immediately. If
     * the system says a rationale should be shown, the target gets a request object whose proceed
     * re-asks and whose cancel reports denial. Otherwise the system dialog is requested under
     * REQUEST_STARTPICTURE.
     */
    static void startPictureWithPermissionCheck(ServiceDelegate target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
            target.startPicture();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
            target.saveShowRationale(new ServiceDelegateStartPicturePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
        }
    }

    static void startVideoWithPermissionCheck(ServiceDelegate target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTVIDEO)) {
            target.startVideo();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTVIDEO)) {
            target.saveShowRationale(new ServiceDelegateStartVideoPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTVIDEO, REQUEST_STARTVIDEO);
        }
    }

    /**
     * Unlike the start flows, this stores the request in PENDING_DOWNVIDEO1 before choosing
     * between rationale and direct request. That way both routes share the one object that later
     * carries videoUrl to downVideo1 through grant().
     */
    static void downVideo1WithPermissionCheck(ServiceDelegate target, String videoUrl) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNVIDEO1)) {
            target.downVideo1(videoUrl);
        } else {
            PENDING_DOWNVIDEO1 = new ServiceDelegateDownVideo1PermissionRequest(target, videoUrl);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNVIDEO1)) {
                target.saveShowRationale(PENDING_DOWNVIDEO1);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
            }
        }
    }

    static void downPicture1WithPermissionCheck(ServiceDelegate target, String url) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNPICTURE1)) {
            target.downPicture1(url);
        } else {
            PENDING_DOWNPICTURE1 = new ServiceDelegateDownPicture1PermissionRequest(target, url);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
                target.saveShowRationale(PENDING_DOWNPICTURE1);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
            }
        }
    }

    /**
     * The target must forward its Activity permission callback here for any of the four flows to
     * finish. A grant resumes the matching action. Start flows call it directly, while download
     * flows go through the pending request's grant().
     */
    static void onRequestPermissionsResult(ServiceDelegate target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNPICTURE1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_DOWNPICTURE1 != null) {
                        PENDING_DOWNPICTURE1.grant();
                    }
                } else {
                    // This check runs after a denial. If the system would no longer show a
                    // rationale, the user has chosen not to be asked again, so onSaveNeverAskAgain
                    // fires; otherwise it is a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePerinissionDenied();
                    }
                }
                // The pending request is cleared whether permission was granted or denied, so a
                // later result under this code cannot replay an old URL.
                PENDING_DOWNPICTURE1 = null;
                break;
            case REQUEST_DOWNVIDEO1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_DOWNVIDEO1 != null) {
                        PENDING_DOWNVIDEO1.grant();

                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNVIDEO1)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePerinissionDenied();
                    }
                }
                PENDING_DOWNVIDEO1 = null;
                break;
            // Start flows carry no arguments, so they need no pending object and the action is
            // called straight on the target.
            case REQUEST_STARTPICTURE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startPicture();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePerinissionDenied();
                    }
                }
                break;
            case REQUEST_STARTVIDEO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startVideo();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTVIDEO)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePerinissionDenied();
                    }
                }
                break;
            default:
        }
    }

    /**
     * Holds the target only weakly, so a rationale prompt left waiting does not keep the screen
     * alive. If the target has already been collected, both proceed and cancel do nothing.
     */
    private static final class ServiceDelegateStartPicturePermissionRequest implements PermissionRequest {
        private final WeakReference<ServiceDelegate> weakTarget;

        private ServiceDelegateStartPicturePermissionRequest(ServiceDelegate target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            ServiceDelegate target = (ServiceDelegate) this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, ServiceDelegatePermissionsDispatcher.PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
        }

        public void cancel() {
            ServiceDelegate target = (ServiceDelegate) this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.onSavePerinissionDenied();
        }
    }

    private static final class ServiceDelegateStartVideoPermissionRequest implements PermissionRequest {
        private final WeakReference<ServiceDelegate> weakTarget;

        private ServiceDelegateStartVideoPermissionRequest(ServiceDelegate target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            ServiceDelegate target = (ServiceDelegate) this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, ServiceDelegatePermissionsDispatcher.PERMISSION_STARTVIDEO, REQUEST_STARTVIDEO);
        }

        public void cancel() {
            ServiceDelegate target = (ServiceDelegate) this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.onSavePerinissionDenied();
        }
    }

    /**
     * Adds grant() to the rationale request so the stored videoUrl can be passed to downVideo1
     * once permission arrives. Like proceed and cancel, it does nothing if the weakly held target
     * is gone.
     */
    private static final class ServiceDelegateDownVideo1PermissionRequest implements GrantableRequest {
        private final WeakReference<ServiceDelegate> weakTarget;

        private final String videoUrl;

        private ServiceDelegateDownVideo1PermissionRequest(ServiceDelegate target, String videoUrl) {
            this.weakTarget = new WeakReference(target);
            this.videoUrl = videoUrl;
        }

        public void proceed() {
            ServiceDelegate target = (ServiceDelegate) this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, ServiceDelegatePermissionsDispatcher.PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
        }

        public void cancel() {
            ServiceDelegate target = (ServiceDelegate) this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.onSavePerinissionDenied();
        }

        public void grant() {
            ServiceDelegate target = (ServiceDelegate) this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.downVideo1(this.videoUrl);
        }
    }

    private static final class ServiceDelegateDownPicture1PermissionRequest implements GrantableRequest {
        private final WeakReference<ServiceDelegate> weakTarget;

        private final String url;

        private ServiceDelegateDownPicture1PermissionRequest(ServiceDelegate target, String url) {
            this.weakTarget = new WeakReference(target);
            this.url = url;
        }

        public void proceed() {
            ServiceDelegate target = (ServiceDelegate) this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, ServiceDelegatePermissionsDispatcher.PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
        }

        public void cancel() {
            ServiceDelegate target = (ServiceDelegate) this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.onSavePerinissionDenied();
        }

        public void grant() {
            ServiceDelegate target = (ServiceDelegate) this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.downPicture1(this.url);
        }
    }


}
