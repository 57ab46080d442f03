// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow). Not the library: written from
// the project's calls. The subclass's content view (onCreateContentView, made in the constructor)
// is shown in a real android.widget.PopupWindow over the activity: a full-screen mask (background
// colour or drawable) with the content placed by the popup gravity; a touch outside the content
// dismisses it unless that is turned off; show and dismiss animations run on the content.
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    private static final int DEFAULT_BACKGROUND_COLOR = 0x8f000000;

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final MaskLayout mMaskLayout;
    private final View mContentView;
    private int mPopupGravity = Gravity.CENTER;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mAllowDismissWhenTouchOutside = true;
    private boolean mDismissing = false;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        mMaskLayout = new MaskLayout(context);
        mMaskLayout.setBackground(new ColorDrawable(DEFAULT_BACKGROUND_COLOR));
        if (mContentView != null) {
            final ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            if (lp != null && lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                mHeight = lp.height;
            }
            mMaskLayout.addView(mContentView, newContentParams(lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width));
        }
        mPopupWindow = new PopupWindow(mMaskLayout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setOnDismissListener(this);
    }

    /** The view the popup shows; usually createPopupById(R.layout...). */
    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    protected Animator onCreateShowAnimator() {
        return null;
    }

    public View createPopupById(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        if (mContentView == null || id == 0) {
            return null;
        }
        return (T) mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public BasePopupWindow setPopupGravity(int popupGravity) {
        mPopupGravity = popupGravity;
        applyContentParams(0);
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        mMaskLayout.setBackground(new ColorDrawable(color));
        return this;
    }

    public BasePopupWindow setBackground(Drawable background) {
        mMaskLayout.setBackground(background);
        return this;
    }

    /** 0 leaves the mask without a background. */
    public BasePopupWindow setBackground(int drawableId) {
        return setBackground(drawableId == 0 ? null : ContextCompat.getDrawable(mContext, drawableId));
    }

    /** Height of the content view. */
    public BasePopupWindow setHeight(int height) {
        mHeight = height;
        applyContentParams(0);
        return this;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        mAllowDismissWhenTouchOutside = dismissWhenTouchOutside;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    /** Shows the popup over the whole activity window. */
    public void showPopupWindow() {
        applyContentParams(0);
        show(null);
    }

    /** Shows the popup with its content just below the anchor. */
    public void showPopupWindow(View anchor) {
        final int[] location = new int[2];
        anchor.getLocationInWindow(location);
        applyContentParams(location[1] + anchor.getHeight());
        show(anchor);
    }

    private void show(View anchor) {
        if (mPopupWindow.isShowing()) {
            return;
        }
        final View parent = anchor != null ? anchor.getRootView() : decorView();
        if (parent == null) {
            return;
        }
        mDismissing = false;
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        if (mContentView == null) {
            return;
        }
        final Animation animation = onCreateShowAnimation();
        if (animation != null) {
            mContentView.startAnimation(animation);
        }
        final Animator animator = onCreateShowAnimator();
        if (animator != null) {
            animator.setTarget(mContentView);
            animator.start();
        }
    }

    /** Runs the dismiss animation (if any), then closes the window. */
    public void dismiss() {
        dismiss(true);
    }

    /** Closes the window, after the dismiss animation when animateDismiss is true. */
    public void dismiss(boolean animateDismiss) {
        if (!mPopupWindow.isShowing() || mDismissing) {
            return;
        }
        final Animation animation = mContentView == null || !animateDismiss ? null : onCreateDismissAnimation();
        if (animation == null) {
            mPopupWindow.dismiss();
            return;
        }
        mDismissing = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        mPopupWindow.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        mContentView.startAnimation(animation);
    }

    @Override
    public void onDismiss() {
        mDismissing = false;
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    /** The content slides up from the bottom while fading in. */
    protected Animator getDefaultSlideFromBottomAnimationSet() {
        final AnimatorSet set = new AnimatorSet();
        final float distance = mContext.getResources().getDisplayMetrics().heightPixels;
        set.playTogether(
                ObjectAnimator.ofFloat(mContentView, View.TRANSLATION_Y, distance * 0.75f, 0),
                ObjectAnimator.ofFloat(mContentView, View.ALPHA, 0.4f, 1));
        set.setDuration(300);
        return set;
    }

    private FrameLayout.LayoutParams newContentParams(int width) {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, mHeight);
        params.gravity = mPopupGravity;
        return params;
    }

    private void applyContentParams(int topMargin) {
        if (mContentView == null) {
            return;
        }
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        params.gravity = topMargin > 0 ? (mPopupGravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP : mPopupGravity;
        params.height = mHeight;
        params.topMargin = topMargin;
        mContentView.setLayoutParams(params);
    }

    private View decorView() {
        Context context = mContext;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow().getDecorView();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Full-screen mask: a touch that starts and ends outside the content dismisses the popup. */
    private final class MaskLayout extends FrameLayout {

        private boolean mDownOutside;

        MaskLayout(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            final boolean outside = isOutsideContent(event);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mDownOutside = outside;
            } else if (event.getAction() == MotionEvent.ACTION_UP && mDownOutside && outside
                    && mAllowDismissWhenTouchOutside) {
                dismiss();
            }
            return true;
        }

        private boolean isOutsideContent(MotionEvent event) {
            if (mContentView == null) {
                return true;
            }
            final Rect rect = new Rect();
            mContentView.getHitRect(rect);
            return !rect.contains((int) event.getX(), (int) event.getY());
        }
    }

    /**
     * BasePopup's OnDismissListener also declares onBeforeDismiss, which can veto a dismiss; this
     * stub has no such hook, and dismiss never consults the listener beforehand.
     */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}
