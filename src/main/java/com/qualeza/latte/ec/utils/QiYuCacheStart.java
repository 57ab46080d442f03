/*
 * Holds process-wide customer-service options and swaps in a new UI customization that carries the
 * right-side avatar URL.
 */
package com.qualeza.latte.ec.utils;

import android.content.Context;

import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.YSFOptions;

public class QiYuCacheStart {
    public static Context context;
    public static YSFOptions ysfOptions;

    public static void changeUICustomization(String imageurl){
        UICustomization customization = new UICustomization();
        customization.rightAvatar = imageurl;
        // ysfOptions must be assigned before this runs. Each call replaces the whole
        // customization.
        ysfOptions.uiCustomization = customization;
    }
}
