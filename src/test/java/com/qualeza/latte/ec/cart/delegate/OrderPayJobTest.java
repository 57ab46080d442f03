/*
 * Takes an order from the cart's confirm screen through to payment. The confirm screen first has
 * no address and refuses to submit; an "add_address" event makes it reload with one, after which
 * the reconfirm popup submits the order. The submit answer's order id 88 is carried into the pay
 * screen, where the second pay type is tried and answered as unpaid, and then the balance is
 * chosen and the pay password dialog sends the payment and leads to the success screen.
 */
package com.qualeza.latte.ec.cart.delegate;

import static com.qualeza.latte.ec.ServedScreenTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.AccountScreenTest;
import com.zenvotix.latte.ec.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

/** The cart's order confirmed and submitted, then paid: Alipay answers unpaid, the balance with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayJobTest extends AccountScreenTest {

    /**
     * Two lines of 2 and 1 pieces; the popup's counts below come from these.
     */
    private static final String ITEMS = "\"items\":[{\"goods_title\":\"茶叶\",\"properties_name\":\"500g\",\"shop_price\":12.75,\"nums\":2},"
            + "{\"goods_title\":\"茶具\",\"properties_name\":\"白瓷\",\"shop_price\":0,\"nums\":1}]";

    @Test
    public void orderNeedsAnAddressIsSubmittedAndPaidWithTheBalance() throws Exception {
        answers.put("/v1/order/confirm", "{\"code\":0,\"data\":{\"addrs\":[],\"goods_fee\":25.5,\"total_fee\":25.5,\"actual_fee\":25.5," + ITEMS + "}}");
        answers.put("/v1/order/goods-coupon", "{\"code\":0,\"data\":{\"coupon_total\":0,\"coupon\":[]}}");
        final OrderSureDelegate sure = Robolectric.buildActivity(OrderSureDelegate.class,
                OrderSureDelegate.newInstance(app, 2, "5,6", "11")).setup().get();
        final RecordedRequest confirm = next("/v1/order/confirm");
        // The comma may reach the URL encoded as %2C or as it is, so either form passes.
        assertTrue(confirm.getPath(), confirm.getPath().contains("cart_ids=5%2C6") || confirm.getPath().contains("cart_ids=5,6"));
        awaitMain(() -> false);
        sure.findViewById(R.id.tvSubmit).performClick();
        // With an empty "addrs" list the submit is refused on the screen with this toast.
        assertEquals("请选择收货地址", toastText());
        awaitMain(() -> false);

        answers.put("/v1/order/confirm", "{\"code\":0,\"data\":{\"addrs\":[{\"id\":41,\"name\":\"张三\",\"phone\":\"13800000000\",\"full_address\":\"杭州\"}],"
                + "\"goods_fee\":25.5,\"total_fee\":25.5,\"actual_fee\":25.5," + ITEMS + "}}");
        // Posting "add_address" on the default EventBus makes the screen ask for the confirm data
        // again, now answered with address 41.
        EventBus.getDefault().post(new MessageEvent<>("add_address", ""));
        assertNotNull(next("/v1/order/confirm"));
        awaitMain(() -> false);
        answers.put("/v1/order/submit", "{\"code\":0,\"data\":{\"order_id\":88}}");
        sure.findViewById(R.id.tvSubmit).performClick();
        // the popup names what it counts: two kinds of goods, three pieces
        final View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // Two item entries give 2 kinds, and nums 2 + 1 give 3 pieces.
        assertEquals("共2种商品，合计3件", ((TextView) popup.findViewById(R.id.reconfirm_statistic)).getText().toString());
        popup.findViewById(R.id.tvInfo_sure).performClick();
        final String submitted = next("/v1/order/submit").getBody().readUtf8();
        // The submit body carries the chosen address id and the cart ids as one string.
        assertTrue(submitted, submitted.contains("\"address_ids\":41") && submitted.contains("\"cart_ids\":\"5,6\""));
        awaitMain(sure::isFinishing);
        final Intent toPay = shadowOf(sure).getNextStartedActivity();
        assertEquals(OrderSuccessDelegate.class.getName(), toPay.getComponent().getClassName());

        answers.put("/v1/order/pay-order", "{\"code\":0,\"data\":{\"has_paypwd\":true,\"new_type\":["
                + "{\"master_pay_type\":1,\"inner_pay_type\":1,\"label\":\"余额\",\"enable\":1},"
                + "{\"master_pay_type\":2,\"inner_pay_type\":2,\"label\":\"支付宝\",\"enable\":1}],"
                + "\"detail\":{\"order_sn\":\"SN88\",\"balance\":100,\"actual_fee\":25.5,\"total_fee\":25.5,\"pay_overtime\":900,\"orderExtend\":[]}}}");
        answers.put("/v1/pay-center/pay", "{\"code\":0,\"data\":{\"requestUrl\":\"app_id=1&sign=x\"}}");
        final OrderSuccessDelegate pay = Robolectric.buildActivity(OrderSuccessDelegate.class, toPay).setup().get();
        // The pay screen asks for its order by the id 88 from the submit answer.
        assertTrue(next("/v1/order/pay-order").getPath().contains("id=88"));
        final RecyclerView types = pay.findViewById(R.id.recycler);
        awaitMain(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2);
        // The rows must be laid out before getChildAt can return the two pay-type rows.
        layOut(types);

        // Alipay's stand-in answers unpaid: the screen stays
        types.getChildAt(1).performClick();
        // Row 1 is the second type, with master pay type 2, so the pay request names pay_type 2
        // and the screen stays open.
        pay.findViewById(R.id.btnPay).performClick();
        awaitMain(() -> "支付取消".equals(toastText()));
        assertTrue(next("/v1/pay-center/pay").getBody().readUtf8().contains("\"pay_type\":2"));
        assertEquals("支付取消", toastText());

        // The list is laid out again at a fixed size so row 0 is in place before it is tapped.
        types.layout(0, 0, 1080, 1920);
        types.getChildAt(0).performClick();
        awaitMain(() -> false);
        answers.put("/v1/pay/pay", "{\"code\":0,\"data\":{}}");
        pay.findViewById(R.id.btnPay).performClick();
        // Paying with the balance first asks for the pay status.
        assertNotNull(next("/v1/pay-center/judge-pay-status"));
        awaitMain(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        final Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.pwdInput)).setText("123456");
        // Setting the six digits alone sends the payment, with no button pressed; the body carries
        // the order number SN88 from the pay-order answer.
        final String paid = next("/v1/pay/pay").getBody().readUtf8();
        assertTrue(paid, paid.contains("\"password\":\"123456\"") && paid.contains("\"order_sn\":\"SN88\""));
        awaitMain(pay::isFinishing);
        // After paying, the screen finishes and starts PaySuccessDelegate.
        assertEquals(PaySuccessDelegate.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
