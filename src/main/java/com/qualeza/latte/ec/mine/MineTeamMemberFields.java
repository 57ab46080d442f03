package com.qualeza.latte.ec.mine;

/**
 * Member counts of the team row (MultipleItemEntity keys).
 */
public enum MineTeamMemberFields {
    TOTAL_NUMBER,
    NEW_NUMBER,
    VIP_NUMBER,
    SHOP_NUMBER,
}
