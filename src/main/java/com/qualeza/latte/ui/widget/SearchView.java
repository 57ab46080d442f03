/*
 * Builds a search bar: a FrameLayout holding a LinearLayoutCompat row with an edit text, a search
 * icon and, optionally, a delete icon. Each constructor reads the UiSearchView styled attributes
 * and passes them to initView, which creates the children, picks the background and attaches the
 * listeners. The setters and getters below use mRootView and mEditSearch, which exist only after
 * initView has run. Keywords reach the OnSearchViewListener in three ways: the keyboard search
 * action, a click on the search icon, and the text becoming empty.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.qualeza.latte.ui.R;
import com.qualeza.latte.util.DrawableUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SearchView extends FrameLayout{

    /**
     * Compared with the search_icon_gravity attribute; any value other than GRAVITY_LEFT places
     * the icon after the text.
     */
    public static final int GRAVITY_LEFT = 1;
    public static final int GRAVITY_RIGHT = 2;

    private AppCompatImageView mIvSearch;
    private AppCompatImageView mIvDelete;
    private AppCompatEditText mEditSearch;
    private LinearLayoutCompat mRootView;
    /**
     * 搜索输入框提示文字
     */
    private String mHint = "";
    /**
     * 搜索背景颜色
     */
    private int mBackgroundColor = Color.WHITE;
    /**
     * 搜索输入框提示文字颜色
     */
    private int mHintTextColor = 0xFF666666;
    /**
     * 搜索输入框文字大小
     */
    private int mTextSize = 12;
    /**
     * 搜索Icon宽高
     */
    private int mIconSize = 40;
    /**
     * 左边距
     */
    private int edtPaddingLeft = 16;
    /**
     * 搜索View背景图
     */
    private Drawable mBackgroundDrawable;
    /**
     * 搜索Icon
     */
    private Drawable mSearchIconDrawable;
    /**
     * 搜索框圆角
     */
    private int mRadius = 0;

    /**
     * 删除Icon
     */
    private Drawable mDeleteIconDrawable;

    /**
     * 搜索Icon位置
     */
    private int mIconGravity = GRAVITY_RIGHT;

    /**
     * 是否可以获得焦点
     */
    private boolean mFocusable;

    /**
     * 是否显示删除
     */
    private boolean mIsShowDelete;
    /**
     * Kept for the pt-to-px conversions in initView and setBackgroundColor; every constructor
     * assigns it before calling initView.
     */
    private Context mContext;

    /**
     * With no AttributeSet, the attribute values come only from the context theme, and anything
     * not found there falls back to the defaults in initView.
     */
    public SearchView(Context context) {
        super(context);
        mContext = context;
        initView(context.obtainStyledAttributes(R.styleable.UiSearchView));
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context.obtainStyledAttributes(attrs, R.styleable.UiSearchView));
    }


    /**
     * defStyleAttr goes to the superclass only, so UiSearchView values from that style are not
     * read here.
     */
    public SearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context.obtainStyledAttributes(attrs, R.styleable.UiSearchView));
    }

    /**
     * 搜索监听事件
     */
    private OnSearchViewListener mListener;

    /**
     * May return null; every internal caller checks for null before notifying.
     */
    public OnSearchViewListener getListener() {
        return mListener;
    }

    public void setListener(OnSearchViewListener listener) {
        mListener = listener;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    /**
     * Replaces the row's background, not the FrameLayout's, with a rounded shape whose radius is
     * always 20pt converted to px; mRadius is ignored here.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        GradientDrawable drawable = DrawableUtil.generateDrable(mBackgroundColor, AutoSizeUtils.pt2px(mContext, 20));
        mRootView.setBackground(drawable);
    }

    /**
     * The radius is passed to DrawableUtil as given, with no pt conversion, unlike
     * setBackgroundColor.
     */
    public void setBackGround(int backgroundColor, int radius) {
        mBackgroundColor = backgroundColor;
        mRadius = radius;
        GradientDrawable drawable = DrawableUtil.generateDrable(mBackgroundColor, radius);
        mRootView.setBackground(drawable);
    }

    /**
     * The drawable is applied to the row only and is not stored in mBackgroundDrawable.
     */
    public void setBackGroundDrawable(Drawable drawable) {
        mRootView.setBackground(drawable);
    }

    /**
     * Every attribute read must happen before array.recycle(); after that the TypedArray cannot be
     * used.
     */
    private void initView(TypedArray array) {
        mBackgroundColor = array.getColor(R.styleable.UiSearchView_search_background_color, Color.WHITE);
        mBackgroundDrawable = array.getDrawable(R.styleable.UiSearchView_search_background_drawable);
        mSearchIconDrawable = array.getDrawable(R.styleable.UiSearchView_search_icon_drawable);
        mHint = array.getString(R.styleable.UiSearchView_search_hint);
        mHintTextColor = array.getColor(R.styleable.UiSearchView_search_hint_text_color, mHintTextColor);
        // The result is applied as a px size; the default 12 is converted from pt, so it renders as 12pt.
        mTextSize = array.getDimensionPixelSize(R.styleable.UiSearchView_search_text_size, AutoSizeUtils.pt2px(mContext, mTextSize));
        mIconGravity = array.getInt(R.styleable.UiSearchView_search_icon_gravity, mIconGravity);
        // A default of 0 marks the size as unset, and the icon then falls back to a 20pt square.
        mIconSize = array.getDimensionPixelSize(R.styleable.UiSearchView_search_icon_size, 0);
        edtPaddingLeft = array.getDimensionPixelOffset(R.styleable.UiSearchView_search_edt_padding_left, 0);
        // The edit text is focusable unless the attribute turns this off.
        mFocusable = array.getBoolean(R.styleable.UiSearchView_search_edt_focusable, true);
        mIsShowDelete = array.getBoolean(R.styleable.UiSearchView_search_edt_delete, false);
        array.recycle();

        if (mSearchIconDrawable == null) {
            mSearchIconDrawable = ContextCompat.getDrawable(mContext, R.drawable.ui_icon_search_red);
        }

        // The delete drawable and mIvDelete are created only when enabled; every later use of
        // mIvDelete is guarded by mIsShowDelete because it stays null otherwise.
        if (mIsShowDelete) {
            mDeleteIconDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_search_close);
        }

        mRootView = new LinearLayoutCompat(mContext);

        // Both -1 values are MATCH_PARENT, so the row fills this FrameLayout.
        LayoutParams params = new LayoutParams(-1, -1);
        if (mBackgroundDrawable != null) {
            mRootView.setBackground(mBackgroundDrawable);
        } else if (mBackgroundColor == Color.WHITE) {
            int pt2px = AutoSizeUtils.pt2px(mContext, 25);
            mBackgroundDrawable = DrawableUtil.generateDrable(Color.parseColor("#F0F0F0"), pt2px);
            mRootView.setBackground(mBackgroundDrawable);
        } else {
            if (mRadius == 0) {
                mRootView.setBackgroundColor(mBackgroundColor);
            } else {
                mBackgroundDrawable = DrawableUtil.generateDrable(mBackgroundColor, mRadius);
                mRootView.setBackground(mBackgroundDrawable);
            }
        }

        mEditSearch = new AppCompatEditText(mContext);
        // With weight 1, the edit text takes whatever width the icons leave over in the row.
        LinearLayoutCompat.LayoutParams editParams = new LinearLayoutCompat.LayoutParams(-1, -1);
        editParams.weight = 1;
        editParams.gravity = Gravity.CENTER_VERTICAL;
        mEditSearch.setHint(mHint);
        mEditSearch.setBackground(null);
        mEditSearch.setHintTextColor(Color.parseColor("#B8B8B8"));
        // PX units because mTextSize already holds a pixel value from getDimensionPixelSize or
        // pt2px.
        mEditSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        // Shows a search key on the keyboard, which produces the IME_ACTION_SEARCH checked by the
        // editor action listener.
        mEditSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditSearch.setSingleLine(true);
        mEditSearch.setPadding(AutoSizeUtils.pt2px(mContext, 5), 0, 0, 0);
        mEditSearch.setFocusable(mFocusable);

        mIvSearch = new AppCompatImageView(mContext);
        LinearLayoutCompat.LayoutParams seachParams = null;

        // Example: with no search_icon_size set, mIconSize is 0 and the icon becomes pt2px(20)
        // wide and high.
        if (mIconSize != 0) {
            seachParams = new LinearLayoutCompat.LayoutParams(mIconSize, mIconSize);
        } else {
            int pt2px = AutoSizeUtils.pt2px(mContext, 20);
            seachParams = new LinearLayoutCompat.LayoutParams(pt2px, pt2px);
        }
        int pt2px1 = AutoSizeUtils.pt2px(mContext, 14);
        seachParams.gravity = Gravity.CENTER_VERTICAL;
        seachParams.leftMargin = pt2px1;

        mIvSearch.setBackground(mSearchIconDrawable);
        // The order of addView sets the visual order. With the default GRAVITY_RIGHT the text
        // comes first, and the icon gets equal 14pt margins on both sides.
        if (mIconGravity == GRAVITY_LEFT) {
            mRootView.addView(mIvSearch, seachParams);
            mRootView.addView(mEditSearch, editParams);
        } else {
            seachParams.rightMargin = seachParams.leftMargin;
            mRootView.addView(mEditSearch, editParams);
            mRootView.addView(mIvSearch, seachParams);
        }

        // The delete icon is always the last child and starts hidden because the text starts
        // empty.
        if (mIsShowDelete) {
            mIvDelete = new AppCompatImageView(mContext);
            mIvDelete.setBackgroundDrawable(mDeleteIconDrawable);
            int pt2px = AutoSizeUtils.pt2px(mContext, 12);
            LinearLayoutCompat.LayoutParams moreParams = new LinearLayoutCompat.LayoutParams(pt2px, pt2px);
            moreParams.gravity = Gravity.CENTER_VERTICAL;
            moreParams.rightMargin = pt2px;
            moreParams.leftMargin = pt2px;
            mRootView.addView(mIvDelete, moreParams);
            mIvDelete.setVisibility(GONE);
        }

        addView(mRootView, params);

        // Returning true consumes only the search action; other actions keep their default
        // handling.
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = mEditSearch.getText().toString();
                    if (mListener != null) {
                        mListener.onSearchClick(keywords);
                    }
                    return true;
                }
                return false;
            }
        });

        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyWord = s.toString();
                // Only a change to empty text notifies the listener, with an empty string, so a
                // caller can reset its results. Typing non-empty text sends nothing.
                if (TextUtils.isEmpty(keyWord) && mListener != null) {
                    mListener.onSearchClick(keyWord);
                }
                // The delete icon is shown only while there is text to clear.
                if (mIsShowDelete) {
                    if (TextUtils.isEmpty(keyWord)) {
                        mIvDelete.setVisibility(GONE);
                    } else {
                        mIvDelete.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Sends the current text even when it is empty.
        mIvSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String keywords = mEditSearch.getText().toString();
                if (mListener != null) {
                    mListener.onSearchClick(keywords);
                }
            }
        });

        if (mIsShowDelete) {
            mIvDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text triggers onTextChanged, which hides this icon and sends an
                    // empty string to the listener.
                    mEditSearch.setText("");
                }
            });
        }

        // When the edit text cannot take focus, its clicks are forwarded to SearchView's own click
        // listener. This forwarding is set only here, so a later setFocusable call neither adds
        // nor removes it.
        if (!mFocusable) {
            mEditSearch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchView.this.performClick();
                }
            });
        }
    }

    /**
     * Changes only the edit text's focusability and the stored flag; it depends on initView having
     * created mEditSearch.
     */
    @Override
    public void setFocusable(boolean focusable) {
        mFocusable = focusable;
        mEditSearch.setFocusable(focusable);
    }

    public void setSearchHint(String hint) {
        mEditSearch.setHint(hint);
    }

    /**
     * Reads the live text of the edit text on each call.
     */
    public String getKeywords() {
        return mEditSearch.getText().toString();
    }

    public void setText(String text) {
        mEditSearch.setText(text);
    }

    public AppCompatEditText getEditText() {
        return mEditSearch;
    }

    /**
     * A single callback serves every trigger: the keyboard search action, an icon click and
     * cleared text.
     */
    public interface OnSearchViewListener {
        void onSearchClick(String keywords);
    }

}
