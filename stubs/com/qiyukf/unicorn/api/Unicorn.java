// Stand-in for the Qiyu customer-service SDK's Unicorn (com.qiyukf.unicorn.api). The service and its
// chat screen are not rebuilt: with no SDK initialised and no service to reach, the service reports
// itself unavailable, opening it does nothing, and no message arrives, so the unread count stays 0. The
// user info and the unread-count listeners are kept.
package com.qiyukf.unicorn.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {
    private static final List<UnreadCountChangeListener> LISTENERS = new ArrayList<>();
    private static YSFUserInfo sUserInfo;

    /** No SDK is initialised here. */
    public static boolean isInit() {
        return false;
    }

    /** No customer-service server can be reached from the stand-in. */
    public static boolean isServiceAvailable() {
        return isInit();
    }

    /** Opens the chat with the service; there is none to open. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }

    public static void setUserInfo(YSFUserInfo userInfo) {
        sUserInfo = userInfo;
    }

    /** Forgets the user. */
    public static void logout() {
        sUserInfo = null;
    }

    public static int getUnreadCount() {
        return 0;
    }

    /** Adds (register true) or removes the listener. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean register) {
        LISTENERS.remove(listener);
        if (register) {
            LISTENERS.add(listener);
        }
    }
}
