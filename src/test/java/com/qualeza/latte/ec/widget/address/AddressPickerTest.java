/*
 * Checks that the address BottomDialog reports a choice as soon as the next level comes back
 * empty. Two queued answers serve the province list and then an empty city list. Picking the first
 * province should call the listener once, with only the province set.
 */
package com.qualeza.latte.ec.widget.address;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.qualeza.latte.ec.ServedScreenTest;
import com.qualeza.latte.ec.bean.ChooseArea;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The area picker of the address form (v1/area/list): a province with no cities is handed on alone.
 * The walk province -> city -> county runs in AddressJobTest, through the form.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressPickerTest extends ServedScreenTest {

    /**
     * Builds an area-list answer with two entries in the code 0 envelope the picker reads.
     */
    private static String areas(int id, String name, int id2, String name2) {
        return "{\"code\":0,\"data\":[{\"id\":" + id + ",\"name\":\"" + name + "\"},{\"id\":" + id2 + ",\"name\":\"" + name2 + "\"}]}";
    }

    @Test
    public void stopsAtTheLastLevelThatHasAreas() throws Exception {
        // Answers are served in order: the first request lists the provinces, and the second
        // returns no cities for the picked one.
        answer(areas(81, "香港", 82, "澳门"));
        answer("{\"code\":0,\"data\":[]}");
        final ChosenAreas chosen = new ChosenAreas();
        final BottomDialog dialog = new BottomDialog(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "1");
        dialog.setOnAddressSelectedListener(chosen);
        dialog.show();
        final ListView list = dialog.findViewById(R.id.address_list);
        // The list fills from the first answer asynchronously, so its count is polled.
        awaitMain(() -> list.getAdapter().getCount() == 2);

        // Picking position 0 chooses 香港 and sends the second request.
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        awaitMain(() -> chosen.calls == 1);
        assertEquals(1, chosen.calls);
        assertEquals("香港", chosen.province.getName());
        // City and county stay null because the level below the province came back empty.
        assertEquals(null, chosen.city);
        assertEquals(null, chosen.county);
    }

    /**
     * Counts the calls and keeps the last province, city and county passed in, ignoring street and
     * village.
     */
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
