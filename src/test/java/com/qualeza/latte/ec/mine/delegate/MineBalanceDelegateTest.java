/*
 * Reaches MineBalanceDelegate through its ARouter path and builds it from the intent the router
 * started, after serving a balance of 100. One test walks the withdraw screen: an over-balance
 * amount is refused, then 30.5 is confirmed and the request body is checked. The other test walks
 * the recharge screen with Alipay picked and checks the recharge request and the cancel toast.
 * Robolectric records started activities without launching them, so each next screen is built from
 * the intent the previous one started.
 */
package com.qualeza.latte.ec.mine.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.AccountScreenTest;
import com.tormevel.yrg.ShopHost;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The balance shown, a withdraw request that sends the amount (one over the balance
 * refused), a recharge whose Alipay payment answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MineBalanceDelegateTest extends AccountScreenTest {

    /**
     * Shared opening: waits until the served balance 100 is shown before either test goes on.
     */
    private MineBalanceDelegate openBalance() throws Exception {
        ShopHost.registerRoutes(app);
        answers.put("/v1/member/member-stat", "{\"code\":0,\"data\":{\"balance\":100}}");
        // Under Robolectric, navigation only records the started intent, so it is read back and
        // built by hand.
        ARouter.getInstance().build("/pages/Earnings/balance/balance").navigation();
        final Intent opened = shadowOf(app).getNextStartedActivity();
        final MineBalanceDelegate balance = Robolectric.buildActivity(MineBalanceDelegate.class, opened).setup().get();
        final TextView total = balance.findViewById(R.id.tvTotalMoney);
        awaitMain(() -> "100".contentEquals(total.getText()));
        assertEquals("100", total.getText().toString());
        return balance;
    }

    @Test
    public void showsTheBalanceAndWithdrawSendsTheAmount() throws Exception {
        // These three answers pick jiaxintang as the channel, report it signed and enable pay type
        // 13; with them, the withdraw tap leads to MineWithDrawShopDelegate.
        answers.put("/v1/public/setting", "{\"code\":0,\"data\":{\"used\":\"jiaxintang\",\"channels\":{"
                + "\"wangwangxin\":{\"key\":\"wangwangxin\"},\"linghuoxin\":{\"key\":\"linghuoxin\"},"
                + "\"jiaxintang\":{\"key\":\"jiaxintang\"}}}}");
        answers.put("/v1/jxt/is-signed", "{\"code\":0,\"data\":1}");
        answers.put("/v1/jxt/get-pay-type", "{\"code\":0,\"data\":[{\"pay_type\":13,\"status\":true}]}");
        final MineBalanceDelegate balance = openBalance();

        balance.findViewById(R.id.layoutWithDraw).performClick();
        final Intent[] started = new Intent[1];
        // The withdraw screen may start only after the served checks come back, so the next
        // started intent is polled until one appears.
        awaitMain(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MineWithDrawShopDelegate.class.getName(), started[0].getComponent().getClassName());
        final MineWithDrawShopDelegate withdraw = Robolectric.buildActivity(MineWithDrawShopDelegate.class, started[0])
                .setup().get();
        assertNotNull(next("/v1/jxt/get-pay-type"));
        awaitMain(() -> false);
        // The limit is the served balance 100, printed as a double, 100.0.
        assertEquals("最多可以转出100.0元", ((TextView) withdraw.findViewById(R.id.tvCanWithDraw)).getText().toString());
        ((EditText) withdraw.findViewById(R.id.edtAccount)).setText("cha@example.com");
        ((EditText) withdraw.findViewById(R.id.edtAccountName)).setText("王小茶");
        ((EditText) withdraw.findViewById(R.id.et_input_id_card)).setText("110101199001020011");

        // the mistake: more than the balance
        final EditText amount = withdraw.findViewById(R.id.edtMoney);
        amount.setText("150");
        withdraw.findViewById(R.id.btnSure).performClick();
        // 150 is over 100.0, so a toast shows and no confirm dialog opens.
        assertEquals("提现金额不能大于可提现金额（100.0)", toastText());
        assertNull(ShadowDialog.getLatestDialog());

        // Drains the main looper so the refused tap's work is finished before the valid amount is
        // typed.
        shadowOf(Looper.getMainLooper()).idle();
        amount.setText("30.5");
        // This tap opens a confirm dialog; the request is sent only after its positive button is
        // clicked on the next line.
        withdraw.findViewById(R.id.btnSure).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final RecordedRequest request = next("/v1/member/withdraw-request");
        assertNotNull(request);
        final JSONObject body = JSON.parseObject(request.getBody().readUtf8());
        // The amount 30.5 goes out as a number, with type 13 from the enabled pay type.
        assertEquals(30.5, body.getDoubleValue("amount"), 0.001);
        assertEquals("13", body.getString("type"));
        // open_name takes the account field's text, not the name field's.
        assertEquals("cha@example.com", body.getString("open_name"));
        assertEquals("110101199001020011", body.getString("id_card"));
    }

    @Test
    public void rechargeWithAlipayAnswersUnpaid() throws Exception {
        // The order string under requestUrl goes to the payment step, which is expected to come
        // back unpaid and show the 充值取消 toast.
        answers.put("/v1/pay/recharge", "{\"code\":0,\"data\":{\"recharge_sn\":\"R1\",\"requestUrl\":\"app_id=1&sign=x\"}}");
        final MineBalanceDelegate balance = openBalance();
        balance.findViewById(R.id.btnRecharge).performClick();
        final Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MineRechargeDelegate.class.getName(), opened.getComponent().getClassName());
        final MineRechargeDelegate recharge = Robolectric.buildActivity(MineRechargeDelegate.class, opened).setup().get();
        ((EditText) recharge.findViewById(R.id.edtMoney)).setText("50");
        // Picks Alipay, which the request sends as type 2.
        recharge.findViewById(R.id.layoutAlipay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        recharge.findViewById(R.id.btnSure).performClick();
        final RecordedRequest request = next("/v1/pay/recharge");
        assertNotNull(request);
        final JSONObject body = JSON.parseObject(request.getBody().readUtf8());
        // The amount goes out as the typed string "50".
        assertEquals("50", body.getString("amount"));
        assertEquals(2, body.getIntValue("type"));
        awaitMain(() -> "充值取消".equals(toastText()));
        assertEquals("充值取消", toastText());
    }
}
