/*
 * Guards browseImage behind the storage write permission: it runs at once if the permission is
 * granted, otherwise a rationale or a system request comes first, and the result callback either
 * resumes it or reports a permanent denial.
 */
@file:JvmName("ApplyShopkeeperActivityPermissionsDispatcher")

package com.qualeza.latte.ec.uimodule.mine.shopkeeper

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

/**
 * Matched in onRequestPermissionsResult to route the grant results back to browseImage.
 */
internal const val REQUEST_BROWSEIMAGE = 0

internal val PERMISSION_BROWSEIMAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun ApplyShopkeeperActivity.browseImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_BROWSEIMAGE)) {
        browseImage()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_BROWSEIMAGE)) {
        onSaveShowRationale(ApplyShopkeeperActivityBrowseImagePermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_BROWSEIMAGE, REQUEST_BROWSEIMAGE)
    }
}

fun ApplyShopkeeperActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_BROWSEIMAGE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                browseImage()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_BROWSEIMAGE)) {
                onSaveNeverAskAgain()
            }
        }
    }
}
