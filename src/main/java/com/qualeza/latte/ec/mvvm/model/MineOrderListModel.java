package com.qualeza.latte.ec.mvvm.model;

/**
 * 我的订单列表的数据（MineOrderListRepo 不解析，原样留在 getData()）
 */
public class MineOrderListModel extends BaseModel {
}
