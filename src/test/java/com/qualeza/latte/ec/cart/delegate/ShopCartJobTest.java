/*
 * Opens MainActivity signed in, switches to its third bottom tab and works the cart there against
 * a dispatcher that serves two cart rows and an empty success for everything else. Every request
 * is recorded as its path and body, so sentTo can check later whether, and what, the screen sent.
 * The steps run in a fixed order: checkout with nothing selected is refused, the first row's count
 * is raised, that row is selected, checkout sends only its cart id, and the second row is removed
 * through its confirm dialog.
 */
package com.qualeza.latte.ec.cart.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.ec.ServedScreenTest;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.ShopHost;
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

/** MainActivity's cart tab: the list, a count change, select, checkout and remove. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartJobTest extends ServedScreenTest {

    /**
     * Builds one cart row as JSON; every row has stock 5, a shop price of 10 and is served
     * unchecked.
     */
    private static String row(int id, int goodsId, String title, int nums) {
        return "{\"id\":" + id + ",\"goods_id\":" + goodsId + ",\"title\":\"" + title + "\",\"thumb\":\"\",\"properties_name\":\"颜色:红\","
                + "\"properties\":\"1:11\",\"nums\":" + nums + ",\"stock\":5,\"goods_stock\":5,\"status\":1,\"is_check\":0,"
                + "\"shop_price\":10,\"member_price\":10,\"market_price\":20}";
    }

    /**
     * Written on the server's dispatching thread and read on the test thread, hence a
     * copy-on-write list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    /**
     * Returns the first recorded request whose path starts with "/" plus the given path, or null
     * if none was sent.
     */
    private String sentTo(String path) {
        for (String request : sent) {
            if (request.startsWith("/" + path)) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void listCountSelectCheckoutAndRemoveWithNothingSelectedRefused() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body is read as the request is dispatched and stored after its path and a
                // space.
                sent.add(request.getPath() + " " + request.getBody().readUtf8());
                if (request.getPath().startsWith("/v1/cart/cart-list")) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":[" + row(21, 101, "纯棉T恤", 1) + "," + row(22, 102, "帆布鞋", 1) + "]}");
                }
                return new MockResponse().setBody("{\"code\":0,\"data\":{}}");
            }
        });
        final Application app = RuntimeEnvironment.getApplication();
        ShopHost.registerRoutes(app);
        AccountManager.setSignState(true);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        final ViewGroup tabs = main.findViewById(mall.mingyichuping.shop.R.id.navigationBottom);
        // The cart is the third child of the bottom navigation.
        tabs.getChildAt(2).performClick();
        // A one-element array lets the lambda below hand the found fragment out.
        final ShopCartDelegate[] cart = new ShopCartDelegate[1];
        awaitMain(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ShopCartDelegate && fragment.getView() != null) {
                    cart[0] = (ShopCartDelegate) fragment;
                }
            }
            // Waits until the cart fragment has a view and both served rows are in its adapter.
            return cart[0] != null && cart[0].mRecyclerView.getAdapter().getItemCount() >= 2;
        });
        final View root = cart[0].getView();
        final RecyclerView list = root.findViewById(R.id.recyclerView);
        layOut(list);
        final View first = list.getChildAt(0);
        assertEquals("纯棉T恤", ((TextView) first.findViewById(R.id.tv_item_shop_cart_title)).getText().toString());

        // checkout with nothing selected: refused, nothing sent
        root.findViewById(R.id.tv_shop_cart_pay).performClick();
        awaitMain(() -> toastText() != null);
        assertEquals("请先选择要结算的商品", toastText());
        // null here shows that no confirm request was sent.
        assertEquals(null, sentTo("v1/order/confirm"));

        first.findViewById(R.id.icon_item_plus).performClick();
        awaitMain(() -> sentTo("v1/cart/set-num") != null);
        idleMain();
        // Plus on a count of 1 sends num 2, and the row then shows 2.
        assertTrue(sentTo("v1/cart/set-num"), sentTo("v1/cart/set-num").contains("\"num\":2"));
        assertEquals("2", ((TextView) first.findViewById(R.id.tv_item_shop_cart_count)).getText().toString());

        first.findViewById(R.id.layoutIcon).performClick();
        awaitMain(() -> sentTo("v1/cart/change-cart") != null);
        assertTrue(sentTo("v1/cart/change-cart"), sentTo("v1/cart/change-cart").contains("is_check"));
        // With the first row checked, the total is its price 10 times its count 2, giving ￥20.
        assertTrue(((TextView) root.findViewById(R.id.tvShopCartTotalPrice)).getText().toString().startsWith("￥20"));

        root.findViewById(R.id.tv_shop_cart_pay).performClick();
        awaitMain(() -> sentTo("v1/order/confirm") != null);
        idleMain();
        // Only row 21 is checked, so only its id is sent.
        assertTrue(sentTo("v1/order/confirm"), sentTo("v1/order/confirm").contains("cart_ids=21"));
        final Intent sure = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderSureDelegate.class.getName(), sure.getComponent().getClassName());

        // Laid out again so the second row's view is in place.
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).findViewById(R.id.right).performClick();
        idleMain();
        // The remove goes out only after the shown dialog's positive button is pressed.
        ShopHost.findShown(R.id.positive).performClick();
        awaitMain(() -> sentTo("v1/cart/remove") != null);
        // The request names the second row's cart id, 22.
        assertTrue(sentTo("v1/cart/remove"), sentTo("v1/cart/remove").contains("22"));
    }
}
