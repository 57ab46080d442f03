// Stand-in for update_app's HttpManager (com.vector.update_app): the network the app hands to
// UpdateAppManager for the version check (the project's implementation is ec.DownHttpManager).
package com.vector.update_app;

import java.util.Map;

public interface HttpManager {
    /** GET url with params as the query; the body goes to callBack.onResponse. */
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    /** POST params as a form to url; the body goes to callBack.onResponse. */
    void asyncPost(String url, Map<String, String> params, Callback callBack);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }
}
