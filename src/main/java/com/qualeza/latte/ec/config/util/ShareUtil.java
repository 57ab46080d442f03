/*
 * Sends content to WeChat. shareTextAndPicToWechat opens a chosen WeChat activity after checking
 * that its package is installed. shareWeb and shareBitmap build a WXMediaMessage, wrap it in a
 * SendMessageToWX request with a timestamped transaction, and send it through the IWXAPI held by
 * LatteWeChat. The scene value, TYPE_SESSION or TYPE_TIME_LINE, picks a chat or the timeline. For
 * web pages the thumbnail is downloaded and scaled on an IO thread, and the request is sent from
 * the main thread.
 */
package com.qualeza.latte.ec.config.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.qualeza.latte.wechat.LatteWeChat;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;

public class ShareUtil {

    /**
     * 分享好友
     */
    public static final int TYPE_SESSION = 0;
    /**
     * 分享朋友圈
     */
    public static final int TYPE_TIME_LINE = 1;

    /**
     * Activity class names inside the com.tencent.mm package, meant as activityName for
     * shareTextAndPicToWechat.
     */
    public static final String NAME_ACTIVITY_WECHAT = "com.tencent.mm.ui.LauncherUI";
    public static final String NAME_ACTIVITY_WECHAT_CIRCLE_PUBLISH = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    public static final String NAME_ACTIVITY_WECHAT_MY_CIRCLE = "com.tencent.mm.plugin.sns.ui.SnsTimeLineUI";
    public static final String NAME_ACTIVITY_WECHAT_FRIEND = "com.tencent.mm.ui.tools.ShareImgUI";


    public static void shareTextAndPicToWechat(Context context, String activityName) {
        if (ShareUtil.isWeixinAvilible(context)) {
            Intent intent1 = new Intent(Intent.ACTION_MAIN);
            ComponentName comp = new ComponentName("com.tencent.mm",
                    activityName);
            intent1.setComponent(comp);
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context
            // that is not an Activity.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(intent1);
        } else {
            ToastUtils.show("");
        }
    }

    private static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Scans every installed package for com.tencent.mm; a null list is treated as not
        // installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static WXMediaMessage webShare(String url, String title, String desc, String imageUrl) {
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpageObject = new WXWebpageObject();
        // Only url, title and description are set here; shareWeb attaches the thumbnail later.
        webpageObject.webpageUrl = url;

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = desc;

        return msg;
    }


    public static void shareWeb(String url, String title, String desc, String imageUrl) {
        shareWeb(url, title, desc, imageUrl, TYPE_SESSION);
    }

    public static void shareWeb(String url, String title, String desc, String imageUrl, int scene) {
        final WXMediaMessage msg;
        // The description is cut to 512 characters, e.g. a 600-character text keeps its first 512.
        if (!TextUtils.isEmpty(desc) && desc.length() > 512) {
            desc = desc.substring(0, 512);
        }
        msg = webShare(url, title, desc, imageUrl);
        // The image is fetched and decoded on the IO scheduler, scaled to 120x150 without keeping
        // its aspect ratio, and turned into PNG bytes. RxJava 2 does not allow map to return null
        // and turns it into an error, as it does a failed decode, so every failure ends in the
        // error consumer below.
        Observable.just(imageUrl).subscribeOn(Schedulers.io()).map(new Function<String, byte[]>() {
            @Override
            public byte[] apply(String s) throws Exception {
                try {
                    URL url = new URL(s);
                    Bitmap myBitmap = BitmapFactory.decodeStream(url.openStream());
                    Bitmap bitmap = Bitmap.createScaledBitmap(myBitmap, 120, 150, true);
                    myBitmap.recycle();
                    return bmpToByteArray(bitmap, true);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
            @Override
            public void accept(byte[] bytes) throws Exception {

                try {
                    // On success the thumbnail bytes are attached before the request is sent on
                    // the main thread.
                    msg.thumbData = bytes;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = scene;
                    //调用api接口发送数据到微信
                    LatteWeChat.getInstance().getWXAPI().sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error path sends the same message without thumbData, so the share still goes
                // out without a thumbnail.
                try {
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = scene;
                    //调用api接口发送数据到微信
                    LatteWeChat.getInstance().getWXAPI().sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Wraps a local image file path instead of pixel data.
     */
    private WXMediaMessage imageShare(String imagePath) {
        //初始化一个WXImageObject对象,填写一张图片
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(imagePath);
        //用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        return msg;
    }

    private static WXMediaMessage imageShare(Bitmap bitmap) {
        //初始化一个WXImageObject对象,填写一张图片
        WXImageObject imageObject = new WXImageObject(bitmap);

        //用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        return msg;
    }


    public static void shareBitmap(Bitmap bitmap) {
        shareBitmap(bitmap, TYPE_SESSION);
    }

    /**
     * Sends at once on the caller's thread, with type used as the scene.
     */
    public static void shareBitmap(Bitmap bitmap, int type) {
        WXMediaMessage msg = imageShare(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = type;
        //调用api接口发送数据到微信
        LatteWeChat.getInstance().getWXAPI().sendReq(req);
    }

    private static String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, e.g. "img" at 12345 ms gives
        // "img12345"; a null type gives only the number.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Does the same download, scale and encode as shareWeb's map step, but synchronously, so it
     * must run off the main thread, where Android forbids network access; any IOException yields
     * null.
     */
    private static byte[] imageUrlToByte(String url) {
        try {
            URL httpurl = new URL(url);
            final Bitmap myBitmap = BitmapFactory.decodeStream(httpurl.openStream());
            Bitmap bitmap = Bitmap.createScaledBitmap(myBitmap, 120, 150, true);
            myBitmap.recycle();
            return bmpToByteArray(bitmap, true);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // With needRecycle the bitmap is recycled, so the caller must not use it afterwards.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so result is already complete.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
