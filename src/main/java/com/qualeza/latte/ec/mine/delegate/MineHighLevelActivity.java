/*
 * Screen reached through the ARouter path /mine/high-level that shows the member's referrer.
 * onBindView sets the title, pads the toolbar for the status bar and calls getDetail. getDetail
 * posts a raw request and fills in the nickname, a circular avatar and the ID from the response's
 * data object.
 */
package com.qualeza.latte.ec.mine.delegate;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import retrofit2.Call;

/**
 * ARouter resolves the path /mine/high-level to this activity.
 */
@Route(path = "/mine/high-level")
public class MineHighLevelActivity extends BaseActivity {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;

    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;

    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;

    @BindView(R2.id.ivAvatar)
    AppCompatImageView mIvAvatar;

    @BindView(R2.id.tvNickName)
    AppCompatTextView mTvNickName;

    @BindView(R2.id.tvID)
    AppCompatTextView mTvID;

    @BindView(R2.id.tvRegisterTime)
    AppCompatTextView mTvRegisterTime;

    @Override
    public int setLayout() {
        return R.layout.activity_mine_high_level;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("我的推荐人");
        setStatusBarHeight(mLayoutToolbar);
        getDetail();
    }

    /**
     * Posts type 3 as a raw body. On success it reads avatar, nickname and id from data. The Call
     * is stored in mCalls with the screen's other requests.
     */
    private void getDetail(){

        Call call = RestClient.builder()
                .url("v1/member/bing-superior")
                .params("type", 3)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        String avatar = jsonObject.getString("avatar");
                        String nickname = jsonObject.getString("nickname");
                        String id = jsonObject.getString("id");
                        mTvNickName.setText(nickname);
                        // Glide is tied to mIconBack's lifecycle and loads the avatar into
                        // mIvAvatar with the circular options.
                        GlideApp.with(mIconBack)
                                .load(avatar)
                                .apply(ImageOptionUtils.getCircleAvatarOptions())
                                .into(mIvAvatar);
                        // A missing id produces the text ID:null, because getString returns null
                        // and string concatenation prints it.
                        mTvID.setText("ID:" + id);
                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * The back icon closes the activity.
     */
    @OnClick(R2.id.iconBack)
    void onBackClick(){
        finish();
    }
}
