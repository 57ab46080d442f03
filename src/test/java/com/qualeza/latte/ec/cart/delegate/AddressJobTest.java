/*
 * Runs the address form and address list against a mock server whose answers are queued in the
 * order the screens ask. Each answer call must therefore come before the action that triggers its
 * request. The form test walks the area picker through three levels, checks that a short phone
 * number is refused without a request, then saves and checks the posted JSON and the posted event.
 * The list test checks ordering, the default badge and a confirmed delete.
 */
package com.qualeza.latte.ec.cart.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.ContentStatus;
import com.qualeza.latte.ec.ServedScreenTest;
import com.zenvotix.latte.ec.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/** A new address saved with the area picker; the address list with its delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest extends ServedScreenTest {

    /**
     * Collects events posted on EventBus while this test is registered, so the save's event can be
     * checked.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event);
    }

    /**
     * Example: areas(1, "a", 2, "b") gives a data array with {id:1,name:a} and {id:2,name:b}.
     */
    private static String areas(int id, String name, int id2, String name2) {
        return "{\"code\":0,\"data\":[{\"id\":" + id + ",\"name\":\"" + name + "\"},{\"id\":" + id2 + ",\"name\":\"" + name2 + "\"}]}";
    }

    @Test
    public void newAddressIsSavedWithThePickedAreasAndAWrongPhoneIsRefused() throws Exception {
        // Queued before the screen opens, because the form asks for the top-level areas (pid=0)
        // while being created.
        answer(areas(11, "北京市", 33, "浙江省"));
        final AddressAddDelegate form = Robolectric.buildActivity(AddressAddDelegate.class,
                AddressAddDelegate.newInstance(RuntimeEnvironment.getApplication(), ContentStatus.CREATE, 0)).setup().get();
        assertEquals("/v1/area/list?pid=0", served().getPath());
        ((EditText) form.findViewById(R.id.edtName)).setText("张三");
        ((EditText) form.findViewById(R.id.edtPhone)).setText("1381234");
        ((EditText) form.findViewById(R.id.edtDetailAddress)).setText("文三路 90 号");

        final TextView area = form.findViewById(R.id.tvArea);
        area.performClick();
        final Dialog picker = ShadowDialog.getLatestDialog();
        final ListView list = picker.findViewById(R.id.address_list);
        awaitMain(() -> list.getAdapter().getCount() == 2);
        // The cities' answer is queued before the tap. Picking position 1, the second province,
        // asks for that province's cities.
        answer(areas(3301, "杭州市", 3302, "宁波市"));
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        served();
        // The first item id shows when the adapter has switched to the cities.
        awaitMain(() -> list.getAdapter().getItemId(0) == 3301);
        answer(areas(330106, "西湖区", 330108, "滨江区"));
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        served();
        awaitMain(() -> list.getAdapter().getItemId(0) == 330106);
        // Picking a district sends no further request and writes the three names, joined, into the
        // area field.
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        idleMain();
        assertEquals("浙江省杭州市西湖区", area.getText().toString());

        // Counting requests before saving proves the short phone number is refused locally.
        final int asked = server.getRequestCount();
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("请填写正确的手机号码", toastText());
        assertEquals(asked, server.getRequestCount());
        idleMain();

        ((EditText) form.findViewById(R.id.edtPhone)).setText("13812345678");
        ((com.suke.widget.SwitchButton) form.findViewById(R.id.switchButton)).setChecked(true);
        // Advances the main looper clock by a second so delayed main-thread work, such as click
        // re-enabling, runs before the next save tap.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        answer("{\"code\":0,\"data\":{\"id\":41}}");
        // Registered only around the save and unregistered in finally, so a failed assertion
        // cannot leave this test subscribed.
        EventBus.getDefault().register(this);
        try {
            form.findViewById(R.id.btnSave).performClick();
            final RecordedRequest save = served();
            assertEquals("/v1/member-address/save", save.getPath());
            final JSONObject body = JSON.parseObject(save.getBody().readUtf8());
            assertEquals("张三", body.getString("name"));
            assertEquals("13812345678", body.getString("phone"));
            assertEquals("33", body.getString("province_id"));
            assertEquals("3301", body.getString("city_id"));
            assertEquals("330106", body.getString("district_id"));
            assertEquals("文三路 90 号", body.getString("address"));
            // A new address is posted with id 0, and the checked switch is sent as is_default 1.
            assertEquals(0, body.getIntValue("id"));
            assertEquals(1, body.getIntValue("is_default"));
            awaitMain(form::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(form.isFinishing());
        assertEquals("add_address", events.get(events.size() - 1).getAction());
    }

    @Test
    public void listShowsTheAddressesAndDeleteRemovesTheConfirmedOne() throws Exception {
        // The default address comes second in this answer, so the screen itself must move it up.
        answer("{\"code\":0,\"data\":{\"count\":2,\"items\":["
                + "{\"id\":7,\"name\":\"李四\",\"phone\":\"13900000000\",\"full_address\":\"浙江省杭州市西湖区文三路\",\"is_default\":0},"
                + "{\"id\":8,\"name\":\"王五\",\"phone\":\"13700000000\",\"full_address\":\"北京市朝阳区\",\"is_default\":1}]}}");
        final AddressManagerDelegate screen = Robolectric.buildActivity(AddressManagerDelegate.class,
                AddressManagerDelegate.newInstance(RuntimeEnvironment.getApplication())).setup().get();
        final RecordedRequest asked = served();
        assertTrue(asked.getPath().startsWith("/v1/member-address/list?"));
        assertTrue(asked.getPath().contains("page=1"));
        final RecyclerView list = screen.findViewById(R.id.recyclerView);
        awaitMain(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Gives the RecyclerView a 1080x1920 layout so its rows exist as child views that can be
        // read.
        layOut(list);
        // the default address comes first
        assertEquals("王五", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tvDefault).getVisibility());
        assertEquals("李四", ((TextView) list.getChildAt(1).findViewById(R.id.tvName)).getText().toString());

        list.getChildAt(1).findViewById(R.id.right).performClick();
        final Dialog confirm = ShadowDialog.getLatestDialog();
        // Queued after the dialog opens but before confirming, because the confirm click sends the
        // delete.
        answer("{\"code\":0,\"data\":[]}");
        confirm.findViewById(R.id.positive).performClick();
        assertEquals("/v1/member-address/del?id=7", served().getPath());
        awaitMain(() -> "删除地址成功".equals(toastText()));
        assertEquals("删除地址成功", toastText());
        // Checks that the adapter's own data shrinks to one, not just the visible rows.
        assertEquals(1, ((com.qualeza.latte.ec.cart.adapter.AddressManagerAdapter) list.getAdapter()).getData().size());
    }
}
