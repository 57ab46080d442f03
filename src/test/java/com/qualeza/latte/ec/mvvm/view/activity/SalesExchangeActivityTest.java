/*
 * Opens the exchange screen, which first fetches its rule text from the public setting path under
 * the "coupon_exchange_rule" key and shows it. A blank code is refused with a toast and no
 * request. A code with spaces around it is trimmed, sent to the exchange path, and its coupon is
 * shown in a popup window. The popup's continue button clears the field for the next code.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.latte.ec.AccountScreenTest;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

/** A coupon got with an exchange code, opened with the Intent the coupons page's button builds. */
@RunWith(RobolectricTestRunner.class)
public class SalesExchangeActivityTest extends AccountScreenTest {

    @Test
    public void anEmptyCodeIsRefusedAndATypedCodeGetsItsCoupon() throws Exception {
        // Both replies are set before setup because the rule is fetched as the screen opens. The
        // exchange reply is only used after the second tap.
        answers.put("/v1/public/setting", "{\"code\":0,\"data\":\"每个兑换码只能使用一次\"}");
        answers.put("/v1/coupon/exchange", "{\"code\":0,\"data\":{\"coupon\":{\"name\":\"新人专享满100减20元券\","
                + "\"money\":\"20\",\"description\":\"全场通用\",\"goods_ids\":[\"12\"]}}}");
        final SalesExchangeActivity screen = Robolectric.buildActivity(SalesExchangeActivity.class,
                SalesExchangeActivity.newInstance(app)).setup().get();
        // The rule request is the first one the screen makes.
        final RecordedRequest notice = next("/v1/public/setting");
        assertEquals("coupon_exchange_rule", JSON.parseObject(notice.getBody().readUtf8()).getString("key"));
        final TextView rule = screen.findViewById(R.id.tv_exchange_notice_content);
        awaitMain(() -> rule.getText().length() > 0);
        assertEquals("每个兑换码只能使用一次", rule.getText().toString());

        final EditText code = screen.findViewById(R.id.et_exchange_num);
        // Whitespace only counts as empty. The tap shows a toast and sends nothing, so the server
        // has still seen just the one rule request.
        code.setText("  ");
        screen.findViewById(R.id.tv_exchange).performClick();
        assertEquals("请输入兑换码", toastText());
        assertEquals(1, server.getRequestCount());

        // Lets the first tap's posted work run before the field changes again.
        shadowOf(Looper.getMainLooper()).idle();
        // The close icon becomes visible once the field has text. The spaces around the code are
        // stripped before sending.
        code.setText(" CP2024 ");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_exchange_name_close).getVisibility());
        screen.findViewById(R.id.tv_exchange).performClick();
        final RecordedRequest exchange = next("/v1/coupon/exchange");
        assertNotNull(exchange);
        assertEquals("CP2024", JSON.parseObject(exchange.getBody().readUtf8()).getString("code"));
        // The popup appears only after the reply is handled on the main thread.
        awaitMain(() -> shadowOf(app).getLatestPopupWindow() != null);
        final PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        final View shown = popup.getContentView();
        // The 14-character name "新人专享满100减20元券" is cut to its first 10 characters plus "...",
        // giving "新人专享满100减2...".
        assertEquals("新人专享满100减2...", ((TextView) shown.findViewById(R.id.tv_sales_name)).getText().toString());
        assertEquals("全场通用", ((TextView) shown.findViewById(R.id.tv_rules_desc)).getText().toString());

        // Continuing the exchange empties the code field.
        shown.findViewById(R.id.tv_continue_exchange).performClick();
        assertEquals("", code.getText().toString());
    }
}
