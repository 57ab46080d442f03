/*
 * Opens MainActivity signed in, switches to its second bottom tab and reads the message category
 * rows built from the v1/message/index answer. The rows are checked in the order service,
 * activity, system, then sales. Categories with an empty message array show a placeholder line. A
 * zero count shows nothing, and a count over 99 is capped at 99+. A tap on the system row starts
 * SystemMessageActivity and passes its count along.
 */
package com.qualeza.latte.ec.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.ec.AccountScreenTest;
import com.qualeza.latte.ec.activity.SystemMessageActivity;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.ShopHost;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * MainActivity's message tab lists the categories with their unread counts (over 99 shows
 * "99+"), and a tap opens the category with its count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough to show all rows
public class MessageTypeDelegateTest extends AccountScreenTest {

    @Test
    public void theMessageTabListsCategoriesWithUnreadCounts() throws Exception {
        // Routes and sign state are set before MainActivity is built, so the tab and its taps see
        // them.
        ShopHost.registerRoutes(app);
        AccountManager.setSignState(true);
        answers.put("/v1/message/index", "{\"code\":0,\"data\":{\"system_num\":3,\"sales_num\":150,\"im_num\":0,"
                + "\"activity_num\":0,\"system\":[{\"time_format\":\"05-01\",\"message\":{\"content\":\"系统升级通知\",\"img\":\"\"}}],"
                + "\"sales\":[],\"activity\":[],\"service\":[]}}");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewGroup tabs = main.findViewById(mall.mingyichuping.shop.R.id.navigationBottom);
        // Child 1 of the bottom bar is the message tab.
        tabs.getChildAt(1).performClick();
        // A one-slot array lets the wait lambda hand the found list back out. The tab's fragment
        // or its view may not exist yet, so each poll checks for null before looking up the list.
        final RecyclerView[] list = new RecyclerView[1];
        awaitMain(() -> {
            final Fragment tab = main.getSupportFragmentManager().findFragmentByTag("f1");
            list[0] = tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.recyclerView);
            return list[0] != null && list[0].getChildCount() == 4;
        });
        assertNotNull(next("/v1/message/index"));

        // Service and activity have empty arrays and zero counts, so they show only a placeholder
        // and a title.
        assertEquals("[暂无最新客服消息, 在线客服]", ShopHost.texts(list[0].getChildAt(0)).toString());
        assertEquals("[暂无历史活动消息, 精选活动]", ShopHost.texts(list[0].getChildAt(1)).toString());
        // The system row shows the one served item's time and content, its title and system_num 3
        // as is.
        assertEquals("[05-01, 系统升级通知, 系统通知, 3]", ShopHost.texts(list[0].getChildAt(2)).toString());
        // sales_num 150 is over 99, so it shows as 99+, while the empty sales array still gives
        // the placeholder.
        assertEquals("[暂无历史售后消息, 售后消息, 99+]", ShopHost.texts(list[0].getChildAt(3)).toString());

        list[0].getChildAt(2).performClick();
        final Intent system = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), system.getComponent().getClassName());
        // The system count travels on as the readMsg extra.
        assertEquals(3, system.getIntExtra("readMsg", 0));
    }
}
