/*
 * Picks which of several caller-supplied prices, or which price label, applies to a member level
 * code, using the five level constants below. Every method is static and keeps no state, and each
 * compares the level with == only, so an unlisted code falls into that method's default branch.
 * Prices always arrive as arguments. getTuanPrice is the one method that works out the level
 * itself, from the first UserProfile loaded through DatabaseManager's DAO.
 */
package com.qualeza.latte.ec.config.util;

import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;

import java.util.List;

public class ShopAuthorUtil {
    /**
     * Level codes are only ever tested for equality, so their numeric order carries no ranking:
     * gold is 52 and diamonds is 51.
     */
    public static final int COMMON_MEMBER_VIP = 1;
    public static final int COMMON_MEMBER_SVIP = 20;
    public static final int COMMON_MEMBER_SILVER_VIP = 30;
    public static final int COMMON_MEMBER_GOLD_VIP = 52;
    public static final int COMMON_MEMBER_DIAMONDS_VIP = 51;

    /**
     * 获取两个价格的区间值
     */
    public static double getDiffee(int author_type, double shop_price, double tuan_price_vip, double tuan_price_svip, double tuan_price_silver, double tuan_price_gold, double tuan_price_dimonds) {
        // Only silver, gold and diamonds reach MoneyCaculateUtils.sub, each with the svip price
        // first, that level's own price second and 2 last; every other level, VIP and SVIP
        // included, gets 0.
        if (author_type == COMMON_MEMBER_SILVER_VIP) {
            return MoneyCaculateUtils.sub(tuan_price_svip, tuan_price_silver, 2);
        } else if (author_type == COMMON_MEMBER_GOLD_VIP) {
            return MoneyCaculateUtils.sub(tuan_price_svip, tuan_price_gold, 2);
        } else if (author_type == COMMON_MEMBER_DIAMONDS_VIP) {
            return MoneyCaculateUtils.sub(tuan_price_svip, tuan_price_dimonds, 2);
        }
        return 0;
    }

    /**
     * 获取两个价格的区间值
     */
    public static double getDiffeeFromSkuData(int author_type, double shop_price, double tuan_price_vip, double tuan_price_svip, double tuan_price_silver, double tuan_price_dimonds) {
        // Same shape as getDiffee, but tuan_price_vip is always the first operand and the pairing
        // shifts: silver pairs with the svip price, gold with the silver price, diamonds with
        // tuan_price_dimonds; other levels get 0.
        if (author_type == COMMON_MEMBER_SILVER_VIP) {
            return MoneyCaculateUtils.sub(tuan_price_vip, tuan_price_svip, 2);
        } else if (author_type == COMMON_MEMBER_GOLD_VIP) {
            return MoneyCaculateUtils.sub(tuan_price_vip, tuan_price_silver, 2);
        } else if (author_type == COMMON_MEMBER_DIAMONDS_VIP) {
            return MoneyCaculateUtils.sub(tuan_price_vip, tuan_price_dimonds, 2);
        }
        return 0;
    }

    // 银卡、金卡、钻石会员取第一个价格，其他取第二个价格
    public static double getShopPrice_byGuessLike(int author_type, double... param) {
        // Positional varargs: missing trailing values stay 0, and with zero values or four or more
        // no case matches, so all three stay 0.
        double shop_price = 0, tuan_price_vip = 0, tuan_price_svip = 0;
        switch (param.length) {
            case 1:
                shop_price = param[0];
                break;
            case 2:
                shop_price = param[0];
                tuan_price_vip = param[1];
                break;
            case 3:
                shop_price = param[0];
                tuan_price_vip = param[1];
                tuan_price_svip = param[2];
                break;
        }
        // Example: level 30 with (99.0, 80.0) returns 99.0; level 1, 20 or an unlisted level
        // returns 80.0, or 0 if only one value was given.
        if (author_type == COMMON_MEMBER_VIP || author_type == COMMON_MEMBER_SVIP) {
            return tuan_price_vip;
        } else if (author_type == COMMON_MEMBER_SILVER_VIP || author_type == COMMON_MEMBER_GOLD_VIP || author_type == COMMON_MEMBER_DIAMONDS_VIP) {
            return shop_price;
        } else {
            return tuan_price_vip;
        }
    }


    /**
     * 获取显示的团购价
     */
    public static double getTuanPrice(double...param){
        double tuan_price_vip = 0, tuan_price_svip = 0, tuan_price_silver = 0;
        switch (param.length) {
            case 1:
                tuan_price_vip = param[0];
                break;
            case 2:
                tuan_price_vip = param[0];
                tuan_price_svip = param[1];
                break;
            case 3:
                tuan_price_vip = param[0];
                tuan_price_svip = param[1];
                tuan_price_silver = param[2];
                break;
        }

        // The level starts as COMMON_MEMBER_VIP and stays so when the list is empty or any
        // exception is thrown while loading; the exception is only printed.
        List<UserProfile> userProfiles=null;
        int author_type=COMMON_MEMBER_VIP;
        try {
            userProfiles = DatabaseManager.getInstance().getDao().loadAll();
            if (userProfiles.size()>0) {
                author_type = userProfiles.get(0).getType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: prices (50.0, 45.0, 40.0) give 50.0 for level 1 or an unlisted level, 45.0 for
        // 20, and 40.0 for 30, 52 or 51.
        if (author_type==COMMON_MEMBER_VIP){//代表普通会员
            return tuan_price_vip;
        }else if (author_type==COMMON_MEMBER_SVIP){
            return tuan_price_svip;
        }else if (author_type == COMMON_MEMBER_SILVER_VIP || author_type == COMMON_MEMBER_GOLD_VIP || author_type == COMMON_MEMBER_DIAMONDS_VIP) {
            return tuan_price_silver;
        }else{
            return tuan_price_vip;
        }
    }

    // 银卡、金卡、钻石会员取第二个价格，其他取第三个价格
    public static double getShopPrice_byGuessLikeDiscount(int author_type, double... param) {
        double tuan_price_vip = 0, tuan_price_svip = 0, tuan_price_silver = 0;
        switch (param.length) {
            case 1:
                tuan_price_vip = param[0];
                break;
            case 2:
                tuan_price_vip = param[0];
                tuan_price_svip = param[1];
                break;
            case 3:
                tuan_price_vip = param[0];
                tuan_price_svip = param[1];
                tuan_price_silver = param[2];
                break;

        }
        // Unpacked as (vip, svip, silver) like getTuanPrice, but the picks are crossed. Example:
        // (50.0, 45.0, 40.0) gives 40.0 for levels 1, 20 and unlisted ones, and 45.0 for 30, 52
        // and 51.
        if (author_type == COMMON_MEMBER_VIP || author_type == COMMON_MEMBER_SVIP) {
            return tuan_price_silver;
        } else if (author_type == COMMON_MEMBER_SILVER_VIP || author_type == COMMON_MEMBER_GOLD_VIP || author_type == COMMON_MEMBER_DIAMONDS_VIP) {
            return tuan_price_svip;
        } else {
            return tuan_price_silver;
        }
    }

    /**
     * Only levels 1 and 20 get "店主"; every other value gets "团购".
     */
    public static String descShopPrice_GuessLike(int author_type) {
        if (author_type == COMMON_MEMBER_VIP || author_type == COMMON_MEMBER_SVIP) {
            return "店主";
        } else {
            return "团购";
        }
    }

    /**
     * Levels 1, 20 and any unlisted value get "售价"; only 30, 52 and 51 get "团购".
     */
    public static String descShopPrice_GuessLike_byDiscount(int author_type) {
        if (author_type == COMMON_MEMBER_VIP || author_type == COMMON_MEMBER_SVIP) {
            return "售价";
        } else if (author_type == COMMON_MEMBER_SILVER_VIP || author_type == COMMON_MEMBER_GOLD_VIP || author_type == COMMON_MEMBER_DIAMONDS_VIP) {
            return "团购";
        } else {
            return "售价";
        }
    }

    /**
     * highlight_price is the fallback, returned unchanged when the level matches none of the five
     * constants. Example: level 51 returns tuan_high_dimonds, and level 7 returns highlight_price.
     */
    public static double getHighlightPrice(int author_type, double highlight_price, double tuan_high_vip, double tuan_high_svip, double tuan_high_silver, double tuan_high_gold, double tuan_high_dimonds) {
        if (author_type == COMMON_MEMBER_VIP) {//普通会员
            highlight_price = tuan_high_vip;
        } else if (author_type == COMMON_MEMBER_SVIP) {
            highlight_price = tuan_high_svip;
        } else if (author_type == COMMON_MEMBER_SILVER_VIP) {
            highlight_price = tuan_high_silver;
        } else if (author_type == COMMON_MEMBER_GOLD_VIP) {
            highlight_price = tuan_high_gold;
        } else if (author_type == COMMON_MEMBER_DIAMONDS_VIP) {
            highlight_price = tuan_high_dimonds;
        }
        return highlight_price;
    }
    /**
     * Returns tuan_high_vip for every level; no other argument is read.
     */
    public static double getHighlightPriceFromSkudata(int author_type, double highlight_price, double tuan_high_vip, double tuan_high_svip, double tuan_high_silver, double tuan_high_gold, double tuan_high_dimonds) {
        return tuan_high_vip;
    }

    /**
     * Like getHighlightPriceFromSkudata, this returns tuan_high_vip whatever the level.
     */
    public static double getHighlightPriceSale(int author_type, double highlight_price, double tuan_high_vip, double tuan_high_svip, double tuan_high_silver, double tuan_high_gold, double tuan_high_dimonds) {
        return tuan_high_vip;
    }
}
