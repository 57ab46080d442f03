/*
 * Converts a category-all reply and checks the rows it produces: their types, fields and span
 * sizes.
 */
package com.qualeza.latte.ec.sort;

import static org.junit.Assert.assertEquals;

import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import org.junit.Test;

import java.util.List;

/**
 * All categories from v1/goods/category-all: a full-width title per first level, a quarter cell per
 * second level, a split between groups; a group without "first" is skipped.
 */
public class AllCategroyDataConvertTest {

    @Test
    public void titlesCellsAndSplitsSkippingGroupsWithoutFirst() {
        // The second group has no "first", so it and its child 99 produce no rows. The third has
        // no second-level items and yields only its title.
        final List<MultipleItemEntity> rows = new AllCategroyDataConvert()
                .setJsonData("{\"code\":0,\"data\":["
                        + "{\"first\":{\"id\":1,\"name\":\"服饰\"},\"second_data\":[{\"id\":11,\"name\":\"T恤\",\"thumb\":\"t.png\"},{\"id\":12,\"name\":\"外套\",\"thumb\":\"w.png\"}]},"
                        + "{\"second_data\":[{\"id\":99,\"name\":\"无主\"}]},"
                        + "{\"first\":{\"id\":2,\"name\":\"食品\"},\"second_data\":[]}]}")
                .convert();

        // Five rows in all. "服饰" gives a title and two cells (3), then a split (1), then "食品"
        // gives its title (1). There is no split after the last group.
        assertEquals(5, rows.size());
        // Titles are type 1 and span 4 columns; cells are type 3 and span 1, so four cells fill a
        // line.
        assertEquals(1, rows.get(0).getItemType());
        assertEquals("服饰", rows.get(0).getField(CommonOb.MultipleFields.TITLE));
        assertEquals(4, (int) rows.get(0).getField(CommonOb.MultipleFields.SPAN_SIZE));
        assertEquals(3, rows.get(2).getItemType());
        assertEquals("外套", rows.get(2).getField(CommonOb.MultipleFields.NAME));
        assertEquals(1, (int) rows.get(2).getField(CommonOb.MultipleFields.SPAN_SIZE));
        // The split between the two kept groups is type 10.
        assertEquals(10, rows.get(3).getItemType());
        assertEquals("食品", rows.get(4).getField(CommonOb.MultipleFields.TITLE));
    }
}
