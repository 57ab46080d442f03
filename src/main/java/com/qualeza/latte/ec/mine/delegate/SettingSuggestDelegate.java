/*
 * Runs the feedback screen. The user picks a feedback type from tags fetched from the server,
 * enters a phone number and at least ten characters of text, and may attach up to five pictures.
 * Pictures are chosen in a gallery after a storage-permission check and uploaded at once. Each
 * returned URL becomes a grid item placed before a trailing add button, and that button is dropped
 * when the grid is full. On submit the form is validated, image URLs are collected from the grid,
 * and a raw POST sends type, phone, content and images before the screen closes on success.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlideEngine259;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.PictureAdatper;
import com.qualeza.latte.ec.bean.AdviceTypeModel;
import com.qualeza.latte.ec.utils.JsonHelper;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.google.gson.Gson;
import com.joanzapata.iconify.widget.IconTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import me.jessyan.autosize.utils.LogUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

/**
 * 功    能：建议反馈
 * <p>
 */
@RuntimePermissions
public class SettingSuggestDelegate  extends BaseActivity {
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }



    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tag_flow_advice)
    TagFlowLayout tag_flow_advice;
    @BindView(R2.id.tvPictureTitle)
    AppCompatTextView mTvPictureTitle;
    @BindView(R2.id.edtContent)
    AppCompatEditText mEdtContent;
    @BindView(R2.id.edtPhone)
    AppCompatEditText mEdtPhone;
    @BindView(R2.id.tvLastNumber)
    AppCompatTextView mTvLastNumber;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Sends nothing unless checkForm passes. checkForm also sets typeId, which apply then reads,
     * so the two must run in this order.
     */
    @OnClick(R2.id.tvSubmit)
    public void onSumbmintClick() {

        if (checkForm()){
            apply();
        }
    }


    /**
     * Checks in a fixed order and stops at the first failure with a toast: a tag must be selected,
     * the phone must be non-empty, and the content must be non-empty and at least 10 characters.
     * Example: with a type and phone given and 9 characters of content, the last check fails and
     * false is returned.
     */
    private boolean checkForm() {
        Set<Integer> integers = tag_flow_advice.getSelectedList();
        if (integers.size()==0){
            showMessage("请选择反馈类型");
            return false;
        }
        // Each selected position is mapped to its AdviceTypeModel and the id is parsed as an int.
        // If several positions are selected, typeId ends as the id of the last one the iterator
        // yields. A non-numeric id makes parseInt throw NumberFormatException.
        Iterator<Integer> iterator = integers.iterator();
        while (iterator.hasNext()){
            Integer next = iterator.next();
            AdviceTypeModel item = adviceTypeAdapter.getItem(next);
            typeId=Integer.parseInt(item.getId());
        }

        if (TextUtils.isEmpty(mEdtPhone.getText().toString())){
            showMessage("请填写联系方式");
            return false;
        }
        if (TextUtils.isEmpty(mEdtContent.getText().toString())){
            showMessage("请填写您的问题");
            return false;
        }
        if (mEdtContent.getText().toString().length()<10){
            showMessage("请输入反馈内容，至少10个字");
            return false;
        }


        return true;
    }

    // 已输入字数提示
    private String mLastNumber = "0/100";
    // 最大可输入字数
    private int mMaxLength = 100;
    /**
     * Resolved in onBindView and used to colour the typed-count part of the counter.
     */
    private int colorRed;
    // 默认图片九宫格
    private ArrayList<MultipleItemEntity> mPictures = new ArrayList<>();
    // 图片九宫格适配器
    private PictureAdatper mAdapter = null;
    /**
     * Preview list for the uploaded pictures. Entry i belongs to grid item i, which holds because
     * uploads are inserted before the add button and each image added or deleted changes both
     * lists.
     */
    private ArrayList<LocalMedia> mLocalMedia = new ArrayList<>();
    // 默认图片九宫最多张数
    private int mMaxPictureNumber = 5;
    private String[] contents = null;
    private int contentIndex = -1;
    private ArrayList<String> arrayList = new ArrayList<>();
    private ArrayList<Integer> ids = new ArrayList<>();


    /**
     * Builds the launch intent. No extras are needed because all data is fetched or entered on
     * this screen.
     */
    public static Intent newInstance(Context context){
        return new Intent(context,SettingSuggestDelegate.class);

    }

    @Override
    public int setLayout() {
        return R.layout.delegate_setting_sugesst;
    }

    /**
     * Sets up the status bar and toolbar, the title and the live character counter, then requests
     * the feedback types and builds the picture grid.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("意见反馈");
        // Must be set before the watcher is added and before the first counter text below, since
        // both read it.
        colorRed =  ContextCompat.getColor(mContext, R.color.ec_text_red_c20114);
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the counter on each change as length/mMaxLength and colours only the
                // part before the slash. For 12 characters the text is 12/100, with 12 in red.
                int length = s.length();
                mLastNumber=length+"/"+mMaxLength;
                SpannableString spannableString = new SpannableString(mLastNumber);
                ForegroundColorSpan span = new ForegroundColorSpan(colorRed);
                spannableString.setSpan(span, 0, mLastNumber.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvLastNumber.setText(spannableString);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The watcher fires only on edits, so the counter is painted once here with its initial
        // 0/100.
        SpannableString spannableString = new SpannableString(mLastNumber);
        ForegroundColorSpan span = new ForegroundColorSpan(colorRed);
        spannableString.setSpan(span, 0, mLastNumber.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvLastNumber.setText(spannableString);

        getType();


        initPicture();
    }

    /**
     * Refetches the feedback types on any event after the base class has handled it, which
     * replaces the tag adapter.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        getType();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled picks are ignored, and only the gallery request started in pickerPicture is
        // handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // 取压缩后的路径上传
                    List<String> filePaths = new ArrayList<>();
                    // Compression is on in pickerPicture, so the compressed path of each picked
                    // image is what gets uploaded.
                    for (LocalMedia media : selectList) {
                        String compressPath = media.getCompressPath();
                        filePaths.add(compressPath);
                    }


                    // An empty selection makes no upload request.
                    if (filePaths.size()>0){
                        uploadImage(filePaths);

                    }
                    break;
            }
        }
    }

    /**
     * Appends an item of type 3, the add button. The grid code treats type 3 as the add button and
     * type 1 as an uploaded picture.
     */
    private void addPictureItem() {
        final MultipleItemEntity entity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 3)
                .build();
        mPictures.add(entity);



    }

    /**
     * Builds a four-column grid that starts with only the add button, shows delete icons, and
     * handles taps on the image and delete views.
     */
    private void initPicture() {

        // 创建GridLayoutManager网格布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // 定义适配器

        addPictureItem();

        mAdapter = PictureAdatper.create(mPictures);
        mAdapter.setShowDelete(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();



        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                int viewType = adapter.getItemViewType(position);
                // A tap on the add button goes through the permission check before the gallery
                // opens. A tap on an uploaded picture opens a full-screen preview at the same
                // position in mLocalMedia.
                if (id == R.id.ivImage) {
                    if (3 == viewType) {
                        SettingSuggestDelegatePermissionsDispatcher.startPictureWithPermissionCheck(SettingSuggestDelegate.this);
                    } else if (viewType == 1) {
                        PictureSelector.create(_mActivity)
                                .themeStyle(PictureSelectionConfig.getInstance().themeStyleId)
                                .loadImageEngine(GlideEngine259.createGlideEngine())
                                .isNotPreviewDownload(true)
                                .openExternalPreview(position, mLocalMedia);
                    }

                } else if (id == R.id.iconDelete) {

                    // Removes the tapped picture from both the grid and mLocalMedia at the same
                    // position so their indexes stay aligned.
                    mAdapter.getData().remove(position);
                    mAdapter.notifyItemRemoved(position);

                    mLocalMedia.remove(position);

                    // 最后一项不是添加按钮时补回添加按钮
                    MultipleItemEntity bean= mAdapter.getData().get(mAdapter.getData().size()-1);

                   // When the grid was full the add button had been dropped, so after a delete the
                   // last item is a picture and the add button is appended again. Example: with
                   // five pictures, deleting one leaves four pictures plus the add button.
                   if (bean.getItemType()!=3){
                       addPictureItem();
                       mAdapter.notifyItemInserted(mAdapter.getData().size()-1);
                   }

                }
            }
        });
    }



    /**
     * Reached through the dispatcher only once the storage-write permission is held.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void startPicture() {

        pickerPicture();


    }

    /**
     * Forwards the system result so the dispatcher can either start the gallery or report a
     * denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SettingSuggestDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The request's proceed asks the system again, and its cancel reports a denial.
     */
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
     * 选择图片
     */
    private void pickerPicture() {
        // The limit counts the add button as part of the grid size. With 2 pictures the grid holds
        // 3 items, so 5 - 3 + 1 = 3 more may be picked.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(mMaxPictureNumber - mAdapter.getData().size() + 1)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .loadImageEngine(GlideEngine259.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)//多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.ofPNG())// 拍照保存图片格式后缀
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .isGif(true)// 是否展示gif图片
                .previewEggs(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Rebuilt by every successful getType. checkForm reads items from it, so a type can be chosen
     * only after a response has arrived.
     */
    private TagAdapter<AdviceTypeModel> adviceTypeAdapter;
    /**
     * Stays 0 until checkForm copies the selected type's id into it.
     */
    private  int typeId=0;
    /**
     * Fetches the feedback types with a GET and shows each one as a tag labelled with its type
     * text. The call is kept in mCalls.
     */
    private void  getType(){
        Call call = RestClient.builder()
                .url("v1/setting/feedback-type")
                .loader(_mActivity)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        LogUtils.d("itfreshman v1/setting/feedback-type = " + response);

                        // The response's data array is serialised back to a string with Gson so
                        // JsonHelper can turn it into AdviceTypeModel objects.
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        String listData = new Gson().toJson(jsonArray);
                        List<AdviceTypeModel> list = JsonHelper.toArray(listData, AdviceTypeModel.class);

                        adviceTypeAdapter = new TagAdapter<AdviceTypeModel>(list) {


                            @Override
                            public void unSelected(int position, View view) {
                                super.unSelected(position, view);
                            }

                            @Override
                            public void onSelected(int position, View view) {
                                super.onSelected(position, view);
                            }

                            @Override
                            public View getView(final FlowLayout parent, int position, final AdviceTypeModel bean) {
                                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tag_layout_advice, parent, false);
                                tv.setText(bean.getType());
                                return tv;
                            }
                        };
                        tag_flow_advice.setAdapter(adviceTypeAdapter);

                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);


    }
    /**
     * Filled by apply, just before the POST, with the URL of each uploaded picture.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    private  void apply(){




        List<MultipleItemEntity> data = mAdapter.getData();
        int size = data.size();

        // Cleared first so a second submit does not send the same URLs twice.
        imageUrls.clear();
        for (int i = 0; i < size; i++) {
            final MultipleItemEntity entity =data.get(i);
            int itemType = entity.getItemType();
            // Only type 1 items carry an IMAGE_URL, so the add button is skipped.
            if (itemType == 1) {
                String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
                imageUrls.add(imageUrl);
            }

        }

        // Sends type_id, phone, content and the URL list as a raw body. On success it shows a
        // toast and closes the screen.
        Call call = RestClient.builder()
                .url("v1/setting/feedback")
                .loader(_mActivity)
                .params("type_id", typeId)
                .params("phone", mEdtPhone.getText().toString())
                .params("content", mEdtContent.getText().toString())
                .params("imgs", imageUrls)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {



                        showMessage("反馈成功");
                        finish();

                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);

    }






    // 需要上传的file集合
    private void uploadImage(List<String> imageFiles) {

        // Uploads the files under the form name avatar. Each string in the response's data array
        // is taken as a URL and becomes both a type 1 grid item and a LocalMedia for preview.
        RestClient.builder()
                .url("v1/index/upload-files")
                .loader(_mActivity)
                .name("avatar")
                .filePaths(imageFiles)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        int size = jsonArray.size();
                        // Read before anything is added, so itemCount-1 is the add button's index.
                        int itemCount=mAdapter.getItemCount();
                        List<MultipleItemEntity> entities = new ArrayList<>();

                        for (int i = 0; i < size; i++) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setMimeType(String.valueOf(1));
                            String url = jsonArray.getString(i);
                            localMedia.setPath(url);
                            localMedia.setAndroidQToPath(url);

                            MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                                    .setItemType(1)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, url)
                                    .build();
                            entities.add(itemEntity);
                            mLocalMedia.add(localMedia);

                        }

                        // Inserts the new pictures just before the add button. Example: one
                        // picture plus the add button gives itemCount 2, so the new items go in at
                        // index 1.
                        mPictures.addAll(itemCount-1,entities);
                        mAdapter.notifyDataSetChanged();

                        // Five pictures plus the add button means the grid is full, so the add
                        // button is removed. After the removal the list size equals the removed
                        // item's old index, which is the position passed to notifyItemRemoved.
                        if (mPictures.size() == mMaxPictureNumber + 1) {

                            mAdapter.getData().remove( mAdapter.getData().size()-1);
                            mAdapter.notifyItemRemoved( mAdapter.getData().size());

                        }

                    }
                })
                .error(new GlobleError())
                .build()
                .uploads();

    }

}
