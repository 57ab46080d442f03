/*
 * Shows a user profile screen as a 12-span grid list: a header entity at position 0 and a services
 * module entity after it, filled in by several REST calls whose JSON responses are written into
 * the header, the services list or the adapter. A pull-down refresh and every resume call
 * onRefresh, which fires the member-info, stats, share-profile, shopkeeper and shop-apply requests
 * together, so their replies can arrive in any order. Event-bus messages about orders, payments
 * and profile edits reload the stats or the member info. For sharing, the stats reply fills the
 * share image list, qrCode turns it into one share entry per image around a QR bitmap, and saving
 * an image goes through a runtime storage-permission check. Each request's Call is added to
 * mCalls.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRefreshError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.config.call.IndexCallMannager;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.listenner.PersonClickListener;
import com.qualeza.latte.ec.mine.PersonServiceType;
import com.qualeza.latte.ec.mine.adapter.PersonAllAdapter;
import com.qualeza.latte.ec.repo.UserAsKeeperRepo;
import com.qualeza.latte.ec.share.SharePopuwindow;
import com.qualeza.latte.ec.vo.UserAsKeeperInfo;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.ec.widget.SuperSwipeRefreshLayout;
import com.qualeza.latte.ec.widget.dialog.CommonDialog;
import com.qualeza.latte.ec.widget.popwindow.BrilliantApplySuccessPopWindow;
import com.qualeza.latte.ec.widget.popwindow.BrilliantDownVipPopWindow;
import com.qualeza.latte.ec.widget.popwindow.UserUpdateSuccessPopWindow;
import com.qualeza.latte.ec.widget.popwindow.VipDownToNormalPopWindow;
import com.qualeza.latte.net.ApiResponse;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.rxbus2.RxBus;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.hjq.toast.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

/**
 * RuntimePermissions makes the permissions library generate PersonDelegate_VPermissionsDispatcher,
 * whose WithPermissionCheck methods and onRequestPermissionsResult are called below.
 */
@SuppressLint("NonConstantResourceId")
@RuntimePermissions
public class PersonDelegate_V extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in initDefualtViewConfig, so checkSku may only be called after onBindView has run.
     */
    private IndexCallMannager indexCall;
    /**
     * getUserInfo turns the spinner on, and the success handlers of getUserInfo and getMemberInfo
     * turn it off again.
     */
    @BindView(R2.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recyclerView_list)
    RecyclerView recyclerViewList;
    /**
     * Built once and added first, so it stays at adapter position 0; getMemberInfo and getUserInfo
     * change its fields in place and then write it back with setData(0, ...).
     */
    protected MultipleItemEntity itemEntityHeader;
    /**
     * Grid span count: the header and the services module each take all 12 spans, and each service
     * child takes 12 / 4 = 3, which gives four per row.
     */
    private final int MAX_GRIDE_VIEW_NUMBER = 12;

    private PersonAllAdapter mAdapter;
    /**
     * mIcons, mNames and mIds are parallel lists matched by index when the service children are
     * built.
     */
    private List<String> mIcons = new ArrayList<>();
    private List<String> mNames = new ArrayList<>();
    private List<PersonServiceType> mIds = new ArrayList<>();
    /**
     * The same list instance is stored in the module entity's LIST field, so badge updates made to
     * its entries show up in that module.
     */
    private List<MultipleItemEntity> setList = new ArrayList<>();
    /**
     * Message count from the stats reply; getMessageNumber only changes the badge when its own
     * count differs from this value.
     */
    private int msgNumber;
    private int page = 1;
    private boolean isAddGuess = false;
    /**
     * Avatar from the member profile; qrClick also passes it as the type argument of the bitmap
     * save.
     */
    private String mAvatar = "";
    /**
     * Stays 0 until member info arrives; it goes into the QR link and is compared with
     * mShareMiniUserId.
     */
    private int userId;
    /**
     * Defaults match the header's initial type -1 and level 1 until member info replaces them.
     */
    private int type = -1,level=1;
    /**
     * Set by onMessageEvent on logout, sign-up and sign-in.
     */
    private boolean isLogout = true, isReload = false;
    /**
     * Filled only when getShareMemberInfo falls back to the first stored profile.
     */
    private UserProfile profile;

    /**
     * QR bitmap shared by every share entry, and the userId it was built for; onLayoutQrClick
     * compares that id with the current one to decide whether to rebuild.
     */
    private Bitmap shareMini;
    private int mShareMiniUserId;
    /**
     * Name and avatar written into the share entries; both become "" when the profile request
     * fails.
     */
    private String mShareUserName = "", mShareAvatar = "";
    private int mServiceIndex = -1;
    /**
     * Image URLs from the stats reply's share_imgs; the number of share entries in shareDatas must
     * match its size, or the next QR click rebuilds them.
     */
    private List<String> mShareImgs = new ArrayList<>();
    private List<MultipleItemEntity> shareDatas = new ArrayList<>();

    /**
     * Clearing mShareImgs first means that, until the stats reply refills it, its size (0) differs
     * from a non-empty shareDatas, so a QR click in that window rebuilds the share entries.
     */
    @Override
    public void onRefresh() {
        mShareImgs.clear();
        getShareMemberInfo();
        getMemberInfo();
        getUserInfo();
        getUserAsKeeperInfo();
        requestBrilliantShop();
    }

    /**
     * Each value set here is a trigger: switchMap then calls the repository again and forwards the
     * new LiveData into mUserAsKeeperLiveData.
     */
    private MutableLiveData<Boolean> mLoadUserAsKepperInfoLD = new MutableLiveData<>();
    /**
     * switchMap only subscribes to its source while the result has an active observer, so the
     * shopkeeper request depends on setupUserAsKeeperLiveData attaching one.
     */
    private LiveData<ApiResponse<UserAsKeeperInfo>> mUserAsKeeperLiveData = Transformations.switchMap(mLoadUserAsKepperInfoLD,
            trigger -> new UserAsKeeperRepo().getShopkeeperInfo());

    /**
     * setValue has to run on the main thread; onRefresh calls this from the refresh listener and
     * from onResume.
     */
    private void getUserAsKeeperInfo() {
        mLoadUserAsKepperInfoLD.setValue(true);
        setupUserAsKeeperLiveData();
    }


    private void setupUserAsKeeperLiveData() {
        // Stops repeated refreshes from stacking a new observer each time; the observer is tied to
        // this fragment's lifecycle.
        if (mUserAsKeeperLiveData.hasActiveObservers()) {
            return;
        }
        // The adapter is read into a local once; when the reply has no data or the adapter is not
        // yet created, nothing is shown or stored.
        mUserAsKeeperLiveData.observe(this, apiResponse -> {
            PersonAllAdapter adapter = mAdapter;
            UserAsKeeperInfo userAsKeeperInfo = apiResponse.getData();
            if(null != userAsKeeperInfo && null != adapter){
                if(userAsKeeperInfo.showNotifyDialog()){
                    UserUpdateSuccessPopWindow.getInstance(mContext).showPopupWindow();
                }
                // 是否金牌店主
                if (userAsKeeperInfo.isGold() && userAsKeeperInfo.is_gold_notify() == 0) {
                    BrilliantApplySuccessPopWindow.getInstance(mContext).showPopupWindow();
                }
                // Hands the whole shopkeeper record to the adapter for rendering, even when no
                // popup was shown.
                adapter.setUserAsKeeperInfo(userAsKeeperInfo);
            }

            // 金牌降级弹窗
            if(null != userAsKeeperInfo && null != adapter){
                // These two checks are independent, so one reply that is not gold, not a
                // shopkeeper and has both flags at 0 opens both the gold-downgrade popup and the
                // VIP-downgrade popup.
                if (!userAsKeeperInfo.isGold() && userAsKeeperInfo.is_gold_down_notify()==0) {//金牌降级到普通
                    BrilliantDownVipPopWindow.getSingle(mContext).showPopupWindow();
                }
                if (!userAsKeeperInfo.isGold() && !userAsKeeperInfo.isShopKeeper() && userAsKeeperInfo.is_down_notify()==0) {//vip降级到普通
                    VipDownToNormalPopWindow.getSingle(mContext).showPopupWindow();
                }
            }
        });
    }


    @Override
    public Object setLayout() {
        return R.layout.delegate_person;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // initDefualtViewConfig must run before initRecyclerMyServices: it creates mAdapter and
        // adds the header at position 0, so the services module lands at position 1.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initDefualtViewConfig();
        initRecyclerMyServices();
        getUserInfo();
        getShareMemberInfo();
    }

    private void initDefualtViewConfig() {
        List<MultipleItemEntity> datas = new ArrayList<>();
        mAdapter = new PersonAllAdapter(datas);
        indexCall = new IndexCallMannager(_mActivity, getContext(), mCalls, mAdapter);
        // createFromAsset throws a runtime exception if this font asset is missing from the
        // package.
        Typeface typeface = Typeface.createFromAsset(_mActivity.getAssets(), "fonts/DIN-Medium.otf");
        mAdapter.setTypefaceUse(typeface);
        recyclerViewList.setAdapter(mAdapter);
        recyclerViewList.addItemDecoration(new SortGridDecoration(mContext, 8));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, MAX_GRIDE_VIEW_NUMBER, GridLayoutManager.VERTICAL, false);
        // A position inside the data returns that entity's SPAN_SIZE, which every entity added
        // here sets; any other position, such as an extra view the adapter appends, takes the full
        // 12 spans.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position < mAdapter.getData().size()){
                    int spanSize = mAdapter.getData().get(position).getField(CommonOb.MultipleFields.SPAN_SIZE);
                    return spanSize;
                }
                return MAX_GRIDE_VIEW_NUMBER;
            }
        });
        recyclerViewList.setLayoutManager(layoutManager);
        // Taps on list items go to PersonClickListener, which holds a reference to this fragment.
        recyclerViewList.addOnItemTouchListener(new PersonClickListener(this));
        // QR taps inside the adapter arrive here and go to qrClick, which saves the bitmap after
        // the storage permission check.
        mAdapter.setmServiceClickListenerV(new PersonAllAdapter.OnServiceClickListener() {

            @Override
            public void onQrClick(Bitmap shareBitmap) {
                qrClick(shareBitmap);
            }
        });

        // Placeholder header shown until the first replies arrive. Its keys must match those
        // written in getMemberInfo and getUserInfo; nextTime and typeName are only added once
        // member info arrives.
        itemEntityHeader = MultipleItemEntity.builder()
                .setItemType(1000)//个人中心头部ID
                .setField(CommonOb.MultipleFields.SPAN_SIZE, MAX_GRIDE_VIEW_NUMBER)//设置宽度占比
                .setField("type", -1)
                .setField("level",1)
                .setField("username", "")
                .setField("high_name", "")
                .setField("avatar", "sss")
                .setField("integral", 1)
                .setField("code", "")
                .setField("balance", "0.0")
                .setField("wallet", "0.0")
                .setField("phone", "")
                .setField("bgimg", "sss")
                .setField("id", 0)
                .setField("generalize_id", 0)
                .setField("img", "htt")
                .setField("wait_pay_num", 0)
                .setField("wait_rec_num", 0)
                .setField("wait_eva_num", 0)
                .setField("wait_sales_num", 0)
                .setField("waitProfit", "0.0")
                .setField("btn_click", 1)
                .build();
        // Added first, so it sits at position 0, which setData(0, ...) relies on.
        mAdapter.addData(itemEntityHeader);

    }


    private void initRecyclerMyServices() {
        // Clearing first keeps a second call from doubling the lists.
        mIcons.clear();
        mNames.clear();
        mIds.clear();
        setList.clear();
        // The icon count drives the loop below, so the names array and mIds must each have at
        // least that many entries, or get(i) throws; with four ids, four icons fit.
        String[] icons = getResources().getStringArray(R.array.person_service_icon_array);
        mIcons.addAll(Arrays.asList(icons));

        String[] names = getResources().getStringArray(R.array.person_service_name_array);
        mNames.addAll(Arrays.asList(names));

        mIds.add(PersonServiceType.COUPON);
        mIds.add(PersonServiceType.ADDRESS);
        mIds.add(PersonServiceType.FOOTER);
        mIds.add(PersonServiceType.US);


        // Each child is 3 spans wide and starts with a TAG badge count of 0.
        for (int i = 0, size = mIcons.size(); i < size; i++) {
            MultipleItemEntity multipleItemEntityChild = MultipleItemEntity.builder()
                    .setItemType(109)//个人中心服务子项ID
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, MAX_GRIDE_VIEW_NUMBER / 4)//设置宽度占比
                    .setField(CommonOb.MultipleFields.ID, mIds.get(i))//设置ID
                    .setField(CommonOb.MultipleFields.IMAGE_URL, mIcons.get(i))//设置图片的地址
                    .setField(CommonOb.MultipleFields.NAME, mNames.get(i))//设置名称字段
                    .setField(CommonOb.MultipleFields.TAG, 0)
                    .build();
            setList.add(multipleItemEntityChild);
        }

        // One full-width module entity holds all the service children through its LIST field.
        MultipleItemEntity textEntity = MultipleItemEntity.builder()
                .setItemType(996)//个人中心服务模块ID
                .setField(CommonOb.MultipleFields.SPAN_SIZE, MAX_GRIDE_VIEW_NUMBER)//设置宽度占比
                .setField(CommonOb.MultipleFields.LIST, setList)//设置内容数据
                .build();
        mAdapter.addData(textEntity);
    }

    /**
     * Hands SKU checks straight to the call manager that shares this fragment's mCalls and
     * adapter.
     */
    public void checkSku(int specId, final int num, int sort) {
        indexCall.checkSku(specId, num, sort);
    }

    /**
     * Reads data.member, data.memberProfile and data.recruit from the reply, writes them into the
     * header and the first stored user profile, then tells other screens through the event bus.
     */
    private void getMemberInfo() {
        final Call<String> call = RestClient.builder()
                .url("v1/member/member-info")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Ends the pull-down spinner started by getUserInfo or by the gesture
                        // itself.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        JSONObject object = JSON.parseObject(response);
                        JSONObject data = object.getJSONObject("data");
                        LogUtils.d("tracer data = " + data);
                        // The parsing expects data to hold member, memberProfile and recruit
                        // objects; a missing one makes the later field reads fail inside this
                        // callback.
                        JSONObject memberJSON = data.getJSONObject("member");
                        JSONObject memberProfile = data.getJSONObject("memberProfile");
                        JSONObject recruit = data.getJSONObject("recruit");
                        String displayname = memberJSON.getString("username");//微信昵称
                        String higiName = memberJSON.getString("high_name");//实名
                        mAvatar = memberProfile.getString("avatar");//微信头像
                        // getIntValue gives 0 when the key is absent, so type, level and userId
                        // become 0 rather than null.
                        type = memberJSON.getIntValue("type");
                        level = memberJSON.getIntValue("level");//等级
                        String nextTime = data.getString("nextSubDate");
                        String typeName = memberJSON.getString("typeName");

                        int score = memberJSON.getIntValue("integral");
                        String code = memberJSON.getString("code");
                        String balance = memberJSON.getString("balance");
                        String wallet = memberJSON.getString("wallet");
                        String phone = memberJSON.getString("phone");
                        String bgimg = memberProfile.getString("bgimg");
                        userId = memberJSON.getIntValue("id");
                        int generalizes_id = memberJSON.getIntValue("generalize_id");
                        String img = recruit.getString("img");

                        itemEntityHeader.setField("nextTime", nextTime);
                        itemEntityHeader.setField("username", displayname);
                        itemEntityHeader.setField("high_name", higiName);
                        itemEntityHeader.setField("avatar", mAvatar);
                        itemEntityHeader.setField("type", type);
                        itemEntityHeader.setField("level", level);
                        itemEntityHeader.setField("typeName", typeName);
                        itemEntityHeader.setField("integral", score);
                        itemEntityHeader.setField("code", code);
                        itemEntityHeader.setField("wallet", wallet);
                        itemEntityHeader.setField("phone", phone);
                        itemEntityHeader.setField("bgimg", bgimg);
                        itemEntityHeader.setField("id", userId);
                        itemEntityHeader.setField("generalize_id", generalizes_id);
                        itemEntityHeader.setField("img", img);

                        // Writes the header back at position 0 so the row redraws with the new
                        // fields.
                        mAdapter.setData(0, itemEntityHeader);

                        // Only the first stored profile is updated; with no rows, nothing is saved
                        // and no user_info event is posted. Database errors are caught after the
                        // header is already updated.
                        try {
                            List<UserProfile> userProfiles = DatabaseManager.getInstance().getDao().loadAll();
                            if (userProfiles.size() > 0) {
                                UserProfile profile = userProfiles.get(0);
                                profile.setAvatar(mAvatar);
                                profile.setName(displayname);
                                profile.setHighName(higiName);
                                profile.setTypeName(typeName);
                                profile.setType(type);
                                profile.setLevel(level);
                                DatabaseManager.getInstance().getDao().update(profile);
                                EventBus.getDefault().post(new MessageEvent("user_info", ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .error(new GlobleRefreshError(mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        String action = event.getAction();
        // Order events reload only the stats, the payment and balance events reload both stats and
        // member info, and the profile and withdrawal events reload only member info. The action
        // must not be null, because action.equals is called on it directly.
        if ("order_cancel".equals(action) || action.equals("order_get_good") ||
                action.equals("order_cancel") || action.equals("order_delete") ||
                "order_detail_commit".equals(action) || "order_list_pay_success".equals(action)) {
            getUserInfo();
        } else if ("order_delete".equals(action)) {
            getUserInfo();
        } else if ("order_get_success".equals(action)) {
            getUserInfo();
        } else if ("cart_num".equals(action)) {
            getUserInfo();
        } else if ("pay_success".equals(action) || "balance_success".equals(action)) {
            getUserInfo();
            getMemberInfo();
        } else if ("upload_shop".equals(action)) {
            getMemberInfo();
        } else if ("withdraw_success".equals(action)) {
            getMemberInfo();
        } else if ("upload_avatar".equals(action)) {
            getMemberInfo();
        } else if ("update_user_info".equals(action)) {
            getMemberInfo();
        } else if ("logout".equals(action) || "sign_up".equals(action)) {
            isLogout = true;
            isReload = true;
        } else if ("sign_in".equals(action)) {
            isReload = true;
        }
    }

    /**
     * Fetches the unread message count. When it differs from the count stored by the last stats
     * reply, it sets the MESSAGE child's badge and writes the service list back into every module
     * entity (type 996) in the adapter.
     */
    private void getMessageNumber() {
        final Call<String> call = RestClient.builder()
                .url("v1/member/msg-num")
                .success((String response) -> {
                    int number = JSON.parseObject(response).getIntValue("data");
                    if (msgNumber != number) {
                        int index = 0;
                        for (MultipleItemEntity entity : setList) {
                            PersonServiceType entityId = entity.getField(CommonOb.MultipleFields.ID);
                            // index counts only entries with a non-empty ID, so it matches setList
                            // positions only while every child has one, as those built in
                            // initRecyclerMyServices do.
                            if (EmptyUtils.isNotEmpty(entityId)) {
                                switch (entityId) {
                                    case MESSAGE:
                                        entity.setField(CommonOb.MultipleFields.TAG, number);
                                        setList.set(index, entity);
                                        List<MultipleItemEntity> items = mAdapter.getData();
                                        for (int i = 0, len = items.size(); i < len; i++) {
                                            MultipleItemEntity item = items.get(i);
                                            if (item.getItemType() == 996) {//个人中心频道模块
                                                item.setField(CommonOb.MultipleFields.TEXT, setList);
                                                mAdapter.setData(i, item);
                                            }
                                        }
                                        break;
                                }
                                index++;
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Turns the spinner on and fetches order counts, profit, balance, activity values, the message
     * count and share images. It puts them into the header, the adapter and mShareImgs, then
     * copies the message count onto the MESSAGE child's badge.
     */
    private void getUserInfo() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        final Call<String> call = RestClient.builder()
                .url("v1/member/member-stat")
                .loader(_mActivity)
                .success(response -> {
                    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    JSONObject object = JSON.parseObject(response);
                    JSONObject data = object.getJSONObject("data");
                    // Expects data.order_data to be present; the four counts default to 0 when
                    // their keys are missing.
                    JSONObject orderData = data.getJSONObject("order_data");
                    msgNumber = data.getIntValue("msg_num");

                    int isWaitPayNumber = orderData.getIntValue("wait_pay_num");
                    int isWaitRecNumber = orderData.getIntValue("wait_rec_num");
                    int isWaitEvaNumber = orderData.getIntValue("wait_eva_num");
                    int isWaitSalesNumber = orderData.getIntValue("wait_sales_num");

                    String totalProfit = data.getString("totalProfit");
                    String shengyuiyu = data.getString("balance");
                    // getDoubleValue gives 0 for missing keys, so the adapter always receives two
                    // numbers.
                    Double usableActiveDot = data.getDoubleValue("usableActiveDot");
                    Double financeActiveDot = data.getDoubleValue("financeActiveDot");
                    mAdapter.setLivelyValues(usableActiveDot, financeActiveDot);

                    itemEntityHeader.setField("wait_pay_num", isWaitPayNumber);
                    itemEntityHeader.setField("wait_rec_num", isWaitRecNumber);
                    itemEntityHeader.setField("wait_eva_num", isWaitEvaNumber);
                    itemEntityHeader.setField("wait_sales_num", isWaitSalesNumber);
                    itemEntityHeader.setField("waitProfit", totalProfit);
                    itemEntityHeader.setField("balance", shengyuiyu);
                    mAdapter.setData(0, itemEntityHeader);

                    // Each stats response replaces the share images.
                    mShareImgs.clear();
                    JSONArray shareImgsArray = data.getJSONArray("share_imgs");
                    // A missing share_imgs array counts as zero images, which leaves mShareImgs
                    // empty after the clear above.
                    int len = shareImgsArray == null ? 0 : shareImgsArray.size();
                    for (int i = 0; i < len; i++) {
                        String shareImg = shareImgsArray.getString(i);
                        mShareImgs.add(shareImg);
                    }
                    int index = 0;
                    for (MultipleItemEntity multipleItemEntity : setList) {

                        PersonServiceType entityId = multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                        // Switching on a null enum throws, so every child in setList needs an ID,
                        // which initRecyclerMyServices always sets.
                        switch (entityId) {
                            case MESSAGE:
                                multipleItemEntity.setField(CommonOb.MultipleFields.TAG, msgNumber);
                                setList.set(index, multipleItemEntity);
                                List<MultipleItemEntity> items = mAdapter.getData();
                                for (int i = 0, len2 = items.size(); i < len2; i++) {
                                    MultipleItemEntity item = items.get(i);
                                    if (item.getItemType() == 996) {//个人中心频道模块
                                        item.setField(CommonOb.MultipleFields.TEXT, setList);
                                        mAdapter.setData(i, item);
                                    }
                                }
                                break;
                        }
                        index++;
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        // A 403 reply only ends the spinner, while any other code also shows the
                        // server message as a toast.
                        if (code != 403) {
                            ToastUtils.show(msg);
                        }
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Fetches the avatar and nickname used on share images. An empty nickname falls back to the
     * first stored profile's avatar and name, and the result is written into any share entries
     * already built.
     */
    private void getShareMemberInfo() { //分享 获取头像昵称
        final Call<String> call = RestClient.builder()
                .url("v1/member/member-profile")
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    mShareAvatar = data.getString("avatar");
                    mShareUserName = data.getString("nickname");
                    if (TextUtils.isEmpty(mShareUserName)) {
                        try {
                            List<UserProfile> userProfiles = DatabaseManager.getInstance().getDao().loadAll();
                            if (null != userProfiles && userProfiles.size() > 0) {
                                profile = userProfiles.get(0);
                                mShareAvatar = profile.getAvatar();
                                mShareUserName = profile.getName();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    int index = 0;
                    // Updating the existing entries lets onLayoutQrClick reuse shareDatas without
                    // rebuilding it, yet still show the latest name and avatar.
                    for (MultipleItemEntity shareEntity : shareDatas) {
                        shareEntity.setField(CommonOb.MultipleFields.NAME, mShareUserName)
                                .setField(CommonOb.MultipleFields.TITLE, mShareAvatar);
                        shareDatas.set(index, shareEntity);
                        index++;
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        mShareAvatar = "";
                        mShareUserName = "";
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Builds the QR link from the configured API host; for example, with userId 42 it ends in
     * "h5/index.html?uid=42". It is rendered as a 100 by 100 black-on-white bitmap. With isShow
     * false, only the entries are rebuilt.
     */
    public void qrCode(boolean isShow) {
        String weChart = (String) Latte.getConfiguration(ConfigKeys.API_HOST) + "h5/index.html" + "?uid=" + userId;
        shareMini = QRCodeUtil.createQRCodeBitmap(weChart, 100, 100, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        // Recorded so onLayoutQrClick can tell when the QR belongs to an older user id, such as 0
        // before member info has loaded.
        mShareMiniUserId = userId;
        // One share entry is added per share image, and all entries reuse the same QR bitmap. For
        // example, 3 images give 3 entries. shareDatas is rebuilt on every call.
        shareDatas.clear();
        for (int i = 0, len = mShareImgs.size(); i < len; i++) {
            MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.IMAGE_URL, mShareImgs.get(i))
                    .setField(CommonOb.MultipleFields.TEXT, shareMini)
                    .setField(CommonOb.MultipleFields.NAME, mShareUserName)
                    .setField(CommonOb.MultipleFields.TITLE, mShareAvatar).build();
            shareDatas.add(multipleItemEntity);
        }
        if (isShow)
            showShareWindow();
    }

    public void onLayoutQrClick() {
        // The QR bitmap and share entries are rebuilt when the user id or share images changed.
        // Otherwise clicks reuse shareDatas as it is, including the name and avatar that
        // getShareMemberInfo has written into it since.
        if (null == shareMini || mShareMiniUserId != userId || shareDatas.size() != mShareImgs.size()) {
            // The first click has no bitmap yet, and a refresh that changes the image count from 2
            // to 3 makes the sizes differ; either case rebuilds before showing.
            qrCode(true);
        } else {
            showShareWindow();
        }
    }

    /**
     * A new popup is created on each call over the current shareDatas; its save button goes
     * through the generated permission check before saveBitmap runs.
     */
    private void showShareWindow() {
        SharePopuwindow window = new SharePopuwindow(mContext, shareDatas);
        window.setListener(new SharePopuwindow.OnShareLisener() {
            @Override
            public void onSave(Bitmap bitmap, String type) {
                PersonDelegate_VPermissionsDispatcher.saveBitmapWithPermissionCheck(PersonDelegate_V.this, bitmap, type);
            }//保存图片
        });
        window.showPopupWindow();
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onSaveBitmap(Bitmap bitmap, String type) {
        String path = new ShareBitmapLayout(mContext).createShareFileByUtil(bitmap, type);
        showMessage("图片保存成功到：" + path);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void saveBitmap(Bitmap bitmap, String type) {
        String path = new ShareBitmapLayout(mContext).createShareFileByUtil(bitmap, type);
        showMessage("图片保存成功到：" + path);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to the generated dispatcher is what runs the pending save once the
        // permission is granted, or the denied or never-ask handler otherwise.
        PersonDelegate_VPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onSaveShowRationale(PermissionRequest request) {
        showRationaleDialog(request);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onSavePernissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onSaveNeverAskAgain() {
        showMessage("永久拒绝存储权限");
    }

    /**
     * The avatar string is passed as the type argument that createShareFileByUtil receives.
     */
    public void qrClick(Bitmap shareBitmpa) {
        PersonDelegate_VPermissionsDispatcher.onSaveBitmapWithPermissionCheck(this, shareBitmpa, mAvatar);
    }


    @Override
    public void onResume() {
        super.onResume();
        requestBrilliantShop();
        // The previous subscription is released before a new one is added on each resume, and
        // compositeDisposable.clear() in onDestroy releases the last one.
        compositeDisposable.clear();
        Disposable disposable = RxBus.getDefault().toObservable(100, String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                });
        compositeDisposable.add(disposable);
        LogUtils.d("personactivity onResume = " + isReload);
        // Every resume reloads all screen data; getMessageNumber runs alongside getUserInfo, so it
        // may compare against a msgNumber from an earlier stats reply.
        onRefresh();
        getMessageNumber();
        // Tells other screens to update their message indicator each time this screen resumes.
        EventBus.getDefault().post(new MessageEvent("index_navigation_msg", ""));
    }

    /**
     * Initialized at construction, so it exists before onResume and onDestroy use it, even though
     * it is declared after them.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Shows a single-button dialog titled as an approval refusal, with the given reason after a
     * fixed prefix; either button dismisses it.
     */
    private void showUserApplyRefuseDialog(String message) {

        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setMessage("拒绝原因：" + message).setMessageColor("#26292C")
                .setTitle("审核拒绝提醒")
                .setSingle(true)
                .setPostiveBtnColor("#42CEE4")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        ToastUtils.show("onPositiveClick");
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                        ToastUtils.show("onNegtiveClick");
                    }
                }).show();
    }

    private boolean isFirstUserUpdate=false;

    /**
     * Posts a raw request asking whether to offer the shop application and passes the boolean to
     * the adapter; getBooleanValue gives false when data is missing.
     */
    private void requestBrilliantShop() {
        final Call<String> call = RestClient.builder()
                .url("v1/store-apply/is-show-apply")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.d("tracer apply shop = " + response);
                        boolean isSuccess = JSON.parseObject(response).getBooleanValue("data");
                        mAdapter.setShowBrilliantShopManager(isSuccess);
                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscription from the last resume.
        compositeDisposable.clear();
    }
}
