/*
 * Shows the signed-in member's profile, loading it from the v1/setting/edit-info endpoint on every
 * onResume and filling the text views, avatar, weixin code image and liked-category line from the
 * response. Nickname, profession, signature, weixin number and liked categories are edited in
 * separate activities that are started with the current value, and onResume reloads everything
 * when the user comes back. Sex, birthday and city are chosen in pickers and a bottom dialog built
 * in onBindView, and each choice is uploaded at once through UploadPersonInfoUtils. The avatar and
 * the weixin code image pass through a runtime permission check, PictureSelector and
 * onActivityResult, which uses two click flags to route the file to the matching upload. The right
 * toolbar button posts all fields together, updates the first locally stored UserProfile and
 * closes the screen, and each network Call is added to mCalls.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlideCacheEngine;
import com.qualeza.latte.GlideEngine259;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.activity.EditNickNameActivity;
import com.qualeza.latte.ec.activity.EditPersonSignActivity;
import com.qualeza.latte.ec.activity.EditProfessionActivity;
import com.qualeza.latte.ec.activity.EditSortLikeActivity;
import com.qualeza.latte.ec.activity.EditWeixinNumActivity;
import com.qualeza.latte.ec.bean.ChooseArea;
import com.qualeza.latte.ec.bean.MemberProfileModel;
import com.qualeza.latte.ec.bean.SortLikeModel;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.utils.JsonHelper;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.utils.UploadPersonInfoUtils;
import com.qualeza.latte.ec.widget.address.AddressSelector;
import com.qualeza.latte.ec.widget.address.BottomDialog;
import com.qualeza.latte.ec.widget.address.OnAddressSelectedListener;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
 * 用户信息的主界面
 *
 * @Description 这里的数据，跟后台重新交互一次
 */
@RuntimePermissions
public class UserProfileDelegate extends BaseActivity implements OnAddressSelectedListener, AddressSelector.OnDialogCloseListener {

    /**
     * Toolbar container; onBindView passes it to setStatusBarHeight.
     */
    @BindView(2131428294)
    View mLayoutToolbar = null;

    /**
     * Shows the nickname. saveUserInfo sends this view's text, not the nickName field, as
     * username, and also posts it in the update_user_info event.
     */
    @BindView(2131427653)
    AppCompatTextView mEdtNickName = null;

    /**
     * Occupation text, read back by saveUserInfo when saving.
     */
    @BindView(2131427655)
    AppCompatTextView mEdtOccupation = null;

    /**
     * Shows the province, city and county names joined with no separator. After a successful save
     * its text is written as the address of the local UserProfile. The same view id is bound as
     * the click target of onCityClick.
     */
    @BindView(2131428959)
    AppCompatTextView mTvCity = null;

    /**
     * Birthday text in yyyy-MM-dd form, set from the profile response or from the time picker.
     */
    @BindView(2131428930)
    AppCompatTextView mTvBirthday = null;

    /**
     * Avatar view, drawn through showAvatar with AVATAR_OPTION.
     */
    @BindView(2131427988)
    AppCompatImageView mIvAvatar = null;

    /**
     * Compressed path of the last picked image. It changes only when the picked item reports that
     * it was compressed, and the success handler of uploadAvatar redraws the avatar from it.
     */
    private String picture = "";
    /**
     * Avatar URL. showInfo sets it from the profile, and the header upload replaces it with the
     * returned data string, which is then broadcast and stored locally.
     */
    private String imageUrl = "";
    /**
     * Center-crops, then clips to a circle, with no load animation. Every showAvatar call shares
     * this one options object.
     */
    private final RequestOptions AVATAR_OPTION = new RequestOptions()
            .centerCrop()
            .transform(new CircleCrop())
            .dontAnimate();

    /**
     * Signature text, read back by saveUserInfo.
     */
    @BindView(2131427665)
    AppCompatTextView mEdtSign = null;

    /**
     * Shows the names of the active categories, joined with commas by showCategory.
     */
    @BindView(2131429617)
    AppCompatTextView tv_sort_like;
    /**
     * Sex picker, built once in initSexContent and shown by selectSex.
     */
    private OptionsPickerView<String> mOptionsPickerView;

    /**
     * Shows the sex label; its hint is cleared whenever a label is set.
     */
    @BindView(2131429609)
    AppCompatTextView tv_sex_select;

    //微信号编辑
    @BindView(2131429692)
    AppCompatTextView tv_weixin_number;

    /**
     * Category list rebuilt from each profile response by showCategory and handed to
     * EditSortLikeActivity; it is empty until the first response arrives.
     */
    private List<SortLikeModel> passCategrot = new ArrayList<>();

    private int redColor = 0;
    private int grayColor = 0;

    /**
     * Filled from the profile response and from the sex picker. saveUserInfo sends the code as it
     * is and maps it back to a text label for the local UserProfile.
     */
    private int gender = 0;//0保密，1男，2女

    /**
     * Built in initBirthday; onBirthdayClcik calls show without a null check, so initBirthday must
     * already have run.
     */
    private TimePickerView timePickerView;
    /**
     * Empty until the profile is loaded or a date is picked.
     */
    private String mBirthDay = "";

    /**
     * Exactly one of this text prompt and the image below is visible: the text when no code image
     * is stored, the image otherwise.
     */
    @BindView(2131429690)
    AppCompatTextView tv_weixin_code;
    @BindView(2131428125)
    AppCompatImageView iv_weixin_code;
    /**
     * Address dialog built in initBottomDialog and shown by onCityClick.
     */
    private BottomDialog dialog = null;

    /**
     * Region ids, kept as strings from the response or from the dialog. saveUserInfo sends null or
     * empty ids as 0.
     */
    private String provinceId = "";
    private String cityId = "";
    private String countyId = "";

    /**
     * Say which target the next picked image is for. Both click handlers set the pair before the
     * permission check, test2 reads the avatar flag for the crop shape, and onActivityResult reads
     * both flags to choose the upload.
     */
    private boolean clickAttarImage = false;
    private boolean clcikWeixinImage = false;

    /**
     * Region names taken from the response's address array or from the dialog; saveUserInfo sends
     * them as a three-element list.
     */
    private String province;
    private String city;
    private String county;
    /**
     * Last values loaded from the server, passed to the edit activities as their starting text.
     */
    private String nickName;
    private String weixinNumber;
    private String personSign;
    private String profession;

    /**
     * Initial wheel position for the sex picker; -1 is turned into 0 when the picker is built.
     */
    private int contentIndex = -1;
    /**
     * Filled in the order 保密, 男, 女, so each index equals the matching gender code.
     */
    private ArrayList<String> arrayListSex = new ArrayList<>();

    private LayoutInflater mInflater = null;


    /**
     * Opens the signature editor with the current signature; the change comes back through the
     * reload in onResume.
     */
    @OnClick(2131427548)
    public void selectPersonSign() {
        startActivity(EditPersonSignActivity.newInstance(this, personSign));
    }

    @OnClick(2131427549)
    public void selectUserProfession() {
        startActivity(EditProfessionActivity.newInstance(this, profession));
    }

    /**
     * The picker is shown only once it has been built; the choice is handled in the listener set
     * up in initSexContent.
     */
    @OnClick(2131427555)
    public void selectSex() {
        if (mOptionsPickerView != null) {
            mOptionsPickerView.show();
        }
    }

    /**
     * Marks the next picked image as the weixin code, then goes through the generated dispatcher,
     * which calls startPicture only once the storage and camera permissions are granted.
     */
    @OnClick(2131427564)
    public void uploadWeixinCodeImage() {
        clickAttarImage = false;
        clcikWeixinImage = true;
        UserProfileDelegatePermissionsDispatcher.startPictureWithPermissionCheck(this);
    }

    @OnClick(2131427565)
    public void jumpToEditWeixinNum() {
        startActivity(EditWeixinNumActivity.newInstance(this, weixinNumber));
    }

    @OnClick(2131427545)
    public void jumpToEditNickName() {
        startActivity(EditNickNameActivity.newInstance(this, nickName));
    }

    /**
     * Passes the category list from the latest response, so the editor sees which entries are
     * active.
     */
    @OnClick(2131427540)
    public void jumpToLikeSort() {
        startActivity(EditSortLikeActivity.newInstance(this, passCategrot));
    }

    /*** 出生日期选择 ***/
    @OnClick(2131427532)
    public void onBirthdayClcik() {
        // The chosen date is handled in the listener built in initBirthday.
        timePickerView.show();
    }

    /*** 用户头像选择回调 ***/
    @OnClick(2131427562)
    public void onAvatarTitleClick() {
        // Marks the next picked image as the avatar, which also makes test2 use a circular crop.
        clickAttarImage = true;
        clcikWeixinImage = false;
        UserProfileDelegatePermissionsDispatcher.startPictureWithPermissionCheck(this);
    }

    /**
     * 选择用户所在城市
     **/
    @OnClick(2131428959)
    public void onCityClick() {
        // The dialog is created in onBindView; the chosen region arrives in onAddressSelected or
        // the close in dialogclose.
        dialog.show();
    }

    @OnClick(2131427796)
    public void onBackClick() {
        this.finish();
    }

    @OnClick(2131429211)
    public void onRightClick() {
        // Sends every field in one request through saveUserInfo; the screen closes only after it
        // succeeds.
        saveUserInfo();
    }

    /**
     * Intent for opening this screen; it takes no extras, because the data is loaded from the
     * server.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, UserProfileDelegate.class);
    }


    @Override
    public int setLayout() {
        return R.layout.delegate_user_profile;
    }

    /**
     * Builds the birthday picker, the sex picker and the address dialog that the click handlers
     * use; the profile data itself is loaded in onResume.
     */
    @Override
    public void onBindView(Bundle savedInstanceState) {
        mInflater = LayoutInflater.from(this);

        // Pads the toolbar by the status bar height and switches the status bar to light mode.
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        redColor = ContextCompat.getColor(mContext, R.color.ec_text_red_c20114);
        grayColor = ContextCompat.getColor(mContext, R.color.ec_gray_cdcdcd);

        initBirthday();
        initSexContent();
        initBottomDialog();
    }

    /**
     * Registers this activity as both the close listener and the selection listener, so a close
     * reaches dialogclose and a pick reaches onAddressSelected.
     */
    private void initBottomDialog() {
        //弹出层显示地址联动
        dialog = new BottomDialog(mContext, "1");
        dialog.setTextSize(14);
        dialog.setIndicatorBackgroundColor(R.color.ec_color_63DBD7);
        dialog.setTextSelectedColor(R.color.ec_text_333333);
        dialog.setTextUnSelectedColor(R.color.ec_text_333333);
        dialog.setDialogDismisListener(this);
        dialog.setOnAddressSelectedListener(this);
    }

    /**
     * Appends the labels, so calling it twice would duplicate the list; onBindView calls it once.
     */
    private void initSexContent() {
        arrayListSex.add("保密");
        arrayListSex.add("男");
        arrayListSex.add("女");


        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int op2, int options3, View v) {
                //sex 0保密,1男,2女
                String sex = arrayListSex.get(options1);
                LogUtils.d("appdev sex = " + sex);

                // Maps the label back to its code by text; for example options1 = 2 gives 女 and so
                // gender 2, and any other label gives 0.
                if (sex.equals("男")) {
                    gender = 1;
                } else if (sex.equals("女")) {
                    gender = 2;
                } else {
                    gender = 0;
                }
                // Uploads the sex at once rather than waiting for the save button, and shows the
                // label straight away.
                tv_sex_select.setHint("");
                tv_sex_select.setText(sex);
                UploadPersonInfoUtils.uploadSex(mContext, gender, mCalls);
            }
        });
        // The starting wheel position is fixed here when the picker is built; the outside-cancel
        // option is turned off, so only the two buttons close it.
        mOptionsPickerView = optionsPickerBuilder.setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择性别")
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_color_63DBD7))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_color_63DBD7))
                .setCyclic(false, false, false)
                .setSelectOptions(contentIndex == -1 ? 0 : contentIndex)
                .setOutSideCancelable(false)
                .isDialog(false)
                .build();

        mOptionsPickerView.setPicker(arrayListSex);
    }

    /**
     * Limits the picker to dates from 1950-01-01 up to today.
     */
    private void initBirthday() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        Calendar startDate = Calendar.getInstance();
        startDate.set(1950, 0, 1);

        Calendar endDate = Calendar.getInstance();
        // Rebuilds today from formatted parts; the month is reduced by one because Calendar months
        // start at zero, so "03" becomes 2, which is March. Calendar.set with three arguments
        // leaves the current time of day in place.
        String year = new SimpleDateFormat("yyyy").format(Calendar.getInstance().getTime());
        String month = new SimpleDateFormat("MM").format(Calendar.getInstance().getTime());
        String day = new SimpleDateFormat("dd").format(Calendar.getInstance().getTime());
        endDate.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));

        //时间选择器
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Formats the date as, for example, 1990-05-07, shows it and uploads it at
                        // once.
                        mBirthDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                        mTvBirthday.setText(mBirthDay);
                        UploadPersonInfoUtils.uploadBirthday(mContext, mBirthDay, mCalls);
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("选择生日")
                .setTitleSize(15)
                .setSubCalSize(13)
                .setContentTextSize(16)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_color_63DBD7))
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_color_63DBD7))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setRangDate(startDate, endDate)
                .isCenterLabel(true)
                .build();
    }

    /**
     * Runs only after the generated dispatcher confirms all three permissions; the rationale,
     * denial and never-ask callbacks below cover the other outcomes.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void startPicture() {
        pickerPicture();
    }

    private void pickerPicture() {
        test2();
    }

    /**
     * Opens the gallery for exactly one image, with cropping and compression, and returns the
     * result to onActivityResult under CHOOSE_REQUEST. An avatar pick gets a circular crop with no
     * rectangle frame, while a weixin code pick gets a rectangular frame; images under 100 kb are
     * not compressed.
     */
    private void test2() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine259.createGlideEngine())
                .theme(R.style.picture_WeChat_style)// 主题样式设置 具体参考 values/styles
                .isUseCustomCamera(false)// 是否使用自定义相机
                .isPageStrategy(false)// 是否开启分页策略
                .isWithVideoImage(false) // 图片和视频是否可以同选
                .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// AndroidQ版本下是否需要改变视频宽高 boolean
                .imageSpanCount(4)// 每行显示个数 int
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)// AndroidQ版本下图片宽高获取为0是否需要显示的开关
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// AndroidQ版本下是否需要改变视频宽高 boolean
                .isAndroidQTransform(false) // 是否需要处理Android Q 拷贝至应用沙盒的操作
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                .isOriginalImageControl(false)// 是否显示原图控制按钮 boolean
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 int
                .isSingleDirectReturn(true)// 单选模式是否直接返回 boolean
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .imageFormat(SdkVersionUtils.checkedAndroid_Q() ? "image/png" : "image/jpeg")// 拍照保存图片格式
                .isEnableCrop(true)// 是否裁剪 boolean
                .isCompress(true)// 是否压缩
                .synOrAsy(true)//开启同步or异步
                .hideBottomControls(false)// 是否显示uCrop工具栏 boolean
                .isGif(false)// 是否显示gif图片 boolean
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 boolean
                .circleDimmedLayer(clickAttarImage)// 是否圆形裁剪 boolean
                .setCircleStrokeWidth(6)// 设置圆形裁剪边框粗细 int
                .showCropFrame(!clickAttarImage)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    boolean
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    boolean
                .isOpenClickSound(false)// 是否开启点击声音 boolean
                .cutOutQuality(90)// 裁剪输出质量 int
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Hands the PermissionRequest to showRationaleDialog, through which the request can be carried
     * on or cancelled.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onSaveShowRationale(PermissionRequest request) {
        showRationaleDialog(request);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onSavePernissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onSaveNeverAskAgain() {
        showMessage("永久拒绝存储权限");
    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Must match the request code passed to forResult at the end of test2; other
                // codes fall through untouched.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The avatar path uses only the first item; the other branch collects the
                    // compressed path of every item, which is one item at most, given
                    // maxSelectNum(1).
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        if (media.isCompressed()) {
                            picture = media.getCompressPath();
                        }
                        // The avatar upload runs only when the avatar flag is set and the weixin
                        // flag is not; every other combination, including both flags false, takes
                        // the weixin code path.
                        if (clickAttarImage && !clcikWeixinImage) {
                            uploadAvatar(picture);
                        } else {
                            List<String> paths = new ArrayList<>();
                            for (LocalMedia localMedia : selectList) {
                                paths.add(localMedia.getCompressPath());
                            }
                            if (paths.size() > 0) {
                                uploadImage(paths);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Second step of the weixin code upload: posts the URL returned by uploadImage as wechat_img
     * in a raw body. Inside this method, picture is that URL parameter, not the field.
     */
    private void uploadWeixinCodeImageHttp(String picture) {
        Call call = RestClient.builder()
                .url("v1/setting/edit-info")
                .loader(_mActivity)
                .params("wechat_img", picture)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // An empty URL shows the text prompt instead of the image.
                        if (picture.isEmpty()) {
                            tv_weixin_code.setVisibility(View.VISIBLE);
                            iv_weixin_code.setVisibility(View.GONE);
                        } else {
                            tv_weixin_code.setVisibility(View.GONE);
                            iv_weixin_code.setVisibility(View.VISIBLE);
                            showWeixinImage(picture);
                        }
                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Runs the delayed reload after sign-in. onDestroy removes all its pending callbacks so that
     * getUserInfo cannot run on a destroyed screen.
     */
    private final Handler mRefreshHandler = new Handler();

    @Override
    protected void onDestroy() {
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * On a sign_in event, reloads the profile after 500 ms through mRefreshHandler; other actions
     * are only passed to the superclass.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("sign_in")) {
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getUserInfo();
                }
            }, 500);
        }
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(String image) {
        // Uploads the file as multipart under the name avatar. On success it redraws from the
        // local path, takes the new URL from data, posts an upload_avatar event, and writes the
        // URL into the first locally stored UserProfile, if one exists.
        Call call = RestClient.builder()
                .url("v1/setting/edit-header")
                .loader(_mActivity)
                .name("avatar")
                .file(image)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showAvatar(picture);
                        JSONObject resultJson = JSON.parseObject(response);
                        imageUrl = resultJson.getString("data");

                        EventBus.getDefault().post(new MessageEvent<>("upload_avatar", imageUrl));

                        //上传完图片需要更新本地数据库中用户头像
                        List<UserProfile> userProfiles = DatabaseManager.getInstance().getDao().loadAll();
                        if (userProfiles != null && userProfiles.size() > 0) {
                            UserProfile user = userProfiles.get(0);
                            user.setAvatar(imageUrl);
                            DatabaseManager.getInstance().getDao().update(user);
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .upload();
        mCalls.add(call);
    }

    /**
     * First step of the weixin code upload: sends the files under the name wechat_image, reads the
     * data array from the response, and passes its first URL to uploadWeixinCodeImageHttp.
     */
    private void uploadImage(List<String> paths) {
        Call call = RestClient.builder()
                .url("v1/index/upload-files")
                .loader(_mActivity)
                .name("wechat_image")
                .filePaths(paths)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject json = JSON.parseObject(response);
                        JSONArray jsonArray = json.getJSONArray("data");
                        String url = (String) jsonArray.get(0);
                        uploadWeixinCodeImageHttp(url);
                    }
                })
                .error(new GlobleError())
                .build()
                .uploads();
        mCalls.add(call);
    }


    /**
     * 获取一个用户的所有信息
     **/
    private void getUserInfo() {
        // Fetches the full profile with a GET to the same endpoint that the saves post to. The
        // response's data holds member, memberProfile and category.
        Call call = RestClient.builder()
                .url("v1/setting/edit-info")
                .loader(_mActivity)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject result = JSON.parseObject(response);
                        //获取所有子类对象
                        JSONObject data = result.getJSONObject("data");
                        JSONObject member = data.getJSONObject("member");
                        JSONObject memberProfile = data.getJSONObject("memberProfile");

                        //显示分类
                        showCategory(data);
                        //显示userInfo
                        showInfo(memberProfile, member);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /*** 把用户信息显示出来 **/
    private void showInfo(JSONObject memberProfile, JSONObject member) {
        // Re-serializes the fastjson object with Gson so that JsonHelper can build a
        // MemberProfileModel; the region ids, address, signature and occupation are read directly
        // from the JSONObject instead.
        String memberProfileJson = new Gson().toJson(memberProfile);
        MemberProfileModel memberProfileModel = JsonHelper.toObject(memberProfileJson, MemberProfileModel.class);

        imageUrl = memberProfileModel.getAvatar();
        showAvatar(imageUrl);

        nickName = memberProfileModel.getNickname();
        mEdtNickName.setText(memberProfileModel.getNickname());

        // The weixin number is set only when it is non-empty; otherwise the hint and the weixin
        // number field stay as they were.
        if (!memberProfileModel.getWechat().isEmpty()) {
            tv_weixin_number.setHint("");
            tv_weixin_number.setText(memberProfileModel.getWechat());
            weixinNumber = memberProfileModel.getWechat();
        }
        if (memberProfileModel.getWechat_img().isEmpty()) {
            tv_weixin_code.setVisibility(View.VISIBLE);
            iv_weixin_code.setVisibility(View.GONE);
        } else {
            tv_weixin_code.setVisibility(View.GONE);
            iv_weixin_code.setVisibility(View.VISIBLE);
            showWeixinImage(memberProfileModel.getWechat_img());
        }
        gender = memberProfileModel.getGender();
        tv_sex_select.setHint("");
        // Any code other than 1 or 2 is shown as 保密.
        if (gender == 1) {
            tv_sex_select.setText("男");
        } else if (gender == 2) {
            tv_sex_select.setText("女");
        } else {
            tv_sex_select.setText("保密");
        }
        mBirthDay = memberProfileModel.getBirthday();
        // An empty birthday leaves the view as it was.
        if (!mBirthDay.isEmpty()) {
            mTvBirthday.setText(mBirthDay);
        }

        provinceId = memberProfile.getString("resideprovince");
        cityId = memberProfile.getString("residecity");
        countyId = memberProfile.getString("residecounty");

        //获取用户的地址显示出来了
        try {
            JSONArray address = memberProfile.getJSONArray("address");
            int addressSize = address.size();
            StringBuffer buffer = new StringBuffer();
            for (int count = 0; count < addressSize; count++) {
                String addr = address.getString(count);
                if (!TextUtils.isEmpty(addr))
                    buffer.append(addr);
                if (count == 0) {
                    province = addr;
                }
                if (count == 1) {
                    city = addr;
                }
                if (count == 2) {
                    county = addr;
                }
            }
            mTvCity.setText(buffer.toString());
        } catch (Exception e) {
            mTvCity.setText("");
        }

        //显示用户的签名
        String signature = memberProfile.getString("signature");
        mEdtSign.setText(signature);
        personSign = signature;

        //显示用户的职业
        String occupation = memberProfile.getString("occupation");
        profession = occupation;
        mEdtOccupation.setText(occupation);
    }


    /**
     * 显示用户的头像
     **/
    private void showAvatar(String url) {
        GlideApp.with(mContext)
                .load(url)
                .apply(AVATAR_OPTION)
                .into(mIvAvatar);
    }

    public void showWeixinImage(String url) {
        GlideApp.with(mContext)
                .load(url)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(iv_weixin_code);
    }

    /**
     * 显示用户的类别
     * 这个类别是从后台那里能取到的
     **/
    private void showCategory(JSONObject data) {
        // Rebuilds passCategrot from the category array and collects the names of active entries,
        // each followed by a comma.
        int activeIndex = -1;
        StringBuilder stringBuilder = new StringBuilder(16);
        passCategrot.clear();
        //获取分类列表，循环显示出来
        JSONArray categories = data.getJSONArray("category");
        //将这里的数据解析出来，存进set中
        Set<Integer> likes = new HashSet<>();
        int tagSize = categories.size();
        for (int count = 0; count < tagSize; count++) {
            JSONObject category = categories.getJSONObject(count);
            int active = category.getIntValue("active");
            String name = category.getString("name");
            String id = category.getString("id");
            SortLikeModel model = new SortLikeModel();
            model.setActive(active);
            model.setId(id);
            model.setName(name);
            passCategrot.add(model);
            if (active == 1) {
                activeIndex = count;
                likes.add(activeIndex);
                stringBuilder.append(name).append(",");
            }
        }
        StringBuilder builder = new StringBuilder(16);
        // String.split drops trailing empty parts. Active names A and C give "A,C," and then
        // ["A","C"], joined back as "A,C". With nothing active, "" splits to [""], so the view is
        // cleared.
        String[] likeStrings = stringBuilder.toString().split(",");
        int likeSize = likeStrings.length;
        for (int i = 0; i < likeSize; i++) {
            if (i == (likeSize - 1) || likeSize == 1) {
                builder.append(likeStrings[i]);
            } else {
                builder.append(likeStrings[i]).append(",");
            }
        }
        tv_sort_like.setText(builder.toString());
    }

    /*** 保存用户信息 ****/
    private void saveUserInfo() {
        // Posts every field in one raw request. The region ids are sent as integers, with empty
        // ids sent as 0.
        ArrayList<String> like_cate = new ArrayList<>();
        ArrayList<String> address = new ArrayList<>();
        address.add(province);
        address.add(city);
        address.add(county);
        Call call = RestClient.builder()
                .url("v1/setting/edit-info")
                .loader(_mActivity)
                .params("username", mEdtNickName.getText().toString())
                .params("gender", gender) //sex 0保密,1男,2女
                .params("birthday", mBirthDay)
                .params("address", address)
                .params("occupation", mEdtOccupation.getText().toString())
                .params("signature", mEdtSign.getText().toString())
                .params("like_cate", like_cate) //所喜欢的分类
                .params("resideprovince", TextUtils.isEmpty(provinceId) ? 0 : Integer.valueOf(provinceId))
                .params("residecity", TextUtils.isEmpty(cityId) ? 0 : Integer.valueOf(cityId))
                .params("residecounty", TextUtils.isEmpty(countyId) ? 0 : Integer.valueOf(countyId))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("保存成功");
                        // 通知更新用户名
                        EventBus.getDefault().post(new MessageEvent<>("update_user_info", mEdtNickName.getText().toString()));

                        //更新本地数据库中用户的信息
                        List<UserProfile> userProfiles = DatabaseManager.getInstance().getDao().loadAll();
                        // After success, writes the gender label and the shown city text into the
                        // first local UserProfile, then closes the screen.
                        if (userProfiles.size() > 0) {
                            UserProfile user = userProfiles.get(0);
                            user.setGender(gender == 1 ? "男" : (gender == 2 ? "女" : "保密"));
                            user.setAddress(mTvCity.getText().toString());
                            DatabaseManager.getInstance().getDao().update(user);
                        }

                        UserProfileDelegate.this.finish();
                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    private void changeGenderColor(int birthVisible, int genderVisible) {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which then calls startPicture or one of
        // the denial callbacks.
        UserProfileDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onAddressSelected(ChooseArea province, ChooseArea city, ChooseArea county, ChooseArea street, ChooseArea town) {
        provinceId = String.valueOf(province == null ? 0 : province.getId());
        cityId = String.valueOf(city == null ? 0 : city.getId());
        countyId = String.valueOf(county == null ? 0 : county.getId());
        this.province = province == null ? "" : province.getName();
        this.city = city == null ? "" : city.getName();
        this.county = county == null ? "" : county.getName();
        mTvCity.setText(this.province + this.city + this.county);

        ArrayList<String> citys = new ArrayList<>();
        citys.add(this.province);
        citys.add(this.city);
        citys.add(this.county);
        UploadPersonInfoUtils.uploadCity(mContext, citys, mCalls);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }
}
