/*
 * Opens the shop editor for store 7, with that user already stored, and checks how the store-info
 * reply is shown. The phone is masked and an empty description gets a placeholder. It then edits
 * the name and WeChat ID, saves, and checks the body sent, the screen finishing and the stored
 * user being updated.
 */
package com.qualeza.latte.ec.mine.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.AccountScreenTest;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The shop's own info, edited and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopManagerDelegateTest extends AccountScreenTest {

    @Test
    public void savesTheEditedShopInfo() throws Exception {
        // as MainActivity does at start, with the signed-in user stored
        DatabaseManager.getInstance().init(app);
        // The table is emptied so that loadAll().get(0) at the end reads user 7, the only row.
        DatabaseManager.getInstance().getDao().deleteAll();
        final UserProfile user = new UserProfile();
        user.setUserId(7);
        user.setName("茶铺");
        DatabaseManager.getInstance().getDao().insert(user);
        // no description: the screen says so instead of leaving the field empty
        answers.put("/v1/member/store-info", "{\"code\":0,\"data\":{\"avatar\":\"http://img/a.png\","
                + "\"bgimg\":\"http://img/b.png\",\"username\":\"茶铺\",\"phone\":\"13812345678\","
                + "\"wechat\":\"tea01\",\"wechat_img\":\"http://img/q.png\",\"is_privacy\":1,\"is_store\":1}}");
        // The 7 is sent as store_id=7 in the store-info request.
        final ShopManagerDelegate activity = Robolectric.buildActivity(ShopManagerDelegate.class,
                ShopManagerDelegate.newInstance(app, 7, 0)).setup().get();
        final RecordedRequest info = next("/v1/member/store-info");
        assertNotNull(info);
        assertEquals("7", info.getRequestUrl().queryParameter("store_id"));
        final EditText name = activity.findViewById(R.id.edt_nick_name);
        awaitMain(() -> "茶铺".equals(name.getText().toString()));
        // The phone "13812345678" is shown as "138****5678", the first three and last four digits
        // kept. The save body still carries the full number.
        assertEquals("138****5678", ((TextView) activity.findViewById(R.id.edt_phone)).getText().toString());
        // The reply has no description, so the field shows the placeholder "暂无店铺描述" instead of
        // staying empty.
        assertEquals("暂无店铺描述", ((EditText) activity.findViewById(R.id.edt_info)).getText().toString());

        name.setText("新茶铺");
        ((EditText) activity.findViewById(R.id.edt_wechat)).setText("tea02");
        // Saving sends the edited name and WeChat ID together with the fields the user did not
        // touch, such as the avatar, as they came in the store-info reply.
        activity.findViewById(R.id.btn_save).performClick();
        final RecordedRequest save = next("/v1/member/edit-store");
        assertNotNull(save);
        final JSONObject sent = JSON.parseObject(save.getBody().readUtf8());
        assertEquals("新茶铺", sent.getString("username"));
        assertEquals("tea02", sent.getString("wechat"));
        assertEquals("13812345678", sent.getString("phone"));
        assertEquals("http://img/a.png", sent.getString("avatar"));
        // The wait ends once the save reply has finished the screen; the success toast is checked
        // after that.
        awaitMain(activity::isFinishing);
        assertEquals("编辑信息成功", toastText());
        assertTrue(activity.isFinishing());
        // Saving also updates the stored user: its name and WeChat ID now match the edits.
        final UserProfile stored = DatabaseManager.getInstance().getDao().loadAll().get(0);
        assertEquals("新茶铺", stored.getName());
        assertEquals("tea02", stored.getWechat());
    }
}
