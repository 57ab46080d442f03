/*
 * Opens the "mine" coupon screen the way the app routes to it, with coupon answers served per
 * path, and checks both of its tabs. The test registers routes, navigates through ARouter, then
 * builds the activity from the intent Robolectric captured, so the screen gets the same extras the
 * route puts in. Each tab's page is a fragment tagged "f" plus its index, and firstRow waits on
 * that tag before reading the list. One answer serves both requests, so the used tab differs only
 * in the type it asks for and in how its row is drawn.
 */
package com.qualeza.latte.ec.cart.delegate;

import static com.qualeza.latte.ec.ServedScreenTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.AccountScreenTest;
import com.qualeza.latte.ec.config.CouponType;
import com.tormevel.yrg.ShopHost;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

/** My coupons, opened through its route as the "mine" page does, unused then used. */
@RunWith(RobolectricTestRunner.class)
public class FavourableConditionDelegateTest extends AccountScreenTest {

    @Test
    public void showsMyUnusedCouponsAndTheUsedTabAsksForTheUsedOnes() throws Exception {
        // Routes must be registered before the navigation below, or it finds no destination to
        // start.
        ShopHost.registerRoutes(app);
        answers.put("/v1/coupon/my-coupon", "{\"code\":0,\"data\":[{\"cid\":\"7\",\"info\":\"全场券\","
                + "\"name\":\"满100减20\",\"max\":100,\"money\":20,\"time\":\"2024.01.01-2024.02.01\"}]}");
        ARouter.getInstance().build("/pages/getCoupon/mine").withSerializable("type", CouponType.TYPE_MINE).navigation();
        // navigation() only records the start in Robolectric; the intent is taken from the shadow
        // application and used to build the real activity.
        final Intent route = shadowOf(app).getNextStartedActivity();
        final FavourableConditionDelegate screen =
                Robolectric.buildActivity(FavourableConditionDelegate.class, route).setup().get();
        assertEquals(CouponType.TYPE_MINE, screen.type);
        final RecordedRequest unused = next("/v1/coupon/my-coupon");
        // The first tab is the unused one, so the first request asks for type 1 on page 1.
        assertEquals("1", unused.getRequestUrl().queryParameter("type"));
        assertEquals("1", unused.getRequestUrl().queryParameter("page"));
        View row = firstRow(screen, 0);
        assertEquals("满100减20", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        // The condition line comes from "max" 100 in the answer and reads "满100使用".
        assertEquals("满100使用", ((TextView) row.findViewById(R.id.tvCondition)).getText().toString());
        assertEquals("去使用", ((TextView) row.findViewById(R.id.tvUse)).getText().toString());

        final ArrayList<View> tabs = new ArrayList<>();
        screen.findViewById(R.id.magicIndicator).findViewsWithText(tabs, "已使用", View.FIND_VIEWS_WITH_TEXT);
        // Index 0 is the only view inside the indicator with that text; clicking it switches to
        // the second page.
        tabs.get(0).performClick();
        awaitMain(() -> screen.getSupportFragmentManager().findFragmentByTag("f1") != null);
        final RecordedRequest used = next("/v1/coupon/my-coupon");
        assertEquals("2", used.getRequestUrl().queryParameter("type"));
        row = firstRow(screen, 1);
        // A used coupon hides the use button and shows the tag instead.
        assertEquals(View.GONE, row.findViewById(R.id.tvUse).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivTag).getVisibility());
    }

    /** The first coupon row of the given tab's page, once its answer is shown. */
    private static View firstRow(FavourableConditionDelegate screen, int tab) throws Exception {
        // Checks in turn that the tab's fragment exists, that its view is created and that its
        // adapter holds the one answered coupon; the && order keeps each later step from running
        // on a missing fragment or view.
        awaitMain(() -> screen.getSupportFragmentManager().findFragmentByTag("f" + tab) != null
                && screen.getSupportFragmentManager().findFragmentByTag("f" + tab).getView() != null
                && ((BaseQuickAdapter) ((RecyclerView) screen.getSupportFragmentManager().findFragmentByTag("f" + tab)
                .getView().findViewById(R.id.recyclerviewe)).getAdapter()).getData().size() == 1);
        final Fragment page = screen.getSupportFragmentManager().findFragmentByTag("f" + tab);
        final RecyclerView list = page.getView().findViewById(R.id.recyclerviewe);
        // Children exist only after a layout pass, so getChildAt(0) would be null without it.
        layOut(list);
        return list.getChildAt(0);
    }
}
