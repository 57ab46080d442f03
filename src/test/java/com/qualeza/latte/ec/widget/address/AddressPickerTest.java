package com.qualeza.latte.ec.widget.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.ContentStatus;
import com.qualeza.latte.ec.bean.ChooseArea;
import com.qualeza.latte.ec.cart.delegate.AddressAddDelegate;
import com.zenvotix.latte.ec.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The area picker of the address form: province -> city -> county from v1/area/list, the chosen
 * areas handed to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressPickerTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        final Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Latte.init(app)
                .withApiHost(server.url("/").toString())
                .withLoaderDelayed(0)
                .withToastUtils(app)
                .configure();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void awaitMain(BooleanSupplier done) throws InterruptedException {
        final long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String areas(int id, String name, int id2, String name2) {
        return "{\"code\":0,\"data\":[{\"id\":" + id + ",\"name\":\"" + name + "\"},{\"id\":" + id2 + ",\"name\":\"" + name2 + "\"}]}";
    }

    @Test
    public void walksProvinceCityCountyAndFillsTheForm() throws Exception {
        server.enqueue(new MockResponse().setBody(areas(11, "北京市", 33, "浙江省")));
        server.enqueue(new MockResponse().setBody(areas(3301, "杭州市", 3302, "宁波市")));
        server.enqueue(new MockResponse().setBody(areas(330106, "西湖区", 330108, "滨江区")));

        final AddressAddDelegate activity = Robolectric.buildActivity(AddressAddDelegate.class,
                AddressAddDelegate.newInstance(RuntimeEnvironment.getApplication(), ContentStatus.CREATE, 0)).setup().get();
        final RecordedRequest provinces = server.takeRequest();
        assertEquals("/v1/area/list?pid=0", provinces.getPath());

        final TextView area = activity.findViewById(R.id.tvArea);
        area.performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final ListView list = dialog.findViewById(R.id.address_list);
        awaitMain(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        assertEquals("/v1/area/list?pid=33", server.takeRequest().getPath());
        awaitMain(() -> list.getAdapter().getItemId(0) == 3301);

        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        assertEquals("/v1/area/list?pid=3301", server.takeRequest().getPath());
        awaitMain(() -> list.getAdapter().getItemId(0) == 330106);

        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("浙江省杭州市滨江区", area.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void stopsAtTheLastLevelThatHasAreas() throws Exception {
        server.enqueue(new MockResponse().setBody(areas(81, "香港", 82, "澳门")));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":[]}"));
        final ChosenAreas chosen = new ChosenAreas();
        final BottomDialog dialog = new BottomDialog(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "1");
        dialog.setOnAddressSelectedListener(chosen);
        dialog.show();
        final ListView list = dialog.findViewById(R.id.address_list);
        awaitMain(() -> list.getAdapter().getCount() == 2);

        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        awaitMain(() -> chosen.calls == 1);
        assertEquals(1, chosen.calls);
        assertEquals("香港", chosen.province.getName());
        assertEquals(null, chosen.city);
        assertEquals(null, chosen.county);
    }

    private static class ChosenAreas implements OnAddressSelectedListener {
        int calls;
        ChooseArea province;
        ChooseArea city;
        ChooseArea county;

        @Override
        public void onAddressSelected(ChooseArea province, ChooseArea city,
                                      ChooseArea county, ChooseArea street,
                                      ChooseArea village) {
            calls++;
            this.province = province;
            this.city = city;
            this.county = county;
        }
    }
}
