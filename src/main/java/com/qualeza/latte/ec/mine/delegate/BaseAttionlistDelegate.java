/*
 * Shows a paged, pull-to-refresh list of members loaded from "v1/member/visitors-member",
 * optionally filtered by date_type, and lets the user share a mini-program code image from a row's
 * share icon. getFanList sends the current page field, which onRefresh and onLoadMoreRequested set
 * first. Sharing needs shareMini: while it is empty, a tap calls qrCode(true), which fetches the
 * code, builds three share entries in shareDatas and opens the share window; once it is set, a tap
 * opens the window directly. Saving from the window goes through
 * BaseAttionlistDelegatePermissionsDispatcher, which checks the storage permission before
 * saveBitmap runs.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.mine.adapter.TaPeopleAdapter;
import com.qualeza.latte.ec.share.SharePopuwindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

/**
 * The permissions dispatcher library reads these annotations, and
 * BaseAttionlistDelegatePermissionsDispatcher calls the annotated methods below according to the
 * permission state.
 */
@RuntimePermissions
public class BaseAttionlistDelegate extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout = null;
    private TaPeopleAdapter adapter;
    private int page = 1;
    private String date_type = "";
    /**
     * Code URL from the qr-code response; it stays empty until qrCode succeeds, and the share icon
     * handler checks it to decide whether to fetch the code first.
     */
    private String shareMini;
    /**
     * First stored user profile, set by qrCode; it stays null while the profile table is empty.
     */
    private UserProfile profile;
    /**
     * Entries shown by the share window; each successful qrCode clears and refills the list.
     */
    private List<MultipleItemEntity> shareDatas = new ArrayList<>();

    public static BaseAttionlistDelegate newInstance(String date_type) {
        BaseAttionlistDelegate delegate = new BaseAttionlistDelegate();
        // getFanList reads this value, so it has to be set before the view is bound.
        delegate.date_type = date_type;
        return delegate;
    }


    @Override
    public Object setLayout() {
        return R.layout.inclue_refresh_recycler;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {

        initRecycler();
        getFanList();
    }

    private void initRecycler() {
        mSwipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        adapter = new TaPeopleAdapter(R.layout.item_people_attention, new ArrayList<>());
        mRecyclerView.setAdapter(adapter);

        // Row taps do nothing here; only the share icon responds, through the child click listener
        // below.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        View empty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_shop_flow_no_data, null);
        adapter.setEmptyView(empty);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the share icon is handled; clicks on other child views are ignored.
                if (view.getId() == R.id.iconShare) {
                    // Fetch the mini-program code first if it is not loaded yet
                    if (TextUtils.isEmpty(shareMini)) {
                        qrCode(true);
                    } else {
                        showShareWindow();
                    }
                }

            }
        });

        adapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    private void getFanList() {

        WeakHashMap<String, Object> param = new WeakHashMap<>();
        if (date_type != null && !date_type.isEmpty()) {
            param.put("date_type", date_type);
        }
        param.put("page", page);
        param.put("pageSize", 10);
        // Keeps the page this request was sent for, because page can change before the response
        // arrives.
        final int requestPage = page;
        final Call call = RestClient.builder().url("v1/member/visitors-member").params(param).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                if (null != mSwipeRefreshLayout) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                }
                JSONObject o = JSON.parseObject(response);
                JSONArray datas = o.getJSONObject("data").getJSONArray("list");
                // A null "list" counts as zero rows.
                int size = datas != null ? datas.size() : 0;
                List<MultipleItemEntity> datalist = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    JSONObject data = datas.getJSONObject(i);
                    String avatar = data.getString("avatar");
                    String uid = data.getString("uid");
                    String username = data.getString("username");
                    String reg_time = data.getString("reg_time");
                    String updated_time = data.getString("updated_time");
                    String type_name = data.getString("type_name");

                    // Field keys are reused: STATUS carries uid, TEXT carries updated_time and TAG
                    // carries type_name, so TaPeopleAdapter has to read these same keys.
                    MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setField(CommonOb.MultipleFields.NAME, username)
                            .setField(CommonOb.MultipleFields.IMAGE_URL, avatar)
                            .setField(CommonOb.MultipleFields.TIME, reg_time)
                            .setField(CommonOb.MultipleFields.STATUS, uid)
                            .setField(CommonOb.MultipleFields.TEXT, updated_time)
                            .setField(CommonOb.MultipleFields.TAG, type_name)
                            .build();
                    datalist.add(entity);
                }

                // Page 1 replaces every row; an empty later page ends load-more with
                // loadMoreEnd(true), and a non-empty one is appended.
                if (requestPage == 1) {
                    adapter.setNewData(datalist);
                } else {
                    if (datalist.size() == 0) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(datalist);
                    }
                }
            }
        }).error((code, msg) -> {
            // A failed page is asked for again on the next load-more.
            if (requestPage == page && page > 1) {
                // Example: a failed page 4 request sets page back to 3, so the next load-more
                // sends page 4 again.
                page--;
            }
            new GlobleRefreshRecyclerError(adapter, mSwipeRefreshLayout).onError(code, msg);
        }).build().get();
        mCalls.add(call);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getFanList();
    }

    @Override
    public void onLoadMoreRequested() {
        page += 1;
        getFanList();

    }

    public void qrCode(boolean share) {
        // A userId of 0 means no profile is stored.
        long userId = 0;
        // Takes the first stored profile. If the table is empty, userId stays 0 and profile keeps
        // its earlier value, which starts as null.
        List<UserProfile> userProfiles = DatabaseManager.getInstance().getDao().loadAll();
        if (userProfiles.size() > 0) {
            profile = userProfiles.get(0);
            userId = profile.getUserId();
        }
        // Posts a raw request. scene is a comma followed by the user id, or a lone comma when
        // userId is 0; for example, userId 42 gives ",42".
        Call call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/public/qr-code")
                .params("page", "pages/index/index")
                .params("scene", "," + (userId == 0 ? "" : userId))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response).getJSONObject("data");
                        shareMini = object.getString("qr_url");
                        // Clearing first keeps repeated qrCode calls from stacking extra entries.
                        shareDatas.clear();
                        String[] pics = {"https://img.shop-cdn.example/1563513692440", "https://img.shop-cdn.example/1563513711676", "https://img.shop-cdn.example/1563513724563"};
                        // Builds one entry per image in pics. Every entry carries the same code
                        // URL in TEXT, the profile name in NAME and the avatar in TITLE, with
                        // empty strings when there is no profile.
                        for (int i = 0; i < 3; i++) {
                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, pics[i])
                                    .setField(CommonOb.MultipleFields.TEXT, shareMini)
                                    .setField(CommonOb.MultipleFields.NAME, profile != null ? profile.getName() : "")
                                    .setField(CommonOb.MultipleFields.TITLE, profile != null ? profile.getAvatar() : "")
                                    .build();
                            shareDatas.add(entity);
                        }
                        // Passing false only loads the code and entries; in this file the share
                        // icon handler always passes true.
                        if (share)
                            showShareWindow();
                    }
                }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(call);
    }

    /**
     * Runs with the storage permission held, from onSaveBitmapWithPermissionCheck or from the
     * pending request's grant; it writes the bitmap through ShareBitmapLayout and shows the saved
     * path.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onSaveBitmap(Bitmap bitmap) {
        showMessage("图片保存成功到：" + new ShareBitmapLayout(mContext).createShareFileByUtil(bitmap));
    }

    /**
     * Reached from the share window's onSave through saveBitmapWithPermissionCheck; it writes the
     * bitmap and shows the resulting path.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void saveBitmap(Bitmap bitmap) {
        showMessage("图片保存成功到：" + new ShareBitmapLayout(mContext).createShareFileByUtil(bitmap));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, so a pending save can go ahead or the denied or
        // never-ask handler can run.
        BaseAttionlistDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onSaveShowRationale(PermissionRequest request) {
        // The dialog receives the pending request; its proceed asks the system again and its
        // cancel reports a denial.
        showRationaleDialog(request);
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onSavePernissionDenied() {
        // Called after a refusal, or when the rationale is cancelled.
        showMessage("不允许保存图片进行分享");
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onSaveNeverAskAgain() {
        // Called when the system will no longer show the permission prompt.
        showMessage("永久拒绝存储权限");
    }

    private void showShareWindow() {
        // The window is built from shareDatas, so qrCode must have filled it first; the share icon
        // handler makes sure of that.
        SharePopuwindow popuwindow = new SharePopuwindow(mContext, shareDatas);
        popuwindow.setListener(new SharePopuwindow.OnShareLisener() {
            @Override
            public void onSave(Bitmap bitmap, String path) {
                // The path argument is not used; only the bitmap is saved, and only after the
                // permission check.
                BaseAttionlistDelegatePermissionsDispatcher.saveBitmapWithPermissionCheck(BaseAttionlistDelegate.this, bitmap);
            }
        });
        popuwindow.showPopupWindow();
    }
}
