/*
 * Displays a rules page whose body is HTML fetched from the server. On binding it sets the toolbar
 * and the fixed title, obtains a ShopLivelyRulesViewModel scoped to this activity, requests the
 * protocol detail with type 10, and renders the returned content into a text view. The back icon
 * closes the activity.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.mvvm.viewmodel.ShopLivelyRulesViewModel;
import com.qualeza.latte.ec.utils.StatusBarUtil;

import java.util.WeakHashMap;

import me.jessyan.autosize.utils.LogUtils;

/**
 * <p>描述：阳光值规则页面</p>
 */
public class ShopLivelyRulesActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.layoutToolbar)
    View layoutToolbar;

    @BindView(R2.id.tv_html_content)
    AppCompatTextView tv_html_content;

    private ShopLivelyRulesViewModel viewModel;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_lively_rules;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(layoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        tvTitle.setText("阳光值规则");
        viewModel = ViewModelProviders.of(this).get(ShopLivelyRulesViewModel.class);
        requestData();
    }

    /**
     * Sends the GET request first, then registers an observer on the view model's string result
     * and parses that result as JSON.
     */
    private void requestData() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("type", "10");
        viewModel.loadData("v1/protocol/detail", map, mCalls, "get", mContext);
        viewModel.getLiveDataString().observe(this, s -> {
            LogUtils.d("itfrashman ShopLivelyRulesActivity = " + s);
            JSONObject jsonObject = JSON.parseObject(s);
            // Each level is checked for null in turn, so a missing body, data object or content
            // string returns early and leaves the text view unchanged.
            JSONObject dataObj = jsonObject == null ? null : jsonObject.getJSONObject("data");
            String html = dataObj == null ? null : dataObj.getString("content");
            if (html == null) {
                return;
            }
            // Html.fromHtml turns the markup into styled text instead of showing raw tags.
            tv_html_content.setText(Html.fromHtml(html));
        });
    }

    @OnClick(R2.id.iconBack)
    void finishBack() {
        finish();
    }
}
