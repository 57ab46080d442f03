/*
 * Collects mock-data endpoint URLs for the home, live, group-buy and wallet screens, each formed
 * by appending a path under /mock to MOCK_HOST. Only static constants live here; implementing
 * Serializable adds no instance state.
 */
package com.qualeza.latte.ec.config;

import java.io.Serializable;

/***
 * 添加个人配置
 *
 *
 */
public class MyAddress implements Serializable {

        /**
         * Base for every mock URL below. They are compile-time constants, so callers in other
         * classes must be recompiled to see a change here.
         */
        public static final String MOCK_HOST = "http://127.0.0.1";


    public static final String TEST_MAIN_RECMMEND = MOCK_HOST + "/mock/main/recommend.json";//首页推荐数据

    public static final String TEST_MAIN_ACBTN = MOCK_HOST + "/mock/main/acthot.json";//首页活动楼层拿数据

    public static final String TEST_MAIN_LUCK_DRAW = MOCK_HOST + "/mock/main/luckdraw.json";//首页活动楼层拿数据

    public static final String SETTING_NOTICE = MOCK_HOST + "/mock/main/indexnotice.json";//首页滚动公告模拟数据

    public static final String LIVE_PLAY_RANK_LIST = MOCK_HOST + "/mock/live/livehot.json";//直播热门榜单模拟数据

    public static final String TEST_MAIN_VIDEO = MOCK_HOST + "/mock/main/video.json";//首页视频数据

    public static final String TEST_MAIN_SKILL_LIST = MOCK_HOST + "/mock/main/skillnews.json";//首页揭秘数据

    public static final String INDEX_HOME_GUSSE = MOCK_HOST + "/mock/main/guestlike.json";//首页猜你喜欢

    public static final String INDEX_HOME_GUSSE2 = MOCK_HOST + "/mock/main/guestlike2.json";//首页猜你喜欢

    public static final String GROUP_BUY_RECORD_TEAM_MEMBERS = MOCK_HOST + "/mock/main/tuanpeople.json";//拼团商品的团队成员数据

    public static final String GROUP_BUY_RECORD_GROUP_GOOD_DETAIL = MOCK_HOST + "/mock/main/tuandetail.json";//拼团商品的明细数据

    public static final String WANG_SALARY_GET_PAY_TYPE = MOCK_HOST + "/mock/main/paytype.json";//钱包明细支付方式

    /**
     * Unlike the entries above, this is a relative path with no MOCK_HOST prefix, so the caller
     * must supply the host.
     */
    public static final String COUPON_RECHARGE_GIVE_TEST = "v1/coupon/recharge-give";//线下充值补录 充值赠送金额

}
