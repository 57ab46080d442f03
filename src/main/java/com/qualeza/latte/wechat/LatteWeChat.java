/*
 * Process-wide WeChat entry point holding one SDK API object, registered with the configured app
 * id, and the sign-in and pay callbacks that other code stores and reads back. Sign-in, payment
 * and mini-program launches each check first that the WeChat client is installed, showing a toast
 * and returning if not, and otherwise send one request through the API. Results arrive
 * asynchronously through the SDK's event handler, not through these methods.
 */
package com.qualeza.latte.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.wechat.callbacks.IWeChatPayCallback;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Random;

public class LatteWeChat {
    /**
     * Read once, when the class is first loaded, so the configuration must already hold the app id
     * by then.
     */
    public static final String APP_ID = Latte.getConfiguration(ConfigKeys.WE_CHAT_APP_ID);
    private IWXAPI WXAPI = null;
    private IWeChatSignInCallback mSignInCallback = null;
    private IWeChatPayCallback mPayCallback = null;

    public IWeChatPayCallback getPayCallback() {
        return mPayCallback;
    }

    public LatteWeChat setPayCallback(IWeChatPayCallback callback) {
        this.mPayCallback = callback;
        return this;
    }

    /**
     * Holder idiom: the instance, and with it the API registration, is created on the first
     * getInstance() call, and class loading makes that creation happen once.
     */
    private static final class Holder {
        private static final LatteWeChat INSTANCE = new LatteWeChat();
    }

    public static LatteWeChat getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * WXAPI stays null when no activity is configured yet or registration throws; the exception is
     * only printed.
     */
    private LatteWeChat() {
        try {

            if(ConfigKeys.ACTIVITY != null){
                final Activity activity = Latte.getConfiguration(ConfigKeys.ACTIVITY);
                if(activity != null){
                    WXAPI = WXAPIFactory.createWXAPI(activity, APP_ID, true);
                    WXAPI.registerApp(APP_ID);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final IWXAPI getWXAPI() {
        return WXAPI;
    }

    /**
     * Stores the sign-in callback and returns this for chaining; set it before signIn() so whoever
     * handles the response can fetch it with getSignInCallback().
     */
    public LatteWeChat onSignSuccess(IWeChatSignInCallback callback) {
        this.mSignInCallback = callback;
        return this;
    }

    public IWeChatSignInCallback getSignInCallback() {
        return mSignInCallback;
    }

    /**
     * Sends an OAuth request with the user-info scope and a fixed state string.
     */
    public final void signIn() {
        if (!isWeixinAvilible(Latte.getApplicationContext())) {
            ToastUtils.show("未检测到微信客户端，请先安装微信客户端");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        final Random random = new Random();
        req.state = "wechat_sdk_demo_test";
        WXAPI.sendReq(req);
    }

    /**
     * The PayReq is sent as given, so the caller fills in every payment field.
     */
    public final void pay(PayReq req) {
        if (!isWeixinAvilible(Latte.getApplicationContext())) {
            ToastUtils.show("未检测到微信客户端，请先安装微信客户端");
            return;
        }
        WXAPI.sendReq(req);
    }

    public final void openMiniProgramePay(String path) {
        if (!isWeixinAvilible(Latte.getApplicationContext())) {
            ToastUtils.show("未检测到微信客户端，请先安装微信客户端");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The mini-program id comes from configuration here, and type 0 is always used.
        req.userName = Latte.getConfiguration(ConfigKeys.LIVE_HOST); // 小程序原始ID
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar&abc=def"，则可以在 wx.onshow 回调中拿到 foo:bar 和 abc:def 参数。
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        WXAPI.sendReq(req);
    }

    public final void openMiniProgramePaywithId(String path,String id) {
        if (!isWeixinAvilible(Latte.getApplicationContext())) {
            ToastUtils.show("未检测到微信客户端，请先安装微信客户端");
            return;
        }
        // Stays 0 when the configured type is missing or not a number, because Integer.valueOf
        // throws and the exception is caught; a value of "2", for example, gives 2.
        int p = 0;
        String type = Latte.getConfiguration(ConfigKeys.APP_WWX_PAY_TYPE);
           try {
               p = Integer.valueOf(type);
           }catch (Exception e){
               e.printStackTrace();
           }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id; // 小程序原始ID
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar&abc=def"，则可以在 wx.onshow 回调中拿到 foo:bar 和 abc:def 参数。
        req.miniprogramType = p;// 可选打开 开发版，体验版和正式版
        WXAPI.sendReq(req);
    }

    /**
     * Asks the SDK first; if it reports no client, scans every installed package for the WeChat
     * package name, ignoring case.
     */
    private boolean isWeixinAvilible(Context context) {
        if (WXAPI.isWXAppInstalled()) {
            return true;
        } else {
            final PackageManager packageManager = context.getPackageManager();// 获取packManager
            final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    final String pn = pinfo.get(i).packageName;
                    if ("com.tencent.mm".equalsIgnoreCase(pn)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
