/*
 * Lets the user pick favourite categories from a flow of tags and sends the chosen ids to the
 * server. The category list comes in through the intent and is shown by a TagAdapter whose items
 * carry an active flag. Tag clicks toggle that flag on the same model objects the adapter holds.
 * The save button walks the adapter, gathers the ids of active items and posts them, and on
 * success the screen closes after a one-second delay. Fields and click handlers are attached by
 * EditSortLikeActivity_ViewBinding.
 */
package com.qualeza.latte.ec.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.bean.SortLikeModel;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.LogUtils;

import retrofit2.Call;

public class EditSortLikeActivity extends BaseActivity {

    /**
     * Adapter over the category list. Both the tag click handler and saveSortLike read each item's
     * active flag through it, so it holds the user's pending choices until they are saved.
     */
    private TagAdapter<SortLikeModel> adapter;

    public static Intent newInstance(Context context) {
        return new Intent(context, EditSortLikeActivity.class);
    }

    /**
     * The list is put in as a Serializable extra, and onBindView reads it back by casting to
     * ArrayList, so the list passed here must be an ArrayList.
     */
    public static Intent newInstance(Context context, List<SortLikeModel> category) {
        Intent mIntent = new Intent(context, EditSortLikeActivity.class);
        mIntent.putExtra("category", (Serializable) category);
        return mIntent;
    }

    @BindView(R.id.layoutToolbar)
    View mLayoutToolbar = null;
    @BindView(R.id.tag_like_choice)
    TagFlowLayout tag_like_choice;

    /**
     * Reused buffer of selected ids. It is cleared at the start of every save, so repeated taps on
     * save do not pile up duplicate ids.
     */
    ArrayList<String> categorySave = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_edit_sort_like;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        // The "category" extra is set by newInstance(Context, List). The one-argument newInstance
        // does not set it, and the list is then empty.
        ArrayList<SortLikeModel> itfreshman = (ArrayList<SortLikeModel>) getIntent().getSerializableExtra("category");
        if (itfreshman == null) {
            itfreshman = new ArrayList<>();
        }
        LogUtils.d("itfreshman size = " + itfreshman.size());
        initCategory(itfreshman);
    }

    private void initCategory(ArrayList<SortLikeModel> category) {
        // Each tag's look comes from its model's active flag. A value of 1 draws the selected
        // background, tick icon and accent color; any other value draws the unselected style with
        // grey text.
        adapter = new TagAdapter<SortLikeModel>(category) {
            @Override
            public View getView(FlowLayout parent, int position, SortLikeModel s) {
                AppCompatTextView tv = (AppCompatTextView) LayoutInflater.from(mContext).inflate(R.layout.flowlayout_sort_like,
                        null);
                String name2 = s.getName();
                int active = s.getActive();
                tv.setText(name2);
                // 判断哪个为选中
                if (active == 1) {
                    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_like_select, 0);
                    tv.setBackgroundResource(R.drawable.chooice_item_selected);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_63DBD7));
                } else {
                    tv.setBackgroundResource(R.drawable.chooice_item_unselected);
                    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_like, 0);
                    tv.setTextColor(Color.parseColor("#666666"));
                }
                return tv;
            }
        };

        tag_like_choice.setAdapter(adapter);
        // A click flips the model's flag between 1 and 0 and restyles the clicked view in place
        // with the same two styles getView uses. This keeps the view and the model in agreement
        // without rebinding the adapter.
        tag_like_choice.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                SortLikeModel sortLikeInfo = adapter.getItem(position);
                int active = sortLikeInfo.getActive();
                AppCompatTextView tv2 = (AppCompatTextView) view.findViewById(R.id.tvTitle);
                LogUtils.d("itfreshmanEdit onTagClick = " + active);
                if (active == 1) {
                    tv2.setBackgroundResource(R.drawable.chooice_item_unselected);
                    tv2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_like, 0);
                    tv2.setTextColor(Color.parseColor("#666666"));
                    sortLikeInfo.setActive(0);
                } else {
                    tv2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_like_select, 0);
                    tv2.setBackgroundResource(R.drawable.chooice_item_selected);
                    tv2.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_63DBD7));
                    sortLikeInfo.setActive(1);
                }
                return false;
            }
        });
    }

    @OnClick(R.id.iconBack)
    public void iconBack() {
        finish();
    }

    @OnClick(R.id.tv_save_nick_name)
    public void saveSortLike() {
        // Collects the ids of every item whose flag is 1, in list order; for example, three tags
        // flagged 1, 0, 1 yield two ids. With none selected, a prompt is shown and no request is
        // sent.
        LogUtils.d("itfreshmanEdit data = " + adapter.getCount());
        categorySave.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getActive() == 1) {
                LogUtils.d("itfreshmanEdit saveSortLike = " + adapter.getItem(i).getName());
                categorySave.add(adapter.getItem(i).getId());
            }
        }
        LogUtils.d("itfreshmanEdit upload = " + categorySave.size());
        if (categorySave.size() == 0) {
            showMessage("请选择您喜欢的分类");
            return;
        }

        saveUserInfo(categorySave);
    }


    /**
     * Posts the chosen ids as the like_cate parameter to the edit-info endpoint as a raw body,
     * showing the loader on _mActivity. Failures are handed to GlobleError.
     */
    private void saveUserInfo(ArrayList<String> category) {
        final Call call = RestClient.builder()
                .url("v1/setting/edit-info")
                .loader(_mActivity)
                .params("like_cate", category)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("保存成功");
                        // The emitted value is ignored. The stream only waits one second off the
                        // main thread, then finishes the activity on the main thread, so the
                        // success message is shown before the screen closes.
                        Observable.just("Amit").delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                finish();
                            }
                        });
                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        // The call is kept in mCalls, the list held by BaseActivity.
        mCalls.add(call);
    }

}
