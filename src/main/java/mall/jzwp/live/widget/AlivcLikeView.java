/*
 * Floats like icons up from the bottom centre of this layout. Each icon is a short-lived image
 * view that rises, drifts sideways and fades over two seconds, then removes itself. Nothing
 * appears until onStart has been called. setPicConfigList supplies image URLs, and one is picked
 * at random per icon; when the list is empty, a bundled drawable is used instead.
 * addPraiseWithCallback adds one icon and then notifies the registered listener.
 */
package mall.jzwp.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mall.jzwp.live.R;

/**
 * 点赞飘心：每个赞从底部升起并淡出；图片取自配置的点赞图（无配置时用默认图）
 */
public class AlivcLikeView extends FrameLayout {

    private static final long PRAISE_DURATION = 2000;
    private final Random random = new Random();
    private List<String> picUrls = new ArrayList<>();
    private OnLikeClickListener onLikeClickListener;
    /**
     * addPraise checks this gate. It stays false until onStart, so counts that arrive earlier are
     * dropped, not queued.
     */
    private boolean started = false;

    public AlivcLikeView(Context context) {
        this(context, null);
    }

    public AlivcLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        this.onLikeClickListener = listener;
    }

    /**
     * 开始显示点赞动画，之前的赞不显示
     */
    public void onStart() {
        started = true;
    }

    /**
     * Builds a new list and swaps it in, skipping entries that have no URL field. If every entry
     * lacks a URL, the list is empty and icons fall back to the default drawable.
     */
    public void setPicConfigList(List<MultipleItemEntity> list) {
        List<String> urls = new ArrayList<>();
        for (MultipleItemEntity entity : list) {
            String url = entity.getField(CommonOb.CommonFields.URL);
            if (url != null) urls.add(url);
        }
        picUrls = urls;
    }

    public void addPraise(int count) {
        if (!started) return;
        for (int i = 0; i < count; i++) {
            addOnePraise();
        }
    }

    /**
     * 用户点的赞：飘一个心并通知监听者
     */
    public void addPraiseWithCallback() {
        addPraise(1);
        if (onLikeClickListener != null) {
            onLikeClickListener.onLikeClicked();
        }
    }

    private void addOnePraise() {
        AppCompatImageView praise = new AppCompatImageView(getContext());
        // Converts 32 dp to pixels, e.g. 96 px at density 3.
        int size = (int) (getResources().getDisplayMetrics().density * 32);
        addView(praise, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        if (picUrls.isEmpty()) {
            praise.setImageResource(R.drawable.live2_praise);
        } else {
            GlideApp.with(getContext())
                    .load(picUrls.get(random.nextInt(picUrls.size())))
                    .placeholder(R.drawable.live2_praise)
                    .into(praise);
        }
        // Rises the full height minus the icon, e.g. 1000 - 96 = 904 px. While the height is not
        // larger than the icon, as before layout, it rises four icon sizes instead.
        float rise = getHeight() > size ? getHeight() - size : size * 4;
        // Horizontal drift lies in [-size, size) because nextFloat returns a value in [0, 1).
        praise.animate()
                .translationY(-rise)
                .translationX((random.nextFloat() - 0.5f) * size * 2)
                .alpha(0f)
                .setDuration(PRAISE_DURATION)
                .withEndAction(() -> removeView(praise))
                .start();
    }

    public interface OnLikeClickListener {
        void onLikeClicked();
    }
}
