/*
 * Robolectric tests for the nickname screen against the base class's mock server. A valid name is
 * trimmed, posted as JSON and confirmed by a toast before the screen finishes. A name under two
 * characters after trimming is refused locally with a toast and no request.
 */
package com.qualeza.latte.ec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.qualeza.latte.ec.AccountScreenTest;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class EditNickNameActivityTest extends AccountScreenTest {

    private EditNickNameActivity open() {
        return Robolectric.buildActivity(EditNickNameActivity.class,
                EditNickNameActivity.newInstance(app)).setup().get();
    }

    @Test
    public void savingSendsTheTrimmedNameAndFinishes() throws Exception {
        // Replaces the default answer for the save path with a success code and an empty data
        // array.
        answers.put("/v1/setting/edit-info", "{\"code\":0,\"data\":[]}");
        final EditNickNameActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_nick_name)).setText("  小茶  ");
        activity.findViewById(R.id.tv_save_nick_name).performClick();

        final RecordedRequest request = next("/v1/setting/edit-info");
        // Passes the latest toast as the assertion message, so a missing request reports what the
        // screen showed instead.
        assertNotNull(toastText(), request);
        assertEquals("POST", request.getMethod());
        assertEquals("小茶", JSON.parseObject(request.getBody().readUtf8()).getString("username"));
        // Waits until the screen starts finishing, which happens only after the answer reaches the
        // main thread.
        awaitMain(activity::isFinishing);
        assertEquals("保存成功", toastText());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNameShorterThanTwoIsNotSent() throws Exception {
        final EditNickNameActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_nick_name)).setText(" a ");
        activity.findViewById(R.id.tv_save_nick_name).performClick();

        assertEquals("昵称至少2位", toastText());
        // A count of zero shows that the length check runs before any network call.
        assertEquals(0, server.getRequestCount());
        assertFalse(activity.isFinishing());
    }
}
