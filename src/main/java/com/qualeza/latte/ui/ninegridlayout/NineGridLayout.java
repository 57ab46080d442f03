/*
 * Abstract ViewGroup that positions square thumbnail cells by hand, three cell widths across, and
 * shows at most nine unless show-all is set. One cell can be marked as a video and gets a play
 * overlay. setUrlList copies URLs into mUrlList. notifyDataSetChanged posts refresh: the first
 * time from the first onLayout, once the width is known, and afterwards on each setUrlList.
 * refresh removes all children, chooses rows and columns, sets this view's height, and adds a
 * RatioImageView per shown item with explicit layout() bounds. Image loading goes to the subclass
 * through displayImage and displayOneImage, and clicks go to onClickImage.
 */
package com.qualeza.latte.ui.ninegridlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualeza.latte.ui.R;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * 九宫格图片布局
 */

public abstract class NineGridLayout extends ViewGroup {

    /**
     * When show-all is off, refresh stops after index MAX_COUNT - 1, so at most nine cells are
     * created.
     */
    private static final int MAX_COUNT = 9;//照片的最大显示数

    //照片的总宽度
    private int mTotalWidth;
    //单张照片的宽度
    private int mSingleWidth;

    //照片的间距
    private static final float DEFUALT_SPACING = 3f;//默认间距
    /**
     * Given in pixels. The attribute constructor replaces it with the styled dimension when one is
     * present.
     */
    private float mSpacing = DEFUALT_SPACING;//单位像素

    //行
    private int mRows;
    //列
    private int mColumns;
    //Context
    protected Context mContext;
    /**
     * Public so the subclass click handler can open the video for the cell at videoIndex.
     */
    public String videoUrl = "";

    //是否显示全部
    private boolean mIsShowAll = false;
    /**
     * Stays true until the first onLayout. Until then mSingleWidth is 0, so setUrlList only stores
     * the URLs and leaves the refresh to onLayout.
     */
    private boolean mIsFirst = true;
    private ArrayList<String> mUrlList = new ArrayList<>();
    public boolean isVideo = false;
    public int videoIndex = -1;

    public NineGridLayout(Context context) {
        super(context);
        init(context);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout);
        mSpacing = t.getDimension(R.styleable.NineGridLayout_sapcing, DEFUALT_SPACING);
        t.recycle();
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // mUrlList is always empty at construction, so the view starts GONE and becomes visible
        // through setUrlList.
        if (getListSize(mUrlList) == 0) {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the ViewGroup default. This view's height comes from the layout params that refresh
        // writes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mTotalWidth = (r - l);
        // Three cells plus two gaps fill the width. For example, a width of 300 with spacing 3
        // gives (300 - 6) / 3 = 98.
        mSingleWidth = (int) ((mTotalWidth - 2 * mSpacing) / 3);
        if (mIsFirst) {
            notifyDataSetChanged();
            mIsFirst = false;
        }
    }

    /**
     * 相邻图片之间的间距
     *
     * @param spacing
     */
    public void setSpacing(float spacing) {
        mSpacing = spacing;
    }

    /**
     * 是否显示所有, 或者只显示9张(微信朋友圈)
     *
     * @param isShow
     */
    public void setIsShowAll(boolean isShow) {
        mIsShowAll = isShow;
    }

    /**
     * 设置单个条目数据
     * isVideo 为视频单项时且videoUrl不为空
     */
    public void setUrlList(final List<String> urlList, String videoUrl, int videoIndex) {
        this.videoUrl = videoUrl;
        if (EmptyUtils.isNotEmpty(videoUrl)) {
            isVideo = true;
            this.videoIndex = videoIndex;
            this.videoUrl = videoUrl;
            // Writes a frame-grab URL into the caller's list at videoIndex. The list must
            // therefore be mutable and videoIndex must be in range, otherwise set throws.
            urlList.set(videoIndex, videoUrl + "?vframe/jpg/offset/1");
        } else {
            isVideo = false;
            this.videoIndex = -1;
        }

        // A null or empty list hides the view and returns before mUrlList is cleared, so the
        // earlier URLs are kept.
        if (getListSize(urlList) == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        mUrlList.clear();
        mUrlList.addAll(urlList);
        if (!mIsFirst) {
            notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged() {
        // post runs refresh later on the UI thread. TimerTask is used here only as a Runnable.
        post(new TimerTask() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /**
     * 刷新UI
     */
    private void refresh() {
        // 移除所有的ImageView
        removeAllViews();
        int len = getListSize(mUrlList);
        if (len > 0)
            setVisibility(VISIBLE);
        else
            setVisibility(GONE);
        // 一张照片时单独处理
        if (len == 1) {
            // The single-image path sets this view's height to one cell. layoutImageView then
            // places the image in cell 0, because findPosition(0) yields row 0, column 0 whatever
            // mRows holds. displayOneImage may resize it later, once the asynchronous load
            // finishes.
            String url = mUrlList.get(0);
            RatioImageView imageView = createImageView(0, url);
            LayoutParams lp = getLayoutParams();
            lp.height = mSingleWidth;
            setLayoutParams(lp);
            int width = mSingleWidth;
            int height = width;

            imageView.layout(0, 0, width, height);
            displayOneImage(imageView, url, mTotalWidth);
            layoutImageView(imageView, 0, url, false);
            return;
        }
        generateChildrenLayout(len);
        // 设置父类布局的宽和高(照片只显示的最大数时, 此时布局需要的高度, 设置给父布局)
        layoutParams();
        // With 12 URLs and show-all off, indices 0 to 7 get normal cells. Index 8 gets loadLocal
        // true because 12 > 9, and then the loop breaks, leaving 9 cells.
        for (int i = 0; i < len; i++) {
            String url = mUrlList.get(i);
            if (!mIsShowAll) {
                if (i < MAX_COUNT - 1) {
                    RatioImageView iv = createImageView(i, url);
                    layoutImageView(iv, i, url, false);
                } else {
                    if (len > MAX_COUNT) {
                        RatioImageView iv = createImageView(i, url);
                        layoutImageView(iv, i, url, true);
                    } else { // 第9张图
                        RatioImageView iv = createImageView(i, url);
                        layoutImageView(iv, i, url, false);
                    }
                    break;
                }
            } else {
                RatioImageView iv = createImageView(i, url);
                layoutImageView(iv, i, url, false);
            }
        }
    }

    /**
     * 设置父类布局的宽和高(照片只显示的最大数时, 此时布局需要的高度, 设置给父布局)
     */
    private void layoutParams() {
        final int itemWidth = mSingleWidth;
        LayoutParams params = getLayoutParams();
        // For example, 3 rows of 98 with spacing 3 give 98 * 3 + 3 * 2 = 300.
        int height = (int) (itemWidth * mRows + mSpacing * (mRows - 1));
        params.height = height;
        setLayoutParams(params);
    }

    /**
     * 创建图片控件并设置点击事件
     *
     * @param i
     * @param url
     * @return
     */
    private RatioImageView createImageView(final int i, final String url) {
        RatioImageView imageView = new RatioImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(i, url, mUrlList);
            }
        });
        return imageView;
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param i
     * @param url
     * @param loadLocal 超过最大显示数时为true(未使用)
     */
    private void layoutImageView(final RatioImageView imageView, final int i,
                                 final String url, boolean loadLocal) {
        // Recomputes the cell width from the current width and spacing rather than reading
        // mSingleWidth.
        int singleWidth = (int) ((mTotalWidth - 2 * mSpacing) / 3);
        int[] position = findPosition(i);
        // 当前imageView的四个点的坐标
        int left = (int) ((singleWidth + mSpacing) * position[1]);
        int top = (int) ((singleWidth + mSpacing) * position[0]);
        int right = left + singleWidth;
        int bottom = top + singleWidth;

        imageView.layout(left, top, right, bottom);
        addView(imageView);
        // The overlay is added after the image with the same bounds, so it draws on top of it.
        if (isVideo && i == videoIndex) {
            setHolderImg(left, top, right, bottom);
        }
        displayImage(imageView, i, url);
    }

    private void setHolderImg(int left, int top, int right, int bottom) {
        AppCompatImageView imageView = new AppCompatImageView(mContext);
        imageView.setBackgroundResource(R.drawable.ui_video_play_4);
        imageView.layout(left, top, right, bottom);
        addView(imageView);
    }

    /**
     * 根据位置确定图片所在的行和列
     *
     * @param i
     */
    private int[] findPosition(int i) {
        // Linear search over the grid. The break only leaves the inner loop, and no later cell can
        // match. An index outside rows * columns returns row 0, column 0.
        int[] postion = new int[2];
        for (int row = 0; row < mRows; row++) {
            for (int column = 0; column < mColumns; column++) {
                if ((row * mColumns + column) == i) {
                    postion[0] = row;
                    postion[1] = column;
                    break;
                }
            }
        }
        return postion;
    }

    /**
     * 确定每行和每列的数量
     *
     * @param length
     */
    private void generateChildrenLayout(int length) {
        // 1 to 3 items give one row. 4 items give 2x2, and 5 or 6 give 2x3. From 7 up there are 3
        // columns with 3 rows, or ceil(length / 3) rows with show-all, so 10 items give 4 rows.
        if (length <= 3) {
            mRows = 1;
            mColumns = length;
        } else if (length <= 6) {
            mRows = 2;
            mColumns = 3;
            if (length == 4) {
                mColumns = 2;
            }
        } else {
            mColumns = 3; // 不管是否有9张, 都显示3列
            if (!mIsShowAll) {
                mRows = 3;
            } else {
                mRows = length / 3;
                int temp = length % 3;
                if (temp > 0) {
                    mRows += 1;
                }
            }
        }
    }

    /**
     * 设置单张图片的宽高, 并同步父布局的高度
     *
     * @param imageView
     * @param width
     * @param height
     */
    protected void setOneImageLayoutParams(RatioImageView imageView, int width, int height) {
        // Called by the subclass after an asynchronous load. It sets the child's params and bounds
        // and makes this view's height match the child's.
        LayoutParams ivLp = new LayoutParams(width, height);
        imageView.setLayoutParams(ivLp);
        imageView.layout(0, 0, width, height);
        LayoutParams lp = getLayoutParams();
        lp.height = height;
        setLayoutParams(lp);
    }

    private int getListSize(List<String> list) {
        // Treats null like an empty list, giving 0.
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    private int getFontHeight(float fontSize) {
        // Returns the text line height for fontSize as the rounded-up distance from ascent to
        // descent.
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * 由具体的子类去加载图片的实现方法
     *
     * @param iv Imageview
     * @param i  第i张
     */
    protected abstract void displayImage(RatioImageView iv, int i, String url);

    /**
     * 由具体的子类加载单张图片
     *
     * @param iv       RatioeImageView
     * @param url      图片的Url,具体的是打开路径, 还是Url由开发者决定
     * @param totalWidth 布局的总宽度
     * @return
     */
    protected abstract boolean displayOneImage(final RatioImageView iv, final String url, final int totalWidth);

    /**
     * 由具体的子类实现图片的点击, 比如查看大图等
     *
     * @param i          第i张
     * @param url        点击的图片Url
     * @param urlList    该动态下所有的图片Url
     */
    protected abstract void onClickImage(int i, String url, ArrayList<String> urlList);

}
