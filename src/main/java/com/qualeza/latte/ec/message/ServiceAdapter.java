/*
 * Renders the customer service chat as a RecyclerView with several item types. init maps each item
 * type to a layout, and convert sends paired types to shared show methods. Types 83, 84, 85 and 91
 * are drawn as agent messages, and 86, 87 and 88 as the user's own messages with a read label.
 * Each row reads MultipleItemEntity fields: IMAGE_URL for the avatar, TEXT for text, BANNERS for a
 * media URL or question list, NAME for the nickname, and STATUS for read state or question group.
 * Question taps call back into a weakly held ServiceDelegate, and image and video views are
 * registered for child long-clicks, which ServiceClickListener turns into download prompts.
 */
package com.qualeza.latte.ec.message;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.danikula.videocache.HttpProxyCacheServer;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ServiceAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    /**
     * Weak so the adapter does not keep the delegate alive; every callback checks get() for null
     * and drops the action if the delegate has been collected.
     */
    private WeakReference<ServiceDelegate> mServiceDelegate;


    public ServiceAdapter(List<MultipleItemEntity> data, ServiceDelegate serviceDelegate) {
        super(data);
        mServiceDelegate = new WeakReference<>(serviceDelegate);
        // init runs inside the constructor so every type is registered before the first bind; a
        // type missing from init has no layout to inflate.
        init();
    }


    private void init() {
        //文字
        addItemType(84, R.layout.layout_service_left_text);
        //图片
        addItemType(83, R.layout.layout_service_left_image);
        //视频
        addItemType(85, R.layout.layout_service_left_video);
        // 86 to 88 are the user-side versions of 84, 83 and 85, 89 is a time separator row, and 91
        // is an agent row holding a list of questions.
        addItemType(86, R.layout.layout_service_right_text);
        addItemType(87, R.layout.layout_service_right_image);
        addItemType(88, R.layout.layout_service_right_video);
        addItemType(89, R.layout.layout_service_time);
        addItemType(91, R.layout.layout_service_questioon);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // Left and right variants share one show method and differ only in the read label and the
        // avatar fallback; an unregistered type binds nothing.
        switch (helper.getItemViewType()) {
            case 84:
            case 86:
                showText(helper, item);
                break;
            case 83:
            case 87:
                showImage(helper, item);
                break;
            case 85:
            case 88:
                showVideo(helper, item);
                break;
            case 89:
                showTime(helper, item);
                break;
            case 91:
                showQuestion(helper, item);
                break;
            default:
                break;
        }

    }

    /**
     * 展示提问的内容和问题列表
     */
    private void showQuestion(BaseViewHolder helper, MultipleItemEntity item) {
        //头像/微店logo
        final AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        String url = (String) item.getField(MultipleFields.IMAGE_URL);
        loadAvatar(ivAvatar, url, isAgent(item));

        //提问文字
        AppCompatTextView tvText = helper.getView(R.id.tvText);
        final String text = (String) item.getField(MultipleFields.TITLE);
        // Here STATUS is the question group id, not a read state; it is sent back with every
        // question the user picks.
        final int qid = (int) item.getField(MultipleFields.STATUS);
        tvText.setText(text);

        //提问列表
        RecyclerView recyclerView = helper.getView(R.id.recyclerQuestion);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        // BANNERS holds this row's question entities; each needs an int ID and a String TEXT for
        // the click handler below.
        ArrayList questions = (ArrayList) item.getField(MultipleFields.BANNERS);

        // A new nested adapter is created on every bind, so the listener set below always belongs
        // to the row currently shown in this holder.
        ServiceQuestionAdapter questionAdapter = new ServiceQuestionAdapter(R.layout.item_service_question_item, questions);
        recyclerView.setAdapter(questionAdapter);


        // Group 4 gets no click listener, so its questions are display only.
        if (qid == 4) {
            //状态为4时问题列表不可点击
            questionAdapter.setOnItemClickListener(null);

        } else {
            //问题列表点击，获取问题详情
            questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                    //问题ID
                    final int id = (int) entity.getField(MultipleFields.ID);
                    // ID -1 marks the entry that connects to a human agent instead of loading an
                    // answer, so nothing is echoed or requested for it.
                    if (id == -1) {
                        //显示连接客服按钮，点击连接客服
                        if (mServiceDelegate.get() != null) {
                            mServiceDelegate.get().connectAgentService();
                        }
                        return;
                    }
                    //问题时间，用户端问题内容，提问文字列表头部用
                    final long time = (Long) item.getField(MultipleFields.TIME);
                    final String text = (String) entity.getField(MultipleFields.TEXT);
                    if (mServiceDelegate.get() != null) {
                        //在列表中添加点击问题的内容
                        mServiceDelegate.get().addQuestionRightItem(text, time);
                        mServiceDelegate.get().getQuestions(qid, id);
                    }
                }
            });
        }


    }

    /**
     * 显示时间
     */
    private void showTime(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvText = helper.getView(R.id.tvText);

        // TEXT is shown as given; this row does no time formatting of its own.
        String text = (String) item.getField(MultipleFields.TEXT);
        tvText.setText(text);
    }


    /**
     * 显示客服或用户的视频消息
     */
    private void showVideo(BaseViewHolder helper, MultipleItemEntity item) {
        // Only the user-side video type 88 has a read label: STATUS 1 shows 已读 in grey, and any
        // other value, including -1, shows 未读 in blue.
        if (88 == item.getItemType()) {
            final int status = (int) item.getField(MultipleFields.STATUS);
            final AppCompatTextView tvRead = helper.getView(R.id.tvRead);
            if (status == 1) {
                tvRead.setText("已读");
                tvRead.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));

            } else {
                tvRead.setText("未读");
                tvRead.setTextColor(Color.parseColor("#FF2882C7"));
            }
        }
        //头像/微店logo
        final AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        String url = (String) item.getField(MultipleFields.IMAGE_URL);
        loadAvatar(ivAvatar, url, isAgent(item));

        //视频内容
        final String videoUrl = item.getField(MultipleFields.BANNERS);
        final JzvdStd jzvdStd = helper.getView(R.id.videoPlayer);
        LinkedHashMap listhashMap = new LinkedHashMap();
        // The URL is rewritten through the app's HttpProxyCacheServer, so playback goes through
        // its local proxy and cache.
        String proxyUrl = Latte.<HttpProxyCacheServer>getConfiguration(ConfigKeys.VIDEO_CACHE).getProxyUrl(videoUrl);
        // All three quality keys map to the same proxy URL, so switching quality in the player
        // never changes the stream.
        listhashMap.put("高清", proxyUrl);
        listhashMap.put("标清", proxyUrl);
        listhashMap.put("普清", proxyUrl);
        JZDataSource jzDataSource = new JZDataSource(listhashMap, "");
        jzDataSource.looping = true;
        jzDataSource.currentUrlIndex = 2;//默认从普清开始播放
        jzvdStd.setUp(jzDataSource, 0);


        String nickName = (String) item.getField(MultipleFields.NAME);
        final AppCompatTextView tvNickName = helper.getView(R.id.tvNickName);
        tvNickName.setText(nickName);
        // Registers the long press that ServiceClickListener answers with a video download prompt.
        helper.addOnLongClickListener(R.id.videoPlayer);
    }


    /**
     * 展示客服或用户的图片
     */
    private void showImage(BaseViewHolder helper, MultipleItemEntity item) {

        // Same read label rule as video, for the user-side image type 87; unlike text rows, STATUS
        // -1 still shows 未读.
        if (87 == item.getItemType()) {
            final int status = (int) item.getField(MultipleFields.STATUS);
            final AppCompatTextView tvRead = helper.getView(R.id.tvRead);

            if (status == 1) {
                tvRead.setText("已读");
                tvRead.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));

            } else {
                tvRead.setText("未读");
                tvRead.setTextColor(Color.parseColor("#FF2882C7"));
            }
        }

        //头像/微店logo
        final AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        String url = (String) item.getField(MultipleFields.IMAGE_URL);
        loadAvatar(ivAvatar, url, isAgent(item));
        //图片内容展示
        final AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        final String picture = item.getField(MultipleFields.BANNERS);
        // Loaded as a bitmap with fitCenter, so the whole picture is scaled to fit the view.
        GlideApp.with(mContext)
                .asBitmap()
                .load(picture)
                .apply(ImageOptionUtils.getNormalOptions().fitCenter())
                .into(ivImage);

        // A tap opens the full-screen preview of the same URL, while the long press registered
        // below leads to the download prompt.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageBig(picture);

            }
        });

        helper.addOnLongClickListener(R.id.ivImage);
        //昵称
        String nickName = (String) item.getField(MultipleFields.NAME);
        final AppCompatTextView tvNickName = helper.getView(R.id.tvNickName);
        tvNickName.setText(nickName);
    }

    /**
     * 显示文字
     */
    private void showText(BaseViewHolder helper, MultipleItemEntity item) {

        //头像/微店logo
        final AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        //消息
        final AppCompatTextView tvText = helper.getView(R.id.tvText);
        String url = (String) item.getField(MultipleFields.IMAGE_URL);
        String text = (String) item.getField(MultipleFields.TEXT);
        String nickName = (String) item.getField(MultipleFields.NAME);
        final AppCompatTextView tvNickName = helper.getView(R.id.tvNickName);


        tvNickName.setText(nickName);
        // For the user-side text type 86, STATUS 1 shows 已读, -1 hides the label entirely, and any
        // other value shows 未读 in blue.
        if (86 == item.getItemType()) {
            final int status = (int) item.getField(MultipleFields.STATUS);
            final AppCompatTextView tvRead = helper.getView(R.id.tvRead);

            if (status == 1) {
                tvRead.setVisibility(View.VISIBLE);
                tvRead.setText("已读");
                tvRead.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));

            } else if (status == -1) {
                tvRead.setVisibility(View.GONE);
            } else {
                tvRead.setVisibility(View.VISIBLE);
                tvRead.setText("未读");
                tvRead.setTextColor(Color.parseColor("#FF2882C7"));
            }
        }

        loadAvatar(ivAvatar, url, isAgent(item));
        tvText.setText(text);
    }

    /**
     * Agent-side types are 83, 84, 85 and 91; every other type, including the time row 89, counts
     * as the user.
     */
    private boolean isAgent(MultipleItemEntity item) {
        final int type = item.getItemType();
        boolean isAgent = false;
        if (type == 83 || type == 91
                || type == 84 || type == 85) {
            isAgent = true;
        }
        return isAgent;
    }

    /**
     * Both branches load a circular avatar and differ only in the image shown when loading fails:
     * the app icon for the agent, a default avatar for the user.
     */
    private void loadAvatar(AppCompatImageView imageView, String avatar, boolean isAgent) {
        if (isAgent) {
            GlideApp.with(mContext).load(avatar)
                    .error(R.drawable.icon_app_launcher_round)
                    .apply(ImageOptionUtils.getCircleAvatarOptions())
                    .into(imageView);
        } else {
            GlideApp.with(mContext)
                    .load(avatar)
                    .error(R.drawable.icon_default_avatar)
                    .apply(ImageOptionUtils.getCircleAvatarOptions())
                    .into(imageView);
        }


    }

    /**
     * 放大图片
     */
    public void showImageBig(String url) {

        // Public, so code outside the adapter can open the same preview; inside the adapter it is
        // reached by tapping ivImage.
        ImagePreview.getInstance()
                .setContext(mContext)
                //单张图片的url
                .setImage(url)
                //不显示指示器
                .setShowIndicator(false)
                //加载策略
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                //显示关闭按钮
                .setShowCloseButton(true)
                //开启拖拽关闭功能
                .setEnableDragClose(true)
                .start();
    }
}
