/*
 * Animates one image from the centre of a start view to the top-left of an end view inside the
 * activity's decor view. The image shrinks to half size over 800 ms and is then removed. The
 * Builder sets the activity, both views and an optional image URL; startAnim needs all but the
 * URL. Both views should already be laid out so their window positions and sizes are real.
 */
package mall.jzwp.live.widget.anim;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualeza.latte.ui.image.GlideApp;

import mall.jzwp.live.R;

/**
 * 飞入动画：一张图从startView的位置飞到endView的位置后消失（如优惠券飞入券按钮）
 */
public class AnimManager {

    private static final long DURATION = 800;
    private Activity activity;
    private View startView;
    private View endView;
    private String imageUrl;

    public void startAnim() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] start = new int[2];
        int[] end = new int[2];
        // Window coordinates become decor-relative by subtracting the decor view's own window
        // location.
        int[] origin = new int[2];
        startView.getLocationInWindow(start);
        endView.getLocationInWindow(end);
        decor.getLocationInWindow(origin);
        // The image takes the end view's width, or 40 dp when that width is still zero.
        int size = endView.getWidth() > 0 ? endView.getWidth() : (int) (activity.getResources().getDisplayMetrics().density * 40);
        AppCompatImageView image = new AppCompatImageView(activity);
        // A null URL or the literal "default" selects the bundled drawable; any other value is
        // loaded through Glide.
        if (imageUrl == null || "default".equals(imageUrl)) {
            image.setImageResource(R.drawable.live2_coupon_fly);
        } else {
            GlideApp.with(activity).load(imageUrl).into(image);
        }
        decor.addView(image, new FrameLayout.LayoutParams(size, size));
        // Centres the image on the start view. Example: with a zero origin, a 200 px start view at
        // x = 100 and a 60 px image give 100 + 70 = 170.
        float startX = start[0] - origin[0] + (startView.getWidth() - size) / 2f;
        float startY = start[1] - origin[1] + (startView.getHeight() - size) / 2f;
        image.setX(startX);
        image.setY(startY);
        image.animate()
                .x(end[0] - origin[0])
                .y(end[1] - origin[1])
                .scaleX(0.5f)
                .scaleY(0.5f)
                .setDuration(DURATION)
                .withEndAction(() -> decor.removeView(image))
                .start();
    }

    public static class Builder {
        private final AnimManager manager = new AnimManager();

        public Builder with(Activity activity) {
            manager.activity = activity;
            return this;
        }

        public Builder startView(View view) {
            manager.startView = view;
            return this;
        }

        public Builder endView(View view) {
            manager.endView = view;
            return this;
        }

        public Builder imageUrl(String url) {
            manager.imageUrl = url;
            return this;
        }

        public AnimManager build() {
            return manager;
        }
    }
}
