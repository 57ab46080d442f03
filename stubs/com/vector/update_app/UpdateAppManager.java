// Stand-in for update_app's UpdateAppManager (com.vector.update_app): asks the update url, through
// the HttpManager it is given, for the newest version and reports it to an UpdateCallback.
package com.vector.update_app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private final HttpManager mHttpManager;
    private final String mUpdateUrl;
    private final boolean mPost;
    private final Map<String, String> mParams;

    private UpdateAppManager(Builder builder) {
        mHttpManager = builder.httpManager;
        mUpdateUrl = builder.updateUrl;
        mPost = builder.post;
        mParams = builder.params;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                UpdateAppBean bean = callback.parseJson(result);
                if (bean != null && bean.isUpdate()) {
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (mPost) {
            mHttpManager.asyncPost(mUpdateUrl, mParams, answer);
        } else {
            mHttpManager.asyncGet(mUpdateUrl, mParams, answer);
        }
    }

    /** The activity and target path are kept for the apk download, which the project does not use. */
    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;
        private Map<String, String> params = new HashMap<>();
        private String targetPath;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /** Where a downloaded apk would go; the project downloads through the browser instead. */
        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
