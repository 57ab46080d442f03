/*
 * Settings screen that shows the app version, a masked phone number, the referrer name, the
 * password state and the total cache size, and sends each row tap to another screen or dialog.
 * Extras set by newInstance are read once in onBindView, which then asks the server for the
 * password state. Clearing the cache goes through a confirmation dialog and then the permission
 * dispatcher, which calls deleteFiles only once write-storage permission is held. Permission
 * results return through onRequestPermissionsResult to the same dispatcher. Logout clears the
 * signed-in flag and the local database, posts a logout event, and closes the screen.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.activity.AboutMyCpActivity;
import com.qualeza.latte.ec.activity.EditNewMsgNotifyActivity;
import com.qualeza.latte.ec.activity.ModifyPhoneActivity;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.uimodule.mine.referee.MyRefereeActivity;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.dialog.CommonDialog;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.util.GlideCacheUtil;
import com.joanzapata.iconify.widget.IconTextView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

public class SettingsDelegate extends BaseActivity {
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.layoutCache)
    LinearLayoutCompat mLayoutCache;
    @BindView(R2.id.layoutSuggest)
    LinearLayoutCompat mLayoutSuggest;
    @BindView(R2.id.tvText)
    AppCompatTextView mTvText;
    @BindView(R2.id.layoutVersion)
    LinearLayoutCompat mLayoutVersion;
    @BindView(R2.id.tvCacheSize)
    AppCompatTextView mTvCacheSize;
    @BindView(R2.id.btnExit)
    AppCompatTextView mBtnExit;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv_my_phone)
    AppCompatTextView tv_my_phone;
    @BindView(R2.id.tv_pwd_name)
    AppCompatTextView tv_pwd_name;
    @BindView(R2.id.tv_pwd_desc)
    AppCompatTextView tv_pwd_desc;
    @BindView(R2.id.tv_recommend_person)
    AppCompatTextView tv_recommend_person;
    @BindView(R2.id.tv_current_version)
    AppCompatTextView tv_current_version;

    /**
     * Read from the "typename" extra and only passed on to AboutMyCpActivity.
     */
    private String typeName;
    /**
     * The raw number from the "phone" extra; it is masked only on screen and passed unmasked to
     * the password and phone-change screens.
     */
    private String phone;
    /**
     * A null or empty value means no referrer is bound, which decides both the referrer label and
     * the flag given to MyRefereeActivity.
     */
    private String highName;

    /**
     * The three overloads differ only in how many extras they add; any extra left out reads back
     * as null in onBindView.
     */
    public static Intent newInstance(Context context,String typeName) {
        Intent intent = new Intent(context, SettingsDelegate.class);
        intent.putExtra("typename", typeName);
        return intent;
    }

    public static Intent newInstance(Context context, String typeName, String phone) {
        Intent intent = new Intent(context, SettingsDelegate.class);
        intent.putExtra("typename", typeName);
        intent.putExtra("phone", phone);
        return intent;
    }

    public static Intent newInstance(Context context, String typeName, String phone, String highName) {
        Intent intent = new Intent(context, SettingsDelegate.class);
        intent.putExtra("typename", typeName);
        intent.putExtra("phone", phone);
        intent.putExtra("highName", highName);
        return intent;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The dispatcher acts only on its own request code and ignores results for other codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to the dispatcher
        SettingsDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher only when storage permission is already held or has just been
     * granted. It clears the Glide image cache and empties the app-named folders under public
     * Movies and Pictures. These are the same three sources summed in onBindView, so the size
     * shown matches what is removed.
     */
    void deleteFiles() {
        // The label is reset before deletion starts, not after, so it reads zero even if a later
        // step fails.
        mTvCacheSize.setText("0Byte");
        GlideCacheUtil.getInstance().clearImageAllCache(mContext);

        String moviesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsoluteFile() + "/" + AppUtils.getAppName();
        String picturesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/" + AppUtils.getAppName();
        FileUtils.deleteAllInDir(moviesPath);
        FileUtils.deleteAllInDir(picturesPath);
    }


    /**
     * The dispatcher calls this when the system says a rationale should be shown; the request's
     * proceed asks for permission again, and its cancel reports denial.
     */
    void saveShowRationale(PermissionRequest request) {
        showRationaleDialog(request);
    }

    /**
     * Reached when the user denies but may still be asked again, or cancels the rationale.
     */
    void onSavePerinissionDenied() {
        showMessage("不允许存储内容到sd卡");
    }

    /**
     * Reached when the permission is denied and the system will no longer show a rationale, which
     * is treated as a permanent refusal.
     */
    void onSaveNeverAskAgain() {
        showMessage("永久拒绝存储权限");
    }


    @Override
    public int setLayout() {
        return R.layout.delegate_settings;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Pads the toolbar layout so it sits below the status bar.
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        mTvTitle.setText("设置");

        mTvText.setText(AppUtils.getAppVersionName());
        // The 16 is only the initial capacity; the builder grows if the version string is longer.
        tv_current_version.setText(new StringBuilder(16).append("当前版本").append(AppUtils.getAppVersionName()));


        typeName = getIntent().getStringExtra("typename");
        phone = getIntent().getStringExtra("phone");
        highName = getIntent().getStringExtra("highName");
        // The length check keeps substring(7) valid: "12345678901" becomes "123****8901". An empty
        // number, or one of seven characters or fewer, leaves the label as it is in the layout.
        if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
            // mask the middle digits of the phone number
            String p = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            tv_my_phone.setText(p);
        }

        // Shows "not bound" when no referrer name was passed.
        if (TextUtils.isEmpty(highName)){
            tv_recommend_person.setText("未绑定");
        }else {
            tv_recommend_person.setText(highName);
        }


        String moviesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsoluteFile() + "/" + AppUtils.getAppName();
        String picturesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/" + AppUtils.getAppName();
        try {
            // The total is the Glide cache size plus the sizes of the app's Pictures and Movies
            // folders; if any size call throws, the label keeps its previous text.
            long catchSize = GlideCacheUtil.getInstance().getCacheSizeLong(SettingsDelegate.this) + GlideCacheUtil.getInstance().getFolderSize(new File(picturesPath)) +
                    GlideCacheUtil.getInstance().getFolderSize(new File(moviesPath));
            String cacheSize = GlideCacheUtil.getInstance().getFormatSize(catchSize);
            mTvCacheSize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs last, so the password labels are set whenever the response arrives, after the rest
        // of the screen is filled.
        getSettingInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取当前数据
     */
    private void getSettingInfo(){
        RestClient.builder()
                .url("v1/setting/edit-password")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        // If has_pwd is true, the row reads "change password" with no hint; if
                        // false, it reads "login password" with a "not set yet" hint.
                        boolean has_pwd = data.getBoolean("has_pwd");
                        tv_pwd_name.setText(has_pwd ? "修改密码" : "登录密码");
                        tv_pwd_desc.setText(has_pwd ? "":"暂未设置登录密码");
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
    }

    /**
     * 我的推荐人
     */
    @OnClick(R2.id.layout_my_recommend_person)
    public void myRecommendPerson(){
        // The boolean tells MyRefereeActivity whether a referrer is already bound.
        if (TextUtils.isEmpty(highName)){
            MyRefereeActivity.start(SettingsDelegate.this,false);
        }else {
            MyRefereeActivity.start(SettingsDelegate.this,true);
        }
        // Called right after the start so the custom slide animations replace the default
        // transition.
        overridePendingTransition(R.anim.move_in,R.anim.move_out);
    }

    /**
     * 拨打电话
     */
    @OnClick(R2.id.tv_phone)
    public void onPhoneClick() {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:0000-00000000");
            intent.setData(data);
            // NEW_TASK lets the dialer start through mContext even when that context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关于CP
     */
    @OnClick(R2.id.layout_about_my_cp)
    public void jumpAboutMyCp() {
        startActivity(AboutMyCpActivity.newInstance(this,typeName));
    }

    /**
     * 跳转到修改密码界面
     */
    @OnClick(R2.id.layout_modify_pwd)
    public void jumpToModifyPwd() {
        // Passes the unmasked phone number held in the field.
        startActivity(UserChangePassordDelegate.newInstance(mContext, phone));
    }

    /**
     * 跳转到修改手机界面
     */
    @OnClick(R2.id.layout_change_phone)
    public void jumpToModifyPhone() {
        startActivity(ModifyPhoneActivity.newInstance(mContext, phone));
    }

    /**
     * 跳转到完善个人信息界面
     */
    @OnClick(R2.id.layout_first_change)
    public void jumpToPersonalInfo() {
        startActivity(UserProfileDelegate.newInstance(mContext));
    }


    @OnClick(R2.id.layoutDian)
    public void onNotificationClick() {
        startActivity(EditNewMsgNotifyActivity.newInstance(SettingsDelegate.this));
    }

    /**
     * 建议
     */
    @OnClick(R2.id.layoutSuggest)
    public void onSuggestClick() {
        startActivity(SettingSuggestDelegate.newInstance(mContext));
    }

    /**
     * 退出登录
     */
    @OnClick(R2.id.btnExit)
    public void onExitClick() {
        beSureExitLogin();
    }

    /**
     * 返回
     */
    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }

    /**
     * 版本检测
     */
    @OnClick(R2.id.layoutVersion)
    public void onVersionClick() {
        startActivity(SettingVersionDelegate.newInstance(mContext));
    }

    /**
     * 清除缓存
     */
    @OnClick(R2.id.layoutCache)
    public void onCacheClick() {
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setTitle("是否删除所有缓存，包括下载的图片和视频？")
                .setSingle(false)
                .setTitleGravity(Gravity.LEFT)
                .setPostiveBtnColor("#63DBD7")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // Goes through the dispatcher rather than calling deleteFiles directly, so
                        // permission is checked first. The dialog closes at once, even while a
                        // permission prompt may still be pending.
                        SettingsDelegatePermissionsDispatcher.deleteFilesWithPermissionCheck(SettingsDelegate.this);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    public void beSureExitLogin() {
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setTitle("亲，您确定退出么？")
                .setSingle(false)
                .setPostiveBtnColor("#42CEE4")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        try {
                            // The steps run in order: clear the signed-in flag, delete all local
                            // database rows, post the logout event, then close. If any step
                            // throws, the later steps are skipped and the dialog stays open.
                            AccountManager.setSignState(false);
                            DatabaseManager.getInstance(mContext).getDao().deleteAll();
                            // The "logout" key is what subscribers elsewhere match on to react to
                            // the sign-out.
                            EventBus.getDefault().post(new MessageEvent<>("logout", "退出登录"));
                            dialog.dismiss();
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
