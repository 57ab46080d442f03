/*
 * Maps a message's page type string to the handler that acts on it when the entry is tapped. The
 * table is filled once when the class loads, and each handler is a single shared instance. None of
 * the handlers shown keep fields, so sharing them across calls carries no state.
 */
package com.qualeza.latte.ec.factory;

import com.qualeza.latte.ec.factory.impl.GoodDetailJump;
import com.qualeza.latte.ec.factory.impl.MyTeamJump;
import com.qualeza.latte.ec.factory.impl.OrderDetailJump;
import com.qualeza.latte.ec.factory.impl.SaleOrderJump;
import com.qualeza.latte.ec.factory.impl.ShopGradeJump;
import com.qualeza.latte.ec.factory.impl.SunShineJump;
import com.qualeza.latte.ec.factory.impl.UserLevelJump11;
import com.qualeza.latte.ec.factory.impl.UserLevelJump12;
import com.qualeza.latte.ec.factory.impl.UserLevelJump13;

import java.util.HashMap;
import java.util.Map;

public class MessageCenterJumpFactory {
    private static final Map<String, IMessageCenterJump> map;

    static {
        map = new HashMap<>();

        map.put("1", new OrderDetailJump());
        map.put("2", new GoodDetailJump());
        map.put("3", new SaleOrderJump());
        map.put("4", new ShopGradeJump());
        map.put("5", new MyTeamJump());
        //阳光掌柜
        map.put("10", new SunShineJump());
        //我的升级
        map.put("11", new UserLevelJump11());
        //团队伙伴
        map.put("12", new UserLevelJump12());
        //团队伙伴页面切换到我的页面
        map.put("13", new UserLevelJump13());

    }

    /**
     * Returns null for any key not in the table, for example "6" or "14", so callers must check
     * the result before calling jump.
     */
    public static IMessageCenterJump getMessageJump(String pageType) {
        return map.get(pageType);
    }

}
