/*
 * Runs CancelOrderDataConvert on a two-reason answer, on an answer with no data field and on null
 * input.
 */
package com.qualeza.latte.ec.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import org.junit.Test;

import java.util.List;

/**
 * Cancel reasons from v1/order/reason: one unselected row per reason, none without data.
 */
public class CancelOrderDataConvertTest {

    @Test
    public void keepsEachReasonUnselectedAndGivesNothingWithoutData() {
        final List<MultipleItemEntity> rows = new CancelOrderDataConvert()
                .setJsonData("{\"code\":0,\"data\":[{\"id\":4,\"content\":\"不想要了\"},{\"id\":9,\"content\":\"地址填错\"}]}")
                .convert();
        // Each row has item type 1, the reason's numeric id, its content as the title and a TAG of
        // false.
        assertEquals(2, rows.size());
        assertEquals(1, rows.get(1).getItemType());
        assertEquals(9, (int) rows.get(1).getField(CommonOb.MultipleFields.ID));
        assertEquals("地址填错", rows.get(1).getField(CommonOb.MultipleFields.TITLE));
        assertFalse(rows.get(0).getField(CommonOb.MultipleFields.TAG));

        // A missing data field and null JSON must both give an empty list instead of throwing.
        assertEquals(0, new CancelOrderDataConvert().setJsonData("{\"code\":0}").convert().size());
        assertEquals(0, new CancelOrderDataConvert().setJsonData(null).convert().size());
    }
}
