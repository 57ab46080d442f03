/*
 * Fetches a list of video items over REST and shows them in a horizontal RecyclerView. Binding the
 * view starts the request. On success each JSON element under data.video is converted into a
 * MultipleItemEntity, and a new IndexVideoAdapter is set on the list. The Call is added to the
 * inherited mCalls list.
 */
package com.qualeza.latte.ec.main.delegate;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.main.adapter.IndexVideoAdapter;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TestVideoDelegate extends BaseActivity {

    /**
     * Filled in by TestVideoDelegate_ViewBinding from the video_list id; it is null until binding
     * has run.
     */
    @BindView(R2.id.video_list)
    RecyclerView videoList;

    /**
     * Stays null until the first successful response, and each later success replaces it.
     */
    IndexVideoAdapter indexVideoAdapter;

    @Override
    public int setLayout() {
        return R.layout.index_item_video_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        // The request has to start after binding, because the success callback writes to
        // videoList.
        getVideoInfo();
    }

    private void getVideoInfo() {

        Call call = RestClient.builder()
                .url("http://127.0.0.1/mock/main/video.json")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Reads data.video; if the video key is absent the array is null and the
                        // loop below runs zero times, giving an empty list.
                        final JSONArray data = JSON.parseObject(response).getJSONObject("data")
                                .getJSONArray("video");
                        final List<MultipleItemEntity> patientEntities = new ArrayList<>();
                        // For example, a video array of 3 objects gives size 3 and 3 entities, in
                        // the same order.
                        final int size = data == null ? 0 : data.size();
                        for (int i = 0; i < size; i++) {
                            final JSONObject itemObj = data.getJSONObject(i);
                            final MultipleItemEntity goodsEntity = IndexDataConver_BP.getBP_VideoGoods(itemObj);
                            patientEntities.add(goodsEntity);
                        }
                        // A fresh adapter is built from the complete list rather than items being
                        // added to an existing adapter.
                        indexVideoAdapter = new IndexVideoAdapter(patientEntities);
                        videoList.setAdapter(indexVideoAdapter);
                        // Horizontal and not reversed, so the first element of the array appears
                        // at the left.
                        videoList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {

                    }
                })
                .build()
                .get();

        // Stores the call in the list inherited from BaseActivity.
        mCalls.add(call);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
