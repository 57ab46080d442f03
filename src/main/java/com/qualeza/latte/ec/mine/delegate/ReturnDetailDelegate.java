/*
 * Shows one after-sales request. It reads the request id, and optionally an order id, from the
 * launch intent, loads "v1/sales/detail", and fills in the status track, goods card, receiver
 * rows, arbitration row and a grid of images and video. The raw response is kept in mResponse so
 * the progress screen can be opened from it. A "sign_in" or "send_back" message event sets a flag
 * that makes onResume load the detail again. The grid can also pick media after a
 * runtime-permission check, upload images directly or compress videos before uploading, and insert
 * each result before the grid's last entry.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlideEngine259;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.PicAndVideoAdapter;
import com.qualeza.latte.ui.widget.filter.SpaceItemDecoration;
import com.qualeza.latte.ec.mvvm.view.activity.H5LocalImActivity;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.AuditView;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;
import com.iceteck.silicompressorr.FileUtils;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.LogUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

/**
 * Activity whose permission-gated picker is reached only through the generated
 * ReturnDetailDelegatePermissionsDispatcher, which calls startPicture or one of the rationale,
 * denied or never-ask handlers below.
 */
@RuntimePermissions
public class ReturnDetailDelegate extends BaseActivity {

    /**
     * Toolbar container that onBindView pads for the status bar height.
     */
    @BindView(R2.id.mLayoutToolbar)
    View mLayoutToolbar = null;

    @BindView(R2.id.mTvTitle)
    AppCompatTextView mTvTitle = null;

    @OnClick(R2.id.iv_back)
    public void onBackClick() {
        finish();
    }

    /*订单详细*/
    @BindView(R2.id.mAuditView)
    AuditView mAuditView = null;
    private ArrayList<String> mStatus = new ArrayList<>();

    /**
     * A sign-in or send-back event only marks the data as stale. The reload waits for onResume, so
     * it runs once the screen is in front again rather than while another screen covers it.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("sign_in") || "send_back".equals(event.getAction())) {
            isRefresh = true;
        }
    }

    /**
     * Set by onMessageEvent and cleared by onResume before it reloads, so several events that
     * arrive while the screen is hidden lead to a single reload.
     */
    private boolean isRefresh;

    /**
     * Puts both ids in a nested bundle under the key "bundle", which is the only place onBindView
     * looks for them. The service row later passes orderId on to the chat screen.
     */
    public static Intent newInstance(Context context, int id, int orderId) {
        Intent intent = new Intent(context, ReturnDetailDelegate.class);
        Bundle b = new Bundle();
        b.putInt("id", id);
        b.putInt("orderId", orderId);
        intent.putExtra("bundle", b);
        return intent;
    }

    /**
     * Leaves out orderId, so onBindView's getInt("orderId") falls back to 0 and the service row
     * opens chat with "0".
     */
    public static Intent newInstance(Context context, int id) {
        Intent intent = new Intent(context, ReturnDetailDelegate.class);
        Bundle b = new Bundle();
        b.putInt("id", id);
        intent.putExtra("bundle", b);
        return intent;
    }

    /**
     * Holds the return number from the latest detail load, not the order's order_sn, and is what
     * the copy button puts on the clipboard. It stays null until a load succeeds.
     */
    private String order_sn;
    /**
     * Raw JSON of the last detail response. It is assigned before parsing, so the progress screen
     * still receives it if parsing later throws; it is empty until the first response arrives.
     */
    private String mResponse = "";

    /**
     * Hands the whole raw response, not an id, to the audit progress screen.
     */
    @OnClick(R2.id.cl_progress)
    public void onProgressClick() {
        startActivity(AuditProgressDelegate.newInstance(mContext, mResponse));
    }

    /**
     * Contact-service row. When the send-back button is shown, the detail load replaces its layout
     * params to pin it to the left of the bottom bar.
     */
    @BindView(R2.id.layoutService)
    LinearLayoutCompat layoutService;

    /**
     * Opens the chat screen keyed by the order id converted to a string.
     */
    @OnClick(R2.id.layoutService)
    public void onLayoutService() {
        startActivity(H5LocalImActivity.newInstance(mContext, String.valueOf(orderId)));
    }

    /**
     * Copies order_sn, which getDetail fills with the return number, and then confirms with a
     * toast.
     */
    @OnClick(R2.id.mTvCopy)
    public void onCopyClick() {
        ClipboardManager copy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData uselessData = ClipData.newPlainText("服务单号", order_sn);
        copy.setPrimaryClip(uselessData);
        ToastUtils.show("服务单号复制成功");
    }

    /**
     * Opens the send-back screen for this after-sales id. The detail load makes this button
     * visible only for non-refund types in status 10.
     */
    @OnClick(R2.id.mTvSend)
    public void onSendClick() {
        startActivity(SendBackDelegate.newInstance(mContext, salesId));
    }

    /*审核失败进度*/
    @BindView(R2.id.ll_sale_progress)
    LinearLayoutCompat ll_sale_progress;
    /**
     * The banner title here and the ll_sale_progress background switch to the failed style when
     * the status is 3.
     */
    @BindView(R2.id.tv_title_sale_progress)
    AppCompatTextView tv_title_sale_progress;
    @BindView(R2.id.tv_goods_info_titles)
    AppCompatTextView tv_goods_info_titles;
    @BindView(R2.id.tv_sale_goods_desc)
    AppCompatTextView tv_sale_goods_desc;
    @BindView(R2.id.iv_sale_goods_image)
    AppCompatImageView iv_sale_goods_image;
    @BindView(R2.id.tv_progress_time)
    AppCompatTextView tv_progress_time;
    @BindView(R2.id.tv_progress)
    AppCompatTextView tv_progress;
    @BindView(R2.id.tv_address_value)
    AppCompatTextView tv_address_value;
    @BindView(R2.id.cl_remark)
    ConstraintLayout cl_remark;
    @BindView(R2.id.tv_sale_goods_number)
    AppCompatTextView tv_sale_goods_number;

    @BindView(R2.id.tv_return_goods_money)
    AppCompatTextView tv_return_goods_money;

    /**
     * Bottom bar, made visible together with the send-back button.
     */
    @BindView(R2.id.layoutButtom)
    ConstraintLayout layoutButtom;

    @Override
    public int setLayout() {
        return R.layout.delegate_return_detail;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        mTvTitle.setText("售后详情");
        // Both newInstance factories put the ids in this nested bundle; an intent built any other
        // way has no bundle here.
        Bundle args = getIntent().getBundleExtra("bundle");
        // Bundle.getInt returns 0 for a missing key, so the single-argument factory leaves orderId
        // at 0.
        salesId = args.getInt("id");
        orderId = args.getInt("orderId");
        // Placeholder six-step track, shown until the detail load replaces it with the steps for
        // the actual request type.
        mAuditView.setTexts(new String[]{"待审核", "已审核", "寄回中", "已寄回", "退款中", "已完成",});
        getDetail();
        //图片适配
        initPicture();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            //加载数据
            getDetail();
        }
    }

    /**
     * Request id sent as "id" to the detail endpoint and passed to the send-back screen.
     */
    private int salesId;
    /**
     * Order id used only for the chat screen.
     */
    private int orderId;

    /**
     * Builds a GET to "v1/sales/detail" with the request id and an api_version of "1.0", then
     * fills every detail view from the response in the success callback. The call is added to
     * mCalls, the same list the video upload uses.
     */
    private void getDetail() {
        final Call get = RestClient.builder()
                .url("v1/sales/detail")
                .params("id", salesId)
                .params("api_version", "1.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // fastjson returns null for a missing object, and the next call on it
                        // throws. The catch only prints the trace, so views set before that point
                        // show the new values and the rest keep the old ones.
                        try {
                            //返回数据
                            mResponse = response;
                            JSONObject rootJson = JSON.parseObject(response);
                            // Most values sit under data.detail.sales. order_sn is one level
                            // deeper in sales.order, and status_desc sits directly on detail.
                            JSONObject jsonObjectData = rootJson.getJSONObject("data");
                            JSONArray arrayRecord = jsonObjectData.getJSONArray("record");
                            JSONObject detail = jsonObjectData.getJSONObject("detail");
                            JSONObject sales = detail.getJSONObject("sales");
                            JSONObject order = sales.getJSONObject("order");
                            // This local shadows the field of the same name. It holds the original
                            // order number shown in mTvOrderSn, while the field gets returnNo.
                            String order_sn = order.getString("order_sn");
                            String description = sales.getString("description");
                            String returnNo = sales.getString("return_sn");
                            // Timestamps come in seconds and are multiplied by 1000 for
                            // millis2String; a value of 60 becomes 60000 ms. getLongValue reads a
                            // missing key as 0.
                            long start_time = sales.getLongValue("start_time");
                            long updated_at = sales.getLongValue("updated_at");
                            long end_time = sales.getLongValue("end_time");
                            String start_time_date = TimeUtils.millis2String(start_time * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                            String end_time_date = TimeUtils.millis2String(end_time * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                            // getDoubleValue reads a missing amount as 0. The amount is shown
                            // after a yuan sign using MoneyCaculateUtils' formatting.
                            double money = sales.getDoubleValue("money");
                            String remark = sales.getString("remark");
                            String receiver_address = sales.getString("receiver_address");
                            String receiver_name = sales.getString("receiver_name");
                            String receiver_mobile = sales.getString("receiver_mobile");
                            String status_desc = detail.getString("status_desc");
                            String update_date = TimeUtils.millis2String(updated_at * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                            //图文信息
                            setImageAndVideo(sales);
                            //商品信息
                            setGoodsInfo(sales);
                            if (remark.isEmpty()) {
                                cl_remark.setVisibility(View.GONE);
                            } else {
                                cl_remark.setVisibility(View.VISIBLE);
                                mTvRemark.setText(remark);
                            }
                            tv_progress.setText(status_desc);
                            tv_progress_time.setText(update_date);
                            mTvApplyTime.setText(start_time_date);
                            mTvNO.setText(returnNo);
                            // Stores the return number, not order_sn, for the copy button.
                            ReturnDetailDelegate.this.order_sn = returnNo;
                            tv_return_goods_money.setText("￥" + MoneyCaculateUtils.transFormatMoney(money));

                            mTvContactName.setText(receiver_name);
                            mTvPostCode.setText(receiver_mobile);
                            mTvDescription.setText(description);
                            mTvOrderSn.setText(order_sn);
                            // TextUtils.isEmpty treats null and "" alike, so a missing address
                            // hides the whole address row.
                            if (TextUtils.isEmpty(receiver_address)) {
                                cl_address.setVisibility(View.GONE);
                            } else {
                                cl_address.setVisibility(View.VISIBLE);
                                tv_address_value.setText(receiver_address);
                            }
                            // These rows are shown or hidden from the receiver fields on every
                            // load.
                            if (TextUtils.isEmpty(receiver_name)) {
                                mLayoutUser.setVisibility(View.GONE);
                            } else {
                                mLayoutUser.setVisibility(View.VISIBLE);
                            }
                            if (TextUtils.isEmpty(receiver_mobile)) {
                                mLayoutPhone.setVisibility(View.GONE);
                            } else {
                                mLayoutPhone.setVisibility(View.VISIBLE);
                            }
                            // getIntValue reads a missing key as 0, so a request without a type is
                            // treated as a refund.
                            int status = sales.getIntValue("status");
                            int type = sales.getIntValue("type");
                            // Starts from the refund title, so type 0 and any unlisted type show
                            // the refund heading.
                            String title = "退款详情";
                            if (type == 0) {//0->退款
                                title = "退款详情";

                            } else if (type == 1) {//1->退货
                                title = "退货详情";
                            } else if (type == 2) {//2->换货
                                title = "换货详情";
                            } else if (type == 4) {//4->取消
                                title = "取消详情";
                            } else if (type == 5) {//5->补偿
                                title = "补偿详情";
                                // The amount label is changed only here, for types 5 and 3; other
                                // types leave it as it was.
                                mTvMoneyTitle.setText("补偿金额：");
                            } else if (type == 3) {//3->补发
                                title = "补发详情";
                                mTvMoneyTitle.setText("补偿金额：");
                            }
                            tvSaleType.setText(title);
                            // Chooses the step labels by type: 0 has four steps, 1 has six, 2 has
                            // five, 3 has four with a reissue step, and every other type reuses
                            // the refund list.
                            String[] list;
                            if (type == 0) {
                                list = new String[]{"待审核", "已审核", "退款中", "已完成"};
                            } else if (type == 1) {
                                list = new String[]{"待审核", "已审核", "寄回中", "已寄回", "退款中", "已完成"};

                            } else if (type == 2) {
                                list = new String[]{"待审核", "已审核", "寄回中", "已寄回", "已完成"};
                            } else if (type == 3) {
                                list = new String[]{"待审核", "已审核", "待补发", "已完成"};
                            } else {
                                list = new String[]{"待审核", "已审核", "退款中", "已完成"};
                            }
                            // Each status is mapped to a step by looking up its label in the list
                            // chosen for this type, so the same status can land on different
                            // indexes. For example, type 1 with status 13 looks up the third label
                            // of its list and gets index 2. indexOf gives -1 when the label is not
                            // in the list, and statuses not handled here, including 3, keep index
                            // 0.
                            int currentIndex = 0;
                            List<String> strings = new ArrayList<>();
                            strings.addAll(Arrays.asList(list));
                            // Status 1 hides the contact and phone rows even when the receiver
                            // fields above made them visible, so this branch must stay after those
                            // checks.
                            if (status == 1) {
                                currentIndex = strings.indexOf("待审核");
                                mLayoutUser.setVisibility(View.GONE);
                                mLayoutPhone.setVisibility(View.GONE);
                            } else if (status == 3) {
                                tv_title_sale_progress.setText("审核失败");
                                ll_sale_progress.setBackgroundResource(R.drawable.sale_detail_progress_fail);
                            } else if (status == 4) {
                                currentIndex = strings.indexOf("已取消");
                            } else if (status == 10) {
                                currentIndex = strings.indexOf("已审核");
                            } else if (status == 11) {
                                currentIndex = strings.indexOf("已寄回");
                            } else if (status == 12) {
                                currentIndex = strings.indexOf("已完成");
                            } else if (status == 13) {
                                currentIndex = strings.indexOf("寄回中");
                            } else if (status == 15) {
                                currentIndex = strings.indexOf("待补发");
                            } else if (status == 20) {
                                currentIndex = strings.indexOf("退款中");
                            }
                            // The labels are replaced before the index is set, so the index is
                            // read against this type's list.
                            mAuditView.setTexts(list);
                            mAuditView.setCurrentIndex(currentIndex);


                            //是否显示寄回按钮
                            if (type != 0 && status == 10) {
                                mTvSend.setVisibility(View.VISIBLE);
                                layoutButtom.setVisibility(View.VISIBLE);
                                // New wrap-content params pin the service row to the left, top and
                                // bottom of the bottom bar, with a left margin of 16dp converted
                                // to pixels for the device.
                                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                                params.leftToLeft = R.id.layoutButtom;
                                params.topToTop = R.id.layoutButtom;
                                params.bottomToBottom = R.id.layoutButtom;
                                params.leftMargin = AutoSizeUtils.dp2px(mContext, 16);
                                layoutService.setLayoutParams(params);
                            } else {
                                mTvSend.setVisibility(View.GONE);
                            }

                            //获取仲裁状态
                            String appeal_type = sales.getString("appeal_type");
                            int appeal_status = sales.getIntValue("appeal_status");
                            boolean showArbitration = false;
                            // The arbitration row appears only for appeal_status 1 or 3. Status 1
                            // shows a fixed in-progress text in grey, and status 3 shows
                            // appeal_type in dark text.
                            if (appeal_status == 1 || appeal_status == 3) {
                                showArbitration = true;
                            }
                            if (showArbitration) {
                                mLayoutArbitration.setVisibility(View.VISIBLE);
                                mTvArbitration.setText(appeal_type);
                                if (appeal_status == 1) {
                                    mTvArbitration.setText("正在仲裁");
                                    mTvArbitration.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
                                } else if (appeal_status == 3) {
                                    mTvArbitration.setText(appeal_type);
                                    mTvArbitration.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
                                }
                            } else {
                                mLayoutArbitration.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // Keeps the pending call in mCalls, the list the base activity holds.
        mCalls.add(get);
    }

    /*联系人*/
    @BindView(R2.id.mTvContactName)
    AppCompatTextView mTvContactName = null;

    /**
     * Hidden when receiver_name is empty, and always hidden for status 1.
     */
    @BindView(R2.id.mLayoutUser)
    LinearLayoutCompat mLayoutUser = null;

    /**
     * Shows receiver_mobile.
     */
    @BindView(R2.id.mTvPostCode)
    AppCompatTextView mTvPostCode = null;

    /**
     * Visible only for appeal_status 1 or 3.
     */
    @BindView(R2.id.mLayoutArbitration)
    LinearLayoutCompat mLayoutArbitration = null;

    @BindView(R2.id.mTvArbitration)
    AppCompatTextView mTvArbitration = null;

    /**
     * Hidden when receiver_mobile is empty, and always hidden for status 1.
     */
    @BindView(R2.id.mLayoutPhone)
    LinearLayoutCompat mLayoutPhone = null;

    @BindView(R2.id.mTvDescription)
    AppCompatTextView mTvDescription = null;
    /**
     * Hidden when receiver_address is empty.
     */
    @BindView(R2.id.cl_address)
    ConstraintLayout cl_address;

    /*退货信息*/
    @BindView(R2.id.mTvOrderSn)
    AppCompatTextView mTvOrderSn = null;

    @BindView(R2.id.mTvNO)
    AppCompatTextView mTvNO = null;

    @BindView(R2.id.mTvRemark)
    AppCompatTextView mTvRemark = null;

    @BindView(R2.id.mTvSend)
    AppCompatTextView mTvSend = null;

    @BindView(R2.id.mTvService)
    AppCompatTextView mTvService = null;

    /*申请时间*/
    @BindView(R2.id.mTvApplyTime)
    AppCompatTextView mTvApplyTime = null;

    /**
     * Amount label, changed only for types 5 and 3.
     */
    @BindView(R2.id.mTvMoneyTitle)
    AppCompatTextView mTvMoneyTitle = null;

    /**
     * Heading chosen from the request type.
     */
    @BindView(R2.id.tvSaleType)
    AppCompatTextView tvSaleType = null;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView = null;
    /**
     * Created in initPicture over mPictures. The code changes mPictures and then only notifies
     * this adapter, so it depends on the adapter showing that same list.
     */
    private PicAndVideoAdapter mAdapter = null;
    /**
     * Grid entries: item type 1 is an image, 2 a video and 3 the add tile.
     */
    private ArrayList<MultipleItemEntity> mPictures = new ArrayList<>();
    /**
     * Preview list passed to PictureSelector by grid position. Entries are added in the same order
     * as mPictures, minus any add tile, so that positions line up.
     */
    private ArrayList<LocalMedia> mLocalMedia = new ArrayList<>();
    /**
     * Media limit. Together with the add tile, the grid list reaches at most six entries before
     * the upload callbacks drop the tile.
     */
    private int mMaxPictureNumber = 5;

    private int type = -1;//5补偿 3补发 2 换货  1 退货 0 退款

    /**
     * Rebuilds both lists from the response: images in server order, then the video if there is
     * one. Mime types "1" and "2" are set to match the item types. No add tile is appended here.
     */
    private void setImageAndVideo(JSONObject sales) {
        JSONArray imgs = sales.getJSONArray("imgs");
        String video = sales.getString("video");
        mPictures.clear();
        mLocalMedia.clear();
        int size = imgs.size();
        List<MultipleItemEntity> pictures = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            //同样把图片设置到预览集合中
            LocalMedia localMedia = new LocalMedia();
            localMedia.setMimeType(String.valueOf(1));
            // Each imgs entry is cast to String; a non-string entry throws, and getDetail's catch
            // absorbs it.
            String path = (String) imgs.get(i);
            localMedia.setPath(path);

            // Both the path and the Android Q path are set to the same remote URL.
            localMedia.setAndroidQToPath(path);
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(1)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, path)
                    .build();
            pictures.add(entity);
            mLocalMedia.add(localMedia);
        }
        mPictures.addAll(pictures);
        // The video is appended last in both lists, so its preview position equals its grid
        // position.
        if (video != null && !video.isEmpty()) {

            LocalMedia localMedia = new LocalMedia();
            localMedia.setMimeType(String.valueOf(2));
            localMedia.setPath(video);
            localMedia.setAndroidQToPath(video);
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(2)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, video)
                    .build();
            mLocalMedia.add(localMedia);
            mPictures.add(entity);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reads only the first element of goods. An empty array makes get(0) throw, and getDetail's
     * catch absorbs that.
     */
    private void setGoodsInfo(JSONObject sales) {
        JSONArray goods = sales.getJSONArray("goods");
        JSONObject o = (JSONObject) goods.get(0);
        String goods_thumb = o.getString("goods_thumb");
        String goods_name = o.getString("goods_name");
        String property = o.getString("sku_properties_name");
        String num = o.getString("nums");
        //设置图片
        GlideApp.with(mContext)
                .load(goods_thumb)
                .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.dp2px(mContext, 6f)))
                .into(iv_sale_goods_image);
        tv_goods_info_titles.setText(goods_name);
        tv_sale_goods_desc.setText(property);
        // "nums" is read as a string and appended after the quantity label.
        tv_sale_goods_number.setText(new StringBuffer().append("申请数量:").append(num));
    }

    /**
     * Sets up a four-column grid with 8dp spacing over mPictures and attaches the click handling
     * for images, videos, the add tile and delete.
     */
    private void initPicture() {
        //网格布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        //设置 item 间距
        recyclerView.addItemDecoration(new SpaceItemDecoration(AutoSizeUtils.dp2px(mContext, 8), 0, 1, false));
        mAdapter = PicAndVideoAdapter.create(mPictures);
        // Hides the per-item delete control.
        mAdapter.setShowDelete(false);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        //监听事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                //获取数据类型
                int itemViewType = adapter.getItemViewType(position);
                if (viewId == R.id.ivImage) {
                    //添加图片
                    if (3 == itemViewType) {
                        // The generated dispatcher calls startPicture only once all five
                        // permissions are granted; otherwise it calls the rationale, denied or
                        // never-ask handler.
                        ReturnDetailDelegatePermissionsDispatcher.startPictureWithPermissionCheck(ReturnDetailDelegate.this);
                    } else if (itemViewType == 1) {
                        // Uses the adapter position as the index into mLocalMedia, which works
                        // only while the two lists stay aligned.
                        PictureSelector.create(_mActivity)
                                .themeStyle(R.style.picture_default_style)
                                .loadImageEngine(GlideEngine259.createGlideEngine())
                                .isNotPreviewDownload(true)
                                .openExternalPreview(position, mLocalMedia);

                    } else if (itemViewType == 2) {
                        //获取实体路径
                        MultipleItemEntity entity = (MultipleItemEntity) mAdapter.getData().get(position);
                        // Strips brackets, quotes and backslashes from the stored URL. For
                        // example, ["a\/b.mp4"] becomes a/b.mp4. An empty entity gives an empty
                        // URL.
                        String url = EmptyUtils.isNotEmpty(entity) ? ((String) entity.getField(CommonOb.MultipleFields.IMAGE_URL)).replace("[", "").replace("]", "").replace("\"", "").replace("\\", "") : "";

                        Jzvd.startFullscreenDirectly(mContext, JzvdStd.class, url, "");
                    }
                } else if (viewId == R.id.iconDelete) {
                    // Removes the same position from the adapter data and from mLocalMedia to keep
                    // them aligned, then appends an add tile again if the last remaining entry is
                    // not one.
                    mAdapter.getData().remove(position);
                    mAdapter.notifyItemRemoved(position);
                    mLocalMedia.remove(position);
                    //如果删除时，不在显示 加号 item,则添加回来
                    MultipleItemEntity multipleItemEntity = (MultipleItemEntity) mAdapter.getData().get(mAdapter.getData().size() - 1);
                    int item = multipleItemEntity.getItemType();
                    if (item != 3) {
                        //添加 加号 item
                        addPictureItem();
                        mAdapter.notifyItemInserted(mAdapter.getData().size() - 1);
                    }
                }
            }
        });
    }

    /**
     * The add tile carries only ITEM_TYPE 3. It is appended to mPictures, and the caller notifies
     * the insertion at the last position.
     */
    private void addPictureItem() {
        MultipleItemEntity footer = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 3)
                .build();
        mPictures.add(footer);
    }

    /**
     * Runs only through the dispatcher, after every listed permission is granted.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE})
    void startPicture() {
        //打开相册
        pickerPicture();
    }

    /**
     * Forwards the result to the dispatcher so it can go on to startPicture or to the denial
     * handlers.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ReturnDetailDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE})
    void onSaveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE})
    void onSavePernissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE})
    void onSaveNeverAskAgain() {
        showMessage("永久拒绝存储权限");
    }

    /**
     * Allows only enough picks to fill the grid. The +1 accounts for the add tile: with two items
     * plus the tile (three entries), 5 - 3 + 1 = 3 more can be chosen. Results come back through
     * onActivityResult with CHOOSE_REQUEST.
     */
    private void pickerPicture() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(mMaxPictureNumber - mAdapter.getData().size() + 1)
                .imageSpanCount(4)
                .loadImageEngine(GlideEngine259.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .isGif(true)
                .previewEggs(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> images = new ArrayList<>();
                    List<String> videos = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        LogUtils.d("itfreshmanonActivityResult type = " + localMedia.getMimeType());
                        // Images use the compressed path, since the picker was opened with
                        // compression on.
                        if (localMedia.getMimeType().contains("image")) {
                            images.add(localMedia.getCompressPath());
                        } else {
                            String path = localMedia.getPath();
                            try {
                                // Only content-scheme paths are converted to a file path and
                                // queued, so a video whose path does not start with "content" is
                                // not uploaded.
                                if (!TextUtils.isEmpty(path) && path.startsWith("content")) {
                                    path = FileUtils.getPath(mContext, Uri.parse(path));
                                    videos.add(path);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (images.size() > 0) {
                        uploadImage(images);
                    }
                    if (videos.size() > 0) {
                        for (String video : videos) {
                            uploadVideo(video);
                        }

                    }
                }
                break;
            default:

                break;
        }
    }

    /**
     * Posts all image files in one request under the form name "avatar" with a loader. Each
     * returned URL is inserted before the grid's last entry, the add tile, and appended to
     * mLocalMedia.
     */
    private void uploadImage(List<String> images) {
        RestClient.builder()
                .url("v1/index/upload-files")
                .loader(_mActivity)
                .name("avatar")
                .filePaths(images)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray imgs = jsonObject.getJSONArray("data");
                        int size = imgs.size();
                        int itemCount = mAdapter.getItemCount();
                        List<MultipleItemEntity> pictures = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setMimeType(String.valueOf(1));
                            String path = imgs.getString(i);
                            localMedia.setPath(path);
                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setItemType(1)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, path)
                                    .build();
                            pictures.add(entity);
                            mLocalMedia.add(localMedia);

                        }
                        // Example: two images plus the tile give itemCount 3. Three uploads are
                        // inserted at index 2, giving six entries, which is max + 1, so the
                        // trailing tile is removed and five images remain.
                        mPictures.addAll(itemCount - 1, pictures);
                        mAdapter.notifyDataSetChanged();
                        if (mPictures.size() == mMaxPictureNumber + 1) {
                            mAdapter.getData().remove(mAdapter.getData().size() - 1);
                            mAdapter.notifyItemRemoved(mAdapter.getData().size());
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .uploads();
    }

    /**
     * Shows the loader, then compresses the video on an io thread into an app-named folder under
     * the public Movies directory. Back on the main thread it uploads the compressed file and
     * inserts the returned URLs like images.
     */
    private void uploadVideo(String video) {
        LatteLoader.newInstace().showLoading(_mActivity);
        final String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsoluteFile() + "/" + AppUtils.getAppName();
        Observable.just(video).subscribeOn(Schedulers.io()).map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {

                // Creates the output folder before SiliCompressor writes into it.
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                String compressedFilePath = null;
                try {
                    //压缩视频，宽高为 0 时沿用原尺寸
                    compressedFilePath = SiliCompressor.with(mContext).compressVideo(video, path, 0, 0, 1100000);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                // If compression throws URISyntaxException, null is returned. RxJava 2's map
                // rejects a null result with a NullPointerException, which sends the flow to the
                // error consumer, and that stops the loader.
                return compressedFilePath;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(final String s) throws Exception {
                List<String> files = new ArrayList<>();
                files.add(s);
                Call upload = RestClient.builder()
                        .url("v1/index/upload-files")
                        .name("avatar")
                        .filePaths(files)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                // Deletes the compressed copy once the upload succeeds, then stops
                                // the loader that uploadVideo started.
                                boolean delete = com.blankj.utilcode.util.FileUtils.delete(s);
                                LatteLoader.newInstace().stopLoading();
                                JSONObject jsonObject = JSON.parseObject(response);
                                JSONArray imgs = jsonObject.getJSONArray("data");
                                int size = imgs.size();
                                List<MultipleItemEntity> pictures = new ArrayList<>();
                                int itemCount = mAdapter.getItemCount();
                                for (int i = 0; i < size; i++) {
                                    //同样把视频设置到预览集合中
                                    LocalMedia localMedia = new LocalMedia();
                                    localMedia.setMimeType(String.valueOf(2));
                                    String video = imgs.getString(i);
                                    localMedia.setPath(video);
                                    MultipleItemEntity entity = MultipleItemEntity.builder()
                                            .setItemType(2)
                                            .setField(CommonOb.MultipleFields.IMAGE_URL, video)
                                            .build();
                                    pictures.add(entity);
                                    mLocalMedia.add(localMedia);
                                }
                                ///itemCount-1 减去 加号项
                                mPictures.addAll(itemCount - 1, pictures);
                                mAdapter.notifyDataSetChanged();
                                if (mPictures.size() == mMaxPictureNumber + 1) {
                                    mAdapter.getData().remove(mAdapter.getData().size() - 1);
                                    mAdapter.notifyItemRemoved(mAdapter.getData().size());
                                }
                            }
                        })
                        .error(new GlobleError())
                        .build()
                        .uploads();
                // Keeps the upload call in mCalls, like the detail request.
                mCalls.add(upload);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Stops the loader when compression or the switch to the main thread fails.
                LatteLoader.newInstace().stopLoading();

            }
        });
    }
}
