/*
 * Runs the after-sales application screen for one order: it loads the returnable goods and the
 * reason list from the server, lets the user pick an after-sales type, a reason, proof images and
 * at most one video, and posts everything as one application. The screen data arrive through the
 * "bundle" extra built by newInstance, and onBindView reads it before any request uses the order
 * and goods ids. Images and videos are uploaded as soon as they are picked, and only their
 * returned URLs are kept in the two grid lists. At submit time the form is checked, the URLs are
 * collected from those lists, and the request is sent. Both pickers share one request code, so the
 * isVideo flag decides how a gallery result and an upload response are handled.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlideCacheEngine;
import com.qualeza.latte.GlideEngine259;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.PictureAdatper;
import com.qualeza.latte.ec.main.adapter.ReturnGoodAdapter;
import com.qualeza.latte.ec.mine.layoutmanager.GridItemDecoration;
import com.qualeza.latte.ui.widget.filter.SpaceItemDecoration;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.entiy.CommonOb.ShopCartItemFields;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.iceteck.silicompressorr.FileUtils;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.IMAGE_URL;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.NAME;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.PRICE;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.STATUS;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.TAG;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.TEXT;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.TITLE;

/**
 * Description: 申请售后
 */
@RuntimePermissions
public class OrderReturnApplyDelegate extends BaseActivity {


    /**
     * Toolbar view that gets the status-bar height in onBindView, so the title row sits below the
     * status bar.
     */
    @BindView(R2.id.layout_toolbar)
    View mLayoutToolbar = null;

    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;

    /**
     * Free-text problem description; checkForm requires it to be non-blank after trimming, and
     * apply sends it untrimmed.
     */
    @BindView(R2.id.tv_content)
    AppCompatEditText mEdtContent = null;

    /**
     * Shows the live "n/100" character count set by the watcher added in onResume.
     */
    @BindView(R2.id.tv_words_count)
    AppCompatTextView tv_words_count;

    /**
     * Shows the chosen after-sales type; its tap opens mTypePicker.
     */
    @BindView(R2.id.tv_type)
    AppCompatTextView mTvType = null;

    /**
     * Shows the chosen reason; apply sends this text as the reason, so an untouched label is sent
     * as-is.
     */
    @BindView(R2.id.tv_case)
    AppCompatTextView mTvCase = null;

    /**
     * Five-column grid of uploaded proof images plus the trailing add tile, backed by mPictures
     * through mAdapter.
     */
    @BindView(R2.id.rv_content)
    RecyclerView mRecyclerView = null;

    /**
     * Three-column grid of the uploaded video plus the add tile, backed by mVideos through
     * mVideoAdapter.
     */
    @BindView(R2.id.video_list)
    RecyclerView mRecyclerVideo = null;


    /**
     * List of returnable goods filled by getGoods; each row carries a selected flag and a count
     * read at submit time.
     */
    @BindView(R2.id.recycler_good)
    RecyclerView mRecyclerGood = null;


    /**
     * Set by pickerPicture (false) and pickerVideo (true) and read later in onActivityResult and
     * the upload callbacks, because both pickers return through PictureConfig.CHOOSE_REQUEST and
     * nothing else tells the results apart.
     */
    private boolean isVideo = false; // 是上传视频 还是 图片
    private PictureAdatper mVideoAdapter = null;
    /**
     * Local media entries for the uploaded videos, kept index-aligned with the video entries in
     * mVideos so a delete at one position removes the matching entry here.
     */
    private ArrayList<LocalMedia> mVideoMedia = new ArrayList<>();
    /**
     * Video URLs gathered from the video list by getVideoString just before submit.
     */
    private ArrayList<String> videoUrls = new ArrayList<>();
    /**
     * Backing list of the video grid: uploaded video entries followed by, at most, one add tile of
     * item type 4.
     */
    private ArrayList<MultipleItemEntity> mVideos = new ArrayList<>();

    /**
     * Created only when getGoods receives a non-empty list; while it is null, onCommitClick finds
     * no selected goods.
     */
    private ReturnGoodAdapter goodAdapter;


    private String content = "";
    private String[] casees = null;
    private OptionsPickerView<String> mOptionsPickerView = null;
    /**
     * Index of the chosen reason, or -1 before any choice; initContent uses it to preselect the
     * last choice when the picker is rebuilt.
     */
    private int caseIndex = -1;
    /**
     * Index into the three types built in initType (0, 1 or 2), or -1 until the user confirms a
     * type; checkForm rejects -1.
     */
    private int typeIndex = -1;

    /**
     * Adapter of the image grid; created in initPicture, so getImagesString and pickerPicture must
     * run after onBindView.
     */
    private PictureAdatper mAdapter = null;
    /**
     * Backing list of the image grid: uploaded images first, then the add tile while fewer than
     * mMaxPicture images are present.
     */
    private ArrayList<MultipleItemEntity> mPictures = new ArrayList<>();
    /**
     * Local media entries for uploaded images, in the same order as the image entries in
     * mPictures; passed to the external preview so a tapped position opens the matching image.
     */
    private ArrayList<LocalMedia> mLocalMedia = new ArrayList<>();

    /**
     * Raw JSON of the last reason response, stored before parsing.
     */
    private String mReason = "";

    private OptionsPickerView<String> mTypePicker = null;
    private OptionsPickerView<String> mIsReceiverPicker = null;

    /**
     * Order id from the "id" extra; sent with the goods query and the application.
     */
    private int mOrderId = 0;

    /**
     * Goods id from the "goodsId" extra; 0 when the screen was opened through the two-argument
     * newInstance, because Bundle.getInt returns 0 for a missing key.
     */
    private int goodsId ;

    private int extend_id ;

    /**
     * Image URLs gathered by getImagesString just before submit; apply refuses to send when this
     * is empty.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * 实际拍照最大数
     */
    private int mMaxPicture = 5;

    /**
     * Reason texts shown by the reason picker, in server order; picker index i selects the text at
     * i.
     */
    private List<String> mReasonString = new ArrayList<>();
    /**
     * Reason ids read alongside the texts; appended to on each reload while the text list is
     * cleared first.
     */
    private List<Integer> mReasonIds = new ArrayList<>();
    /**
     * Overwritten by every goods row in getGoods, so after loading it holds the last row's
     * returnable count.
     */
    private int max_return_count = 0;   //订单可退数量

    /**
     * Builds the launch intent with only the order id; the ids are wrapped in a Bundle under the
     * "bundle" extra because onBindView reads them from there.
     */
    public static Intent newInstance(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        Intent intent = new Intent(context, OrderReturnApplyDelegate.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }


    /**
     * @param context
     * @param id      订单id
     * @param goodsId 商品id
     * @return
     */
    public static Intent newInstance(Context context, int id, int goodsId, int extend_id) {
        // Same wrapping as the one-argument form, adding the goods id used by the goods query and
        // extend_id; keys must match those read in onBindView.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("goodsId", goodsId);
        bundle.putInt("extend_id", extend_id);
        Intent intent = new Intent(context, OrderReturnApplyDelegate.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Shows the reason picker once it exists; before the reason list has loaded it starts a new
     * load instead, which builds the picker so a later tap can show it.
     */
    @OnClick(R2.id.tv_case)
    public void onCaseClick() {
        if (mOptionsPickerView != null) {
            mOptionsPickerView.show();
        } else {
            getCancelReson();
        }
    }

    /**
     * Does nothing if the type picker was not built, though onBindView always builds it.
     */
    @OnClick(R2.id.tv_type)
    public void onTypeClick() {
        if (mTypePicker != null) {
            mTypePicker.show();
        }
    }

    @OnClick(R2.id.img_back)
    public void onBackClick() {
        finish();
    }


    /**
     * Builds one {sku_id, count} map per goods row whose STATUS is true, rejects an empty
     * selection, then runs checkForm and only then apply. Rows start with STATUS false in
     * getGoods, so a row is sent only after it has been switched on in the list; count starts at
     * the row's returnable count.
     */
    @OnClick(R2.id.btn_bottom)
    public void onCommitClick() {
        List<HashMap<String,Object>> countList = new ArrayList<>();
        if (goodAdapter != null) {
            List<MultipleItemEntity> datas = goodAdapter.getData();
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                MultipleItemEntity entity = datas.get(i);
                boolean status = (boolean) entity.getField(MultipleFields.STATUS);
                if (status) {
                    HashMap<String,Object> hashMap = new HashMap<>();
                    int goods_id = (int) entity.getField(MultipleFields.ID);
                    int count = (int) entity.getField(ShopCartItemFields.COUNT);
                    hashMap.put("sku_id",goods_id);
                    hashMap.put("count",count);
                    countList.add(hashMap);
                }
            }
        }

        // Also reached when goodAdapter is still null because the goods request has not succeeded
        // yet.
        if (countList.size()==0){
            showMessage("请选择商品");
            return;
        }

        if (checkForm()) {
            apply(countList);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_order_return_apply;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Pads the custom toolbar by the status-bar height and switches the status bar to dark
        // icons for the light page.
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);

        // Extras must be read before getGoods, which sends mOrderId and goodsId with its request.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mOrderId = bundle.getInt("id");
        goodsId=bundle.getInt("goodsId");
        extend_id=bundle.getInt("extend_id");
        mTvTitle.setText("申请售后");
        // Loaded from resources but not read by the rest of this class; the reason picker uses
        // server data instead.
        casees = getResources().getStringArray(R.array.order_return_content);
        getCancelReson();
        getGoods();
        // initPicture and initVideo create the adapters and add the initial add tiles; later
        // upload and submit code dereferences both adapters.
        initPicture();
        initVideo();
        initType();
        initReceiverGoods();
    }


    /**
     * Posts delayed work on the main thread; onDestroy clears its callbacks so no pending reload
     * runs after the screen is gone.
     */
    private final Handler mRefreshHandler = new Handler();

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("sign_in")) {
            mRefreshHandler.postDelayed(new Runnable() {
                public void run() {
                    getCancelReson();
                }
            }, 500);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (!isVideo) {
                    List<String> mPaths = new ArrayList<>();
                    for (LocalMedia image : images) {
                        String compressPath = image.getCompressPath();
                        // Images were picked with compress(true), so only entries that have a
                        // compressed path are uploaded; entries without one are skipped, and if
                        // none remain no upload starts.
                        if (!TextUtils.isEmpty(compressPath)) {
                            mPaths.add(compressPath);
                        }
                    }
                    if (mPaths.size() > 0) {
                        uploadImage(mPaths);
                    }

                } else {
                    List<String> mPaths = new ArrayList<>();
                    for (LocalMedia image : images) {
                        try {
                            String path = image.getPath();
                            // A content URI is resolved to a file path before compression, since
                            // the compressor is handed a path string.
                            if (!TextUtils.isEmpty(path) && path.startsWith("content")) {
                                path = FileUtils.getPath(mContext, Uri.parse(path));
                            }
                            // The video picker allows one selection, so this normally runs once; a
                            // failure for one item is printed and the loop continues with the
                            // next.
                            uploadVideo(path);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                }
            }
        }
    }

    /**
     * Rebuilds imageUrls from the image grid, keeping the IMAGE_URL of entries whose item type is
     * 1; the add tile is skipped by this type check.
     */
    private void getImagesString() {
        imageUrls.clear();
        List<MultipleItemEntity> mData = mAdapter.getData();
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            MultipleItemEntity entity = mData.get(i);
            int type = entity.getItemType();
            if (type == 1) {
                String imgUrl = entity.getField(IMAGE_URL);
                imageUrls.add(imgUrl);
            }
        }
    }

    /**
     * 初始化 图片
     */
    private void initPicture() {
        // Five columns match mMaxPicture, so a full set of images fits on one row.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(AutoSizeUtils.dp2px(mContext, 8), 0, 1, true));
        // 只用添加一次
        addPictureItem();
        mAdapter = PictureAdatper.create(mPictures);
        mAdapter.setShowDelete(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                int type = adapter.getItemViewType(position);
                // A tap on the image view opens the picker on the add tile (type 3) after the
                // storage permission check, or previews an uploaded image by its position in
                // mLocalMedia.
                if (id == R.id.ivImage) {
                    // 3: 添加图片的item
                    if (3 == type) {
                        OrderReturnApplyDelegatePermissionsDispatcher.startPictureWithPermissionCheck(OrderReturnApplyDelegate.this);
                    } else if (type == PictureConfig.TYPE_IMAGE) {
                        PictureSelector.create(_mActivity).themeStyle(PictureSelectionConfig.getInstance().themeStyleId).loadImageEngine(GlideEngine259.createGlideEngine()).isNotPreviewDownload(true).previewImage(true).openExternalPreview(position, mLocalMedia);
                    }
                } else if (id == R.id.iconDelete) {
                    mAdapter.getData().remove(position);
                    mAdapter.notifyItemRemoved(position);
                    // 更新图片
                    mLocalMedia.remove(position);
                    // When the grid was full (five images, add tile removed), the last entry is
                    // now an image, so the add tile is appended again and the user can pick
                    // another image.
                    if (mAdapter.getData().get(mAdapter.getData().size() - 1).getItemType() != 3) {
                        addPictureItem();
                        mAdapter.notifyItemInserted(mAdapter.getData().size() - 1);
                    }
                }
            }
        });
    }

    /**
     * Called only through the generated startPictureWithPermissionCheck, which runs this method
     * once the storage permission is granted.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void startPicture() {
        pickerPicture();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OrderReturnApplyDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onSaveShowRationale(PermissionRequest request) {
        showRationaleDialog(request);
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onSavePernissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onSaveNeverAskAgain() {
        showMessage("永久拒绝存储权限");
    }

    /**
     * 添加添加图片的item
     */
    private void addPictureItem() {
        MultipleItemEntity itemEntity = MultipleItemEntity.builder().setField(MultipleFields.ITEM_TYPE, 3).build();
        mPictures.add(itemEntity);
    }

    /**
     * Opens the image gallery in multi-select mode. The limit counts the add tile in the item
     * count, so it adds one back: with 2 images plus the add tile, itemCount is 3 and 5 - 3 + 1 =
     * 3 more images may be picked.
     */
    private void pickerPicture() {
        isVideo = false;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine259.createGlideEngine())
                .maxSelectNum(mMaxPicture - mAdapter.getItemCount() + 1)
                .imageSpanCount(3)// 每行显示个数
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.ofPNG())// 拍照保存图片格式后缀
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(60)// 裁剪后圧缩质量
                .minimumCompressSize(100)// 图片压缩后小于100kb的图片不压缩
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Builds the reason picker from mReasonString; called after every successful reason load, so
     * each reload replaces the picker with one showing the new list.
     */
    private void initContent() {
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Guards against an index outside the current reason list before storing the
                // choice and showing its text.
                if (options1 < mReasonString.size()) {
                    String content = mReasonString.get(options1);
                    caseIndex = options1;
                    mTvCase.setText(content);
                }
            }
        })

                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择售后原因")//标题
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//取消按钮文字颜色
                .setCyclic(false, false, false)
                .setSelectOptions(caseIndex == -1 ? 0 : caseIndex)
                .setOutSideCancelable(true)
                .isDialog(false);
        mOptionsPickerView = optionsPickerBuilder.build();
        mOptionsPickerView.setPicker(mReasonString);//一级选择器
    }

    /**
     * Builds the type picker over three fixed labels; the chosen index is stored in typeIndex and
     * later mapped to the server sale_type in apply.
     */
    private void initType() {
        final List<String> types = new ArrayList<>();
        types.add("退货");
        types.add("换货");
        types.add("补差价");

        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = types.get(options1);
                typeIndex = options1;
                mTvType.setText(tx);
            }
        })

                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择售后类型")//标题
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//取消按钮文字颜色
                .setCyclic(false, false, false)
                .setSelectOptions(typeIndex == -1 ? 0 : typeIndex)
                .setOutSideCancelable(false)
                .isDialog(false);
        mTypePicker = optionsPickerBuilder.build();
        mTypePicker.setPicker(types);//一级选择器
    }

    /**
     * 已到货？
     */
    private void initReceiverGoods() {
        final List<String> types = new ArrayList<>();
        types.add("已收货");
        types.add("未收货");

        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

            }
        })

                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("")//标题
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//取消按钮文字颜色
                .setCyclic(false, false, false)
                .setSelectOptions(typeIndex == -1 ? 0 : typeIndex)
                .setOutSideCancelable(false)
                .isDialog(false);
        mIsReceiverPicker = optionsPickerBuilder.build();
        mIsReceiverPicker.setPicker(types);//一级选择器
    }

    /**
     * Requires a chosen type and a non-blank description, showing a message and returning false at
     * the first failure; the reason is not required here.
     */
    private boolean checkForm() {
        String reason = mTvCase.getText().toString().trim();
        String description = mEdtContent.getText().toString().trim();

        if (typeIndex == -1) {
            showMessage("请选择售后类型");
            return false;
        }

        if (TextUtils.isEmpty(description)) {
            showMessage("请填写问题描述");
            return false;
        }
        return true;
    }

    /**
     * Collects image and video URLs from the grids, requires at least one image, then posts the
     * application as a raw request with the loader shown.
     */
    private void apply(List<HashMap<String,Object>> countList) {
        getImagesString();
        getVideoString();
        if (imageUrls.size() == 0) {
            showMessage("请上传图片作为凭证");
            return;
        }
        // An empty reason is sent as a single space rather than an empty string.
        String reason = mTvCase.getText().toString();
        // sale_type is derived from typeIndex: 0 (return) gives 0 + 1 = 1, 1 (exchange) gives 1 +
        // 1 = 2, and 2 (price difference) gives 5.
        Call call = RestClient.builder().
                loader(_mActivity)
                .url("v1/sales/apply")
                .params("order_id", mOrderId)
                .params("sale_type", typeIndex == 2 ? 5 : typeIndex == 3 ? 3 : typeIndex + 1)
                .params("reason", TextUtils.isEmpty(reason) ? " " : reason)
                .params("imgs", imageUrls)
                .params("video", videoUrls)
                .params("return_sku_list", countList)
                .params("description", mEdtContent.getText().toString())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // The server returns the new application id in "data"; if that field
                            // is absent or not numeric, the catch shows the server's "message"
                            // instead of leaving the screen.
                            int id = JSON.parseObject(response).getInteger("data");


                            // Posts the new id to subscribers before opening the success screen
                            // and closing this one.
                            EventBus.getDefault().post(new MessageEvent("return_apply_success", id));
                            startActivity(OrderReturnApplySuccessDelegate.newInstance(mContext, id, mOrderId));

                            finish();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            showMessage(JSON.parseObject(response).getString("message"));
                        }
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        // Registered in mCalls so the request can be managed by the base activity.
        mCalls.add(call);
    }

    /**
     * 获取退款原因
     */
    private void getCancelReson() {
        Call call = RestClient.builder()
                .url("v1/order/reason")
                .params("type", 2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        mReason = response;
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray reasons = jsonObject.getJSONArray("data");
                        int size = reasons.size();
                        // Only the text list is cleared, so repeated loads leave the picker with
                        // exactly the newest reasons.
                        mReasonString.clear();
                        for (int i = 0; i < size; i++) {
                            JSONObject data = reasons.getJSONObject(i);
                            int reasonId = data.getIntValue("id");
                            String content = data.getString("content");
                            mReasonString.add(content);
                            mReasonIds.add(reasonId);
                        }
                        initContent();
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * 获取申请需要的商品信息
     */
    private void getGoods() {
        // Posting to a view defers showing the loader until the view is attached and the activity
        // can host it.
        mTvTitle.post(new Runnable() {
            @Override
            public void run() {
                LatteLoader.newInstace().showLoading(_mActivity);
            }
        });
        Call call = RestClient.builder()
                .url("v1/sales/apply-list")
                .params("order_id", mOrderId)
                .params("goods_id", goodsId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        JSONArray datas = object.getJSONArray("data");
                        // A missing "data" array counts as zero goods, which takes the leave-page
                        // path.
                        int size = datas == null ? 0 : datas.size();
                        if (size == 0) {
                            showMessage(getString(R.string.order_return_apply_finish_back));
                            // The emitted value is only a trigger: after a 2-second delay on the
                            // io scheduler, finish runs on the main thread so the message stays
                            // readable first.
                            Observable.just("Amit")
                                    .delay(2, TimeUnit.SECONDS)   //延迟2秒后关闭页面
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(String name) throws Exception {
                                             finish();
                                        }
                                    });
                            return;
                        }

                        List<MultipleItemEntity> goods = new ArrayList<>();
                        for (int index = 0; index < size; index++) {

                            JSONObject o = datas.getJSONObject(index);
                            int nums = o.getIntValue("nums");
                            // Each row's returnable count goes into both TAG (shown in the row)
                            // and COUNT (the amount sent at submit), and also into the class
                            // field, which ends up with the last row's value.
                            int max_return_count=o.getIntValue("max_return_count");
                            OrderReturnApplyDelegate.this.max_return_count=max_return_count;
                            String sGoodsTitle = o.getString("goods_name");
                            String sPThumb = o.getString("goods_thumb");
                            String sRepertoryName = o.getString("sku_properties_name");
                            double sPrice = o.getDoubleValue("sale_price");
                            int sExtendId = o.getIntValue("sku_id");
                            // NAME holds the purchased quantity and ID holds the sku_id, which
                            // onCommitClick sends back as sku_id.
                            goods.add(MultipleItemEntity.builder()
                                    .setField(IMAGE_URL, sPThumb)
                                    .setField(TITLE, sGoodsTitle)//商品名字
                                    .setField(TEXT, sRepertoryName)//规格
                                    .setField(PRICE, sPrice)
                                    .setField(NAME, nums)
                                    .setField(TAG, max_return_count)  //复用标签 可退数量
                                    .setField(ShopCartItemFields.COUNT, max_return_count)
                                    .setField(MultipleFields.ID, sExtendId)
                                    .setField(STATUS, false)
                                    .build());
                        }
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        mRecyclerGood.setLayoutManager(linearLayoutManager);
                        goodAdapter= new ReturnGoodAdapter(R.layout.layout_return_apply_good, goods);
                        mRecyclerGood.setAdapter(goodAdapter);

                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (code==11002){
                            finish();
                        }
                    }
                })

                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * 上传图片
     *
     * @param filePaths
     */
    private void uploadImage(List<String> filePaths) {
        Call call = RestClient.builder().
                url("v1/index/upload-files")
                .loader(_mActivity)
                .name("avatar")
                .filePaths(filePaths)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(final String response) {
                        final JSONArray data = JSON.parseObject(response).getJSONArray("data");
                        int length = data.size();
                        // isVideo is read when the response arrives, so it reflects the most
                        // recent picker that was opened.
                        if (!isVideo) {

                            int itemCount = mAdapter.getItemCount();
                            for (int i = 0; i < length; i++) {
                                LocalMedia media = new LocalMedia();
                                // The stored mime type is the image type code converted to a
                                // string, matching the media type used for preview.
                                media.setMimeType(String.valueOf(String.valueOf(PictureConfig.TYPE_IMAGE)));
                                String url = data.getString(i);
                                media.setPath(url);
                                media.setAndroidQToPath(url);
                                MultipleItemEntity entity = MultipleItemEntity.builder()
                                        .setItemType(PictureConfig.TYPE_IMAGE)
                                        .setField(IMAGE_URL, url)
                                        .build();
                                // New images go just before the add tile: with 2 images plus the
                                // add tile, itemCount is 3, so returned URLs land at 2, 3, 4 and
                                // the add tile moves to the end. With an empty grid, URLs go to 0,
                                // 1, and so on.
                                int position = itemCount > 0 ? itemCount - 1 + i : i;
                                mPictures.add(position, entity);
                                mAdapter.notifyItemInserted(position);
                                //增加一个本地的
                                mLocalMedia.add(media);
                            }
                            final int size = mPictures.size();
                            // Six entries means five images plus the add tile, so the add tile at
                            // the end is dropped; the removed index equals the new list size, for
                            // example 5.
                            if (size == mMaxPicture + 1) {
                                mAdapter.getData().remove(mAdapter.getData().size() - 1);
                                mAdapter.notifyItemRemoved(mAdapter.getData().size());
                            }
                        } else {
                            int itemCount = mVideoAdapter.getItemCount();
                            for (int i = 0; i < length; i++) {
                                LocalMedia media = new LocalMedia();
                                media.setMimeType(String.valueOf(PictureConfig.TYPE_VIDEO));
                                String url = data.getString(i);
                                media.setPath(url);
                                MultipleItemEntity entity = MultipleItemEntity.builder()
                                        .setItemType(PictureConfig.TYPE_VIDEO)
                                        .setField(IMAGE_URL, url)
                                        .build();
                                // Each URL is placed one slot before the previous position, in
                                // front of the add tile; with only the add tile present, itemCount
                                // 1 becomes 0.
                                itemCount = itemCount > 0 ? itemCount - 1 : itemCount;
                                mVideos.add(itemCount, entity);
                                mVideoAdapter.notifyItemInserted(itemCount);
                                //增加一个本地的
                                mVideoMedia.add(media);
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .uploads();
        mCalls.add(call);
    }

    /**
     * 上传视频
     *
     * @param path
     */
    private void uploadVideo(String path) {
        // The loader stays up through compression and upload; it is stopped on upload success or
        // in the error consumer.
        LatteLoader.newInstace().showLoading(_mActivity);
        final String videoPath = path;
        // Computed on the calling thread; the folder itself is created inside map, on the io
        // thread, before compression writes to it.
        String destinationDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsoluteFile() + "/" + AppUtils.getAppName();
        Observable.just(path).subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        String filePath = null;
                        File output = new File(destinationDirectory);
                        if (!output.exists()) {
                            output.mkdirs();
                        }
                        try {
                            // Compression arguments are passed as written; the returned path
                            // points at the new compressed file inside the destination folder.
                            filePath = SiliCompressor.with(mContext).compressVideo(videoPath, destinationDirectory, 0, 0, 1100000);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        // If compression throws URISyntaxException, this returns null. RxJava 2
                        // does not allow null from map, so the error consumer runs, stops the
                        // loader and shows a message.
                        return filePath;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String compressedPath) throws Exception {

                        // The single compressed file is sent through the same upload endpoint and
                        // field name as images.
                        List<String> filePaths = new ArrayList<>();
                        filePaths.add(compressedPath);
                        Call call = RestClient.builder().
                                url("v1/index/upload-files")
                                .name("avatar")
                                .filePaths(filePaths)
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(final String response) {
                                        // The compressed copy is deleted once the server has it,
                                        // since only the returned URL is kept.
                                        com.blankj.utilcode.util.FileUtils.delete(compressedPath);
                                        LatteLoader.newInstace().stopLoading();
                                        final JSONArray data = JSON.parseObject(response).getJSONArray("data");
                                        int length = data.size();
                                        // isVideo is true here unless an image picker was opened
                                        // while the video was still compressing or uploading.
                                        if (!isVideo) {
                                            int itemCount = mAdapter.getItemCount();
                                            for (int i = 0; i < length; i++) {
                                                LocalMedia media = new LocalMedia();
                                                media.setMimeType(String.valueOf(String.valueOf(PictureConfig.TYPE_IMAGE)));
                                                String url = data.getString(i);
                                                media.setPath(url);
                                                media.setAndroidQToPath(url);

                                                MultipleItemEntity entity = MultipleItemEntity.builder()
                                                        .setItemType(PictureConfig.TYPE_IMAGE)
                                                        .setField(IMAGE_URL, url)
                                                        .build();
                                                // Same placement rule as the image upload: URLs are
                                                // inserted before the add tile, which stays last.
                                                int position = itemCount > 0 ? itemCount - 1 + i : i;
                                                mPictures.add(position, entity);
                                                mAdapter.notifyItemInserted(position);
                                                //增加一个本地的
                                                mLocalMedia.add(media);
                                            }
                                            final int size = mPictures.size();
                                            if (size == mMaxPicture + 1) {
                                                mAdapter.getData().remove(mAdapter.getData().size() - 1);
                                                mAdapter.notifyItemRemoved(mAdapter.getData().size());
                                            }
                                        } else {
                                            int itemCount = mVideoAdapter.getItemCount();
                                            for (int i = 0; i < length; i++) {
                                                LocalMedia media = new LocalMedia();
                                                media.setMimeType(String.valueOf(PictureConfig.TYPE_VIDEO));
                                                String url = data.getString(i);
                                                media.setPath(url);
                                                MultipleItemEntity entity = MultipleItemEntity.builder()
                                                        .setItemType(PictureConfig.TYPE_VIDEO)
                                                        .setField(IMAGE_URL, url)
                                                        .build();
                                                // With only the add tile present, itemCount 1
                                                // becomes 0, so the video is inserted at 0 and the
                                                // add tile moves to 1.
                                                itemCount = itemCount > 0 ? itemCount - 1 : itemCount;
                                                mVideos.add(itemCount, entity);
                                                mVideoAdapter.notifyItemInserted(itemCount);
                                                //增加一个本地的
                                                mVideoMedia.add(media);
                                            }
                                            //只能添加一张视频
                                            final int size = mVideos.size();
                                            // Two entries means one video plus the add tile; the
                                            // add tile is removed so no second video can be
                                            // picked.
                                            if (size == 1 + 1) {
                                                mVideoAdapter.getData().remove(mVideoAdapter.getData().size() - 1);
                                                mVideoAdapter.notifyItemRemoved(mVideoAdapter.getData().size());
                                            }
                                        }
                                    }
                                })
                                .error(new GlobleError())
                                .build()
                                .uploads();
                        mCalls.add(call);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LatteLoader.newInstace().stopLoading();
                        showMessage("视频处理失败");
                    }
                });
    }

    /**
     * Rebuilds videoUrls from the video grid, keeping the URL of every entry whose item type is
     * the video type; the add tile (type 4) is skipped.
     */
    private void getVideoString() {
        videoUrls.clear();
        List<MultipleItemEntity> mData = mVideoAdapter.getData();
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            MultipleItemEntity entity = mData.get(i);
            int type = entity.getItemType();
            if (type == PictureConfig.TYPE_VIDEO) {
                String imgUrl = entity.getField(IMAGE_URL);
                videoUrls.add(imgUrl);
            }
        }
    }

    /**
     * 初始化 视频
     */
    private void initVideo() {

        //视频列表
        final GridLayoutManager manager_video = new GridLayoutManager(mContext, 3);
        mRecyclerVideo.setLayoutManager(manager_video);
        mRecyclerView.addItemDecoration(new GridItemDecoration(5, 16, false));
        // The add tile must be in mVideos before the adapter is created so the empty grid shows
        // something to tap.
        addVideoItem();

        mVideoAdapter = PictureAdatper.create(mVideos);
        mVideoAdapter.setShowDelete(true);
        mRecyclerVideo.setAdapter(mVideoAdapter);
        mVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                int type = adapter.getItemViewType(position);
                // On the image view, the add tile (type 4) opens the video picker and a video
                // entry plays its URL in full screen.
                if (id == R.id.ivImage) {
                    // 4: 添加视频的item
                    if (4 == type) {
                        pickerVideo();
                    } else if (type == PictureConfig.TYPE_VIDEO) {
                        MultipleItemEntity entity = (MultipleItemEntity) mVideoAdapter.getData().get(position);
                        // An empty entry yields an empty URL rather than a null one.
                        String url = EmptyUtils.isNotEmpty(entity) ? (String) entity.getField(IMAGE_URL) : "";
                        Jzvd.startFullscreenDirectly(mContext, JzvdStd.class, url, "");
                    }
                } else if (id == R.id.iconDelete) {
                    // Delete removes the same position from the grid and from mVideoMedia, which
                    // stay aligned while the video sits before the add tile.
                    mVideoAdapter.getData().remove(position);
                    mVideoAdapter.notifyItemRemoved(position);
                    // 更新视频
                    mVideoMedia.remove(position);

                    // After removing the only video the list is empty (the add tile was dropped on
                    // upload), so a new add tile is inserted at 0.
                    if (mVideoAdapter.getData().size() == 0) {
                        addVideoItem();
                        mVideoAdapter.notifyItemInserted(0);
                    }
                }
            }
        });
    }


    /**
     * 添加添加视频的item
     */
    private void addVideoItem() {
        // The video add tile is marked by item type 4, which the click handler checks and
        // getVideoString skips.
        MultipleItemEntity itemEntity = MultipleItemEntity.builder().setItemType(4).build();
        mVideos.add(itemEntity);
    }


    /**
     * Opens the gallery for a single video between 3 and 60 seconds; setting isVideo first routes
     * the result to the video branch of onActivityResult.
     */
    private void pickerVideo() {
        isVideo = true;// 区别 视频和图片 标志
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)// 最大选择数
                .loadImageEngine(GlideEngine259.createGlideEngine())
                .imageSpanCount(3)// 每行显示个数
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isCamera(true)// 是否显示拍照按钮
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 图片压缩后小于100kb的图片不压缩
                .synOrAsy(false)// 同步true或异步false 压缩
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(60)// 查询最多多少秒的视频
                .videoMinSecond(3)// 查询最少多少秒的视频
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        //计算输入数量
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count only updates up to 100 characters; past that the label keeps its last
                // value.
                if (s.length() >= 0 && s.length() <= 100) {
                    tv_words_count.setText(s.length() + "/100");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback and sets full-screen playback to sensor landscape when the screen leaves
        // the foreground.
        Jzvd.goOnPlayOnPause();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the back key, such as leaving full
        // screen, so the activity only closes when it returned false.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases all players and drops a pending reason reload before the base class tears the
        // screen down.
        Jzvd.releaseAllVideos();
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
