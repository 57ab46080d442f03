/*
 * Constant holder with no state: nine enums whose constants act as keys, and a nested class of
 * member level codes. Neither the outer class nor MYCB_LEVEL can be instantiated.
 */
package com.qualeza.latte.ui.entiy;

/**
 * Keys of the MultipleItemEntity fields, grouped by the rows that use them, and the member levels.
 * Keys compare by identity: MultipleFields.PRICE and CommonFields.PRICE are two different fields.
 */
public final class CommonOb {

    private CommonOb() {
    }

    /**
     * The constants carry no values of their own, so a new key only matters once code both stores
     * and reads it under the same enum.
     */
    public enum MultipleFields {
        ITEM_TYPE, SPAN_SIZE, ID, GOODS_ID, ORDER_ID, SALE_ID,
        TITLE, SUBTITLE, TEXT, NAME, TAG, USED_TAG, TYPE, STATUS, STATUS_NAME, WAY,
        IMAGE_URL, IMAGE_ARRAYS, IMAGE_BITMAP, BANNERS, USER_AVATAR, LIST,
        PRICE, NUMBER, LEFT, RIGHT,
        TIME, START_TIME, END_TIME, MESSAGE_TIME, IS_SHOW_ITEM_TIME,
        MINE_COLLECT_NUMS, MINE_PROFIT_TIME, MINE_PROFIT_TOTAL,
        CASH_OUT_FAIL_REASON, CASH_OUT_TOTAL_MONEY
    }

    public enum CommonFields {
        ID, TITLE, SUBTITLE, TEXT, TAG, TYPE, URL, WAY, LIST, NUMBER, PRICE, TIME, TIME_START, TIME_END
    }

    public enum GoodFields {
        ORIGINAL_PRICE, SHOP_PRICE, STORE_PRICE, MEMBER_PRICE, PARTNER_PRICE, TEAM_PRICE,
        SHARE_GOODS_MAKE_MONEY, COLLECTED, PROPERTY, PARAMS, THUMB, TAG, LIST_LABLE, RANK, RATIO,
        NUMBER, TOTAL_NUMBER, STOCK, TOTAL_STOCK, WARING_NUM, HAD_ROB_NUM,
        GOODS_SALE_TYPE, SECKILL_TYPE, FORMAT_START_TIME, IS_SET_SUBSCRIBE, IS_BREAK_ORDER,
        IS_COUPON_CONVERT, SKU_DATA, HAD_SELECT_ALL_TYPES, HAD_SELECT_STANDARD_IMG,
        SELECT_STANDARD_DIFFFEE, SELECT_STANDARD_MONEY, SELECT_STANDARD_NAME_LOCAL
    }

    /**
     * Cart rows have their own PRICE, GOODS_ID and TOTAL_STOCK keys, separate from the constants
     * with the same names in the other enums.
     */
    public enum ShopCartItemFields {
        TITLE, DESC, COUNT, PRICE, IS_SELECTED, POSITION, GOODS_ID, SKU_ID, PROPERTIES_ID,
        TOTAL_STOCK, SINGLE_MAX, SINGLE_MIN, ZU_NUM, SECKILL_TIME_BEGIN, SECKILL_TIME_END
    }

    public enum IndexFields {
        INDEX_IMAGE_BIG, SUBTITLE, PRICE, SUBPRICE, PERCENT, SALE_NUMBER, LASTNUMBER, STORE_STOCK
    }

    public enum LiveFields {
        TAG, LIVE_PLAY_URL, LIVE_HEAD_URL, LIVE_USER_NAME, LIVE_USER_COLOR, LIVE_ROOM_TITLE,
        LIVE_ROOM_INTRODUCE, LIVE_ROOM_LIKE, LIVE_ROOM_PT, LIST_RECOMDER_GOODS
    }

    public enum ExtendFields {
        /**
         * Numbered spare keys. Nothing here fixes what each one holds.
         */
        EXTEND_1, EXTEND_2, EXTEND_3, EXTEND_4, EXTEND_5, EXTEND_6, EXTEND_7, EXTEND_8, EXTEND_9,
        EXTEND_ACTIVITY_FEE
    }

    public enum OrderItemFields {
        PRICE, NUMBER, BUYER_NAME, BUYER_NAME_TYPE, RECEIVER_NAME, RECEIVER_MOBILE
    }

    /**
     * TEAM_PRICE and ORIGINAL_PRICE also exist in GoodFields. A value stored under one enum's
     * constant is not found under the other's.
     */
    public enum TeamFileds {
        TEAM_PRICE, ORIGINAL_PRICE, TEAM_NUMBER, LAST_TIME
    }

    /**
     * Member levels as the server sends them; the same codes as ShopAuthorUtil.COMMON_MEMBER_*.
     * Diamonds (51) is one below gold (52), so "level >= diamonds_vip" holds for gold too.
     */
    public static final class MYCB_LEVEL {
        /**
         * Comparisons follow these numbers: svip 20 < silver_vip 30 < diamonds_vip 51 < gold_vip
         * 52. So level >= silver_vip is true for 30, 51 and 52.
         */
        public static final int svip = 20;
        public static final int silver_vip = 30;
        public static final int diamonds_vip = 51;
        public static final int gold_vip = 52;

        private MYCB_LEVEL() {
        }
    }
}
