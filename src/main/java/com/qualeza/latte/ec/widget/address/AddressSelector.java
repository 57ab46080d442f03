/*
 * A three-level province, city and county picker built on one ListView. Its adapter always shows
 * the list of the current level, mTabIndex. Each level is requested from AddressManager with the
 * parent's id, and replies return through a fresh main-looper Handler per request, so only the
 * newest request per level reaches mHandler. Tapping an item stores it in mSelected, clears deeper
 * levels and requests the next one. A county tap, or an empty next level, ends selection and
 * reports to the listeners. Levels can also be preset from outside.
 */
package com.qualeza.latte.ec.widget.address;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.bean.ChooseArea;

import java.util.ArrayList;
import java.util.List;

/**
 * 省 市 县 三级地址选择器：每一级的列表由 AddressManager 按上一级的 id 加载，
 * 选到县（或下一级没有数据）时把选中的地区交给 OnAddressSelectedListener
 */
public class AddressSelector implements AdapterView.OnItemClickListener {
    private static final int INDEX_PROVINCE = 0;
    private static final int INDEX_CITY = 1;
    private static final int INDEX_COUNTY = 2;

    /**
     * These message codes equal the level indexes because request uses them to index
     * mPendingHandlers, so they must stay 0 to 2.
     */
    private static final int WHAT_PROVINCES_PROVIDED = 0;
    private static final int WHAT_CITIES_PROVIDED = 1;
    private static final int WHAT_COUNTIES_PROVIDED = 2;
    private static final int WHAT_ERROR = -1;

    /**
     * 省列表请求用的上级 id
     */
    private static final String PROVINCE_PID = "0";

    private final Context mContext;
    private final View mView;
    private final TextView[] mTabs = new TextView[3];
    private final View mIndicator;
    private final ProgressBar mProgressBar;
    private final ListView mListView;
    private final AreaAdapter mAdapter = new AreaAdapter();

    private final List<ChooseArea> mProvinces = new ArrayList<>();
    private final List<ChooseArea> mCities = new ArrayList<>();
    private final List<ChooseArea> mCounties = new ArrayList<>();
    /**
     * The chosen area per level; null means that level has not been chosen yet.
     */
    private final ChooseArea[] mSelected = new ChooseArea[3];
    /**
     * The level whose list the adapter and item clicks currently use.
     */
    private int mTabIndex = INDEX_PROVINCE;
    /**
     * Guards both tab clicks and item clicks.
     */
    private boolean isAllowClick = true;

    /**
     * Colours stored as ARGB values; the setters replace them with resolved resource colours.
     */
    private int mTextSelectedColor = 0xFF63DBD7;
    private int mTextUnSelectedColor = 0xFF333333;

    /**
     * 每一级最后一次请求使用的 Handler，较早请求的结果不再处理
     */
    private final Handler[] mPendingHandlers = new Handler[3];

    private OnAddressSelectedListener mListener;
    private OnDialogCloseListener mDialogCloseListener;
    private onSelectorAreaPositionListener mPositionListener;

    /**
     * Applies a loaded list. In this class it is called directly by each request's Handler rather
     * than through its own queue. The progress bar hides on every accepted reply, errors included,
     * and an error leaves the old list in place.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mProgressBar.setVisibility(View.GONE);
            if (msg.what == WHAT_ERROR) {
                return;
            }
            @SuppressWarnings("unchecked")
            final List<ChooseArea> areas = (List<ChooseArea>) msg.obj;
            switch (msg.what) {
                case WHAT_PROVINCES_PROVIDED:
                    replace(mProvinces, areas);
                    showList(INDEX_PROVINCE);
                    break;
                case WHAT_CITIES_PROVIDED:
                    replace(mCities, areas);
                    if (mCities.isEmpty()) {
                        // 没有下一级：选到省为止
                        callbackInternal();
                    } else {
                        showList(INDEX_CITY);
                    }
                    break;
                case WHAT_COUNTIES_PROVIDED:
                    replace(mCounties, areas);
                    // As with cities, an empty county list ends selection at the city.
                    if (mCounties.isEmpty()) {
                        callbackInternal();
                    } else {
                        showList(INDEX_COUNTY);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public AddressSelector(Context context) {
        this.mContext = context;
        // Inflated with no parent; getView hands the result to whoever hosts it.
        mView = LayoutInflater.from(context).inflate(R.layout.address_selector, null);
        mTabs[INDEX_PROVINCE] = mView.findViewById(R.id.tv_address_province);
        mTabs[INDEX_CITY] = mView.findViewById(R.id.tv_address_city);
        mTabs[INDEX_COUNTY] = mView.findViewById(R.id.tv_address_county);
        mIndicator = mView.findViewById(R.id.address_indicator);
        mProgressBar = mView.findViewById(R.id.address_progress);
        mListView = mView.findViewById(R.id.address_list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        for (int i = 0; i < mTabs.length; i++) {
            final int index = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a level's already loaded list without requesting it again.
                    if (isAllowClick) {
                        showList(index);
                    }
                }
            });
        }
        mView.findViewById(R.id.iv_address_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogCloseListener != null) {
                    mDialogCloseListener.dialogclose();
                }
            }
        });
        // Provinces start loading during construction, so the progress bar shows from the start.
        retrieveProvinces();
    }

    public View getView() {
        return mView;
    }

    public void retrieveProvinces() {
        request(PROVINCE_PID, WHAT_PROVINCES_PROVIDED);
    }

    public void retrieveCitiesWith(String provinceId) {
        request(provinceId, WHAT_CITIES_PROVIDED);
    }

    public void retrieveCountiesWith(String cityId) {
        request(cityId, WHAT_COUNTIES_PROVIDED);
    }

    /**
     * Each call makes a new Handler and records it as its level's latest before AddressManager is
     * asked. If two provinces are tapped quickly, the first city reply reaches a handler that is
     * no longer current and is dropped, and that dropped reply does not hide the progress bar.
     */
    private void request(String pid, final int what) {
        mProgressBar.setVisibility(View.VISIBLE);
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 同一级只处理最后一次请求的结果
                if (mPendingHandlers[what] == this) {
                    mHandler.handleMessage(msg);
                }
            }
        };
        mPendingHandlers[what] = handler;
        // Passes the success code and WHAT_ERROR, the two kinds of code that mHandler switches on.
        AddressManager.getInstance().getAreaData(mContext, pid, handler, what, WHAT_ERROR);
    }

    /**
     * 默认值加载时不允许点击，避免用户的点击打断默认值的加载
     */
    public void setIsAllowClick(boolean isAllowClick) {
        this.isAllowClick = isAllowClick;
    }

    public void setTextViewProvinceFromOutSide(String name, String id) {
        setFromOutSide(INDEX_PROVINCE, name, id);
    }

    public void setTextViewCityFromOutSide(String name, String id) {
        setFromOutSide(INDEX_CITY, name, id);
    }

    public void setTextViewCountyFromOutSide(String name, String id) {
        setFromOutSide(INDEX_COUNTY, name, id);
    }

    /**
     * Presets a level without loading any list or changing the shown level. A non-numeric id such
     * as "abc" becomes 0, which positionOf then matches only against an area with id 0.
     */
    private void setFromOutSide(int index, String name, String id) {
        final ChooseArea area = new ChooseArea();
        area.setName(name);
        try {
            area.setId(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            area.setId(0);
        }
        mSelected[index] = area;
        mTabs[index].setText(name);
        mTabs[index].setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isAllowClick) {
            return;
        }
        // position comes from the adapter, which reads this same list.
        final ChooseArea area = listOf(mTabIndex).get(position);
        mSelected[mTabIndex] = area;
        mTabs[mTabIndex].setText(area.getName());
        // 上一级变了，下面的级别重新选
        for (int i = mTabIndex + 1; i < mSelected.length; i++) {
            mSelected[i] = null;
            mTabs[i].setVisibility(View.GONE);
        }
        // Province and city clicks clear the stale deeper lists and request the next level. The
        // view stays on the current level until the reply arrives and mHandler either shows the
        // new list or ends selection.
        switch (mTabIndex) {
            case INDEX_PROVINCE:
                mCities.clear();
                mCounties.clear();
                retrieveCitiesWith(String.valueOf(area.getId()));
                break;
            case INDEX_CITY:
                mCounties.clear();
                retrieveCountiesWith(String.valueOf(area.getId()));
                break;
            default:
                // A county click only recolours the list before reporting.
                mAdapter.notifyDataSetChanged();
                callbackInternal();
                break;
        }
    }

    /**
     * Reports each level's position in its current list, or -1 when that level is unchosen or not
     * found; street and village are always -1. The address listener gets the three choices, with
     * deeper unchosen ones null, plus two nulls.
     */
    private void callbackInternal() {
        if (mPositionListener != null) {
            mPositionListener.selectorAreaPosition(positionOf(INDEX_PROVINCE), positionOf(INDEX_CITY),
                    positionOf(INDEX_COUNTY), -1, -1);
        }
        if (mListener != null) {
            mListener.onAddressSelected(mSelected[INDEX_PROVINCE], mSelected[INDEX_CITY], mSelected[INDEX_COUNTY], null, null);
        }
    }

    /**
     * Matches by id rather than by object, so an area preset from outside is found once its
     * level's list is loaded.
     */
    private int positionOf(int index) {
        final ChooseArea selected = mSelected[index];
        final List<ChooseArea> list = listOf(index);
        for (int i = 0; selected != null && i < list.size(); i++) {
            if (list.get(i).getId() == selected.getId()) {
                return i;
            }
        }
        return -1;
    }

    private List<ChooseArea> listOf(int index) {
        if (index == INDEX_PROVINCE) {
            return mProvinces;
        } else if (index == INDEX_CITY) {
            return mCities;
        }
        return mCounties;
    }

    /**
     * Refills the existing list in place, so each field stays the same object that the adapter
     * reads.
     */
    private static void replace(List<ChooseArea> target, List<ChooseArea> areas) {
        target.clear();
        if (areas != null) {
            target.addAll(areas);
        }
    }

    private void showList(int index) {
        // Set first, because the adapter refreshed below reads mTabIndex.
        mTabIndex = index;
        final TextView tab = mTabs[index];
        tab.setVisibility(View.VISIBLE);
        if (mSelected[index] == null) {
            tab.setText(R.string.g6_address_please_select);
        }
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(i == index ? mTextSelectedColor : mTextUnSelectedColor);
        }
        // Posted because the tab may have just become visible and has no width or position until
        // it is laid out. The indicator then takes the tab's width and slides under it.
        tab.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup.LayoutParams params = mIndicator.getLayoutParams();
                params.width = tab.getWidth();
                mIndicator.setLayoutParams(params);
                mIndicator.setTranslationX(tab.getLeft());
            }
        });
        mAdapter.notifyDataSetChanged();
        // Scrolls to the chosen area, or to the top when there is none.
        mListView.setSelection(Math.max(positionOf(index), 0));
    }

    public void setTextSize(float dp) {
        for (TextView tab : mTabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        }
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        mIndicator.setBackgroundColor(ContextCompat.getColor(mContext, colorRes));
    }

    /**
     * Takes a colour resource id and repaints through showList, which also re-shows the current
     * tab and scrolls its list.
     */
    public void setTextSelectedColor(int colorRes) {
        mTextSelectedColor = ContextCompat.getColor(mContext, colorRes);
        showList(mTabIndex);
    }

    public void setTextUnSelectedColor(int colorRes) {
        mTextUnSelectedColor = ContextCompat.getColor(mContext, colorRes);
        showList(mTabIndex);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.mListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.mDialogCloseListener = listener;
    }

    public void setOnSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        this.mPositionListener = listener;
    }

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition, int villagePosition);
    }

    /**
     * Serves whichever level mTabIndex names, so calling notifyDataSetChanged after changing
     * mTabIndex swaps the whole list.
     */
    private class AreaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listOf(mTabIndex).size();
        }

        @Override
        public ChooseArea getItem(int position) {
            return listOf(mTabIndex).get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows; the root of item_address_area must be a TextView.
            final TextView textView = convertView != null ? (TextView) convertView
                    : (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_area, parent, false);
            final ChooseArea area = getItem(position);
            final ChooseArea selected = mSelected[mTabIndex];
            textView.setText(area.getName());
            // Highlights the row whose id matches this level's choice.
            textView.setTextColor(selected != null && selected.getId() == area.getId() ? mTextSelectedColor : mTextUnSelectedColor);
            return textView;
        }
    }
}
