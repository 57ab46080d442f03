/*
 * Shows the waiting screen for a scheduled live broadcast: host avatar, background image, title,
 * reservation count and a countdown to the start. newInstance stores a JSON string in the
 * arguments, onCreate parses it into plain fields, and onBindView fills the views from them,
 * starts the countdown and wires the buttons. For signed-in users, onBindView also asks the server
 * for the current reservation flag. The reserve button posts that flag and flips it on success,
 * while the share button builds QR and share entries once before opening a popup.
 */
package mall.jzwp.live;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;

import java.util.ArrayList;
import java.util.List;

import mall.jzwp.live.config.LiveCode;
import mall.jzwp.live.config.LiveMethod;
import mall.jzwp.live.util.LiveNavagationUtil;
import mall.jzwp.live.util.LiveShareUtil;
import mall.jzwp.live.widget.LiveSharePopuwindow;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class LiveWaitDelegate extends BaseFragment {
    String room_key;
    /**
     * scene_key identifies the broadcast in both server requests below.
     */
    String scene_key;
    /**
     * Shown as N人预约. It changes locally by one after each successful reserve or cancel and is
     * never refetched.
     */
    int pre_mark_num;
    String content_introduce;
    String head_picture;
    String room_name;
    long start_time;
    String posters_url;
    String playUrl;

    @BindView(R.id.ivAvatar)
    AppCompatImageView mIvAvatar;
    @BindView(R.id.tvName)
    AppCompatTextView mTvName;
    @BindView(R.id.tvSubtitle)
    AppCompatTextView mTvSubtitle;
    @BindView(R.id.iconBack)
    AppCompatImageButton mIconBack;
    @BindView(R.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R.id.ivShare)
    AppCompatImageView mIvShare;
    @BindView(R.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R.id.countdownView)
    CountdownView mCountdownView;
    @BindView(R.id.ivBg)
    AppCompatImageView mIvBg;
    @BindView(R.id.btnCommit)
    AppCompatButton mBtnCommit;
    public static int ISAPPLIVE = -99;

    //是否已预约
    private int is_pre_mark = 0;
    //距开播的倒计时秒数
    private int diffCutDownTime = 0;


    private LiveSharePopuwindow sharePopuwindow;
    //分享二维码
    private Bitmap shareMini;
    //分享数据

    private String shareUrlImg;

    /**
     * One entry per image in mShareImgs, each pairing the image URL with the QR bitmap. Only
     * qrCode fills it, and qrCode runs at most once because shareMini is non-null afterwards.
     */
    private List<MultipleItemEntity> shareDatas = new ArrayList<>();
    /**
     * onCreate adds thumbnail_url to it, so it holds one element when the arguments carried JSON
     * and none otherwise.
     */
    private List<String> mShareImgs = new ArrayList<>();
    private String thumbnail_url;


    /**
     * The JSON travels under the key json, which onCreate reads back, so the two keys must stay
     * the same.
     */
    public static Fragment newInstance(String json) {
        LiveWaitDelegate fragment = new LiveWaitDelegate();
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_live_wait;
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setStatusBarHeight(mLayoutToolbar);

        //加载头像
        GlideApp.with(mContext)
                .load(head_picture)
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(mIvAvatar);
        GlideApp.with(mContext)
                .load(thumbnail_url)
                .into(mIvBg);

        // Title and room name are replaced only when present, so missing values leave the layout's
        // own text.
        if (EmptyUtils.isNotEmpty(content_introduce)) {
            mTvTitle.setText(content_introduce);
        }
        mTvSubtitle.setText(pre_mark_num + "人预约");
        if (EmptyUtils.isNotEmpty(room_name)){
            mTvName.setText(room_name);
        }

        //开始倒计时
        mCountdownView.start(diffCutDownTime * 1000L);

        initEvent();
        // Signed-out users skip the fetch, so is_pre_mark stays 0.
        if (AccountManager.isSignIn()) {
            preGetMePreMarkLiveRoom();
        }
    }

    private void initEvent() {
        //分享，先生成二维码，结束后显示分享面板
        mIvShare.setOnClickListener(v -> {
            // The first tap calls qrCode(true) to build the QR bitmap and entries and open the
            // popup. Later taps reuse them, so shareDatas is not appended twice.
            if (shareMini==null){
                qrCode(true);
            }else{
                showShareWindow();
            }
        });
        //预约提醒
        mBtnCommit.setOnClickListener(v -> {

            // Signed-out users go to sign-in with live_key and live_code. Signed-in users post the
            // current flag, where 0 reserves and 1 cancels.
            if (!AccountManager.isSignIn()){
                LiveNavagationUtil.nagationToSign(LiveCode.RxCodeAction.live_key,LiveCode.RxCodeAction.live_code);
            }else{
                preMarkLiveRoom(is_pre_mark);
            }


        });
        mIconBack.setOnClickListener(v -> {
            getActivity().finish();
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With an empty json string every field keeps its default, so the countdown starts at 0 ms
        // and the count reads 0.
        Bundle bundle = getArguments();
        String json = bundle.getString("json");
        if (EmptyUtils.isNotEmpty(json)) {
            JSONObject jsonObject = JSON.parseObject(json);
            content_introduce = jsonObject.getString("title");
            // Room key, name and avatar sit in the nested live_room object, while title, scene_key
            // and the count are top-level keys.
            JSONObject liveRoomObj = jsonObject.getJSONObject("live_room");
            room_key = liveRoomObj.getString("room_key");
            room_name = liveRoomObj.getString("room_name");
            scene_key = jsonObject.getString("scene_key");
            head_picture = liveRoomObj.getString("head_picture");
            pre_mark_num = jsonObject.getIntValue("pre_mark_num");
            shareUrlImg = jsonObject.getString("posters_url");
            // Kept in seconds; onBindView converts it to milliseconds in long arithmetic, so 3600
            // gives 3,600,000.
            diffCutDownTime=  jsonObject.getIntValue("countdown_start_time");
            thumbnail_url = jsonObject.getString("thumbnail_url");
            mShareImgs.add(thumbnail_url);

        }
    }




    /**
     * preMark is the flag from before the tap. Example: flag 0 and count 5 post is_pre_mark=0;
     * success makes the count 6, the flag 1 and shows 预约成功, and the next tap returns them to 5 and
     * 0. A failed request changes neither and shows the server message.
     */
    private void preMarkLiveRoom(int preMark) {
        RestClient.builder()
                .url(LiveMethod.LIVE_PRE_MARK)
                .params("scene_key", scene_key)
                .params("is_pre_mark", preMark)
                .raw()
                .success(response -> {
                    String message="";
                    if (preMark!=0){
                        is_pre_mark=0;
                        pre_mark_num--;
                        mTvSubtitle.setText(pre_mark_num + "人预约");
                        message="取消预约";
                    }else {
                        pre_mark_num++;
                        mTvSubtitle.setText(pre_mark_num + "人预约");
                        is_pre_mark=1;
                        message="预约成功";
                    }
                    showMessage(message);

                })
                .error((code, msg) -> {
                    showMessage(msg);
                })
                .build()
                .postRaw();
    }

    /**
     * Expects the flag at data.is_pre_mark in the response. Errors are ignored, which leaves the
     * flag at 0.
     */
    private void preGetMePreMarkLiveRoom() {
        RestClient.builder()
                .url(LiveMethod.LIVE_LOGIN_PRE_MARK)
                .params("scene_key", scene_key)
                .raw()
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    is_pre_mark = jsonObject.getJSONObject("data").getIntValue("is_pre_mark");

                })
                .error((code, msg) -> {
                })
                .build()
                .postRaw();
    }

    //分享面板
    private void showShareWindow() {
        //生成分享面板
        sharePopuwindow = new LiveSharePopuwindow(mContext, shareDatas);

        // Each tap builds a new popup over the same shareDatas. Sharing hands the bitmap to
        // LiveShareUtil. Saving goes through LiveWaitDelegatePermissionsDispatcher, which checks
        // WRITE_EXTERNAL_STORAGE before calling saveBitmap and passes the popup's message as the
        // file name.
        sharePopuwindow.setListener(new LiveSharePopuwindow.OnShareLisener() {
            @Override
            public void onShare(Bitmap bitmap, String message) {
                LiveShareUtil.shareBitmap(bitmap);
            }

            @Override
            public void onSave(Bitmap bitmap, String message) {
                LiveWaitDelegatePermissionsDispatcher.saveBitmapWithPermissionCheck(LiveWaitDelegate.this, bitmap, message);
            }
        });
        sharePopuwindow.showPopupWindow();
    }

    //生成二维码
    private void qrCode(boolean isShare) {
        //应用下载页二维码
        shareMini = QRCodeUtil.createQRCodeBitmap("https://a.app.qq.com/o/simple.jsp?pkgname=mall.weizhegou.shop", 100, 100,
                "UTF-8", "H", "1", Color.BLACK, Color.WHITE);

        // shareMini is set before this loop, so every entry carries the same QR bitmap under the
        // TEXT field.
        int length = mShareImgs.size();
        for (int i = 0; i < length; i++) {
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.IMAGE_URL, mShareImgs.get(i))
                    .setField(CommonOb.MultipleFields.TEXT, shareMini)
                    .build();

            shareDatas.add(entity);
        }
        // The only caller passes true.
        if (isShare) {
            showShareWindow();
        }

    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void saveBitmapWithShare(Bitmap bitmap, String message, String fileName) {
        new ShareBitmapLayout(mContext).createShareFileByUtil(bitmap, fileName);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void saveBitmap(Bitmap bitmap, String fileName) {
        String userImgPath = new ShareBitmapLayout(mContext).createShareFileByUtil(bitmap, fileName);
        showMessage("图片保存成功到：" + userImgPath);
    }

}
