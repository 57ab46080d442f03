/*
 * Shopkeeper state parsed by Gson. is_shopkeeper and is_gold read as true only when exactly 1, and
 * showNotifyDialog joins the shopkeeper flag with an unseen is_notify. The other statuses and
 * notify flags stay raw ints for callers to interpret.
 */
package com.qualeza.latte.ec.vo

import com.google.gson.annotations.SerializedName

/**
 * 店主身份与申请状态（v1/store-apply/index）。
 * status: 1 未申请 2、3 申请中 4 已申请；gold_status: 1 可申请卓越店主，其他为申请中。
 * 各 notify 为 0 表示对应的弹窗还没看过（看过后由 set-notify、set-gold-notify、set-down-notify 标记）。
 */
data class UserAsKeeperInfo(
    val status: Int,
    @SerializedName("is_shopkeeper")
    val shopKeeper: Int,
    @SerializedName("is_gold")
    val gold: Int,
    val gold_status: Int,
    val is_notify: Int,
    val is_gold_notify: Int,
    val is_gold_down_notify: Int,
    val is_down_notify: Int
) {
    fun isShopKeeper() = shopKeeper == 1

    fun isGold() = gold == 1

    /**
     * 成为店主后还没看过升级成功的弹窗
     */
    fun showNotifyDialog() = isShopKeeper() && is_notify == 0
}
