// Stand-in for BigImageViewPager's ImagePreview (cc.shinichi.library): the builder of a full-screen
// image preview; start() opens view.ImagePreviewActivity on the images.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;

public class ImagePreview {
    /** How the images are loaded; with only the given urls at hand, both load them as given. */
    public enum LoadStrategy {
        AlwaysOrigin, NetworkAuto
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context mContext;
    private List<String> mImageList = Collections.emptyList();
    private int mIndex;
    private boolean mShowIndicator = true;
    /**
     * Stored only: start() puts no strategy into the intent, so every url loads the same way here,
     * while BigImageViewPager uses the strategy to choose between thumbnail and original images.
     */
    private LoadStrategy mLoadStrategy = LoadStrategy.NetworkAuto;
    private boolean mShowCloseButton;
    private boolean mEnableDragClose;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        mContext = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        mImageList = Collections.singletonList(image);
        mIndex = 0;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        mImageList = imageList;
        return this;
    }

    /** The image shown first (from 0). */
    public ImagePreview setIndex(int index) {
        mIndex = index;
        return this;
    }

    public ImagePreview setShowIndicator(boolean showIndicator) {
        mShowIndicator = showIndicator;
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        mLoadStrategy = loadStrategy;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        mShowCloseButton = showCloseButton;
        return this;
    }

    /** A downward fling closes the preview. */
    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        mEnableDragClose = enableDragClose;
        return this;
    }

    public void start() {
        Intent intent = new Intent(mContext, ImagePreviewActivity.class)
                .putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES, new ArrayList<>(mImageList))
                .putExtra(ImagePreviewActivity.EXTRA_INDEX, mIndex)
                .putExtra(ImagePreviewActivity.EXTRA_SHOW_INDICATOR, mShowIndicator)
                .putExtra(ImagePreviewActivity.EXTRA_SHOW_CLOSE, mShowCloseButton)
                .putExtra(ImagePreviewActivity.EXTRA_DRAG_CLOSE, mEnableDragClose);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
