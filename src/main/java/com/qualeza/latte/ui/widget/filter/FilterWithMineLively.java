/*
 * Filter panel that collects a time range and a member type, then reports them through
 * OnFiltterSureClickLisenter. Three time sources share the timeType, timeTypeTitle, mStartDay and
 * mEndDay fields: a four-column grid of preset items toggled through their STATUS field, four
 * fixed range buttons, and start and end date pickers that mark the range as custom. Member type
 * buttons set the type code on their own. Confirm hides the panel, lets any selected grid item
 * override the time fields, and sends everything to the listener, while reset clears all sources.
 * The grid adapter starts empty, so items must be supplied with initTimeTypeData after
 * construction.
 */
package com.qualeza.latte.ui.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class FilterWithMineLively extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    AppCompatTextView mTvReset;
    AppCompatTextView mTvSure;
    AppCompatTextView mTv1;
    AppCompatTextView mTvEndTime;
    AppCompatTextView mTvStartTime;
    /**
     * Key of the chosen range: "today", "yesterday", "current_week" or "current_month" from the
     * range buttons, "custom" after a picker date, a grid item's TITLE after confirm, or empty
     * when cleared.
     */
    private String timeType = "";
    /**
     * Display text matching timeType, taken from a range button's label or a grid item's TEXT, and
     * empty for custom dates.
     */
    private String timeTypeTitle = "";
    /**
     * Member type code sent with the confirm callback, set by the four type buttons and emptied by
     * resetType.
     */
    private String type = "";
    LinearLayoutCompat mLayoutEndTime;
    LinearLayoutCompat mLayoutStartTime;
    private FilterTimeAdapter adapter;
    private OnFiltterSureClickLisenter mListener;
    private RecyclerView mRecyclerView;
    /**
     * Collects every list passed to initTimeTypeData; the adapter keeps its own list, and that
     * list is the one the click handlers read.
     */
    private List<MultipleItemEntity> mData = new ArrayList<>();
    AppCompatTextView mTvToday;
    AppCompatTextView mTvYesterday;
    AppCompatTextView mTvWeekday;
    AppCompatTextView mTvMonthday;
    LinearLayoutCompat mTvEndLine;
    LinearLayoutCompat mTvStartLine;
    AppCompatTextView mTvDefineTimeTitle;
    AppCompatTextView mLayoutBottom;
    LinearLayoutCompat mLayoutType;

    AppCompatTextView mTvMember;
    AppCompatTextView mTvSvip;
    AppCompatTextView mTvSilver;
    AppCompatTextView mTvGold;
    LinearLayoutCompat mLayoutChoose;

    /**
     * Resolved once in init: the gray values mark an empty date field and selectLineColor the text
     * of a chosen date.
     */
    private int grayLineColor = 0;
    private int selectLineColor = 0;
    private int grayTextColor = 0;
    /**
     * Chosen dates as yyyy-MM-dd strings, empty when unset; on confirm a selected grid item's
     * START_TIME and END_TIME replace them.
     */
    private String mEndDay = "";
    private String mStartDay = "";
    private TimePickerView startPicker;
    private TimePickerView endPicker;
    private Date mEndDate;
    private Date mStartDate;

    public FilterWithMineLively(Context context) {
        super(context);
        init(context);
    }

    public FilterWithMineLively(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterWithMineLively(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnFiltterSureClickLisenter(OnFiltterSureClickLisenter lisenter) {
        mListener = lisenter;
    }

    private void init(final Context context) {
        mContext = context;
        // Inflated without a parent, so the tree is attached only by addView at the end of init
        // and every findViewById below searches this detached tree.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_filter_widget_mine_lively, null);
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
        mTvMonthday = view.findViewById(R.id.tvMonthday);
        mTvWeekday = view.findViewById(R.id.tvWeekday);
        mTvYesterday = view.findViewById(R.id.tvYesterday);
        mTvToday = view.findViewById(R.id.tvToday);
        mLayoutBottom = view.findViewById(R.id.layoutBottom);
        mTvMember = view.findViewById(R.id.tvMember);
        mTvSvip = view.findViewById(R.id.tvSvip);
        mTvSilver = view.findViewById(R.id.tvSilver);
        mTvGold = view.findViewById(R.id.tvGold);
        mLayoutType = view.findViewById(R.id.layoutType);
        mRecyclerView = view.findViewById(R.id.recycler);

        // Preset range items are laid out four per row, with the decoration's 8dp converted to
        // pixels for the current screen.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(AutoSizeUtils.dp2px(mContext, 8), 0, 1, true));

        mRecyclerView.setLayoutManager(manager);
        // Starts with an empty list; items arrive later through initTimeTypeData.
        adapter = new FilterTimeAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Grid taps act as a single choice that can be toggled off: the tapped item flips
                // between STATUS 1 and 0 and every other item is forced to 0, so at most one item
                // is selected. Picker dates are cleared first because a grid item and a custom
                // range exclude each other.
                final List<MultipleItemEntity> datum = adapter.getData();
                resetDefineTime();
                final int size = datum.size();
                for (int i = 0; i < size; i++) {
                    final MultipleItemEntity entity = datum.get(i);
                    if (position == i) {
                        // STATUS is cast straight to int, so every item must carry an Integer
                        // STATUS or this cast fails.
                        final int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);
                        // Tapping off the item whose TITLE an earlier confirm stored also clears
                        // timeType and its title, so a later confirm with nothing selected does
                        // not resend that range.
                        if (status == 1 && timeType.equals(entity.getField(CommonOb.MultipleFields.TITLE))) {
                            timeType = "";
                            timeTypeTitle = "";
                        }
                        entity.setField(CommonOb.MultipleFields.STATUS, status == 1 ? 0 : 1);
                    } else {
                        entity.setField(CommonOb.MultipleFields.STATUS, 0);
                    }
                    // Each entity is written back through the adapter so its row is redrawn with
                    // the new STATUS.
                    adapter.setData(i, entity);
                }

            }
        });

        mLayoutStartTime.setOnClickListener(this);
        mLayoutEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mTvToday.setOnClickListener(this);
        mTvYesterday.setOnClickListener(this);
        mTvMonthday.setOnClickListener(this);
        mTvWeekday.setOnClickListener(this);
        mTvMember.setOnClickListener(this);
        mTvGold.setOnClickListener(this);
        mTvSilver.setOnClickListener(this);
        mTvSvip.setOnClickListener(this);
        grayLineColor = ContextCompat.getColor(mContext, R.color.ec_text_d4d4d4);
        grayTextColor = ContextCompat.getColor(mContext, R.color.ec_text_d4d4d4);
        selectLineColor = ContextCompat.getColor(mContext, R.color.ec_text_333333);
        // Both pickers are built once here and reused for every tap on the date fields.
        initSatrtTime();
        initEndTime();
        // Tapping the bottom view hides the panel without reporting a choice; the listener only
        // receives onBottomClick.
        mLayoutBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (mListener != null) {
                    mListener.onBottomClick();
                }
            }
        });
        addView(view);
    }

    private void initSatrtTime() {
        startPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A chosen start date switches the filter to a custom range: setCustomTime
                // deselects every grid item, then the label shows the formatted date in the
                // selected text color.
                mStartDate = date;
                // Only this yyyy-MM-dd string leaves the class, as startDay in onSureClick.
                mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                setCustomTime();
                mTvStartTime.setText(mStartDay);
                mTvStartTime.setTextColor(selectLineColor);
                mTvStartLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ec_text_EDEDED));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("选择开始时间")
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)//确定和取消文字大小
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_EDEDED))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)
                .build();

        // Closing the start picker calls the listener's onResetClick, the same callback the reset
        // button fires.
        startPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (mListener != null) {
                    mListener.onResetClick();
                }
            }
        });
    }

    private void initEndTime() {
        endPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Mirrors the start picker: the end date also marks the range as custom and clears
                // grid selections.
                mEndDate = date;
                mEndDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                setCustomTime();
                mTvEndTime.setText(mEndDay);
                mTvEndTime.setTextColor(selectLineColor);
                mTvEndLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ec_text_EDEDED));
            }
        })

                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("选择结束时间")
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)//确定和取消文字大小

                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
        // As with the start picker, closing this one calls onResetClick.
        endPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (mListener != null) {
                    mListener.onResetClick();
                }
            }
        });
    }

    /**
     * Appends rather than replaces, so a second call shows each item twice; each entity needs an
     * Integer STATUS and String TITLE, TEXT, START_TIME and END_TIME for the casts in the click
     * handlers.
     */
    public void initTimeTypeData(List<MultipleItemEntity> data) {
        mData.addAll(data);
        adapter.addData(data);
    }

    /**
     * Restores both date fields to their placeholder text and gray colors and forgets the chosen
     * dates; timeType is not touched here.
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
     * Clears every grid item, the four fixed range buttons, and the stored range key and title.
     */
    private void resetTypeTime() {
        final List<MultipleItemEntity> data = adapter.getData();
        final int size = data.size();
        for (int i = 0; i < size; i++) {
            final MultipleItemEntity entity = data.get(i);
            entity.setField(CommonOb.MultipleFields.STATUS, 0);
            adapter.setData(i, entity);
        }
        changeTypeTimeView(false, false, false, false);
        timeType = "";
        timeTypeTitle = "";
    }

    /**
     * Called from both picker callbacks: deselects every grid item so confirm finds none to
     * override the custom dates, then records the range as "custom" with no title.
     */
    private void setCustomTime() {
        final List<MultipleItemEntity> data = adapter.getData();
        final int size = data.size();
        for (int i = 0; i < size; i++) {
            final MultipleItemEntity entity = data.get(i);
            entity.setField(CommonOb.MultipleFields.STATUS, 0);
            adapter.setData(i, entity);
        }
        timeType = "custom";
        timeTypeTitle = "";
    }

    /**
     * Clears all four member type buttons and the type code.
     */
    private void resetType() {
        mTvMember.setSelected(false);
        mTvSvip.setSelected(false);
        mTvSilver.setSelected(false);
        mTvGold.setSelected(false);
        type = "";
    }


    /**
     * Callers pass at most one true so the four range buttons act as a single choice.
     */
    private void changeTypeTimeView(boolean today, boolean yestory, boolean weak, boolean month) {
        mTvToday.setSelected(today);
        mTvYesterday.setSelected(yestory);
        mTvWeekday.setSelected(weak);
        mTvMonthday.setSelected(month);
    }

    /**
     * Same single-choice pattern as changeTypeTimeView, applied to the member type buttons.
     */
    private void changeTypeView(boolean member, boolean svip, boolean silver, boolean gold) {
        mTvMember.setSelected(member);
        mTvSvip.setSelected(svip);
        mTvSilver.setSelected(silver);
        mTvGold.setSelected(gold);
    }

    @Override
    public void onClick(View view) {
        // All panel buttons share this handler, dispatched by view id; range and type buttons only
        // record a choice, which is sent on confirm.
        final int id = view.getId();
        if (id == R.id.layoutStartTime) {
            // The picker receives the tapped view; the chosen date arrives later through the
            // callback built in initSatrtTime.
            startPicker.show(view);
        } else if (id == R.id.layoutEndTime) {
            endPicker.show(view);
        } else if (id == R.id.tvReset) {
            // Clears picker dates, grid and range selections and the member type, then notifies
            // the listener; reSetView clears the same state without the callback.
            resetDefineTime();
            resetTypeTime();
            resetType();
            if (mListener != null) {
                mListener.onResetClick();
            }
        } else if (id == R.id.tvSure) {
            // Hidden before reporting, then a grid item at STATUS 1 overrides the time fields. For
            // example, with Today tapped and a grid item selected, the callback receives that
            // item's TITLE, TEXT, START_TIME and END_TIME instead of "today".
            setVisibility(GONE);
            final List<MultipleItemEntity> data = adapter.getData();
            final int size = data.size();
            for (int i = 0; i < size; i++) {
                final MultipleItemEntity entity = data.get(i);
                final int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);
                if (status == 1) {
                    timeType = (String) entity.getField(CommonOb.MultipleFields.TITLE);
                    timeTypeTitle = (String) entity.getField(CommonOb.MultipleFields.TEXT);
                    mStartDay = (String) entity.getField(CommonOb.MultipleFields.START_TIME);
                    mEndDay = (String) entity.getField(CommonOb.MultipleFields.END_TIME);
                }
            }
            // With no grid item selected, the values from a range button or the pickers go out
            // unchanged; range buttons do not touch mStartDay and mEndDay, so these carry whatever
            // the pickers last set, or empty strings.
            if (mListener != null) {
                mListener.onSureClick(type, timeType, timeTypeTitle, mStartDay, mEndDay);
            }
        } else if (id == R.id.tvToday) {
            // Records only the key and the button's label; grid item statuses and picker dates
            // stay as they are.
            timeType = "today";
            timeTypeTitle = mTvToday.getText().toString();
            changeTypeTimeView(true, false, false, false);
        } else if (id == R.id.tvYesterday) {
            timeType = "yesterday";
            timeTypeTitle = mTvYesterday.getText().toString();
            changeTypeTimeView(false, true, false, false);
        } else if (id == R.id.tvWeekday) {
            timeType = "current_week";
            timeTypeTitle = mTvWeekday.getText().toString();
            changeTypeTimeView(false, false, true, false);
        } else if (id == R.id.tvMonthday) {
            timeType = "current_month";
            timeTypeTitle = mTvMonthday.getText().toString();
            changeTypeTimeView(false, false, false, true);
        } else if (id == R.id.tvMember) {
            // Codes are 1, 2, 3 and 5 for the member, svip, silver and gold buttons in that order.
            type = "1";
            changeTypeView(true, false, false, false);
        } else if (id == R.id.tvSvip) {
            type = "2";
            changeTypeView(false, true, false, false);
        } else if (id == R.id.tvSilver) {
            type = "3";
            changeTypeView(false, false, true, false);
        } else if (id == R.id.tvGold) {
            type = "5";
            changeTypeView(false, false, false, true);
        }
    }

    /**
     * Clears the same state as the reset button but does not call onResetClick.
     */
    public void reSetView() {
        resetDefineTime();
        resetTypeTime();
        resetType();
    }

    /**
     * Only onSureClick must be implemented; onResetClick and onBottomClick default to doing
     * nothing, so callers that ignore picker dismissal, reset or the bottom tap need not override
     * them.
     */
    public interface OnFiltterSureClickLisenter {
        void onSureClick(String type, String timeType, String timeTypeTitle, String startDay, String endDay);

        default void onResetClick() {

        }

        default void onBottomClick() {

        }
    }
}
