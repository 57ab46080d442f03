/*
 * Two independent static helpers around the notification setting: a check through
 * NotificationManagerCompat, and a launcher for the matching system settings screen.
 */
package com.qualeza.latte.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may post notifications, and the system screen where the user allows them.
 */
public final class NotificationUtils {

    private NotificationUtils() {
    }

    public static boolean isNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void showNotificationsSetting(Context context) {
        final Intent intent;
        // Android 8.0 and later have a per-app notification screen that is keyed by package name.
        // Older versions fall back to the app's details screen, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a non-Activity context, such as the application, needs the new
        // task flag, or the start fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
