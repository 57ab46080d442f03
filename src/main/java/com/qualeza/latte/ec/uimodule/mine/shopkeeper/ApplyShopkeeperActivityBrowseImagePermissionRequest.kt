/*
 * Holds the activity weakly and, when proceed is called after a rationale, requests the storage
 * permission with the same request code as the direct path; cancel makes no request.
 */
package com.qualeza.latte.ec.uimodule.mine.shopkeeper

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest

internal class ApplyShopkeeperActivityBrowseImagePermissionRequest(target: ApplyShopkeeperActivity) : PermissionRequest {
    private val weakTarget: WeakReference<ApplyShopkeeperActivity> = WeakReference(target)

    override fun proceed() {
        val target: ApplyShopkeeperActivity? = weakTarget.get()
        if (target != null) {
            ActivityCompat.requestPermissions(target, PERMISSION_BROWSEIMAGE, REQUEST_BROWSEIMAGE)
        }
    }

    override fun cancel() {

    }
}
