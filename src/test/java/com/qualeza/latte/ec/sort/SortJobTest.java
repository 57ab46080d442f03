/*
 * Hosts SortDelegate in a plain activity with canned category, goods and cart-count replies. Each
 * category becomes a tab in the indicator and a page of the pager, and the first tab's goods are
 * fetched by its id. An add-to-cart tap on goods without a sku posts sku 0. A "sort_index" event
 * selects the tab whose category id matches and falls back to the first tab when none does. A tap
 * on the search bar starts the search screen once.
 */
package com.qualeza.latte.ec.sort;

import static com.qualeza.latte.ec.ServedScreenTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.AccountScreenTest;
import com.qualeza.latte.ec.main.delegate.SearchDelegate;
import com.tormevel.yrg.ShopHost;
import com.zenvotix.latte.ec.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The categories as tabs, each with its goods; an unknown category shows the first tab. */
@RunWith(RobolectricTestRunner.class)
public class SortJobTest extends AccountScreenTest {

    @Test
    public void categoriesBecomeTabsWithTheirGoodsAndAnUnknownOneFallsBackToTheFirst() throws Exception {
        // Registers routes before the fragment is added, so navigation from its views can resolve.
        ShopHost.registerRoutes(app);
        answers.put("/v1/goods/category-all", "{\"code\":0,\"data\":["
                + "{\"first\":{\"id\":3,\"name\":\"美妆\"},\"second_data\":[]},"
                + "{\"first\":{\"id\":4,\"name\":\"食品\"},\"second_data\":[]}]}");
        answers.put("/v1/goods/category", "{\"code\":0,\"data\":{\"goodsList\":[{\"id\":21,\"title\":\"蜂蜜\","
                + "\"thumb\":\"\",\"subtitle\":\"\",\"shop_price\":39,\"list_label\":[],\"sku_ids\":[211]},"
                + "{\"id\":22,\"title\":\"花茶\",\"thumb\":\"\",\"subtitle\":\"\",\"shop_price\":19,\"list_label\":[],\"sku_ids\":[]}]}}");
        // The cart count reply is set with the others before the fragment asks for it.
        answers.put("/v1/member/cart-num", "{\"code\":0,\"data\":0}");
        final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment right away, so its views can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SortDelegate()).commitNow();
        final ViewPager2 pager = host.findViewById(R.id.fragment);
        // The category reply builds the pager's adapter later on the main thread, so the wait is
        // for both the adapter and the goods list view.
        awaitMain(() -> pager.getAdapter() != null && host.findViewById(R.id.recyclerview) != null);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals("[美妆, 食品]", ShopHost.texts(host.findViewById(R.id.magicIndicator)).toString());
        // The first goods request is for the first tab, whose first-level id is 3.
        assertEquals("3", next("/v1/goods/category").getRequestUrl().queryParameter("first_cat_id"));
        final RecyclerView goods = host.findViewById(R.id.recyclerview);
        awaitMain(() -> goods.getAdapter().getItemCount() > 0);
        // Lays the list out so view holders exist for the text check and the click below.
        layOut(goods);
        assertTrue(ShopHost.texts(goods).contains("蜂蜜"));
        // goods without a sku go to the cart with sku 0
        goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iconAddCart).performClick();
        // 花茶 has an empty sku_ids, so the join request carries sku_id 0.
        assertEquals(0, JSON.parseObject(next("/v1/cart/join").getBody().readUtf8()).getIntValue("sku_id"));

        // The event's value is a category id, not a position. Id 4 is the second tab, index 1, and
        // the unknown id 99 falls back to index 0.
        EventBus.getDefault().post(new MessageEvent("sort_index", 4));
        assertEquals(1, pager.getCurrentItem());
        EventBus.getDefault().post(new MessageEvent("sort_index", 99));
        assertEquals(0, pager.getCurrentItem());

        host.findViewById(R.id.et_search_view).performClick();
        // The condition never holds, so this call only lets queued main-thread work run before the
        // started activity is read.
        awaitMain(() -> false);
        assertEquals(SearchDelegate.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Only one activity was started by the tap.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
