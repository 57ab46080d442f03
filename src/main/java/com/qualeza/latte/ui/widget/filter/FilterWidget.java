/*
 * A drop-down filter panel that narrows a time range in one of two ways: tapping one of the preset
 * periods in a four-column grid, or picking a custom start and end day from two date-picker
 * dialogs. The two modes exclude each other, because choosing a preset clears the custom dates and
 * picking a custom date clears every preset. Host code can restore a state with setData and append
 * presets with initTimeTypeData. The confirm button hides the panel and hands the selected preset
 * key, its title, both day strings and both Dates to the registered listener. Reset and taps on
 * the bottom area fire their own callbacks.
 */
package com.qualeza.latte.ui.widget.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ui.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.LogUtils;

/**
 * Serves as its own click listener for the two date rows and the two buttons, and as the grid's
 * item listener. onClick tells the sources apart by view id.
 */
public class FilterWidget extends FrameLayout implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Its rows' isSelected flags are the selection state that the confirm button reads back.
     */
    private FilterTimeAdapterV adapter;
    /**
     * Set by a picker or parsed in setData, set to null by every reset, and passed unchanged to
     * onSureClick.
     */
    private Date mEndDate;
    private Date mStartDate;
    RecyclerView mRecyclerView;
    AppCompatTextView tvTimeTitle;
    LinearLayoutCompat mLayoutEndTime;
    LinearLayoutCompat mLayoutStartTime;
    AppCompatTextView mTvReset;
    AppCompatTextView mTvSure;
    LinearLayoutCompat mTvEndLine;
    LinearLayoutCompat mTvStartLine;

    AppCompatTextView mTvEndTime;
    AppCompatTextView mTvStartTime;
    AppCompatTextView mLayoutBottom;
    AppCompatTextView mTv1;
    private Context mContext;
    /**
     * Optional, so every callback site checks it for null first.
     */
    private OnFiltterSureClickLisenter mListener;
    /**
     * Key of the selected preset, where an empty string means no preset. It is cleared by
     * resetTypeTime and rebuilt from the adapter on confirm.
     */
    private String timeType = "";
    AppCompatTextView mTvDefineTimeTitle;
    LinearLayoutCompat mLayoutChoose;

    public void setOnFiltterSureClickLisenter(OnFiltterSureClickLisenter listener) {
        mListener = listener;
    }

    public FilterWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FilterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public FilterWidget(Context context) {
        super(context);
        init(context);
    }

    /**
     * These are resolved once in init: grey for idle custom-date rows, and the darker colour for
     * text of a filled-in date.
     */
    private int grayLineColor = 0;
    private int selectLineColor = 0;
    private int grayTextColor = 0;

    /**
     * Shared by all three constructors, and the order matters. mContext must be set before the
     * pickers are built, and the views must be looked up before initStartTime and initEndTime,
     * because the picker callbacks write to them. Creating the adapter last still works, because
     * those callbacks only reach resetTypeTime after a user picks a date.
     */
    private void init(Context context) {
        mContext = context;
        // The layout is inflated without a parent, so the root's own layout attributes are not
        // applied. addView below then attaches it with the FrameLayout's default parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_filler_widget, null);
        mLayoutChoose = view.findViewById(R.id.layoutChoose);
        mTvSure = view.findViewById(R.id.tvSure);
        mTvReset = view.findViewById(R.id.tvReset);
        mLayoutEndTime = view.findViewById(R.id.layoutEndTime);
        mTvEndLine = view.findViewById(R.id.tvEndLine);
        mTvEndTime = view.findViewById(R.id.tvEndTime);
        mTv1 = view.findViewById(R.id.tv1);
        mLayoutStartTime = view.findViewById(R.id.layoutStartTime);
        mTvStartLine = view.findViewById(R.id.tvStartLine);
        mTvStartTime = view.findViewById(R.id.tvStartTime);
        mTvDefineTimeTitle = view.findViewById(R.id.tvDefineTimeTitle);
        tvTimeTitle = view.findViewById(R.id.tvTimeTitle);
        mRecyclerView = view.findViewById(R.id.recycler);
        mLayoutBottom = view.findViewById(R.id.layoutBottom);
        mLayoutStartTime.setOnClickListener(this);
        mLayoutEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        grayLineColor = ContextCompat.getColor(mContext, R.color.ec_text_d4d4d4);
        grayTextColor = ContextCompat.getColor(mContext, R.color.ec_text_d4d4d4);
        selectLineColor = ContextCompat.getColor(mContext, R.color.ec_text_333333);
        initStartTime();
        initEndTime();
        mLayoutBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel without changing any selection, so reopening it shows the same
                // state.
                setVisibility(GONE);
                if (mListener != null) {
                    mListener.onBottomClick();
                }
            }
        });
        this.addView(view);
        // With four columns, the four built-in presets fill exactly one row. Presets appended
        // through initTimeTypeData wrap onto new rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The 8dp spacing is converted to pixels for the current screen.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(AutoSizeUtils.dp2px(mContext, 8), 0, 1, true));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new FilterTimeAdapterV(initDate());
        mRecyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setOnItemClickListener(this);

    }

    private TimePickerView startPicker;
    private TimePickerView endPicker;

    /**
     * Builds the start-day picker once. The same instance is shown on every tap of the start row.
     */
    private void initStartTime() {
        Calendar selectedDate = Calendar.getInstance();
        String yearStr = new SimpleDateFormat("yyyy").format(Calendar.getInstance().getTime());
        String monthStr = new SimpleDateFormat("MM").format(Calendar.getInstance().getTime());
        String dayStr = new SimpleDateFormat("dd").format(Calendar.getInstance().getTime());
        // Calendar months are zero-based, so subtracting 4 from the formatted month lands three
        // months back. For MM = 02 the month argument is -2, and the lenient Calendar rolls it
        // into November of the previous year.
        selectedDate.set(Integer.parseInt(yearStr), Integer.parseInt(monthStr) - 4, Integer.parseInt(dayStr));
        LogUtils.d("itfresh filter year = " + yearStr);
        LogUtils.d("itfresh filter month = " + monthStr);
        LogUtils.d("itfresh filter day = " + dayStr);
        LogUtils.d("itfresh filter startDate = " + selectedDate.toString());

        Calendar startDate = Calendar.getInstance();
        String yearStr2 = new SimpleDateFormat("yyyy").format(Calendar.getInstance().getTime());
        String monthStr2 = new SimpleDateFormat("MM").format(Calendar.getInstance().getTime());
        String dayStr2 = new SimpleDateFormat("dd").format(Calendar.getInstance().getTime());
        // Subtracting 1 turns the one-based formatted month into Calendar's zero-based index,
        // which gives today's date.
        startDate.set(Integer.parseInt(yearStr2), Integer.parseInt(monthStr2) - 1, Integer.parseInt(dayStr2));
        LogUtils.d("itfresh filter year2 = " + yearStr2);
        LogUtils.d("itfresh filter month2 = " + monthStr2);
        LogUtils.d("itfresh filter day2 = " + dayStr2);
        LogUtils.d("itfresh filter startDate2 = " + startDate.toString());
        startPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A chosen start day switches the panel to custom mode. The day is stored both as
                // a Date and as a yyyy-MM-dd string, every preset is deselected, and the start row
                // is restyled as filled.
                mStartDate = date;
                mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                resetTypeTime();
                mTvStartTime.setText(mStartDay);
                mTvStartTime.setTextColor(selectLineColor);
                mTvStartLine.setBackgroundColor(ContextCompat.getColor(mContext,R.color.ec_text_63dbd7));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})

                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择开始时间")//标题文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)//副标题文字大小
                .setContentTextSize(16)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_333333))//设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_EDEDED))//设置没有被选中项的颜色
                .setLabel("", "", "", "时", "分", "秒")//设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

    }

    /**
     * Mirrors initStartTime for the end-day picker. Its callback writes only the end-day fields
     * and row.
     */
    private void initEndTime() {
        Calendar selectedDate = Calendar.getInstance();
        String yearStr = new SimpleDateFormat("yyyy").format(Calendar.getInstance().getTime());
        String monthStr = new SimpleDateFormat("MM").format(Calendar.getInstance().getTime());
        String dayStr = new SimpleDateFormat("dd").format(Calendar.getInstance().getTime());
        selectedDate.set(Integer.parseInt(yearStr), Integer.parseInt(monthStr) - 4, Integer.parseInt(dayStr));
        LogUtils.d("itfresh filter year = " + yearStr);
        LogUtils.d("itfresh filter month = " + monthStr);
        LogUtils.d("itfresh filter day = " + dayStr);
        LogUtils.d("itfresh filter startDate = " + selectedDate.toString());

        Calendar startDate = Calendar.getInstance();
        String yearStr2 = new SimpleDateFormat("yyyy").format(Calendar.getInstance().getTime());
        String monthStr2 = new SimpleDateFormat("MM").format(Calendar.getInstance().getTime());
        String dayStr2 = new SimpleDateFormat("dd").format(Calendar.getInstance().getTime());
        startDate.set(Integer.parseInt(yearStr2), Integer.parseInt(monthStr2) - 1, Integer.parseInt(dayStr2));
        LogUtils.d("itfresh filter year2 = " + yearStr2);
        LogUtils.d("itfresh filter month2 = " + monthStr2);
        LogUtils.d("itfresh filter day2 = " + dayStr2);
        LogUtils.d("itfresh filter startDate2 = " + startDate.toString());
        endPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mEndDate = date;
                // Uses the same yyyy-MM-dd pattern as the start day and as setData's parsing, so
                // the strings can round-trip through setData.
                mEndDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                resetTypeTime();
                mTvEndTime.setText(mEndDay);
                mTvEndTime.setTextColor(selectLineColor);
                mTvEndLine.setBackgroundColor(ContextCompat.getColor(mContext,R.color.ec_text_63dbd7));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})

                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择结束时间")//标题文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)//副标题文字大小
                .setContentTextSize(16)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_333333))//设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))//设置没有被选中项的颜色
                .setLabel("", "", "", "时", "分", "秒")//设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }

    /**
     * Restores an earlier filter state. A null or empty timeType means custom mode, where both day
     * strings are parsed back into Dates with the pattern the pickers write. Otherwise the first
     * preset whose key equals timeType is marked selected and the method returns. Other rows keep
     * their flags, and an unknown key selects nothing.
     */
    public void setData(String timeType, String timeTypeTitle, String startTime, String endTime) {
        this.timeType = timeType;
        this.timeTypeTitle = timeTypeTitle;
        if (TextUtils.isEmpty(timeType)) {
            // Clears every preset first, so the grid and the custom dates do not both show as
            // active.
            resetTypeTime();
            this.mStartDay = startTime;
            this.mEndDay = endTime;
            mStartDate = TimeUtils.string2Date(mStartDay, new SimpleDateFormat("yyyy-MM-dd"));
            mEndDate = TimeUtils.string2Date(mEndDay, new SimpleDateFormat("yyyy-MM-dd"));
            mTvStartTime.setText(mStartDay);
            mTvEndTime.setText(mEndDay);
            mTvEndTime.setTextColor(selectLineColor);
            mTvEndLine.setBackgroundColor(selectLineColor);
            mTvStartTime.setTextColor(selectLineColor);
            mTvStartLine.setBackgroundColor(selectLineColor);

        } else {
            List<FilterTimeBean> data = adapter.getData();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                FilterTimeBean timeBean = data.get(i);
                // Calls equals on the bean's key, so each bean in the adapter needs a non-null
                // timeType.
                if (timeBean.timeType.equals(timeType)) {
                    timeBean.isSelected = true;
                    // Writing the bean back through the adapter refreshes that single row on
                    // screen.
                    adapter.setData(i, timeBean);
                    return;
                }
            }
        }
    }

    /**
     * Returns the custom-date rows to their empty state: grey colours, placeholder labels, empty
     * day strings and null Dates. onSureClick then reports exactly these values.
     */
    private void resetDefineTime() {
        mTvEndLine.setBackgroundColor(grayLineColor);
        mTvStartLine.setBackgroundColor(grayLineColor);
        mTvEndTime.setTextColor(grayTextColor);
        mTvStartTime.setTextColor(grayTextColor);
        mStartDay = "";
        mEndDay = "";
        mEndDate = null;
        mStartDate = null;
        mTvStartTime.setText("开始时间");
        mTvEndTime.setText("结束时间");
    }

    /**
     * Deselects every preset row and clears the stored key and title. Each row is written back
     * through adapter.setData so that it redraws.
     */
    private void resetTypeTime() {
        List<FilterTimeBean> data = adapter.getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            FilterTimeBean timeBean = data.get(i);
            timeBean.isSelected = false;
            adapter.setData(i, timeBean);
        }
        timeType = "";
        timeTypeTitle = "";
    }

    /**
     * Appends to the built-in presets rather than replacing them. The grid then shows the defaults
     * first, followed by these rows in the given order.
     */
    public void initTimeTypeData(List<FilterTimeBean> timeTypeTitle) {
        adapter.addData(timeTypeTitle);
    }

    /**
     * Routes taps by view id. The bottom area has its own listener, set in init.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layoutStartTime) {
            // Opens the dialog built in initStartTime. The picked day returns through that
            // picker's callback, not here.
            startPicker.show(view);
        } else if (id == R.id.layoutEndTime) {
            endPicker.show(view);
        } else if (id == R.id.tvReset) {
            // Clears both modes and then notifies the listener. Unlike confirm, the panel stays
            // visible.
            resetDefineTime();
            resetTypeTime();
            if (mListener != null) {
                mListener.onResetClick();
            }

        } else if (id == R.id.tvSure) {
            setVisibility(GONE);
            // The key and title are recomputed from the rows' flags. If no listener is set they
            // are left empty.
            timeType = "";
            timeTypeTitle = "";
            if (mListener != null) {
                List<FilterTimeBean> data = adapter.getData();
                int size = data.size();
                // If more than one row is selected, the last one in list order wins. With none
                // selected the key stays empty, and only the day strings and Dates carry a choice.
                for (int i = 0; i < size; i++) {
                    FilterTimeBean timeBean = data.get(i);
                    if (timeBean.isSelected) {
                        this.timeType = timeBean.timeType;
                        this.timeTypeTitle = timeBean.timeTypeTitle;
                    }
                }
                // After a preset tap the day strings are empty and the Dates null, because
                // onItemClick ran resetDefineTime. After a picker choice the key and title are
                // empty, because resetTypeTime ran.
                mListener.onSureClick(timeType, timeTypeTitle, mStartDay, mEndDay, mStartDate, mEndDate);
            }

        }
    }
    /**
     * Public way to clear both modes without firing onResetClick and without hiding the panel.
     */
    public void reSetView() {
        resetDefineTime();
        resetTypeTime();
    }

    /**
     * Day strings in yyyy-MM-dd form, where empty means unset.
     */
    private String mEndDay = "";
    private String mStartDay = "";
    private String timeTypeTitle = "";


    /**
     * Builds the default presets in display order, all unselected, with empty start and end
     * strings.
     */
    private List<FilterTimeBean> initDate() {
        List<FilterTimeBean> data = new ArrayList<>();
        // The "total" option is built but not offered in the list
        FilterTimeBean filterTimeBean = new FilterTimeBean("total", "累计", "", "", false);
        FilterTimeBean filterTimeBean0 = new FilterTimeBean("yesterday", "昨日", "", "", false);
        FilterTimeBean filterTimeBean1 = new FilterTimeBean("today", "今日", "", "", false);
        FilterTimeBean filterTimeBean2 = new FilterTimeBean("current_week", "本周", "", "", false);
        FilterTimeBean filterTimeBean3 = new FilterTimeBean("current_month", "本月", "", "", false);
        data.add(filterTimeBean0);
        data.add(filterTimeBean1);
        data.add(filterTimeBean2);
        data.add(filterTimeBean3);
        return data;
    }

    /**
     * Sets the title text, and does nothing if the lookup in init returned null.
     */
    public void setTimeTitle(String timeTitle) {
        if (tvTimeTitle != null) {
            tvTimeTitle.setText(timeTitle);
        }
    }

    /**
     * Tapping a preset clears the custom dates and toggles that row. A second tap on a selected
     * row deselects it, and every other row is cleared, so at most one preset is selected after
     * each tap.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        resetDefineTime();
        List<FilterTimeBean> data = adapter.getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            FilterTimeBean timeBean = data.get(i);
            if (position == i) {
                timeBean.isSelected = !timeBean.isSelected;
            } else {
                timeBean.isSelected = false;
            }
        }
        // Refreshes every row at once, since any of them may have changed from selected to
        // unselected.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only onSureClick has to be implemented. The reset and bottom-area callbacks default to doing
     * nothing.
     */
    public interface OnFiltterSureClickLisenter {
        void onSureClick(String timeType, String timeTypeTitle, String startDay, String endDay, Date startDate, Date endDate);

        default void onResetClick() {
        }

        default void onBottomClick() {

        }
    }
}
