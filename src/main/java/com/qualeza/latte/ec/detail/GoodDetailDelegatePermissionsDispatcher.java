/*
 * Guards three actions of GoodDetailDelegate that write to storage, saveBitmap, downPicture1 and
 * downVideo1, behind the WRITE_EXTERNAL_STORAGE permission. Each WithPermissionCheck method runs
 * its action at once when the permission is held. Otherwise it stores a pending request carrying
 * the arguments and either hands it to saveShowRationale or asks the system with its own request
 * code. The delegate must forward its results to onRequestPermissionsResult. That method grants
 * the matching pending request or reports the denial, then clears it. Pending requests hold the
 * delegate weakly and do nothing once it is gone.
 */
package com.qualeza.latte.ec.detail;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class GoodDetailDelegatePermissionsDispatcher {
  /**
   * Each action has its own request code so onRequestPermissionsResult can tell which pending
   * request to resume.
   */
  private static final int REQUEST_DOWNPICTURE1 = 3;

  private static final int REQUEST_DOWNVIDEO1 = 4;

  private static final int REQUEST_SAVEBITMAP = 5;

  private static final String[] PERMISSION_DOWNPICTURE1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_DOWNVIDEO1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_SAVEBITMAP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * One static slot per action: a second check before the result arrives replaces the first, so
   * only the latest arguments run on grant.
   */
  private static GrantableRequest PENDING_DOWNPICTURE1;

  private static GrantableRequest PENDING_DOWNVIDEO1;

  private static GrantableRequest PENDING_SAVEBITMAP;

  private GoodDetailDelegatePermissionsDispatcher() {
  }

  /**
   * Without the permission, the bitmap and url are kept in the pending request. If a rationale
   * should be shown, the delegate gets the request and later calls proceed to ask again or cancel
   * to report denial.
   */
  static void saveBitmapWithPermissionCheck(@NonNull GoodDetailDelegate target, Bitmap bitmap,
      String url) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEBITMAP)) {
      target.saveBitmap(bitmap, url);
    } else {
      PENDING_SAVEBITMAP = new GoodDetailDelegateSaveBitmapPermissionRequest(target, bitmap, url);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
        target.saveShowRationale(PENDING_SAVEBITMAP);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
      }
    }
  }

  static void downPicture1WithPermissionCheck(@NonNull GoodDetailDelegate target, String url) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNPICTURE1)) {
      target.downPicture1(url);
    } else {
      PENDING_DOWNPICTURE1 = new GoodDetailDelegateDownPicture1PermissionRequest(target, url);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
        target.saveShowRationale(PENDING_DOWNPICTURE1);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
      }
    }
  }

  static void downVideo1WithPermissionCheck(@NonNull GoodDetailDelegate target, String url) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNVIDEO1)) {
      target.downVideo1(url);
    } else {
      PENDING_DOWNVIDEO1 = new GoodDetailDelegateDownVideo1PermissionRequest(target, url);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNVIDEO1)) {
        target.saveShowRationale(PENDING_DOWNVIDEO1);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
      }
    }
  }

  /**
   * Unknown request codes fall through to default and are ignored.
   */
  static void onRequestPermissionsResult(@NonNull GoodDetailDelegate target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNPICTURE1:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_DOWNPICTURE1 != null) {
            PENDING_DOWNPICTURE1.grant();
          }
        } else  {
          // After a refusal, Android no longer shows a rationale if the user chose never to be
          // asked again. That case goes to onSaveNeverAskAgain and a plain refusal to
          // onSavePerinissionDenied, and all three actions share these callbacks.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
            target.onSaveNeverAskAgain();
          } else {
            target.onSavePerinissionDenied();
          }
        }
        // Cleared on every outcome so a later result cannot replay old arguments.
        PENDING_DOWNPICTURE1 = null;
        break;
      case REQUEST_DOWNVIDEO1:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_DOWNVIDEO1 != null) {
            PENDING_DOWNVIDEO1.grant();
          }
        } else  {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNVIDEO1)) {
            target.onSaveNeverAskAgain();
          } else {
            target.onSavePerinissionDenied();
          }
        }
        PENDING_DOWNVIDEO1 = null;
        break;
      case REQUEST_SAVEBITMAP:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SAVEBITMAP != null) {
            PENDING_SAVEBITMAP.grant();
          }
        } else  {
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
   * Stores the url for a picture download. proceed asks again with the same request code, cancel
   * reports denial, and grant runs the download; each returns quietly if the delegate has been
   * collected.
   */
  private static final class GoodDetailDelegateDownPicture1PermissionRequest implements GrantableRequest {
    private final WeakReference<GoodDetailDelegate> weakTarget;

    private final String url;

    private GoodDetailDelegateDownPicture1PermissionRequest(@NonNull GoodDetailDelegate target,
        String url) {
      this.weakTarget = new WeakReference<GoodDetailDelegate>(target);
      this.url = url;
    }

    @Override
    public void proceed() {
      GoodDetailDelegate target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
    }

    @Override
    public void cancel() {
      GoodDetailDelegate target = weakTarget.get();
      if (target == null) return;
      target.onSavePerinissionDenied();
    }

    @Override
    public void grant() {
      GoodDetailDelegate target = weakTarget.get();
      if (target == null) return;
      target.downPicture1(url);
    }
  }

  /**
   * Works like the picture request, but grant runs the video download with the stored url.
   */
  private static final class GoodDetailDelegateDownVideo1PermissionRequest implements GrantableRequest {
    private final WeakReference<GoodDetailDelegate> weakTarget;

    private final String videoUrl;

    private GoodDetailDelegateDownVideo1PermissionRequest(@NonNull GoodDetailDelegate target,
        String videoUrl) {
      this.weakTarget = new WeakReference<GoodDetailDelegate>(target);
      this.videoUrl = videoUrl;
    }

    @Override
    public void proceed() {
      GoodDetailDelegate target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
    }

    @Override
    public void cancel() {
      GoodDetailDelegate target = weakTarget.get();
      if (target == null) return;
      target.onSavePerinissionDenied();
    }

    @Override
    public void grant() {
      GoodDetailDelegate target = weakTarget.get();
      if (target == null) return;
      target.downVideo1(videoUrl);
    }
  }

  /**
   * The Bitmap is held strongly, so it stays in memory for as long as this request sits in the
   * static pending field.
   */
  private static final class GoodDetailDelegateSaveBitmapPermissionRequest implements GrantableRequest {
    private final WeakReference<GoodDetailDelegate> weakTarget;

    private final Bitmap bitmap;

    private final String imageUrl;

    private GoodDetailDelegateSaveBitmapPermissionRequest(@NonNull GoodDetailDelegate target,
        Bitmap bitmap, String imageUrl) {
      this.weakTarget = new WeakReference<GoodDetailDelegate>(target);
      this.bitmap = bitmap;
      this.imageUrl = imageUrl;
    }

    @Override
    public void proceed() {
      GoodDetailDelegate target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
    }

    @Override
    public void cancel() {
      GoodDetailDelegate target = weakTarget.get();
      if (target == null) return;
      target.onSavePerinissionDenied();
    }

    @Override
    public void grant() {
      GoodDetailDelegate target = weakTarget.get();
      if (target == null) return;
      target.saveBitmap(bitmap, imageUrl);
    }
  }
}
