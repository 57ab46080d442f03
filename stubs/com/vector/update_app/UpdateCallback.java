// Stand-in for update_app's UpdateCallback (com.vector.update_app): what UpdateAppManager.checkNewApp
// reports, in the order onBefore, onAfter, then hasNewApp or noNewApp.
package com.vector.update_app;

public abstract class UpdateCallback {
    /** Turns the server's answer into the update it describes. */
    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    /** The request is about to be sent. */
    public void onBefore() {
    }

    /** The answer (or the error) has come. */
    public void onAfter() {
    }

    /** No newer version, or the check failed (msg says why). */
    public void noNewApp(String msg) {
    }
}
