/*
 * Adds two ImageView.load extensions that start a Glide request from a String or an Int resource,
 * add an optional error drawable and request options, and load into the view. Either returns
 * without loading when the view's context or the source is null.
 */
package com.qualeza.latte.ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.request.BaseRequestOptions
import com.qualeza.latte.ui.image.GlideApp
import com.qualeza.latte.ui.image.GlideRequest
import com.qualeza.latte.util.ImageOptionUtils

 fun ImageView.load(
    avatar:String?,
    @DrawableRes errorRes:Int = -1 ,
    requestOptions:BaseRequestOptions<*>? =ImageOptionUtils.getCircleAvatarOptions()
){
    // View.context is a platform type, so the elvis returns early instead of failing if it is
    // null.
    val context: Context = context ?:return
    avatar?: return
    val request: GlideRequest<Drawable> = GlideApp.with(context).load(avatar)
    // -1 is the sentinel for "no error drawable"; any other value is passed to Glide as a resource
    // id.
    if(errorRes!=-1){
        request.error(errorRes)
    }
    // Passing null explicitly skips all options, including the ImageOptionUtils default.
    if(requestOptions!=null){
        request.apply(requestOptions)
    }
    request.into(this)
}

 fun ImageView.load(
     resDrawable:Int?,
     @DrawableRes errorRes:Int = -1,
     requestOptions:BaseRequestOptions<*>? = ImageOptionUtils.getCircleAvatarOptions()
){
    val context: Context = context ?:return
    resDrawable ?:return
    val request: GlideRequest<Drawable> = GlideApp.with(context).load(resDrawable)
    if (errorRes != -1) {
        request.error(errorRes)
    }
    if(requestOptions!=null){
        request.apply(requestOptions)
    }
    request.into(this)
}
