/*
 * Builds endpoint URL strings once, when the class is initialised. Most join BASE_LIVE, the
 * LIVE_HOST value from Latte's configuration, directly with a relative path. The configured host
 * must therefore end with "/" for paths such as v1/app/scene to join correctly. The socket URL
 * comes from a separate configuration key, and a few entries are fixed absolute links.
 */
package mall.jzwp.live.config;

import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;

public class LiveMethod {
    /**
     * This is read only once, on first use of the class, so every derived URL keeps the host in
     * effect at that moment, and later configuration changes do not reach it.
     */
    public static final String BASE_LIVE             = Latte.getConfiguration(ConfigKeys.LIVE_HOST);
    public static final String LIVE_WATCH_STATUE     = BASE_LIVE + "v1/app/scene";
    public static final String LIVE_WATCH_STATUE_V   = BASE_LIVE + "v1/anchor/live-scene/get-scene-detail";
    public static final String LIVE_GET_GOOD         = BASE_LIVE + "v1/app/scene-goods";
    public static final String LIVE_GET_GOOD_V       = BASE_LIVE + "v1/live-scene/get-scene-goods-list";
    public static final String LIVE_FOLLOW_ROOM      = BASE_LIVE + "v1/app-customer/follow-room";
    public static final String LIVE_PRE_MARK         = BASE_LIVE + "v1/app-customer/pre-mark-scene";
    public static final String LIVE_LIKE             = BASE_LIVE + "v1/app-customer/like-scene";
    public static final String LIVE_LOGIN_PRE_MARK   = BASE_LIVE + "v1/app-customer/scene-hobby";
    public static final String LIVE_BACK_EXIT        = BASE_LIVE + "v1/app/customer-exit-scene";
    /**
     * This uses its own key, APP_LIVE_IM, and does not depend on BASE_LIVE.
     */
    public static final String LIVE_SOCKET_URL       = Latte.getConfiguration(ConfigKeys.APP_LIVE_IM);
    public static final String LIVE_GEI_STATISC      = BASE_LIVE + "v1/app/prepare-scene";
    public static final String LIVE_APP_XCX_URL      = "https://share.example/mpqr/share-live/";
    public static final String LIVE_APP_XCX_MYCP_URL = "https://h5.example/h5/index.html";
    public static final String LIVE_LIST             = BASE_LIVE + "v1/app/live-list";
    public static final String LIVE_APP_YYB_URL      = "https://a.app.qq.com/o/simple.jsp?pkgname=mall.weizhegou.shop";

    //直播列表
    public static final String LIVE_LIST_V           = BASE_LIVE + "v1/live-scene/get-live-list";
    //获取优惠券
    public static final String LIVE_APP_COUPON           = BASE_LIVE + "v1/live-scene/get-coupon-list";
    //优惠券列表展示
    public static final String LIVE_APP_COUPON_UI           = BASE_LIVE + "v1/live-scene/get-coupon";
    //领取优惠券
    public static final String LIVE_APP_GET_COUPON           = BASE_LIVE + "v1/live-scene/send-coupon";
    //获取配置信息
    public static final String LIVE_CONFIG_PIC           = BASE_LIVE + "v1/live-config/get-room-source-config";

}
