/*
 * Checks for a newer app version on demand. diyUpdate builds an UpdateAppManager that sends a GET
 * to v1/public/app-update on the configured API host with no parameters. parseJson turns the
 * response's data object into an UpdateAppBean, marking an update when the server version compares
 * greater than the installed version name. hasNewApp shows the forced or the optional update popup
 * depending on the force flag. noNewApp shows an up-to-date toast, and onAfter stops the shared
 * loader.
 */
package com.qualeza.latte.ec.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.hjq.toast.ToastUtils;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.DownHttpManager;
import com.qualeza.latte.ec.widget.popwindow.UpdateForcePopWindow;
import com.qualeza.latte.ec.widget.popwindow.UpdateSelectPopWindow;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.util.HashMap;

/**
 * 手动检查更新：请求 v1/public/app-update，有新版本弹更新框（强制或可选），没有就提示已是最新版本
 */
public class CheckUpdateUtils {

    public static void diyUpdate(final Activity activity) {
        // The path is appended directly, so the configured host must end with a slash.
        final String updateUrl = String.valueOf((Object) Latte.getConfiguration(ConfigKeys.API_HOST)) + "v1/public/app-update";
        new UpdateAppManager
                .Builder()
                .setActivity(activity)
                .setHttpManager(new DownHttpManager())
                .setUpdateUrl(updateUrl)
                .setPost(false)
                .setParams(new HashMap<String, String>())
                .setTargetPath("/Download/apk/")
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        final UpdateAppBean updateAppBean = new UpdateAppBean();
                        final JSONObject data = JSON.parseObject(json).getJSONObject("data");
                        final String versionNumber = data.getString("version_number");
                        String content = data.getString("content");
                        if (!TextUtils.isEmpty(content)) {
                            // Turns literal backslash-n sequences in the update log into real line
                            // breaks.
                            content = content.replace("\\n", "\n");
                        }
                        final int force = data.getIntValue("force");
                        updateAppBean
                                .setUpdate(compareVersion(versionNumber, AppUtils.getAppVersionName()) >= 1 ? "Yes" : "No")
                                .setNewVersion(versionNumber)
                                .setApkFileUrl(data.getString("download_url"))
                                .setTargetSize(String.valueOf(force))
                                .setUpdateLog(content)
                                .setConstraint(force != 0);
                        return updateAppBean;
                    }

                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        if (updateApp.isConstraint()) {
                            final UpdateForcePopWindow popWindow = new UpdateForcePopWindow(activity);
                            popWindow.setUpdateData(updateApp, updateAppManager);
                            popWindow.showPopupWindow();
                        } else {
                            final UpdateSelectPopWindow popWindow = new UpdateSelectPopWindow(activity);
                            popWindow.setUpdateData(updateApp, updateAppManager);
                            popWindow.showPopupWindow();
                        }
                    }

                    @Override
                    public void onBefore() {
                    }

                    @Override
                    public void onAfter() {
                        // Runs when the check finishes, and hides the shared loader.
                        LatteLoader.newInstace().stopLoading();
                    }

                    @Override
                    public void noNewApp(String msg) {
                        ToastUtils.show("当前已是最新版本");
                    }
                });
    }

    /**
     * 逐段按数字比较版本号，空段视为0；大于0表示 v1 较新
     */
    private static int compareVersion(String v1, String v2) {
        // The -1 limit keeps trailing empty parts, so "1.2." splits into three parts and the last
        // is read as 0.
        final String[] array1 = v1.split("\\.", -1);
        final String[] array2 = v2.split("\\.", -1);
        final int minLength = Math.min(array1.length, array2.length);
        for (int i = 0; i < minLength; i++) {
            final int value1 = array1[i].isEmpty() ? 0 : Integer.parseInt(array1[i]);
            // A part containing letters, such as "2-beta", makes parseInt throw
            // NumberFormatException.
            final int value2 = array2[i].isEmpty() ? 0 : Integer.parseInt(array2[i]);
            if (value1 != value2) {
                // Returns the first differing part's difference: 1.10 against 1.9 gives 10 minus
                // 9, which is 1.
                return value1 - value2;
            }
        }
        // When all shared parts are equal, the version with more parts counts as newer: 1.2.0
        // against 1.2 returns 1, even though the extra part is zero.
        return array1.length - array2.length;
    }
}
