/*
 * Binds each list entry to a tile with a circular image and a name, and turns a press on the image
 * into a scale-down/scale-up animation that ends in navigation. The touch listener records press
 * and move coordinates in adapter fields and starts the down animation. When the down animation
 * ends and the finger is already up, it chains into the up animation. The end of the up animation
 * calls isMove to decide whether the gesture counts as a tap; if it does, it opens the item.
 */
package com.qualeza.latte.ec.main.adapter;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.config.NavigationUtil;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class IndexMainTabAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * Both animations are reloaded by animation_view on every touch event, so their listeners
     * capture the item and view currently being touched.
     */
    private Animation mAnimation_UP;
    private Animation mAnimation_DOWN;

    /**
     * These coordinates are adapter fields, so all items share them. ACTION_DOWN sets the move
     * values equal to the down values, so a press with no MOVE events has zero displacement.
     */
    private float down_x;
    private float down_y;
    private float move_x;
    private float move_y;

    private long mCurrMilli; //计时

    private boolean mHold = false;//缩小状态

    private boolean isMove = false;//是否移动

    public IndexMainTabAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultipleItemEntity item) {
        final AppCompatImageView mImageIcon = helper.getView(R.id.ivImage);
        final AppCompatTextView mTxtName = helper.getView(R.id.tvText);
        final String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String name = item.getField(CommonOb.MultipleFields.NAME);

        mTxtName.setText(name);
        // The query suffix is appended to the stored URL unchanged, and the loaded image is drawn
        // cropped to a circle.
        GlideApp.with(mContext)
                .load(imgUrl + "?imageView2/1/w/100/h/100")
                .apply(ImageOptionUtils.getNormalOptions().circleCrop())
                .into(mImageIcon);

        mImageIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log.i("ljt", "----------v.getId()---------------" + v.getId());
                switch (v.getId()) {
                }
                // This runs before the action switch so that the DOWN branch starts an animation
                // already tied to this item.
                animation_view(v, item);
                switch (event.getAction()) {
                    //按下
                    case MotionEvent.ACTION_DOWN:
                        down_x = event.getX();
                        down_y = event.getY();
                        move_x = down_x;
                        move_y = down_y;
                        isMove = false;
                        downStartAnimation(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        upStartAnimation(v);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isMove=true;
                        move_x=event.getX();
                        move_y=event.getY();
                        break;
                }
                // Returning true consumes every event, so this view keeps receiving the MOVE and
                // UP events of the gesture.
                return true;
            }
        });
    }


    private void animation_view(final View v, final MultipleItemEntity item) {
        mAnimation_UP = AnimationUtils.loadAnimation(mContext, R.anim.enlarge_up);
        mAnimation_UP.setFillAfter(true);
        mAnimation_UP.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The coordinates read here are those of the most recent gesture, because each
                // touch overwrites the shared fields.
                if (isMove(down_x,down_y,move_x,move_y)) {
                    NavigationUtil.redirt(mContext, item);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mAnimation_DOWN = AnimationUtils.loadAnimation(mContext, R.anim.enlarge_down);
        mAnimation_DOWN.setFillAfter(true);
        mAnimation_DOWN.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                endStartAnimation(v);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 按下-放大
     */
    private void downStartAnimation(View v) {
        //从该控件开始，所有父控件都不处理事件
        v.getParent().requestDisallowInterceptTouchEvent(true);
        mCurrMilli = System.currentTimeMillis();
        v.startAnimation(mAnimation_DOWN);
        mHold = true;
    }

    /**
     * 抬起-缩小
     */
    private void upStartAnimation(View v) {
        // For example, if UP arrives 100 ms after DOWN, this branch is skipped. mHold is still
        // cleared, so endStartAnimation plays the up animation when the down one finishes.
        // Navigation then happens in either case.
        if ((System.currentTimeMillis() - mCurrMilli) >= 160) {
            v.startAnimation(mAnimation_UP);
        }
        mHold = false;
    }

    /**
     * 动画结束后，是否进入缩小状态
     */
    private void endStartAnimation(View v) {
        // If the finger is still down, the view stays scaled by fillAfter until upStartAnimation
        // runs.
        if (!mHold) {
            v.startAnimation(mAnimation_UP);
        }
    }

    /**
     * 判断是否可视为点击（返回true时跳转）
     */
    private boolean isMove(float down_x, float down_y, float moveX, float moveY) {
        //记录移动的距离
        boolean flag=false;
        // With a press at (10,10) and a move to (40,15), xMove is 30 and yMove is 5, so this
        // returns false.
        float xMove = Math.abs(down_x - moveX);
        float yMove = Math.abs(down_y - moveY);
        //两个方向位移都小于20视为未移动，否则取决于是否发生过移动
        if (xMove < 20 && yMove < 20) {
            flag = true;
        } else {
            // After any MOVE event, a shift of 20 or more on either axis returns false and blocks
            // navigation. Without MOVE events this branch is unreachable, because the move values
            // equal the down values.
            flag = !isMove;
        }
        return flag;

    }
}
