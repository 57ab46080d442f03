/*
 * Popup from dialog_index_radom announcing that someone bought an item a given number of minutes
 * ago. It appears with a grow-and-fade animation. When that animation ends, a listener posts a
 * task that dismisses the popup two seconds later, and dismissal slides the content out to the
 * right. The listener and the task reach the popup only through a WeakReference, so a pending task
 * does not keep a discarded popup reachable.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvotix.latte.ec.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

import razerdp.basepopup.BasePopupWindow;

public class IndexRandowDialog extends BasePopupWindow {

    private ScheduledExecutorService mExecutorService = null;
    AppCompatTextView mTvTitle = null;
    private AnimationSet mAnimationSet;


    public IndexRandowDialog(Context context, String name, int timeLen) {
        super(context);
        mTvTitle = (AppCompatTextView) findViewById(R.id.tvRandom);
        if (null != mTvTitle) {
            // With name "A" and timeLen 5 this sets "A于5分钟前购买了一件商品"; it is skipped when the layout
            // has no tvRandom.
            mTvTitle.setText(name + "于" + timeLen + "分钟前购买了一件商品" );
        }

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_index_radom);
    }

    private Animation buildAnima() {

        // Scales from 1x to 2x around the view's centre; with fillAfter false the view snaps back
        // to normal size and alpha when the set ends.
        Animation animation = new ScaleAnimation(1, 2, 1, 2, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);//设置动画持续时间
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setFillAfter(false);//动画执行完后是否停留在执行完的状态

        Animation a1 = new AlphaAnimation(1.0f, 0.2f);
        a1.setDuration(400);//设置动画持续时间
        a1.setInterpolator(new AccelerateDecelerateInterpolator());
        a1.setFillAfter(false);//动画执行完后是否停留在执行完的状态

        // Passing false lets each child keep its own interpolator; the set's 400 ms duration is
        // pushed to both children, so the scale also runs 400 ms rather than 200.
        mAnimationSet = new AnimationSet(false);
        mAnimationSet.setDuration(400);
        mAnimationSet.addAnimation(animation);
        mAnimationSet.addAnimation(a1);

        //AnimationListener监听动画的开始，结束，重复
        mAnimationSet.setAnimationListener(new MyAnimationListener((BasePopupWindow) IndexRandowDialog.this));
        return mAnimationSet;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return buildAnima();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Moves the content right by its own width while keeping it at the same height.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0F,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(350);
        return anim;
    }

    private static class MyEndRunnable implements Runnable {
        private WeakReference<BasePopupWindow> basePopupWindowWeakReference;

        public MyEndRunnable(WeakReference<BasePopupWindow> basePopupWindowWeakReference) {
            this.basePopupWindowWeakReference = basePopupWindowWeakReference;
        }

        @Override
        public void run() {
            if (basePopupWindowWeakReference.get() != null) {
                basePopupWindowWeakReference.get().dismiss();
            }
        }
    }


    private static class MyAnimationListener implements AnimationSet.AnimationListener {
        /**
         * Created on the thread that builds the show animation, so the delayed dismiss runs on
         * that thread's Looper.
         */
        private Handler handler = new Handler();
        private WeakReference<BasePopupWindow> basePopupWindowWeakReference;

        public MyAnimationListener(BasePopupWindow basePopupWindow) {
            basePopupWindowWeakReference = new WeakReference<>(basePopupWindow);
        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            handler.postDelayed(new MyEndRunnable(basePopupWindowWeakReference), 2000);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }


}
