package com.qualeza.latte.ec.config;

/**
 * 优惠卷共用枚举
 */
public enum CouponType {
    /**
     * Each value names a coupon-list context. Reordering changes ordinal().
     */
    TYPE_INDEX,//首页  领取优惠卷
    TYPE_ORDER,//商品 需要选择优惠券
    TYPE_MINE_UNDO,//可使用优惠券
    TYPE_MINE_DOING,//冻结中优惠券
    TYPE_MINE_DONE,//已使用优惠券
    TYPE_MINE,
}
