/*
 * Turns home-page configuration entries into screen navigation. redirt and redirtNewRuleConfig
 * both join a tag and an id into a string like tag?param=id, parse it with Uri, and switch on the
 * resulting path: category posts a sort MessageEvent on EventBus, while other tags open ARouter
 * routes, a web view or an external viewer. redirtNewRuleConfig first derives the tag from the
 * entry's numeric way and requires a signed-in account. redirtBanner instead takes a full page
 * path with query parameters and starts activities directly.
 */
package com.qualeza.latte.ec.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.mine.delegate.WebUrlDelegate;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.log.LatteLogger;
import com.hjq.toast.ToastUtils;

import java.net.URLDecoder;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class NavigationUtil {


    /**
     * Reads TAG, NAME and ID from the entity. Example: tag category with id 3 gives
     * category?param=3, so getPath returns category and getQueryParameter for param returns 3.
     * With an empty tag the string starts at ?param=, none of the named paths match, and the final
     * branch treats id as a URL.
     */
    public static void redirt(Context mContext, MultipleItemEntity entity) {
        StringBuffer stringBuffer =new StringBuffer();
        String tag = entity.getField(CommonOb.MultipleFields.TAG);
        String name = entity.getField(CommonOb.MultipleFields.NAME);
        String id = entity.getField(CommonOb.MultipleFields.ID);
        if (!EmptyUtils.isEmpty(tag)){
            stringBuffer.append(tag);
        }
        if (!EmptyUtils.isEmpty(id)){
            stringBuffer.append("?param=");
            stringBuffer.append(id);
        }
        Uri data = Uri.parse(stringBuffer.toString());
        String path = data.getPath();

        // A missing or empty param falls back to category index 0. A non-numeric param makes
        // Integer.valueOf throw NumberFormatException, which this method does not catch.
        if ("category".equals(path)){
            String activeItem = data.getQueryParameter("param");
            if (EmptyUtils.isEmpty(activeItem)){
                activeItem="0";
            }
            if (!EmptyUtils.isEmpty(activeItem)){
                EventBus.getDefault().post(new MessageEvent<>("sort", Integer.valueOf(activeItem)));
            }else{
                ARouter.getInstance().build("/pages/classification/classification").navigation();
            }
        }else if ("exchangeCoupon".equals(tag)){
            ARouter.getInstance().build(Constant.SALES_EXCHANGE_CODE).navigation();
        }else if ("richText".equals(path)) { //进入引导页面
            ARouter.getInstance().build("/page/index/guidenewpeople").navigation();
        }else if ("webview".equals(path)){
            // Requires a non-null id, since contains is called on it directly. Ids pointing at the
            // freeOrder goods list open the lucky-draw screen instead of the generic web view.
            if (id.contains("freeOrder/goodsList")){
                ARouter.getInstance().build("/operate/luckdraw").navigation();
                return;
            }
            ARouter.getInstance().build("/page/index/guide/webview/newpeople")
                    .withString("api_param",id)
                    .withString("title",name)
                    .navigation();
        }else if ("coupon".equals(path)){
            ARouter.getInstance().build("/pages/getCoupon/getCoupon").navigation();
        } else if ("none".equals(path)) {
            //什么都不用做
        }else if("detail".equals(path)){
            // An id that is not an integer is caught and only logged, so no page opens.
            try {
                ARouter.getInstance()
                        .build("/good/detail")
                        .withInt("id", Integer.valueOf(id))
                        .navigation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if("order".equals(path)){
            ARouter.getInstance()
                    .build("/order/mine")
                    .navigation();
        }else{
            // Fallback for any other path. The raw id, not the built string, is opened with
            // ACTION_VIEW through a chooser. A null from resolveActivity means no installed
            // activity handles the URI, so a toast is shown instead, and any exception on the way
            // shows the not-found toast.
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(id);
                intent.setData(content_url);
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    // 有浏览器
                    intent.resolveActivity(mContext.getPackageManager());
                   mContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                } else {
                    ToastUtils.show("链接错误或无浏览器");
                }
            }catch (Exception e){
                ToastUtils.show("找不到对应的页面");
            }
        }
    }

    /**
     * Expects id to be a full page path with a query string; for example,
     * /pages/productDetail/productDetail?id=12 opens goods detail 12. Every exception, including a
     * missing or non-numeric parameter, is caught and printed, and unrecognised paths do nothing.
     */
    public static void redirtBanner(Context mContext, String id) {
        try {
            Uri data = Uri.parse(id);
            String path = data.getPath();

            // When Uri yields no path but the raw string begins with the active-page prefix, the
            // path is set explicitly so the activity branch below still matches.
            if(TextUtils.isEmpty(path) && id.startsWith("/pages/active/active?")){
                path = "/pages/active/active";
            }

            if ("/pages/classification/classification".equals(path)) { //越过首页  进入分类页面
                String activeItem = data.getQueryParameter("activeItem");
                EventBus.getDefault().post(new MessageEvent<>("sort", Integer.valueOf(activeItem)));
            } else if ("/pages/productDetail/productDetail".equals(path)) {
                // 打开商品详情
                mContext.startActivity(GoodDetailDelegate.newInstance(mContext, Integer.valueOf(data.getQueryParameter("id"))));
            } else if ("/pages/active/active".equals(path)) { //进入活动详情
                // The id parameter is URL-decoded as UTF-8 before it is passed on as the page URL
                // with the activity-detail title.
                mContext.startActivity(WebUrlDelegate.newInstance(mContext, "活动详情", URLDecoder.decode(data.getQueryParameter("id"),"UTF-8")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Users who are not signed in are sent to the sign-in route and nothing else happens. TAG must
     * be a numeric string: 1 maps the entry's way to a tag and then routes as redirt does, 2 opens
     * the group-buy list, and any other value does nothing.
     */
    public static void redirtNewRuleConfig(Context context, MultipleItemEntity entity) {//根据Tag来进行跳转 1.优品精选 2.拼团
        //这里需要先处理登录逻辑，所有首页跳转都需要配置这些
        if (!AccountManager.isSignIn()) {
            LogUtils.d("itfreashman 第一次没有登录弹出登录页面");
            ARouter.getInstance().build("/mine/sign").navigation();
            return;
        }
        // Integer.valueOf throws if TAG is null or not numeric. The WAY field must hold a non-null
        // Integer for the unboxing on the next line.
        int pageType = Integer.valueOf((String) entity.getField(CommonOb.MultipleFields.TAG));//1.优品精选 2.拼团
        int way = entity.getField(CommonOb.MultipleFields.WAY);
        String name = entity.getField(CommonOb.MultipleFields.NAME);
        String id = entity.getField(CommonOb.MultipleFields.ID);
        String tag="";
        StringBuffer stringBuffer =new StringBuffer();
        // Ways 1 and 7 both map to webview, and 8 maps to a tag that does nothing. Ways 9 and 10
        // navigate at once and return before any string is built, and any other way leaves tag
        // empty.
        if (pageType==1) {
            if (way==1){//H5
                tag="webview";
            }else if(way==2){//跳转类目
                tag="category";
            }else if(way==3){//商品详情
                tag="detail";
            }else if(way==4){//查看所有订单
                tag="order";
            }else if(way==5){//引导页
                tag="richText";
            }else if(way==6){//领取优惠券
                tag="coupon";
            }else if(way==7){//H5
                tag="webview";
            }else if(way==8){//不处理
                tag="none";
            }else if(way==9){//直播列表，直接跳转
                ARouter.getInstance().build("/live/list").navigation();
                return;
            }else if(way==10){//兑换码页面，直接跳转
                ARouter.getInstance().build(Constant.SALES_EXCHANGE_CODE).navigation();
                return;
            }


            if(!EmptyUtils.isEmpty(tag)){
                stringBuffer.append(tag);
            }
            if (!EmptyUtils.isEmpty(id)){
                stringBuffer.append("?param=");
                stringBuffer.append(id);
            }

            // Example: way 3 with id 42 builds detail?param=42, whose path detail opens
            // /good/detail with id 42. Way 2 with id 3 builds category?param=3 and posts a sort
            // event with 3.
            String mAllPath = stringBuffer.toString();
            Uri data = Uri.parse(mAllPath);
            String path = data.getPath();

            if ("category".equals(path)){
                String activeItem = data.getQueryParameter("param");
                if (EmptyUtils.isEmpty(activeItem)){
                    activeItem="0";
                }

                if (!EmptyUtils.isEmpty(activeItem)){
                    EventBus.getDefault().post(new MessageEvent<>("sort", Integer.valueOf(activeItem)));
                }else{
                    ARouter.getInstance().build("/pages/classification/classification").navigation();
                }
            }else if ("richText".equals(path)) { //进入引导页面
                ARouter.getInstance().build("/page/index/guidenewpeople").navigation();
            }else if ("webview".equals(path) || path.contains("h5")){//优选H5就用这个方法
                if (!TextUtils.isEmpty(id)){
                    if (id.contains("freeOrder/goodsList")){
                        ARouter.getInstance().build("/operate/luckdraw").navigation();
                        return;
                    }
                }

                ARouter.getInstance().build("/page/index/guide/webview/newpeople")
                        .withString("api_param",id)
                        .withString("title",name)
                        .navigation();
            }else if ("coupon".equals(path)){
                ARouter.getInstance().build("/pages/getCoupon/getCoupon").navigation();
            } else if ("none".equals(path)) {//不处理

            } else if("detail".equals(path)){//商品详情
                try {
                    ARouter.getInstance()
                            .build("/good/detail")
                            .withInt("id", Integer.valueOf(id))
                            .navigation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if("order".equals(path)){//跳转到订单列表
                ARouter.getInstance()
                        .build("/order/mine")
                        .navigation();
            }else{
                try {
                    ARouter.getInstance().build(mAllPath).navigation(context, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            LatteLogger.d("wzg:onArrival" + postcard.toString());
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            LatteLogger.d("wzg:onLost" + postcard.toString());

                        }

                        @Override
                        public void onFound(Postcard postcard) {
                            super.onFound(postcard);
                            LatteLogger.d("wzg:onFound" + postcard.toString());
                        }
                    });
                }catch (Exception e){
                    ToastUtils.show("找不到对应的页面");
                }
            }
        }else if(pageType==2){
            //拼团有单独的模块
            ARouter.getInstance().build("/activity/pintuan/list").navigation();
        }


    }


}
