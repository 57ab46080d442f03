/*
 * Shows or hides the unread-count badge on a BGABadgeLinearLayout, either from a known count or by
 * lowering the shown count by one.
 */
package com.qualeza.latte.ec.config.util;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.qualeza.latte.util.EmptyUtils;

public class BadgeUtil {

    public static void setMsgByFreshBadge(BGABadgeLinearLayout myBadge) {
        if (EmptyUtils.isEmpty(myBadge)) {
            return;
        }
        String badgeText = myBadge.getBadgeViewHelper().getBadgeText();
        // E.g. badge "3" becomes "2" and "1" hides the badge; text that is not a number throws, is
        // caught, and leaves the badge as it was.
        try {
            int minusCount = Integer.valueOf(badgeText);
            int lastNum = minusCount - 1;
            if (lastNum > 0) {
                myBadge.showTextBadge(String.valueOf(lastNum));
            } else {
                myBadge.hiddenBadge();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setMsgBadge(int msgCount, BGABadgeLinearLayout myBadge) {
        if (msgCount > 0) {
            myBadge.showTextBadge(String.valueOf(msgCount));
        } else {
            myBadge.hiddenBadge();
        }

    }
}
