/*
 * Opens a goods detail through its route, picks a SKU in the standard popup and adds the goods to
 * the cart. A dispatcher answers the detail, SKU, profile and cart-count paths and an empty
 * success for the rest, recording every request for sentTo. The detail has one standard with two
 * options, 红 as SKU 501 with stock 5 and 蓝 as SKU 502 with stock 3, and the popup opens with 红
 * selected. Picking 蓝 and asking for 4 is refused before any request; asking for 2 checks the SKU
 * and then joins the cart.
 */
package com.qualeza.latte.ec.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.ec.ServedScreenTest;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.tormevel.yrg.ShopHost;
import com.tormevel.yrg.task.ArouterTask;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The goods detail, a SKU picked in the standard popup and the goods added to the cart. */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailJobTest extends ServedScreenTest {

    /**
     * The inner "data" holds the goods; "skuData" ties each properties pair, such as "1:12", to a
     * SKU id, its stock and its prices.
     */
    private static final String DETAIL = "{\"code\":0,\"data\":{\"evaluate_v2\":{\"num\":0},\"data\":{"
            + "\"id\":101,\"title\":\"纯棉T恤\",\"subtitle\":\"\",\"seckill_flag\":\"0\",\"is_break\":\"0\",\"param\":[],\"thumb\":\"\",\"content\":\"\",\"video\":\"\",\"imgs\":[\"a.jpg\"],"
            + "\"stock\":8,\"market_price\":20,\"shop_price\":10,\"member_price\":10,\"store_price\":10,"
            + "\"properties\":[{\"attr_id\":1,\"attr_name\":\"颜色\",\"values\":["
            + "{\"attribute_id\":11,\"attribute_value\":\"红\",\"img\":\"\"},{\"attribute_id\":12,\"attribute_value\":\"蓝\",\"img\":\"\"}]}],"
            + "\"skuData\":[{\"id\":501,\"properties\":\"1:11\",\"properties_name\":\"颜色:红\",\"stock\":5,\"shop_price\":10,\"member_price\":10,\"partner_price\":10,\"team_price\":10},"
            + "{\"id\":502,\"properties\":\"1:12\",\"properties_name\":\"颜色:蓝\",\"stock\":3,\"shop_price\":12,\"member_price\":12,\"partner_price\":12,\"team_price\":12}]}}}";

    /**
     * Filled on the server's dispatching thread and read on the test thread.
     */
    private final List<RecordedRequest> sent = new CopyOnWriteArrayList<>();

    /**
     * Returns the first request whose path starts with "/" plus the given path, or null.
     */
    private RecordedRequest sentTo(String path) {
        for (RecordedRequest request : sent) {
            if (request.getPath().startsWith("/" + path)) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void detailShownSkuPickedAndJoinSendsSkuAndCountButTooManyIsRefused() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(request);
                final String path = request.getPath();
                if (path.startsWith("/v1/goods/detail")) {
                    return new MockResponse().setBody(DETAIL);
                }
                if (path.startsWith("/v1/goods/ajax-sku")) {
                    // Every SKU check is answered with stock 3.
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"stock\":3}}");
                }
                if (path.startsWith("/v1/member/member-profile")) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"avatar\":\"\",\"nickname\":\"小茶\"}}");
                }
                if (path.startsWith("/v1/member/cart-num")) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":0}");
                }
                return new MockResponse().setBody("{\"code\":0,\"data\":{}}");
            }
        });
        final Application app = RuntimeEnvironment.getApplication();
        ShopHost.registerRoutes(app);
        // the app's ArouterTask again: its ARouter.init now finds the tables, so it goes on to register the Autowired injection
        new ArouterTask().run();
        // The database is set up before the screen opens.
        DatabaseManager.getInstance().init(app);
        AccountManager.setSignState(true);
        // Navigated by route with the goods id 101; the started intent is then built into the real
        // activity.
        ARouter.getInstance().build("/good/detail").withInt("id", 101).navigation();
        final Intent opened = shadowOf(app).getNextStartedActivity();
        final GoodDetailDelegate screen = Robolectric.buildActivity(GoodDetailDelegate.class, opened).setup().get();
        // Waits until the detail request has been sent and the list has its adapter.
        awaitMain(() -> sentTo("v1/goods/detail") != null && screen.mRecyclerView.getAdapter() != null);
        assertTrue(sentTo("v1/goods/detail").getPath().contains("id=101"));
        assertEquals("加入购物车", screen.mTvAddCart.getText().toString());

        screen.mTvAddCart.performClick();
        idleMain();
        final TextView picked = (TextView) ShopHost.findShown(R.id.tvSelectedStandard);
        assertEquals("已选：颜色:红", picked.getText().toString());
        // The popup's own root is searched, so the lookups below stay inside it.
        final View pop = picked.getRootView();
        final RecyclerView rows = pop.findViewById(R.id.recyclerView);
        // Row 0 is the color standard; its tags follow the served values, so child 1 is 蓝.
        final ViewGroup tags = rows.getChildAt(0).findViewById(R.id.layoutColor);
        tags.getChildAt(1).performClick();
        assertEquals("已选：颜色:蓝", picked.getText().toString());
        // one option of a standard at a time: the preselected 红 is let go
        assertTrue(((Checkable) tags.getChildAt(1)).isChecked());
        assertFalse(((Checkable) tags.getChildAt(0)).isChecked());
        // The stock shown is the picked SKU's, 3 for SKU 502.
        assertEquals("库存：3", ((TextView) pop.findViewById(R.id.tvSelectedNumber)).getText().toString());

        // more than the picked SKU's stock: refused in the popup, nothing is sent
        final EditText number = (EditText) pop.findViewById(R.id.tvNumber);
        number.setText("4");
        // 4 is more than the 3 in stock, so the popup refuses it.
        pop.findViewById(R.id.tvBuy).performClick();
        awaitMain(() -> toastText() != null);
        assertEquals("库存不足", toastText());
        idleMain();
        // Nothing was sent for the refused count, not even the SKU check.
        assertEquals(null, sentTo("v1/goods/ajax-sku"));

        number.setText("2");
        pop.findViewById(R.id.tvBuy).performClick();
        awaitMain(() -> sentTo("v1/cart/join") != null);
        final String sku = sentTo("v1/goods/ajax-sku").getPath();
        // The SKU check carries the picked SKU 502 and the count 2.
        assertTrue(sku, sku.contains("skuId=502") && sku.contains("num=2"));
        // The join body is parsed as JSON, and its goods id, SKU id and count are read as ints.
        final JSONObject join = JSON.parseObject(sentTo("v1/cart/join").getBody().readUtf8());
        assertEquals(101, join.getIntValue("goods_id"));
        assertEquals(502, join.getIntValue("sku_id"));
        assertEquals(2, join.getIntValue("num"));
        awaitMain(() -> "加入购物车成功".equals(toastText()));
        assertEquals("加入购物车成功", toastText());
    }
}
