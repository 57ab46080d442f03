/*
 * Drives the profile screen against a canned server. A stored user is seeded, and the screen loads
 * its profile from the edit-info path and fills its fields. A tap on the nickname row starts the
 * nickname editor with the current name, and a tap on the title bar's right button posts the
 * profile back. The load and the save both go to the same path, so the test reads the two requests
 * in order with next. It ends by checking that the screen finishes and that the stored row now
 * holds the gender and address the load filled in.
 */
package com.qualeza.latte.ec.mine.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.AccountScreenTest;
import com.qualeza.latte.ec.activity.EditNickNameActivity;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The profile shown, its nickname edited on its own screen, the profile saved.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileDelegateTest extends AccountScreenTest {

    @Test
    public void showsEditsAndSavesTheProfile() throws Exception {
        // The database must be initialised before the DAO is used. deleteAll then leaves the row
        // inserted below as the only one, so loadAll().get(0) at the end cannot read a user left
        // behind by another test.
        DatabaseManager.getInstance().init(app);
        DatabaseManager.getInstance().getDao().deleteAll();
        // The stored gender starts as "保密" and the address as null. Reading "女" and the joined
        // address from this row at the end therefore shows that the load wrote into it.
        DatabaseManager.getInstance().getDao().insert(new UserProfile(5L, "小茶", null, "保密", null,
                "tok-5", null, null, 0, 0, 0, null, 0, null, null));
        // Gender 2 should show as "女" and be posted back as 2. The address array joins with no
        // separator, so "北京" + "北京市" + "东城区" gives "北京北京市东城区".
        answers.put("/v1/setting/edit-info", "{\"code\":0,\"data\":{\"member\":{\"id\":5},"
                + "\"memberProfile\":{\"nickname\":\"小茶\",\"avatar\":\"\",\"wechat\":\"wx5\",\"wechat_img\":\"\","
                + "\"gender\":2,\"birthday\":\"1990-01-02\",\"resideprovince\":\"11\",\"residecity\":\"1101\","
                + "\"residecounty\":\"110101\",\"address\":[\"北京\",\"北京市\",\"东城区\"]},"
                + "\"category\":[{\"id\":\"1\",\"name\":\"茶\",\"active\":1},{\"id\":\"2\",\"name\":\"酒\",\"active\":0}]}}");
        final UserProfileDelegate activity = Robolectric.buildActivity(UserProfileDelegate.class,
                UserProfileDelegate.newInstance(app)).setup().get();
        final TextView nickName = activity.findViewById(R.id.edtNickName);
        // The first request on this path is the load made during setup, before any tap.
        assertNotNull(next("/v1/setting/edit-info"));
        // The reply is handled later on the main thread, so the test waits for the nickname before
        // reading the other fields.
        awaitMain(() -> "小茶".contentEquals(nickName.getText()));
        assertEquals("小茶", nickName.getText().toString());
        assertEquals("女", ((TextView) activity.findViewById(R.id.tv_sex_select)).getText().toString());
        assertEquals("1990-01-02", ((TextView) activity.findViewById(R.id.tvBirthday)).getText().toString());
        assertEquals("北京北京市东城区", ((TextView) activity.findViewById(R.id.tvCity)).getText().toString());

        activity.findViewById(R.id.cl_nick_name_click).performClick();
        final Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditNickNameActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("小茶", edit.getStringExtra("showString"));

        shadowOf(Looper.getMainLooper()).idle(); // a moment between the taps
        activity.findViewById(R.id.tvRight).performClick();
        final RecordedRequest save = next("/v1/setting/edit-info");
        assertNotNull(save);
        assertEquals("POST", save.getMethod());
        // The save body is JSON. The nickname travels as username, and residecity comes back as
        // the number 1101 although the load gave it as the string "1101".
        final JSONObject body = JSON.parseObject(save.getBody().readUtf8());
        assertEquals("小茶", body.getString("username"));
        assertEquals(2, body.getIntValue("gender"));
        assertEquals(1101, body.getIntValue("residecity"));
        // The screen finishes after a successful save, so the wait on isFinishing also means the
        // save reply has been handled.
        awaitMain(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The same single row is read again to see what the save path stored.
        assertEquals("女", DatabaseManager.getInstance().getDao().loadAll().get(0).getGender());
        assertEquals("北京北京市东城区", DatabaseManager.getInstance().getDao().loadAll().get(0).getAddress());
    }
}
