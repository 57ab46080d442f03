/*
 * Lists the user actions the statistics code records, from viewing and staying through searching,
 * sharing, adding to cart, submitting orders and paying.
 */
package com.qualeza.latte.ec.statistic.action;

/**
 * 统计的用户行为
 */
public enum StatisticAction {
    //浏览
    ACTION_VIEW,
    //浏览深度
    ACTION_VIEW_DEPTH,
    //停留
    ACTION_STAY,
    //直接离开
    ACTION_DIRECT_LEAVE,
    ACTION_CLICK,
    ACTION_SEARCH,
    ACTION_SHARE,
    //加入购物车
    ACTION_ADD_CARD,
    ACTION_SUBMIT_ORDER,
    ACTION_PAY
}
