/*
 * Shows an "about" screen with a toolbar title, the app's version name, and a vertical list of
 * tappable rows. The rows open an intro page, the app-store rating page, an update check, and web
 * pages for agreements and rules. onBindView first reads the membership level from the first
 * stored user profile, then sets up the list, builds its rows and finally attaches the click
 * handler, which maps adapter positions back to those rows. The level field ties these steps
 * together: it decides whether a last VIP-agreement row is added and which page position 12 opens.
 */
package com.qualeza.latte.ec.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.activity.adapter.AboutMyCpAdapter;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.mine.delegate.AbortDelegate;
import com.qualeza.latte.ec.mine.delegate.AuthDetailDelegate;
import com.qualeza.latte.ec.utils.CheckUpdateUtils;
import com.qualeza.latte.ec.utils.RecycleViewLayoutManagerUtils;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ui.entiy.CommonOb.MYCB_LEVEL;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于名义初品
 */
public class AboutMyCpActivity extends BaseActivity {

    /**
     * These fields are filled by the generated binder from the layout ids, so they are null before
     * binding and after unbind.
     */
    @BindView(R.id.tv_message_title)
    AppCompatTextView tv_message_title;
    @BindView(R.id.layoutToolbar)
    View layoutToolbar;
    @BindView(R.id.recycle_about_mycp)
    RecyclerView recycle_about_mycp;
    @BindView(R.id.tv_version)
    AppCompatTextView tv_version;
    /**
     * Created in initData; setAdapterClickListener dereferences it, so initData must run first.
     */
    private AboutMyCpAdapter myCpAdapter;

    public static Intent newInstance(Context context) {
        return new Intent(context, AboutMyCpActivity.class);
    }

    /**
     * Builds the same intent as the one-argument overload, plus a string extra under the key
     * "typename".
     */
    public static Intent newInstance(Context context , String typeName) {
        Intent intent = new Intent(context, AboutMyCpActivity.class);
        intent.putExtra("typename", typeName);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_about_mycp;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        setStatusBarHeight(layoutToolbar);
        tv_message_title.setText("关于名义初品");
        // The version text is "当前版本" directly followed by the version name, with no separator.
        tv_version.setText(new StringBuilder(16).append("当前版本").append(AppUtils.getAppVersionName()));
        // A database failure is only logged, and an empty table reads nothing; either way level
        // keeps its default 0, so neither VIP branch later matches.
        try {
            List<UserProfile> list = DatabaseManager.getInstance(this).getDao().loadAll();
            if (list.size() > 0) {
                // Only the first stored profile is used; any further rows are ignored.
                level = list.get(0).getLevel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Order matters: level must be known before initData decides the last row, and the adapter
        // must exist before the listener is set on it.
        initRecycle();
        initData();
        setAdapterClickListener();
    }

    private void setAdapterClickListener() {
        myCpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions are list indices from initData, where labelled rows sit at even
                // indices and dividers or the blank row at odd ones. Odd positions fall through
                // with no action, and adding or reordering rows in initData shifts every case
                // here.
                switch (position){
                    case 0://名义初品介绍
                        startActivity(AbortDelegate.newInstance(mContext));
                        break;
                    case 2://应用市场评分
                        goToMarket();
                        break;
                    case 4://版本更新检测
                        // Shows the loader, then hands the update check to CheckUpdateUtils with
                        // this activity.
                        LatteLoader.newInstace().showLoading(mContext);
                        CheckUpdateUtils.diyUpdate(AboutMyCpActivity.this);
                        break;
                    case 6://用户注册协议
                        // Each agreement page is opened with a title and a web URL made of the
                        // configured API host followed by a fixed H5 route.
                        startActivity(AuthDetailDelegate.newInstance(mContext,AppUtils.getAppName() + "用户注册协议",String.valueOf((Object) Latte.getConfiguration(ConfigKeys.API_HOST))+ "h5/index.html#/rule1"));
                        break;
                    case 8://用户隐私条例
                        startActivity(AuthDetailDelegate.newInstance(mContext,AppUtils.getAppName() + "隐私条例",String.valueOf((Object) Latte.getConfiguration(ConfigKeys.API_HOST))+ "h5/index.html#/rule2"));
                        break;
                    case 10://知识产权保护规则
                        startActivity(AuthDetailDelegate.newInstance(mContext,getString(R.string.user_knowledge_protect),String.valueOf((Object) Latte.getConfiguration(ConfigKeys.API_HOST))+ "h5/index.html#/propertyRule"));
                        break;
                    // Index 12 exists only when initData appended the VIP row; for any other level
                    // neither branch runs, which matches the missing row.
                    case 12://vip协议
                        if (level == MYCB_LEVEL.silver_vip) {
                            startActivity(AuthDetailDelegate.newInstance(mContext, getString(R.string.user_update_protocol_30_silver), String.valueOf((Object) Latte.getConfiguration(ConfigKeys.API_HOST))+ "h5/index.html#/sliverAgreement"));
                        }else if (level == MYCB_LEVEL.gold_vip){
                            startActivity(AuthDetailDelegate.newInstance(mContext, getString(R.string.user_update_protocol_52_silver), String.valueOf((Object) Latte.getConfiguration(ConfigKeys.API_HOST))+ "h5/index.html#/goldAgreement"));
                        }
                        break;
                }
            }
        });
    }

    /**
     * 跳转到应用市场对app进行评分
     */
    private void goToMarket() {
        try {
            // The market scheme asks an installed app store to open this package's details page.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } catch (Exception e) {
            Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Membership level taken from the stored profile, or 0 when none was read; it is compared
     * against MYCB_LEVEL constants.
     */
    private int level;

    /**
     * Builds the rows in the fixed order the click handler relies on. Type-2 rows carry the
     * visible labels, the type-1 row has empty text, and type-3 rows carry no field at all.
     */
    private void initData() {
        ArrayList<MultipleItemEntity> list = new ArrayList<>();
        MultipleItemEntity level_1 = MultipleItemEntity.builder().setItemType(2).setField(MultipleFields.TEXT, "名义初品介绍").build();
        MultipleItemEntity level_2 = MultipleItemEntity.builder().setItemType(2).setField(MultipleFields.TEXT, "应用市场评分").build();
        MultipleItemEntity level_3 = MultipleItemEntity.builder().setItemType(2).setField(MultipleFields.TEXT, "版本更新检测").build();
        MultipleItemEntity level_4 = MultipleItemEntity.builder().setItemType(1).setField(MultipleFields.TEXT, "").build();
        MultipleItemEntity level_5 = MultipleItemEntity.builder().setItemType(2).setField(MultipleFields.TEXT, "用户注册协议").build();
        MultipleItemEntity level_6= MultipleItemEntity.builder().setItemType(2).setField(MultipleFields.TEXT, "用户隐私条例").build();
        MultipleItemEntity level_1_1= MultipleItemEntity.builder().setItemType(2).setField(MultipleFields.TEXT, "知识产权保护规则").build();
        // Stays null unless level is silver or gold VIP, the only case in which a thirteenth row
        // is added.
        MultipleItemEntity level_7 = null;

        if (level == MYCB_LEVEL.silver_vip) {
            level_7= MultipleItemEntity.builder().setItemType(2).setField(MultipleFields.TEXT, getString(R.string.user_update_protocol_30_silver)).build();
        }else if(level == MYCB_LEVEL.gold_vip){
            level_7= MultipleItemEntity.builder().setItemType(2).setField(MultipleFields.TEXT, getString(R.string.user_update_protocol_52_silver)).build();
        }


        // One divider instance is added four times; it holds only its item type.
        MultipleItemEntity level_divider = MultipleItemEntity.builder().setItemType(3).build();

        // The resulting indices are 0 intro, 2 rating, 4 update check, 5 blank, 6 registration, 8
        // privacy, 10 IP rules and 12 VIP agreement; 1, 3, 7, 9 and 11 are dividers.
        list.add(level_1);
        list.add(level_divider);
        list.add(level_2);
        list.add(level_divider);
        list.add(level_3);
        list.add(level_4);
        list.add(level_5);
        list.add(level_divider);
        list.add(level_6);
        list.add(level_divider);
        list.add(level_1_1);
        list.add(level_divider);
        if (level_7 != null) {
            list.add(level_7);
        }
        myCpAdapter = new AboutMyCpAdapter(list);
        recycle_about_mycp.setAdapter(myCpAdapter);
    }

    private void initRecycle() {
        // A vertical linear layout manager is set before initData attaches the adapter.
        LinearLayoutManager layoutManagerH = RecycleViewLayoutManagerUtils.getLinearLayoutMangerVertical(AboutMyCpActivity.this);
        recycle_about_mycp.setLayoutManager(layoutManagerH);
    }

    /**
     * Bound to the back icon by the generated binder; it only closes this screen.
     */
    @OnClick(R.id.icon_back_message)
    public void back() {
        finish();
    }
}
