/*
 * Turns the JSON held by the base converter into a flat list of beans for a sectioned list: one
 * header bean per fixed title, followed by one item bean per entry of data.thirdCat. Every item
 * bean starts out unselected, so no category is chosen at first.
 */
package com.qualeza.latte.ec.main.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.main.ChooiceBean;
import com.qualeza.latte.ec.main.ChooiceItemEntity;
import com.qualeza.latte.ui.recycler.BaseSectionConverter;

import java.util.ArrayList;

public class ChooiceDataConvert extends BaseSectionConverter<ChooiceBean> {

    @Override
    public ArrayList<ChooiceBean> convert() {
        ArrayList<ChooiceBean> arrayList = new ArrayList<>();
        String[] titles = {"分类"};
        int arraySize = titles.length;

        final String jsonData = getJsonData();
        // Null or empty JSON yields an empty list. Otherwise the text is expected to contain a
        // data object holding a thirdCat array of objects with id and name.
        if (!TextUtils.isEmpty(jsonData)) {
            JSONObject json = JSON.parseObject(jsonData);
            JSONObject data = json.getJSONObject("data");
            JSONArray classify = data.getJSONArray("thirdCat");
            // With the single title, the output is the header followed by every category. For
            // example, three thirdCat entries give four beans. Each extra title would repeat the
            // whole category list under its own header.
            for (int i = 0; i < arraySize; i++) {
                final ChooiceBean bean = new ChooiceBean(true, titles[i]);
                arrayList.add(bean);
                int classifySize = classify.size();
                for (int j = 0; j < classifySize; j++) {
                    JSONObject classifyObj = classify.getJSONObject(j);
                    int id = classifyObj.getIntValue("id");
                    String name = classifyObj.getString("name");
                    final ChooiceItemEntity itemEntity = new ChooiceItemEntity(id, name, false);
                    final ChooiceBean classifyBeat = new ChooiceBean(itemEntity);
                    arrayList.add(classifyBeat);
                }
            }
        }
        return arrayList;
    }
}
