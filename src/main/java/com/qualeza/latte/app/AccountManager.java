/*
 * Keeps the signed-in flag and the push alias in LattePreference, each under the name of a private
 * enum constant, so the keys are SIGN_TAG and PUSH_ALIAS.
 */
package com.qualeza.latte.app;

import com.qualeza.latte.util.storage.LattePreference;

/**
 * 登录状态与推送别名，保存在 LattePreference 中
 */
public final class AccountManager {

    private enum SignTag {
        SIGN_TAG,
        PUSH_ALIAS
    }

    public static void setSignState(boolean state) {
        LattePreference.setAppFlag(SignTag.SIGN_TAG.name(), state);
    }

    public static boolean isSignIn() {
        return LattePreference.getAppFlag(SignTag.SIGN_TAG.name());
    }

    public static void setPushAlias(String alias) {
        LattePreference.addCustomAppProfile(SignTag.PUSH_ALIAS.name(), alias);
    }

    public static String getPushAlias() {
        return LattePreference.getCustomAppProfile(SignTag.PUSH_ALIAS.name());
    }
}
