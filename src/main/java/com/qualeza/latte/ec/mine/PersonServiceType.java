package com.qualeza.latte.ec.mine;

/**
 * 个人中心列表类型
 */
public enum PersonServiceType {
    /**
     * 底部
     */
    FOOTER,
    /**
     * 收货地址
     */
    ADDRESS,
    /**
     * 我的评论
     */
    COMMENT,
    /**
     * 我的订单
     */
    ORDER,
    /**
     * 客服中心
     */
    SERVICE,
    /**
     * 实名认证
     */
    AUTH,
    /**
     * 关于我们
     */
    US,
    /**
     * 设置
     */
    SETTING,
    /**
     * 我是店长
     */
    SCHOOL,
    /**
     * 优惠券
     */
    COUPON,
    /**
     * 我的积分
     */
    INTEGRAL,
    /**
     * 消息中心
     */
    MESSAGE,
    /**
     * 我的考试
     */
    EXAM,
    /**
     * 我的二维码
     */
    QR,
    /**
     * 我的收藏
     */
    COLLECT,
    /**
     * 店长活动
     */
    TUAN,
    /**
     * 我的关注
     */
    ATTENTION
}
