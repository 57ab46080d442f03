/*
 * Checks rows as the converters build them and the adapters read them. VisitorListDataConvert and
 * TaskCenterDataConvert turn record or task arrays into MultipleItemEntity rows keyed by enum
 * constants. The builder yields independent rows whose type is read back from the ITEM_TYPE field.
 */
package com.qualeza.latte.ui.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qualeza.latte.ec.mine.TaskCenterFields;
import com.qualeza.latte.ec.mine.TaskStatus;
import com.qualeza.latte.ec.mine.convert.TaskCenterDataConvert;
import com.qualeza.latte.ec.mine.convert.VisitorListDataConvert;
import com.qualeza.latte.ui.entiy.CommonOb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Rows as the converters build them and the adapters read them.
 */
@RunWith(RobolectricTestRunner.class)
public class MultipleItemEntityTest {

    @Test
    public void converterRowsKeepTheirTypeAndFields() {
        // The second record lacks phone and updated_time, to show how missing values are stored.
        final String json = "{\"data\":{\"record\":[{\"id\":7,\"nickname\":\"Ann\",\"phone\":\"138\","
                + "\"updated_time\":\"2020-01-02\"},{\"id\":8,\"nickname\":\"Bob\"}]}}";
        final VisitorListDataConvert convert = new VisitorListDataConvert();
        final ArrayList<MultipleItemEntity> rows = convert.setJsonData(json).convert();

        assertEquals(2, rows.size());
        // Visitor rows from convert have type 48, while those from convertReg have type 47.
        assertEquals(48, rows.get(0).getItemType());
        assertEquals("Ann", rows.get(0).getField(CommonOb.MultipleFields.NAME));
        // The phone value is stored under STATUS.
        assertEquals("138", rows.get(0).getField(CommonOb.MultipleFields.STATUS));
        assertEquals(7, (int) rows.get(0).getField(CommonOb.MultipleFields.ID));
        assertEquals("Bob", rows.get(1).getField(CommonOb.MultipleFields.NAME));
        // an absent value is stored as null, and a key never set is absent
        assertTrue(rows.get(1).containsKey(CommonOb.MultipleFields.TAG));
        assertNull(rows.get(1).getField(CommonOb.MultipleFields.TAG));
        assertFalse(rows.get(1).containsKey(CommonOb.MultipleFields.PRICE));
        // the same name in another enum is another key
        assertFalse(rows.get(0).containsKey(CommonOb.CommonFields.ID));

        assertEquals(47, convert.convertReg().get(0).getItemType());
        // An empty JSON string converts to an empty list rather than throwing.
        assertEquals(0, new VisitorListDataConvert().setJsonData("").convert().size());
    }

    @Test
    public void taskRowsCarryEnumValuesUnderTheirOwnKeys() {
        final String json = "{\"data\":{\"task\":[{\"id\":3,\"title\":\"T\",\"process\":1,\"top_fee\":12.5,"
                + "\"m_num\":4},{\"id\":4,\"process\":2}]}}";
        final ArrayList<MultipleItemEntity> rows = new TaskCenterDataConvert().setJsonData(json).convert();

        // process 1 maps to TaskStatus.DOING and process 2 to TaskStatus.DONE.
        assertEquals(TaskStatus.DOING, rows.get(0).getField(CommonOb.MultipleFields.STATUS));
        assertEquals(TaskStatus.DONE, rows.get(1).getField(CommonOb.MultipleFields.STATUS));
        // top_fee is kept as a double under SALES_MONEY and m_num as an int under JOIN_NUMBER,
        // with TaskCenterFields keys sharing the map with MultipleFields keys.
        assertEquals(12.5, (double) rows.get(0).getField(TaskCenterFields.SALES_MONEY), 0);
        assertEquals(4, (int) rows.get(0).getField(TaskCenterFields.JOIN_NUMBER));
        // rows without a type are type 0
        assertEquals(0, rows.get(0).getItemType());
    }

    @Test
    public void builtRowsAreIndependentAndTheirTypeFollowsItemType() {
        final MultipleEntityBuilder builder = MultipleItemEntity.builder()
                .setItemType(3)
                .setField(CommonOb.MultipleFields.TITLE, "a");
        final MultipleItemEntity first = builder.build();
        // The builder is reused after changing TITLE, yet first keeps "a", so each build takes its
        // own copy of the fields.
        final MultipleItemEntity second = builder.setField(CommonOb.MultipleFields.TITLE, "b").build();
        assertNotSame(first, second);
        assertEquals("a", first.getField(CommonOb.MultipleFields.TITLE));
        assertEquals("b", second.getField(CommonOb.MultipleFields.TITLE));

        // LiveHistoryActivity and VideoListDelegate retype rows through ITEM_TYPE, and setField chains
        assertEquals(5, first.setField(CommonOb.MultipleFields.ITEM_TYPE, 5)
                .setField(CommonOb.MultipleFields.TEXT, "x").getItemType());
        // Retyping first leaves second at the type 3 it was built with.
        assertEquals(3, second.getItemType());
    }
}
