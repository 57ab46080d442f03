package com.qualeza.latte.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.UUID;

/**
 * Device facts sent with a sign-in: an id made from the build properties (the same on every
 * start of this device and build, no permission needed), the brand, and whether it is a tablet.
 */
public final class UidUtils {

    private UidUtils() {
    }

    public static String getUniquePsuedoID() {
        final String build = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(build.getBytes()).toString();
    }

    public static String getDeveiceBrand() {
        return Build.BRAND;
    }

    public static boolean isTabletDevice(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
