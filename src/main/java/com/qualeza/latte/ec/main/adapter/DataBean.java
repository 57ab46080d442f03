/*
 * Holds a simple image item, given either as a resource id or as a URL, plus a title and a view
 * type. Static helpers turn banner entities into such items and produce random colour strings.
 */
package com.qualeza.latte.ec.main.adapter;

import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DataBean {
    public Integer imageRes;
    public String imageUrl;
    public String title;
    public int viewType;

    public DataBean(Integer imageRes, String title, int viewType) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
    }

    public DataBean(String url, String title, int viewType) {
        this.imageUrl = url;
        this.title = title;
        this.viewType = viewType;
    }

    /**
     * 测试数据
     */
    public static List<DataBean> getTestData3(List<MultipleItemEntity> bannerList) {
        List<DataBean> list = new ArrayList<>();

        // Each banner becomes an item with its IMAGE_URL, no title and view type 1; an empty
        // banner list gives an empty result.
        for (MultipleItemEntity entity : bannerList) {
            final String url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
            list.add(new DataBean(url, null, 1));
        }
        return list;
    }

    public static List<String> getColors(int len) {
        // A len of zero or less returns an empty list; each entry is drawn independently.
        List<String> colors = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            colors.add(getRandColor());
        }
        return colors;
    }

    /**
     * 获取一个随机颜色#973AFB
     */
    public static String getRandColor() {
        // Each channel is a random value from 0 to 255 in upper-case hex, padded to two digits: 10
        // becomes "A" and then "0A", so a result looks like "#0AFF3C".
        Random random = new Random();
        String r, g, b;
        r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        b = Integer.toHexString(random.nextInt(256)).toUpperCase();

        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;

        return "#" + r + g + b;
    }
}
