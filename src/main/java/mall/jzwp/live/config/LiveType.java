/*
 * Integer view-type and category codes, grouped by the comments above them. Values repeat across
 * groups, for example LIVE_FINSH_HEADER and LIVE_HISTORY_LIVE are both 1, so a value only makes
 * sense within its own group.
 */
package mall.jzwp.live.config;

public class LiveType {
    //直播回放头部
    public static final int LIVE_FINSH_HEADER = 1;
    //直播回放底部背景
    public static final int LIVE_BG_TITLE = 4;
    //商品listType
    public static final int LIVE_FINSH_GOODS = 2;
    //未开播时的头部
    public static final int LIVE_WAIT_HEADER = 3;
    /**
     * LIVE_SHOP and LIVE_VIDEO use values far from the other groups, so they do not clash with 1
     * to 8.
     */
    public static final int LIVE_SHOP = 107;
    public static final int LIVE_VIDEO = 106;

    //排行类型
    public static final int LIVE_HISTORY_LIVE = 1;
    public static final int LIVE_HISTORY_HISTORY = 2;
    public static final int LIVE_HISTORY_VIDEO = 3;
    public static final int LIVE_HISTORY_GOOD = 4;
    public static final int LIVE_HISTORY_MORE = 5;

    //直播首页
    public static final int LIVE_LIST_ONE = 6;
    public static final int LIVE_LIST_TWO_PRE = 7;
    public static final int LIVE_LIST_TWO_LIVING = 8;
}
