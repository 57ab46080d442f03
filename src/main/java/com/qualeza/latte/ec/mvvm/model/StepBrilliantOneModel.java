package com.qualeza.latte.ec.mvvm.model;

/**
 * 卓越店主申请第一步的数据
 */
public class StepBrilliantOneModel extends BaseModel {
}
