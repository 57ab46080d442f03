/*
 * Integer constants for index positions, with values from 0 to 3.
 */
package mall.jzwp.live.config;

public class IndexType {
    //首页
    public static final int INDEX_INDEX = 0;
    //排行榜
    public static final int INDEX_SORT = 1;
    /**
     * This has the same value as INDEX_MESSAGE, so one switch cannot list both as separate cases.
     */
    public static final int INDEX_SHOP_CART = 2;
    public static final int INDEX_MESSAGE = 2;
    public static final int INDEX_MINE = 3;
}
