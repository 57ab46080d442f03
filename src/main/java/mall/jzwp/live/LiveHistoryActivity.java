/*
 * Shows a live-room history screen with a large header and a vertical list below it. onBindView
 * pads the toolbar, loads a circle-cropped avatar from a fixed URL, fills the header texts and
 * then calls initRecyclerView. initRecyclerView builds the list entries as MultipleItemEntity
 * field maps: two broadcast cards, then two replay cards that each carry their own nested product
 * list. It then hands the whole list to a new LiveHistoryAdapter.
 */
package mall.jzwp.live;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.DrawableUtil;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.ArrayList;
import java.util.List;

import mall.jzwp.live.adapter.LiveHistoryAdapter;

public class LiveHistoryActivity extends BaseActivity {

    @BindView(R2.id.ivAvatar)
    AppCompatImageView mIvAvatar;
    @BindView(R2.id.tvName)
    AppCompatTextView mTvName;
    @BindView(R2.id.tvSubtitle)
    AppCompatTextView mTvSubtitle;
    @BindView(R2.id.iconBack)
    AppCompatImageButton mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.ivAvatarBig)
    AppCompatImageView mIvAvatarBig;
    @BindView(R2.id.tvTitleBig)
    AppCompatTextView mTvTitleBig;
    @BindView(R2.id.tvSubtitleBig)
    AppCompatTextView mTvSubtitleBig;
    @BindView(R2.id.ivShare)
    AppCompatImageView mIvShare;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView, so it stays null until onBindView has run.
     */
    private LiveHistoryAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_live_history;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);


        //设置主播信息和头像
        String url = "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2188301108,2208747323&fm=26&gp=0.jpg";
        // Glide loads the image asynchronously with the options from
        // ImageOptionUtils.getCircleAvatarOptions, so mIvAvatarBig can stay empty until the
        // download finishes.
        GlideApp.with(mContext)
                .load(url)
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(mIvAvatarBig);
        mTvSubtitleBig.setText("测试数据");
        mTvTitleBig.setText("测试标题");

        initRecyclerView();

    }

    private void initRecyclerView() {
        // LinearLayoutManager built with only a context lays items out vertically, so the four
        // top-level entries stack in one column.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);

        List<MultipleItemEntity> dataList = new ArrayList<>();
        //放入两个预告
        for (int i = 0; i < 2; i++) {

            // status is i + 1. Pass 0 gives status 1 and takes the 直播中 branch with the
            // viewer-count text. Pass 1 gives status 2 and falls to the else branch with 已结束. Both
            // dots use live_color_red.
            int status = i + 1;

            //状态字符串
            StringBuffer sb=new StringBuffer();
            //图标颜色
            GradientDrawable drawable;

            if (status==0){
                sb.append("预告");
                sb.append(" | ");
                sb.append("明天  12:00");
                drawable = DrawableUtil.generateCirleDrable(ContextCompat.getColor(mContext,R.color.live_color_green),10);
            }else if (status==1){
                sb.append("直播中");
                sb.append(" | ");
                sb.append("134人观看");
                drawable = DrawableUtil.generateCirleDrable(ContextCompat.getColor(mContext,R.color.live_color_red),10);
            }else {
                sb.append("已结束");
                sb.append("");
                drawable = DrawableUtil.generateCirleDrable(ContextCompat.getColor(mContext,R.color.live_color_red),10);
            }

            // Each broadcast card is item type 1 and stores its status, a numbered title, the dot
            // drawable under IMAGE_BITMAP and the joined text, for example 直播中 | 134人观看.
            MultipleItemEntity entity =MultipleItemEntity.builder()
                    .setItemType(1)
                    .setField(CommonOb.MultipleFields.STATUS,status)
                    .setField(CommonOb.MultipleFields.TITLE,"直播标题"+i)
                    .setField(CommonOb.MultipleFields.IMAGE_BITMAP,drawable)
                    .setField(CommonOb.MultipleFields.TEXT,sb.toString())
                    .build();
            dataList.add(entity);
        }

        //放入两条直播回放数据
        for (int i = 0; i < 2; i++) {
            // Each replay gets twelve entries. Index 0 is a type 3 header with a cover image,
            // indices 1 to 10 are type 4 products, and index 11 is a type 5 entry with ID 5.
            List<MultipleItemEntity> dataSub = new ArrayList<>();
            //模拟个个直播回放的商品数
            for (int j = 0; j < 12; j++) {
                MultipleItemEntity entitySub= MultipleItemEntity.builder()
                        .build();
                if (j==0){
                    entitySub.setField(CommonOb.MultipleFields.ITEM_TYPE,3)
                            .setField(CommonOb.MultipleFields.STATUS,2)
                            .setField(CommonOb.MultipleFields.TITLE,"直播标题")
                            .setField(CommonOb.MultipleFields.IMAGE_URL,"http://img0.imgtn.bdimg.com/it/u=4027956864,3878873596&fm=26&gp=0.jpg");

                }else if (j==11){
                    entitySub.setField(CommonOb.MultipleFields.ITEM_TYPE,5)
                            .setField(CommonOb.MultipleFields.STATUS,2)
                            .setField(CommonOb.MultipleFields.ID,5);
                }else {
                    // Price grows with the index as 63 + 63.80 * j, so j = 1 gives 126.8 and j =
                    // 10 gives 701.0. Every product shares GOODS_ID 697.
                    entitySub.setField(CommonOb.MultipleFields.ITEM_TYPE,4)
                            .setField(CommonOb.MultipleFields.STATUS,2)
                            .setField(CommonOb.MultipleFields.PRICE,(63+63.80*j))
                            .setField(CommonOb.MultipleFields.GOODS_ID,697)
                            .setField(CommonOb.MultipleFields.IMAGE_URL,"https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3916481728,2850933383&fm=26&gp=0.jpg");
                }
                dataSub.add(entitySub);
            }

            //直播回放
            MultipleItemEntity entity =MultipleItemEntity.builder()
                    .setItemType(2)
                    .setField(CommonOb.MultipleFields.STATUS,2)
                    .setField(CommonOb.MultipleFields.TITLE,"直播标题")
                    .setField(CommonOb.MultipleFields.TIME,"12/9 22:26")
                    .setField(CommonOb.MultipleFields.IMAGE_ARRAYS,dataSub)
                    .build();

            // A replay card is type 2 and keeps its twelve-entry sub-list under IMAGE_ARRAYS, so
            // it adds one top-level row. dataList ends with four entries: two of type 1, then two
            // of type 2.
            dataList.add(entity);
        }
        mAdapter = new LiveHistoryAdapter(dataList);
        mRecyclerView.setAdapter(mAdapter);
    }
}
