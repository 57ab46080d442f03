/*
 * Builds request parameter maps for the top, kill and goods-recommend calls and turns a
 * special-topic JSON response into one row of a RecyclerView. The public MutableLiveData<String>
 * fields fit BaseViewModel's loadDataWithLiveData methods, which fill a caller-supplied LiveData.
 * handlerSpecialLiveData appends at most one MultipleItemEntity per call to configSpecialList and
 * rebinds specialTopicAdapter, so that adapter must be assigned before any response with a known
 * style arrives.
 */
package com.qualeza.latte.ec.mvvm.viewmodel;

import android.app.Application;
import android.content.Context;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.main.adapter.IndexConfigAdapter;
import com.qualeza.latte.ec.mvvm.repository.IndexDelegate3Repo;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class IndexDelegate3VM extends BaseViewModel<IndexDelegate3Repo> {
    public int MAX_GRIDE_VIEW_NUMBER = 12;//gride view最大个数
    public MutableLiveData<String> topLiveData = new MutableLiveData<>();
    public MutableLiveData<String> popLiveData = new MutableLiveData<>();
    public MutableLiveData<String> specialLiveData = new MutableLiveData<>();
    public List<MultipleItemEntity> configSpecialList = new ArrayList<>();//配置专题数据
    public IndexConfigAdapter specialTopicAdapter;
    public MutableLiveData<String> memberLiveData = new MutableLiveData<>();
    public List<WeakReference<PopupWindow>> mPopupWindows = new ArrayList<>();

    public MutableLiveData<String> killLiveData = new MutableLiveData<>();
    public MutableLiveData<String> goodsRecommendLiveData = new MutableLiveData<>();


    /**
     * The six plate_index values that handlerSpecialLiveData recognises; in declaration order they
     * map to item types 70001 through 70006.
     */
    public static final String CONFIG_STYLE_1 = "style_1_1";
    public static final String CONFIG_STYLE_2_1 = "style_2_1";
    public static final String CONFIG_STYLE_2_2 = "style_2_2";
    public static final String CONFIG_STYLE_3_1 = "style_3_1";
    public static final String CONFIG_STYLE_3_2 = "style_3_2";
    public static final String CONFIG_STYLE_3_3 = "style_3_3";
    public boolean runnableAdded;
    public Runnable mRunnableDismiss;
    public Runnable mRunnableNames;

    public IndexDelegate3VM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected IndexDelegate3Repo getRepository() {
        return new IndexDelegate3Repo(context);
    }

    /**
     * Returns a new map on each call. String-literal keys are interned and stay strongly reachable
     * while the class is loaded, so the WeakHashMap keeps these entries.
     */
    public WeakHashMap<String, Object> topParams() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("api_version", "1.0");
        return params;
    }

    public WeakHashMap<String, Object> killParams() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("new_seckill_futur_good", 1);
        return params;
    }


    /**
     * Example: page 3 yields {page=3}.
     */
    public WeakHashMap<String, Object> goodsRecommendParams(int page) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("page", page);
        return params;
    }


    public void handlerSpecialLiveData(String data, RecyclerView recyclerView, Context context) {
        JSONObject data_jsonObject = JSON.parseObject(data);
        JSONObject jsonObject = data_jsonObject.getJSONObject("data");
        String plate_type = jsonObject.getString("plate_type");
        String plate_index = jsonObject.getString("plate_index");//判断样式
        JSONArray content = jsonObject.getJSONArray("content");
        // A missing content array counts as empty, so the loop is skipped and the row gets an
        // empty child list.
        int len = (content == null ? 0 : content.size());
        List<MultipleItemEntity> imageUrlList = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            JSONObject data_item = content.getJSONObject(i);
            String type = data_item.getString("type");
            String param = data_item.getString("param");
            String image = data_item.getString("image");
            int way = data_item.getIntValue("way");
            String name = data_item.getString("name");
            // Each content element becomes one child entity. It carries image, type as TAG, param
            // as ID, name and way, and all children go into the LIST field of the single row built
            // below.
            imageUrlList.add(MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.IMAGE_URL, image)
                    .setField(CommonOb.MultipleFields.TAG, type)
                    .setField(CommonOb.MultipleFields.ID, param)
                    .setField(CommonOb.MultipleFields.NAME, name)
                    .setField(CommonOb.MultipleFields.WAY, way)
                    .build());

        }
        // The children are built before this check, so an empty or missing plate_index discards
        // them and leaves the list and RecyclerView untouched.
        if (EmptyUtils.isEmpty(plate_index)) {
            return;
        }
        MultipleItemEntity itemEntity = null;
        // Example: plate_index "style_2_2" fails the first two comparisons and matches
        // CONFIG_STYLE_2_2, which gives item type 70003 with the parsed children.
        if (CONFIG_STYLE_1.equals(plate_index)) {
            itemEntity = MultipleItemEntity.builder().setItemType(70001).setField(CommonOb.MultipleFields.LIST, imageUrlList).build();
        } else if (CONFIG_STYLE_2_1.equals(plate_index)) {
            itemEntity = MultipleItemEntity.builder().setItemType(70002).setField(CommonOb.MultipleFields.LIST, imageUrlList).build();
        } else if (CONFIG_STYLE_2_2.equals(plate_index)) {
            itemEntity = MultipleItemEntity.builder().setItemType(70003).setField(CommonOb.MultipleFields.LIST, imageUrlList).build();
        } else if (CONFIG_STYLE_3_1.equals(plate_index)) {
            itemEntity = MultipleItemEntity.builder().setItemType(70004).setField(CommonOb.MultipleFields.LIST, imageUrlList).build();
        } else if (CONFIG_STYLE_3_2.equals(plate_index)) {
            itemEntity = MultipleItemEntity.builder().setItemType(70005).setField(CommonOb.MultipleFields.LIST, imageUrlList).build();
        } else if (CONFIG_STYLE_3_3.equals(plate_index)) {
            itemEntity = MultipleItemEntity.builder().setItemType(70006).setField(CommonOb.MultipleFields.LIST, imageUrlList).build();
        }

        // A plate_index outside the six constants leaves itemEntity null and returns without
        // changing the list.
        if (itemEntity == null) {
            return;
        }
        // configSpecialList is never cleared here, so each accepted response adds one more row;
        // handling the same response twice yields two identical rows.
        configSpecialList.add(itemEntity);
        // The whole accumulated list goes to the adapter. On every accepted call the adapter and a
        // new vertical LinearLayoutManager are then set on the RecyclerView.
        specialTopicAdapter.setNewData(configSpecialList);
        recyclerView.setAdapter(specialTopicAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

    }

}
