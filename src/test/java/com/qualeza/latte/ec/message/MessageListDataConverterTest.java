/*
 * Feeds MessageListDataConverter a three-entry list with message type 4 and checks the rows that
 * convert returns: their item type, ids, texts, time and read flag.
 */
package com.qualeza.latte.ec.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import org.junit.Test;

import java.util.List;

/**
 * Category messages from v1/message/list: rows of the category's type, read flag kept, entries
 * without a message skipped.
 */
public class MessageListDataConverterTest {

    @Test
    public void keepsMessagesOfTheCategoryAndSkipsEntriesWithoutMessage() {
        final MessageListDataConverter converter = new MessageListDataConverter();
        // The middle entry, id 13, has no message object, so only ids 12 and 14 come back, in
        // their served order.
        converter.setJsonData("{\"code\":0,\"data\":{\"list_num\":\"3\",\"list\":["
                + "{\"id\":\"12\",\"readflag\":\"1\",\"message\":{\"title\":\"发货通知\",\"content\":\"已发货\",\"created_at\":\"2024-05-01\"}},"
                + "{\"id\":\"13\",\"readflag\":\"0\"},"
                + "{\"id\":\"14\",\"readflag\":\"0\",\"message\":{\"title\":\"退款\",\"content\":\"已退款\",\"created_at\":\"2024-05-02\"}}]}}");
        // The type set here becomes the item type of every row, 4 in this case.
        converter.setMessageType(4);
        final List<MultipleItemEntity> rows = converter.convert();

        assertEquals(2, rows.size());
        assertEquals(4, rows.get(0).getItemType());
        // The id is served as the string "12" and read back as an int.
        assertEquals(12, (int) rows.get(0).getField(CommonOb.MultipleFields.ID));
        assertEquals("发货通知", rows.get(0).getField(CommonOb.MultipleFields.TITLE));
        assertEquals("已发货", rows.get(0).getField(CommonOb.MultipleFields.TEXT));
        assertEquals("2024-05-01", rows.get(0).getField(CommonOb.MultipleFields.TIME));
        // readflag "1" turns into a true TAG, and "0" on id 14 into a false one.
        assertTrue(rows.get(0).getField(CommonOb.MultipleFields.TAG));
        assertEquals(14, (int) rows.get(1).getField(CommonOb.MultipleFields.ID));
        assertFalse(rows.get(1).getField(CommonOb.MultipleFields.TAG));
    }
}
