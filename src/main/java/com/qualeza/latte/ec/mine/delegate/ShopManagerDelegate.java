/*
 * Shows a store profile fetched from "v1/member/store-info" by store id and, unless opened with
 * type 1 (the read-only visitor mode), lets the owner change images and text and save them with
 * "v1/member/edit-store". onBindView reads the launch bundle, sets up the mode and calls getInfo,
 * which fills every field and loads the three images. An image tap records pictureType and then
 * opens the picker. onActivityResult uploads the first chosen file, and the upload callback uses
 * pictureType to decide which URL field and preview to replace. apply posts all held state,
 * updates the first local UserProfile and closes the screen, while bus events can replace the
 * phone or trigger a delayed refetch.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlideEngine259;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ShopManagerDelegate extends BaseActivity {

    /**
     * Options for the background preview: a 15-pixel corner radius, a grey rounded placeholder,
     * full disk caching and no crossfade. getInfo and uploadImage both use them, so both paths
     * render the same way.
     */
    private static final RequestOptions RECYCLER_OPTIONS_ROUND = new RequestOptions()
            .placeholder(R.drawable.shape_round_corner_f0f0f0)
            .transform(new RoundedCorners(15))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();

    /**
     * Options for the QR preview: center-cropped, with the QR icon as placeholder, so the icon
     * shows until an image arrives.
     */
    private static final RequestOptions RECYCLER_OPTIONS =
            new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_shop_manager_qr)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate();

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.icon_back)
    IconTextView mIconBack;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.iv_avatar)
    AppCompatImageView mIvAvatar;
    @BindView(R2.id.icon_1)
    IconTextView mIcon1;
    @BindView(R2.id.icon_2)
    IconTextView mIcon2;
    @BindView(R2.id.icon_3)
    IconTextView mIcon3;
    @BindView(R2.id.icon_4)
    IconTextView mIcon4;
    @BindView(R2.id.edt_nick_name)
    AppCompatEditText mEdtNickName;
    @BindView(R2.id.edt_phone)
    AppCompatTextView mEdtPhone;
    @BindView(R2.id.edt_wechat)
    AppCompatEditText mEdtWechat;
    @BindView(R2.id.edt_info)
    AppCompatEditText mEdtInfo;
    @BindView(R2.id.layout_bg)
    LinearLayoutCompat mLayoutBg;
    @BindView(R2.id.iv_back)
    AppCompatImageView mIvBack;
    @BindView(R2.id.btn_save)
    AppCompatButton mBtnSave;
    @BindView(R2.id.tv_wechat_img_title)
    AppCompatTextView mTvWechatImgTitle;
    @BindView(R2.id.iv_qr)
    AppCompatImageView mIvQr;
    @BindView(R2.id.switch_compat)
    SwitchCompat mSwitchCompat;
    @BindView(R2.id.layout_switch)
    LinearLayoutCompat mLayoutSwitch;
    @BindView(R2.id.tv_avatar_title)
    AppCompatTextView mTvAvatarTitle;

    /**
     * Image URLs as last received from store-info or from an upload. They are sent back unchanged
     * by apply, so an image the user never replaced keeps its server value.
     */
    private String avatar, bgimg, wechat_img;

    /**
     * Replaced in onBindView by the "id" from the launch bundle and sent as store_id to
     * store-info.
     */
    private int store_id = 0;

    /**
     * Request codes passed to forResult. onActivityResult handles all three the same way, so the
     * kind of image is decided by pictureType rather than by the code.
     */
    private final int CHOOSE_REQUEST_AVATAR = 100;
    private final int CHOOSE_REQUEST_BACK = 101;
    private final int CHOOSE_REQUEST_QR = 102;

    /**
     * Set by each image click just before its picker opens and read later in the upload callback,
     * so it always refers to the most recent picker launched.
     */
    private int pictureType = CHOOSE_REQUEST_AVATAR;

    /**
     * Taken from the launch bundle; 1 puts the screen in read-only mode, and any other value
     * allows editing.
     */
    private int type;
    /**
     * Starts at 1 and is then overwritten by store-info and by each successful privacy change.
     * apply sends the current value back.
     */
    private int is_privacy = 1;
    /**
     * Copied from store-info and echoed unchanged by apply; nothing on this screen edits it.
     */
    private int is_store;

    /**
     * Holds the full number. The field on screen shows a masked copy, so dialing and saving use
     * this value, not the displayed text.
     */
    private String phone = "";

    public ShopManagerDelegate() {
    }

    @OnClick(R2.id.icon_back)
    public void onReturnClick() {
        finish();
    }

    @OnClick(R2.id.btn_save)
    public void onSaveClick() {
        apply();
    }

    @OnClick(R2.id.layout_avatar)
    public void onAvtarClick() {
        // In read-only mode the tap is ignored here. The listener cleared in onBindView belongs to
        // the image view, not to layout_avatar, so this check is what blocks the picker.
        if (type == 1) {
            return;
        }
        pictureType = CHOOSE_REQUEST_AVATAR;
        pickerAvatar();
    }

    @OnClick(R2.id.layout_bg)
    public void onBackClick() {
        // No type check here, because in read-only mode layout_bg is hidden and cannot be tapped.
        pictureType = CHOOSE_REQUEST_BACK;
        pickerBack();
    }

    @OnClick(R2.id.layout_qr)
    public void onQrClick() {
        if (type == 1) {
            return;
        }
        pictureType = CHOOSE_REQUEST_QR;
        pickerQr();
    }

    @OnClick(R2.id.layout_phone)
    public void onPhoneClick() {
        startActivity(UserPhoneDelegate.newInstance(mContext, true));
    }

    /**
     * Builds the only launch Intent this screen expects. onBindView reads the id and type from a
     * Bundle nested under the "bundle" extra, so an Intent without it gives a null bundle there.
     */
    public static Intent newInstance(Context context, int id, int type) {
        Intent intent = new Intent(context, ShopManagerDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public int setLayout() {

        return R.layout.delegate_shop_manager;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("店铺管理");

        Bundle bundle = getIntent().getBundleExtra("bundle");

        // getInt returns 0 for a missing key, so an absent id asks store-info for store 0 and an
        // absent type means edit mode.
        store_id = bundle.getInt("id");
        type = bundle.getInt("type");

        // Read-only setup: the text fields stop taking focus, so they show values but cannot be
        // edited. The background row, save button and edit icons are hidden, and the privacy
        // switch is shown.
        if (type == 1) {//游客进来
            mTvAvatarTitle.setText("Ta的店铺");
            mTvWechatImgTitle.setText("Ta的二维码");
            mLayoutSwitch.setVisibility(View.VISIBLE);
            mEdtNickName.setFocusable(false);
            mEdtPhone.setFocusable(false);
            mEdtWechat.setFocusable(false);
            mEdtInfo.setFocusable(false);
            mIvAvatar.setOnClickListener(null);
            mLayoutBg.setVisibility(View.GONE);
            mBtnSave.setVisibility(View.GONE);
            mIcon1.setVisibility(View.GONE);
            mIcon2.setVisibility(View.GONE);
            mIcon3.setVisibility(View.GONE);
            mIcon4.setVisibility(View.GONE);

            // This tap only reports a missing image when wechat_img is empty; when an image
            // exists, the tap does nothing.
            mIvQr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(wechat_img)) {
                        showMessage("暂未上传");
                    }
                }
            });
            mEdtPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The prompt uses the text as displayed, while dialing uses the unmasked
                    // number held in phone.
                    new AlertDialog.Builder(mContext).setMessage("是否拨打 " + mEdtPhone.getText().toString() + "?")
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    callPhone(phone);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                            .create().show();
                }
            });
            // Each toggle immediately posts status 1 when checked or 0 when unchecked.
            mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        isPrivacy(1);
                    } else {
                        isPrivacy(0);
                    }
                }
            });
        }

        // Runs in both modes, after the listeners are attached.
        getInfo();
    }

    /**
     * Posts a raw body with the new status. is_privacy changes only in the success callback, so a
     * failed request leaves the old value for apply to send. The Call is kept in mCalls, a list
     * that belongs to BaseActivity.
     */
    private void isPrivacy(final int privacy) {
        final Call call = RestClient.builder()
                .url("v1/member/edit-privacy")
                .loader(_mActivity)
                .params("status", privacy)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        is_privacy = privacy;
                        showMessage("设置成功");
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    private void getInfo() {
        RestClient.builder()
                .url("v1/member/store-info")
                .params("store_id", store_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Every field comes from the "data" object. getIntValue yields 0 for a
                        // missing flag, while getString yields null for a missing text.
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        avatar = data.getString("avatar");
                        bgimg = data.getString("bgimg");
                        String name = data.getString("username");
                        String introduce = data.getString("describe");
                        phone = data.getString("phone");
                        String wechat = data.getString("wechat");
                        wechat_img = data.getString("wechat_img");
                        is_privacy = data.getIntValue("is_privacy");
                        is_store = data.getIntValue("is_store");

                        mEdtNickName.setText(name);
                        // An empty description shows the placeholder text. That placeholder then
                        // counts as real text, and apply would send it as describe.
                        mEdtInfo.setText(TextUtils.isEmpty(introduce) ? "暂无店铺描述" : introduce);

                        try {
                            // Masks digits 4 to 7 and keeps the rest. For example, "13812345678"
                            // becomes "138" + "****" + "5678" = "138****5678", and an 8-digit
                            // "12345678" becomes "123****8". A number of 7 characters or fewer
                            // leaves the field's old text in place, and the catch falls back to
                            // the raw number.
                            if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
                                String newPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                                mEdtPhone.setText(newPhone);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mEdtPhone.setText(phone);
                        }

                        mEdtWechat.setText(wechat);

                        // The query suffix asks for an 80x80 avatar and 180x180 for the other two
                        // images. uploadImage appends the same suffixes, so both paths request
                        // identical URLs.
                        GlideApp.with(mContext)
                                .load(avatar + "?imageView2/1/w/80/h/80")
                                .apply(ImageOptionUtils.getCircleAvatarOptions())
                                .into(mIvAvatar);
                        GlideApp.with(mContext)
                                .load(bgimg + "?imageView2/1/w/180/h/180")
                                .apply(RECYCLER_OPTIONS_ROUND)
                                .into(mIvBack);
                        GlideApp.with(mContext)
                                .load(wechat_img + "?imageView2/1/w/180/h/180")
                                .apply(RECYCLER_OPTIONS)
                                .into(mIvQr);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
    }

    //头像
    private void pickerAvatar() {
        // The avatar picker crops through a circular overlay with no fixed ratio. Background and
        // QR use a 1:1 square instead. Compression is on in all three pickers, which
        // onActivityResult relies on when it reads getCompressPath.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3)// 最大图片选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .loadImageEngine(GlideEngine259.createGlideEngine())
                .selectionMode(1)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(60)// 裁剪压缩质量 默认为100 int
                .minimumCompressSize(100)// 小于多少kb的图片不压缩 int
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(CHOOSE_REQUEST_AVATAR);
    }

    //背景
    private void pickerBack() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3)// 最大图片选择数量 int
                .loadImageEngine(GlideEngine259.createGlideEngine())
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(1)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(60)// 裁剪压缩质量 默认为100 int
                .minimumCompressSize(100)// 小于多少kb的图片不压缩 int
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(CHOOSE_REQUEST_BACK);
    }

    //二维码
    private void pickerQr() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3)// 最大图片选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .loadImageEngine(GlideEngine259.createGlideEngine())
                .selectionMode(1)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(60)// 裁剪压缩质量 默认为100 int
                .minimumCompressSize(100)// 小于多少kb的图片不压缩 int
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(CHOOSE_REQUEST_QR);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_REQUEST_AVATAR:
                case CHOOSE_REQUEST_BACK:
                case CHOOSE_REQUEST_QR:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Up to three images can be chosen, but only the first is uploaded; an empty
                    // selection does nothing.
                    if (selectList.size() > 0) {
                        String path = selectList.get(0).getCompressPath();
                        ArrayList<String> list = new ArrayList<>();
                        list.add(path);
                        uploadImage(list);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the files as multipart under the part name "avatar" for all three kinds of image. Only
     * the held URL and its preview change here; the store record on the server changes only when
     * apply runs.
     */
    private void uploadImage(List<String> filePathList) {
        RestClient.builder()
                .url("v1/index/upload-files")
                .loader(_mActivity)
                .name("avatar")
                .filePaths(filePathList)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject responseObject = JSON.parseObject(response);
                        JSONArray array = responseObject.getJSONArray("data");
                        // A missing "data" array counts as size 0, so nothing is replaced.
                        int size = array == null ? 0 : array.size();

                        if (size > 0) {
                            String url = array.getString(0);
                            // Routes the first returned URL by pictureType. For example, after
                            // onQrClick the value is 102, so wechat_img and mIvQr are updated.
                            if (pictureType == CHOOSE_REQUEST_AVATAR) {
                                avatar = url;

                                GlideApp.with(mContext)
                                        .load(avatar + "?imageView2/1/w/80/h/80")
                                        .apply(ImageOptionUtils.getCircleAvatarOptions())
                                        .into(mIvAvatar);
                            } else if (pictureType == CHOOSE_REQUEST_BACK) {
                                bgimg = url;

                                GlideApp.with(mContext)
                                        .load(bgimg + "?imageView2/1/w/180/h/180")
                                        .apply(RECYCLER_OPTIONS_ROUND)
                                        .into(mIvBack);

                            } else if (pictureType == CHOOSE_REQUEST_QR) {
                                wechat_img = url;

                                GlideApp.with(mContext)
                                        .load(wechat_img + "?imageView2/1/w/180/h/180")
                                        .apply(RECYCLER_OPTIONS)
                                        .into(mIvQr);
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .uploads();
    }


    /**
     * Reads the three text fields at the moment of saving and takes the URLs, flags and unmasked
     * phone from the held state. The displayed masked phone is never sent.
     */
    private void apply() {
        final Call call = RestClient.builder()
                .url("v1/member/edit-store")
                .loader(_mActivity)
                .params("username", mEdtNickName.getText().toString())
                .params("describe", mEdtInfo.getText().toString())
                .params("avatar", avatar)
                .params("bgimg", bgimg)
                .params("wechat_img", wechat_img)
                .params("is_privacy", is_privacy)
                .params("is_store", is_store)
                .params("phone", phone)
                .params("wechat", mEdtWechat.getText().toString())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("编辑信息成功");
                        // Announces the save with action "upload_shop" and the avatar URL as its
                        // data.
                        EventBus.getDefault().post(new MessageEvent<>("upload_shop", avatar));

                        // Mirrors the change into the first stored UserProfile, if any exists.
                        // Note that the phone is written through setAddress. The screen closes
                        // only after this local update.
                        List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
                        if (list.size() > 0) {
                            UserProfile profile = list.get(0);
                            profile.setAvatar(avatar);
                            profile.setAddress(phone);
                            profile.setWechat(mEdtWechat.getText().toString());
                            profile.setName(mEdtNickName.getText().toString());
                            DatabaseManager.getInstance().getDao().update(profile);
                        }

                        finish();
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Used only to delay the refetch after "sign_in". onDestroy clears its pending callbacks, so
     * getInfo cannot run after the screen is gone.
     */
    private final Handler mRefreshHandler = new Handler();

    @Override
    protected void onDestroy() {
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // Applies the same masking as getInfo. The number is replaced even when it is too short to
        // mask, and in that case the displayed text stays as it was.
        if ("update_phone".equals(event.getAction())) {
            phone = (String) event.getData();
            try {
                if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
                    String newPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                    mEdtPhone.setText(newPhone);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mEdtPhone.setText(phone);
            }
        } else if (event.getAction().equals("sign_in")) {
            // Waits 500 ms before refetching the store info.
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getInfo();
                }
            }, 500L);
        }
    }

    @Override
    public boolean useRxBus() {
        return true;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
     * confirm the call and no call permission is needed.
     */
    public void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

}
