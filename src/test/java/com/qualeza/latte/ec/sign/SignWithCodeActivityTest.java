/*
 * Signs in with an SMS code against canned replies. Before each test the user table is emptied,
 * the sign state is cleared, the screen is opened and the phone field is filled. A tap on send
 * requests a code for that phone, and a tap on the confirm button posts the phone and the trimmed
 * code to the login path. On success the member is stored as the only user, the sign state is set
 * and the screen finishes. On an error reply, the server's message is toasted and nothing changes.
 */
package com.qualeza.latte.ec.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.ec.AccountScreenTest;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.zenvotix.latte.ec.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Sign in with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class SignWithCodeActivityTest extends AccountScreenTest {

    private SignWithCodeActivity activity;

    @Before
    public void open() {
        // as MainActivity does at start
        DatabaseManager.getInstance().init(app);
        DatabaseManager.getInstance().getDao().deleteAll();
        // Starts signed out, so isSignIn after login shows that the login set it.
        AccountManager.setSignState(false);
        activity = Robolectric.buildActivity(SignWithCodeActivity.class,
                SignWithCodeActivity.newInstance(app)).setup().get();
        ((EditText) activity.findViewById(R.id.login_ed_send)).setText("13812345678");
    }

    /**
     * Puts the code in the code field and taps the confirm button.
     */
    private void signInWith(String code) {
        ((EditText) activity.findViewById(R.id.login_ed_pwd)).setText(code);
        activity.findViewById(R.id.login_sure_lly).performClick();
    }

    @Test
    public void anSmsCodeSignsInAndStoresTheUser() throws Exception {
        activity.findViewById(R.id.tvSend).performClick();
        final RecordedRequest sms = next("/v1/member/sms");
        assertNotNull(sms);
        // The code request sends phone and type as URL query parameters, not in a body.
        assertEquals("/v1/member/sms?phone=13812345678&type=7", sms.getPath());
        awaitMain(() -> "发送成功".equals(toastText()));
        assertEquals("发送成功", toastText());

        answers.put("/v1/member/login", "{\"code\":0,\"data\":{"
                + "\"member\":{\"id\":42,\"username\":\"小茶\",\"accessToken\":\"tok-42\",\"phone\":\"13812345678\",\"level\":2},"
                + "\"memberProfile\":{\"id\":42,\"avatar\":\"https://img/a.png\",\"gender\":\"女\"}}}");
        // The spaces around the code are stripped before it is sent, so "1234" goes out as code.
        signInWith(" 1234 ");
        final RecordedRequest login = next("/v1/member/login");
        assertNotNull(login);
        final JSONObject body = JSON.parseObject(login.getBody().readUtf8());
        // The phone number is posted as account.
        assertEquals("13812345678", body.getString("account"));
        assertEquals("1234", body.getString("code"));
        // The screen finishes only after the login reply has been handled and stored.
        awaitMain(activity::isFinishing);

        assertTrue(AccountManager.isSignIn());
        final List<UserProfile> users = DatabaseManager.getInstance().getDao().loadAll();
        // Exactly one row exists because the table was emptied before the test. Its fields come
        // from member, not memberProfile.
        assertEquals(1, users.size());
        assertEquals(42, users.get(0).getUserId());
        assertEquals("小茶", users.get(0).getName());
        assertEquals("tok-42", users.get(0).getAccessToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheServersError() throws Exception {
        // A non-zero code with a message counts as a failure, and the message is what the toast
        // shows.
        answers.put("/v1/member/login", "{\"code\":10000,\"message\":\"验证码错误\"}");
        signInWith("0000");
        assertNotNull(next("/v1/member/login"));
        awaitMain(() -> "验证码错误".equals(toastText()));

        assertEquals("验证码错误", toastText());
        assertFalse(AccountManager.isSignIn());
        // A failed login stores no user and leaves the screen open.
        assertTrue(DatabaseManager.getInstance().getDao().loadAll().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
