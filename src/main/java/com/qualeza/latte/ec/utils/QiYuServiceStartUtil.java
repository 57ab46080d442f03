/*
 * Opens the Unicorn customer-service chat after preparing the user's profile for it. startQiYuSdk
 * is the entry point: it builds user info from a stored JSON profile, sets the right-side avatar
 * through QiYuCacheStart, then calls consultService. consultService checks that the service is
 * available and shows an explaining dialog instead of the chat when it is not. parseIntent reopens
 * the chat when the activity was started with the Unicorn notification extra. inMainProcess
 * compares the app's main process name with the name read from /proc.
 */
package com.qualeza.latte.ec.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.ec.bean.QiYuUserModel;
import com.qualeza.latte.util.storage.LattePreference;
import com.google.gson.Gson;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import me.jessyan.autosize.utils.LogUtils;

public class QiYuServiceStartUtil {

 public static void consultService(Context context, String contentUrl, String contentTitle, ProductDetail productDetail) {
        // When the service is unavailable, a dialog explains why and no chat opens. With no
        // network it asks the user to retry with a confirm button; otherwise it reports that the
        // AppKey is not bound.
        if (!Unicorn.isServiceAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (!NetworkUtil.isNetworkAvailable(context)) {
                builder.setMessage("网络状况不佳，请重试。");
                builder.setPositiveButton("确定", null);
            } else {
                builder.setMessage("未成功绑定 AppKey 无法联系客服");
                builder.setNegativeButton("取消", null);
            }
            builder.show();
            return;
        }
        // The source carries the URL and title the chat was opened from. startQiYuSdk passes null
        // for both.
        ConsultSource source = new ConsultSource(contentUrl, contentTitle, "custom information string");
        // 启动客服聊天窗口
        Unicorn.openServiceActivity(context,
                staffName(),  // 客服窗口的标题
                source // 匹配客服  和  排队组的来源方 设置方式二选一
        );


    }
    public static void parseIntent(Activity baseActivity) {
        LogUtils.d("initQiYuSdk 需要通知栏功能的时候需要此方法");
        //进入应用如果有收到需要弹窗通知栏消息，点击后会回到客服聊天界面：

        if (baseActivity.getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            LogUtils.d("initQiYuSdk 回到客服界面");
            startQiYuSdk(baseActivity);
            // Replacing the intent removes the notification extra, so calling this again on the
            // same activity does not reopen the chat.
            baseActivity.setIntent(new Intent());
        }
    }

    public static void logout() {
        try {
            // Failures while logging out are only printed and never reach the caller.
            Unicorn.logout();
            //退出账户
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
/**
     * 判断当前进程是否为主进程
     */
        public static  boolean inMainProcess(Context context) {
        String mainProcessName = context.getApplicationInfo().processName;
        // processName is null when /proc cannot be read, and then the comparison returns false.
        String processName = getProcessName();
        return TextUtils.equals(mainProcessName, processName);
    }

    /**
     * 返回进程名称
     *
     * @return String
     */
    private static String getProcessName() {
        String tag = null;
        BufferedReader mBufferedReader = null;
        try {
            // The kernel exposes the current process's command line here, and its first argument
            // is the process name. trim also strips the NUL padding, because it removes every
            // leading and trailing character up to the space code.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            mBufferedReader = new BufferedReader(new FileReader(file));
            tag = mBufferedReader.readLine().trim();
        } catch (IOException e) {
            tag = null;
        } finally {
            if (mBufferedReader != null) {
                try {
                    mBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return tag;
    }
    /**
     * 每次打开客服前调用
     */
    public static void initCustomerService(Activity context) {
        YSFUserInfo userInfo = new YSFUserInfo();
        String userData = LattePreference.getCustomAppProfile("qiyu_user");
        LogUtils.d("initQiYuSdk  读取用户数据 = " + userData);

        // An empty stored profile means there is no known user, so the id "-1" is used and no
        // extra data is attached.
        if (userData.isEmpty()) {
            userInfo.userId = "-1";

        } else {
            Gson gson = new Gson();
            // The stored string must be JSON matching QiYuUserModel. Its user key becomes the
            // service-side user id.
            QiYuUserModel userModel = gson.fromJson(userData, QiYuUserModel.class);
            userInfo.userId = userModel.getUser_key();
            spellJson(userInfo, userModel);
        }
        Unicorn.setUserInfo(userInfo);
    }

    private static void spellJson(YSFUserInfo userInfo, QiYuUserModel userModel) {
        // Builds five entries. Name, phone and avatar are plain key/value pairs. The user id and
        // the parent user id are labelled entries with index 0 and 1, and each has its own link.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("key", "real_name");
        jsonObject.put("value", userModel.getNickname());

        JSONObject jsonPhone = new JSONObject();
        jsonPhone.put("key", "mobile_phone");
        jsonPhone.put("value", userModel.getPhone());

        JSONObject jsonAvar = new JSONObject();
        jsonAvar.put("key", "avatar");
        jsonAvar.put("value", userModel.getAvatar());

        JSONObject userid = new JSONObject();
        userid.put("index", 0);
        userid.put("key", "user_id");
        userid.put("label", "用户id");
        userid.put("value", userModel.getUser_key());
        userid.put("href", userModel.getUrl());

        JSONObject firsId = new JSONObject();
        firsId.put("index", 1);
        firsId.put("key", "first_user_key");
        firsId.put("label", "上级id");
        firsId.put("value", userModel.getFirst_user_key());
        firsId.put("href", userModel.getFirst_url());

        jsonArray.add(jsonObject);
        jsonArray.add(jsonPhone);
        jsonArray.add(jsonAvar);
        jsonArray.add(userid);
        jsonArray.add(firsId);
        LogUtils.d("initQiYuSdk  拼接数据 = " + JSON.toJSONString(jsonArray));
        userInfo.data = JSON.toJSONString(jsonArray);
    }

    /**
     * 启动七鱼SDK
     */
    public static void startQiYuSdk(Activity activity) {
        try {
            // User info is set again before every open, so the chat always uses the profile
            // currently stored.
            initCustomerService(activity);
            if (AccountManager.isSignIn()) {
                String imagephoto = LattePreference.getCustomAppProfile("photourl");
                LogUtils.d("imagephoto:" + imagephoto);
                // A signed-in user with a stored photo gets it as the right-side avatar. A missing
                // photo and a signed-out user both get an empty URL, so an earlier avatar does not
                // carry over.
                if (imagephoto != null && !StringUtils.isEmpty(imagephoto)) {
                    QiYuCacheStart.changeUICustomization(imagephoto);
                } else {
                    QiYuCacheStart.changeUICustomization("");
                }
            } else {
                QiYuCacheStart.changeUICustomization("");
                LogUtils.d("imagephoto:" + "null");
            }
            consultService(activity, null, null, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 客服名称
     */
    private static String staffName() {
        return "客服";
    }
}
