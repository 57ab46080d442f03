/*
 * Drives an order's detail screen from the route the order list uses, through receipt confirmation
 * and the logistics page, and opens the reviews screen directly from its intent factory.
 * openShippedOrder serves a shipped order with status 3 and its logistics, navigates with ARouter,
 * builds the activity from the captured intent and waits until the logistics line is drawn; both
 * detail tests start from it. Answers are keyed by path and next(path) returns the request the
 * screen sent there, so each test checks both what was asked and what is shown.
 */
package com.qualeza.latte.ec.cart.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.AccountScreenTest;
import com.qualeza.latte.ec.mine.delegate.MineCommentDelegate;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.tormevel.yrg.ShopHost;
import com.zenvotix.latte.ec.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

/** An order's detail, opened from the order list's route, its logistics page and the reviews screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobTest extends AccountScreenTest {

    /**
     * Runs before every test, so each navigation below finds the routes registered.
     */
    @Before
    public void routes() throws Exception {
        ShopHost.registerRoutes(app);
    }

    /**
     * Reads the text of the view with the given id anywhere under the given view; the cast throws
     * if that view is not a TextView.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A shipped order, opened as OrderListDelegate opens it; its detail and logistics answered. */
    private OrderDetailActivity openShippedOrder() throws Exception {
        answers.put("/v1/order/detail", "{\"code\":0,\"data\":{\"change_address\":{\"explain\":\"\",\"status\":0,\"time\":\"\",\"message\":\"\"},"
                + "\"id\":72,\"order_sn\":\"SN72\",\"status\":3,\"status_name\":\"待收货\",\"type\":0,\"goods_sale_type\":0,"
                + "\"receiver_name\":\"张三\",\"receiver_mobile\":\"13800000000\",\"receiver_address\":\"杭州市西湖路1号\","
                + "\"express_code\":\"SF\",\"logistics_sn\":\"LS88\",\"buyer_message\":\"\",\"goods_fee\":\"25.5\",\"coupon_fee\":\"0\","
                + "\"diff_fee\":\"0.00\",\"freight_fee\":\"6\",\"actual_fee\":\"31.5\",\"created_at\":\"2024-05-01 10:00\","
                + "\"send_time\":\"2024-05-02 09:00\",\"pay_type\":\"余额支付\",\"orderExtend\":[{\"id\":3,\"goods_id\":11,\"nums\":2,"
                + "\"goods_name\":\"茶叶\",\"shop_price\":12.75,\"cross_border\":\"0\"}]}}");
        answers.put("/v1/order/logistics", "{\"code\":0,\"data\":{\"logistics_name\":\"顺丰\",\"items\":[{\"context\":\"已签收\",\"time\":\"05-03 08:00\"}]}}");
        // The extra key "postion" is used as spelled; the id 72 is what the detail request must
        // carry.
        ARouter.getInstance().build("/order/detail").withInt("id", 72).withInt("postion", 1).withInt("type", 3).navigation();
        final Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), route.getComponent().getClassName());
        // visible() attaches the window, so the decor view lookups below find the drawn views.
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, route).setup().visible().get();
        assertEquals("72", next("/v1/order/detail").getRequestUrl().queryParameter("id"));
        assertEquals("LS88", next("/v1/order/logistics").getRequestUrl().queryParameter("logistics_sn"));
        // "已签收" is the context of the only logistics item, so once it is shown both answers have
        // been applied.
        awaitMain(() -> "已签收".equals(text(detail.getWindow().getDecorView(), R.id.tvLogistics)));
        return detail;
    }

    @Test
    public void detailShowsTheOrderAndConfirmsReceipt() throws Exception {
        final OrderDetailActivity detail = openShippedOrder();
        final View screen = detail.getWindow().getDecorView();
        assertEquals("待收货", text(screen, R.id.tvStatusTitle));
        // Name and phone are joined with two spaces.
        assertEquals("张三  13800000000", text(screen, R.id.tvAddressNamePhone));
        assertEquals("杭州市西湖路1号", text(screen, R.id.tv_address_local));
        assertEquals("SN72", text(screen, R.id.tvOrderSn));
        // The goods fee 25.5 is the single line of 2 × 12.75; startsWith allows more digits after
        // it.
        assertTrue(text(screen, R.id.tvTotalMoney), text(screen, R.id.tvTotalMoney).startsWith("￥25.5"));
        // The actual fee 31.5 is the goods fee 25.5 plus the freight fee 6, with coupon and
        // difference both zero.
        assertTrue(text(screen, R.id.tvActualMoney), text(screen, R.id.tvActualMoney).startsWith("￥31.5"));
        final RecyclerView goods = screen.findViewById(R.id.recyclerView);
        assertEquals(1, goods.getAdapter().getItemCount());
        // With status 3 the green button offers receipt confirmation.
        assertEquals("确认收货", text(screen, R.id.tvGreen));

        screen.findViewById(R.id.tvGreen).performClick();
        // The request goes out only after the dialog's positive button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        final RecordedRequest received = next("/v1/order/confirm-receipt");
        assertNotNull(received);
        final String sent = received.getBody().readUtf8();
        // The receipt request carries the order id in a JSON body.
        assertTrue(sent, sent.contains("\"id\":72"));
        awaitMain(detail::isFinishing);
        assertEquals("确认收货成功", toastText());
    }

    @Test
    public void logisticsOpenFromTheDetailAndLoadTheTrackingPage() throws Exception {
        final OrderDetailActivity detail = openShippedOrder();
        answers.put("/v1/public/get-logistic-url", "{\"code\":0,\"data\":{\"url\":\"http://track.test/q?n=LS88\"}}");
        assertEquals("查看物流", text(detail.getWindow().getDecorView(), R.id.tvGray));
        detail.findViewById(R.id.tvGray).performClick();
        // The logistics button starts FlowDetailDelegate; its intent is taken from the detail's
        // shadow and built into a separate activity.
        final Intent opened = shadowOf(detail).getNextStartedActivity();
        final ActivityController<FlowDetailDelegate> flowScreen = Robolectric.buildActivity(FlowDetailDelegate.class, opened).setup().visible();
        final FlowDetailDelegate flow = flowScreen.get();
        // The tracking URL is asked for by the order number, not by the logistics number.
        assertEquals("SN72", next("/v1/public/get-logistic-url").getRequestUrl().queryParameter("order_sn"));
        awaitMain(() -> "物流信息".equals(text(flow.getWindow().getDecorView(), R.id.tvTitle)));
        assertEquals("物流信息", text(flow.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals(View.GONE, flow.findViewById(R.id.nsv_first).getVisibility());
        final com.qualeza.latte.ec.cart.view.NestedScrollWebView page = flow.findViewById(R.id.nsv_webview);
        // The served URL is loaded with "&callbackurl=返回" appended.
        assertEquals("http://track.test/q?n=LS88&callbackurl=返回", page.getUrl());

        // leaving the page shows no loader on the closing screen
        flowScreen.pause().stop().destroy();
        // LOADERS is a private static list reached by reflection; after the flow screen is
        // destroyed it must be empty, so no loader is left behind by the closed screen.
        final Field loaders = LatteLoader.class.getDeclaredField("LOADERS");
        loaders.setAccessible(true);
        assertTrue(((List<?>) loaders.get(null)).isEmpty());
    }

    /** The reviews screen, opened as OrderDetailDelegate's comment controls open it: two tabs with the served counts. */
    @Test
    public void reviewsOpenWithTheirTwoTabs() throws Exception {
        answers.put("/v1/goods-evaluate/list", "{\"code\":0,\"data\":{\"count_no\":3,\"count_yes\":1,\"list_no\":[],\"list_yes\":[]}}");
        // newInstance builds the intent from the application and the value 11, and the activity is
        // started from it.
        final MineCommentDelegate reviews = Robolectric.buildActivity(MineCommentDelegate.class,
                MineCommentDelegate.newInstance(app, 11)).setup().get();
        final View tabs = reviews.findViewById(R.id.magicIndicator);
        awaitMain(() -> ShopHost.texts(tabs).size() == 2);
        // Each tab label carries its count: count_no 3 on the first tab, count_yes 1 on the
        // second.
        assertEquals("[待评价 3, 已评价 1]", ShopHost.texts(tabs).toString());
        assertEquals("我的评价", text(reviews.getWindow().getDecorView(), R.id.tvTitle));
    }
}
