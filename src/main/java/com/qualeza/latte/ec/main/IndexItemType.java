/*
 * Holds the integer view-type keys that the home list uses to tell its rows apart.
 */
package com.qualeza.latte.ec.main;

/**
 * 首页 adapter 的ItemType
 */

public class IndexItemType {
    /**
     * Values need not be contiguous, and 4 and 9 to 11 are left unused, but each must be unique
     * because an adapter maps every type to a single layout.
     */
    public static final int BANNER = 0;

    public static final int MAIN_TAB = 1;  //首页 分类
    /**
     *注册提示
     */
    public static final int REGISTER = 2;
    public static final int BRAND_CREATE = 3;
    /**
     *  限时秒杀
     */
    public static final int LIMIT_TIME = 5;
    /**
     *  环球购
     */
    public static final int GLOBAL_SHOPPING = 6;
    /**
     *      * 广告位1行得3个(高频好品,…NBA,…足坛,…电影,…电竞,…明星,…创业,…捞唐，微电影，10086网络电影/视频，…潮流，…QQ会员，联通新用户，苏果超市，邮乐，声音，…游戏，…公益，..购书节，…报刊）
     * 广告位（支付宝），视频播放窗口，宝贝实拍，广告位(看宝贝），直播
     */
    public static final int SHOP_RECOMMEND = 7;

    /**
     * 猜你喜欢
     */
    public static final int GUESS_LOVE = 8;
    public static final int GUESS_LOVE_TITLE = 100;
    /**
     * 新 无限制商品
     */
    public static final int INDEX_NO_LIMIT_GOODS_SHOW_IMAGE = 300;

    /**
     * 视频前3
     */
    public static final int VIDEO_ITEM_OPEN = 99;
    public static final int INDEX_OPEN_STORE = 18;
    /**
     * 今日新秀
     */
    public static final int DAY_NEW = 12;

    /**
     * 爆款超值购
     */
    public static final int BURST_GOOD = 13;

    public static final int PEOPLE_TEAM = 16;
}
