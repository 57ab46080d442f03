/*
 * Registers the app's Glide module. Returning false stops Glide from also scanning AndroidManifest
 * for modules declared there.
 */
package com.qualeza.latte.ui.image;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 的注解处理器由它生成 GlideApp / GlideRequest
 */
@GlideModule
public final class LatteGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
