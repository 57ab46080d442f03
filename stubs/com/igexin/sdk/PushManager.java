// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk). No push service is reached: the
// alias this device is bound to is only kept here.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String mAlias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the push service: nothing to start here. */
    public void initialize(Context context) {
    }

    /** Binds this device to the alias (the signed-in user); true when taken. */
    public boolean bindAlias(Context context, String alias) {
        mAlias = alias;
        return true;
    }

    /** Unbinds the alias; onlyThisDevice limits it to this device, the only one here. */
    public boolean unBindAlias(Context context, String alias, boolean onlyThisDevice) {
        if (alias == null || !alias.equals(mAlias)) {
            return false;
        }
        mAlias = null;
        return true;
    }
}
