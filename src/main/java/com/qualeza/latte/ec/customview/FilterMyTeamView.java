/*
 * Builds a filter panel with three single-choice grids (a time range, a user level and a user
 * level grade) plus start and end date pickers, and reports the picks to an
 * OnFiltterSureClickLisenter. Grid rows are MultipleItemEntity items whose integer STATUS marks
 * the checked one. A tap only flips STATUS; the chosen TITLE and TEXT are copied into fields only
 * when the sure button is pressed. A preset time row and custom dates exclude each other: tapping
 * a time row clears the dates, and confirming a date unchecks every time row. Callers fill the
 * grids through the initXxxData methods after construction.
 */
package com.qualeza.latte.ec.customview;

import android.content.Context;
import android.graphics.Color;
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
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.mine.layoutmanager.GridItemDecoration;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FilterMyTeamView extends FrameLayout implements View.OnClickListener {


    /**
     * Type/title pairs for the three grids hold the checked row's TITLE and TEXT. They are written
     * only by the sure button and emptied when that row is tapped off or by clearHistoryData; an
     * empty string means nothing was chosen.
     */
    private String timeType = "";
    private String timeTypeTitle = "";
    private String userLevelType = "";
    private String userLevelTypeTitle = "";
    private String userLevelGradeType = "";
    private String userLevelGradeTypeTitle = "";

    LinearLayoutCompat mLayoutChoose;
    AppCompatTextView mTvSure;
    AppCompatTextView mTvReset;
    LinearLayoutCompat mLayoutEndTime;
    LinearLayoutCompat mTvEndLine;
    AppCompatTextView mTvEndTime;
    AppCompatTextView mTv1;
    LinearLayoutCompat mLayoutStartTime;
    LinearLayoutCompat mTvStartLine;
    AppCompatTextView mTvStartTime;
    AppCompatTextView mTvDefineTimeTitle;
    AppCompatTextView mLayoutBottom;
    private RecyclerView mRecyclerView;
    private FilterTimeTeamAdapter adapter;
    private FilterUserLevelAdapter userLevelAdapter;
    private FilterUserLevelGradeAdapter filterUserLevelGradeAdapter;
    private Context mContext;
    private RecyclerView mRecyclerViewUserLevel;
    private RecyclerView mRecycleViewUserLevelGrade;
    private TimePickerView startPicker;
    private TimePickerView endPicker;
    /**
     * Set by the pickers and cleared by resetDefineTime; the listener receives the yyyy-MM-dd
     * strings mStartDay and mEndDay instead.
     */
    private Date mStartDate;
    private Date mEndDate;

    private int grayLineColor = 0;
    private int selectLineColor = 0;
    private int grayTextColor = 0;
    private String mEndDay = "";
    private String mStartDay = "";
    /**
     * Given a code by the tvMember, tvSvip, tvSilver and tvGold branches of onClick and forwarded
     * as is by the sure button; clearHistoryData leaves it alone, so it outlives a reset.
     */
    private String type = "";
    private OnFiltterSureClickLisenter mListener;

    /**
     * All three constructors end in init, so the panel is built the same way from code or from
     * XML.
     */
    public FilterMyTeamView(Context context) {
        super(context);
        init(context);
    }


    public FilterMyTeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterMyTeamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnFiltterSureClickLisenter(OnFiltterSureClickLisenter listener) {
        this.mListener = listener;
    }

    /**
     * Inflating with a null parent drops the layout root's own layout_ attributes; the root gets
     * FrameLayout default params when it is added at the end. Each findViewById cast assumes the
     * layout's views have these exact types, or a ClassCastException is thrown here.
     */
    private void init(Context context) {
        this.mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.my_team_manage_filter, null);
        mLayoutChoose = (LinearLayoutCompat) rootView.findViewById(R.id.layout_choose);
        mTvSure = (AppCompatTextView) rootView.findViewById(R.id.tv_sure_filter);
        mTvReset = (AppCompatTextView) rootView.findViewById(R.id.tv_reset);
        mLayoutEndTime = (LinearLayoutCompat) rootView.findViewById(R.id.layout_end_time);
        mTvEndLine = (LinearLayoutCompat) rootView.findViewById(R.id.tv_end_line);
        mTvEndTime = (AppCompatTextView) rootView.findViewById(R.id.tv_end_time);
        mTv1 = (AppCompatTextView) rootView.findViewById(R.id.tv_zhi);
        mLayoutStartTime = (LinearLayoutCompat) rootView.findViewById(R.id.layout_start_time);
        mTvStartLine = (LinearLayoutCompat) rootView.findViewById(R.id.tv_start_line);
        mTvStartTime = (AppCompatTextView) rootView.findViewById(R.id.tv_start_time);
        mTvDefineTimeTitle = (AppCompatTextView) rootView.findViewById(R.id.tv_define_time_title);
        mLayoutBottom = (AppCompatTextView) rootView.findViewById(R.id.layoutBottom);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        mRecyclerViewUserLevel = (RecyclerView) rootView.findViewById(R.id.recycler_user_level);
        mRecycleViewUserLevelGrade = (RecyclerView) rootView.findViewById(R.id.recycler_user_level_grade);

        // Each grid gets its own 3-column GridLayoutManager, since one LayoutManager can serve
        // only one RecyclerView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.addItemDecoration(new GridItemDecoration(3, 12, false));
        mRecyclerView.setLayoutManager(gridLayoutManager);

        GridLayoutManager gridLayoutManagerTwo = new GridLayoutManager(mContext, 3);
        mRecyclerViewUserLevel.addItemDecoration(new GridItemDecoration(3, 12, false));
        mRecyclerViewUserLevel.setLayoutManager(gridLayoutManagerTwo);

        GridLayoutManager gridLayoutManagerThree = new GridLayoutManager(mContext, 3);
        mRecycleViewUserLevelGrade.addItemDecoration(new GridItemDecoration(3, 12, false));
        mRecycleViewUserLevelGrade.setLayoutManager(gridLayoutManagerThree);

        // Adapters start empty; rows come later from initTimeTypeData, initUserLevelData and
        // initUserLevelGradeData.
        adapter = new FilterTimeTeamAdapter(new ArrayList<>());
        userLevelAdapter = new FilterUserLevelAdapter(new ArrayList<>());
        filterUserLevelGradeAdapter = new FilterUserLevelGradeAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        mRecyclerViewUserLevel.setAdapter(userLevelAdapter);
        mRecycleViewUserLevelGrade.setAdapter(filterUserLevelGradeAdapter);

        // Tapping a time row always clears the custom dates first, then makes the grid
        // single-choice: the tapped row flips between 0 and 1 and every other row is forced to 0.
        // Example: rows [0,1,0], tap index 2 gives [0,0,1]; tap index 2 again gives [0,0,0] and
        // empties timeType and timeTypeTitle. Every row must carry an integer STATUS, or the
        // unboxing cast fails.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MultipleItemEntity> list = adapter.getData();
                resetDefineTime();
                for (int i = 0, size = list.size(); i < size; i++) {
                    MultipleItemEntity entity = list.get(i);
                    if (position == i) {
                        //如果选中的是当前位置 更换状态
                        int curStatus = (int) entity.getField(CommonOb.MultipleFields.STATUS);
                        entity.setField(CommonOb.MultipleFields.STATUS, curStatus == 1 ? 0 : 1);
                        if (curStatus == 1) {//如果选中变成未选中 时间种类数据置空
                            timeType = "";
                            timeTypeTitle = "";
                        }
                    } else {// 其他的为未选中
                        entity.setField(CommonOb.MultipleFields.STATUS, 0);
                    }
                    // Writing each row back through setData makes the adapter redraw it with its
                    // new STATUS.
                    adapter.setData(i, entity);
                }

            }
        });
        // Same single-choice toggle for the user level grid, but the dates are untouched; turning
        // a row off empties userLevelType and userLevelTypeTitle.
        userLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MultipleItemEntity> list = adapter.getData();
                for (int i = 0, size = list.size(); i < size; i++) {
                    MultipleItemEntity entity = list.get(i);
                    if (position == i) {
                        //如果选中的是当前位置 更换状态

                        int curStatus = (int) entity.getField(CommonOb.MultipleFields.STATUS);
                        entity.setField(CommonOb.MultipleFields.STATUS, curStatus == 1 ? 0 : 1);
                        if (curStatus == 1) {//如果选中变成未选中 用户等级数据置空
                            userLevelType = "";
                            userLevelTypeTitle = "";
                        }
                    } else {// 其他的为未选中
                        entity.setField(CommonOb.MultipleFields.STATUS, 0);
                    }
                    adapter.setData(i, entity);
                }

            }
        });
        // Same toggle for the grade grid, emptying the grade pair when its row is turned off.
        filterUserLevelGradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MultipleItemEntity> list = adapter.getData();
                for (int i = 0, size = list.size(); i < size; i++) {
                    MultipleItemEntity entity = list.get(i);
                    if (position == i) {
                        //如果选中的是当前位置 更换状态

                        int curStatus = (int) entity.getField(CommonOb.MultipleFields.STATUS);
                        entity.setField(CommonOb.MultipleFields.STATUS, curStatus == 1 ? 0 : 1);
                        if (curStatus == 1) {//如果选中变成未选中 用户等级数据置空
                            userLevelGradeType = "";
                            userLevelGradeTypeTitle = "";
                        }
                    } else {// 其他的为未选中
                        entity.setField(CommonOb.MultipleFields.STATUS, 0);
                    }
                    adapter.setData(i, entity);
                }

            }
        });

        mLayoutStartTime.setOnClickListener(this);
        mLayoutEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        // The gray line and text colours restore the date fields in resetDefineTime;
        // selectLineColor highlights them once a date is confirmed.
        grayLineColor = Color.parseColor("#D8D8D8");
        grayTextColor = ContextCompat.getColor(mContext, R.color.ec_text_333333);
        selectLineColor = ContextCompat.getColor(mContext, R.color.app_main);
        initSatrtTime();
        initEndTime();
        // The bottom strip hides the whole panel without collecting any picks, then tells the
        // listener through onBottomClick.
        mLayoutBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (mListener != null) {
                    mListener.onBottomClick();
                }
            }
        });
        addView(rootView);
    }

    /**
     * Date-only picker: the flags show year, month and day and hide hour, minute and second.
     * Confirming stores the Date, formats it as yyyy-MM-dd into mStartDay, unchecks every time row
     * through resetTypeTime and colours the start field with selectLineColor. Nothing here
     * compares the start date with the end date.
     */
    private void initSatrtTime() {
        startPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                mStartDate = date;
                mStartDay = TimeUtils.date2String(date, new SimpleDateFormat
                        ("yyyy-MM-dd"));
                resetTypeTime();
                mTvStartTime.setText(mStartDay);
                mTvStartTime.setTextColor(selectLineColor);
                mTvStartLine.setBackgroundColor(selectLineColor);

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择开始时间")//标题文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)
                .setContentTextSize(16)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
    }

    /**
     * Mirror of initSatrtTime for the end date, writing mEndDate and mEndDay and highlighting the
     * end field.
     */
    private void initEndTime() {
        endPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mEndDate = date;
                mEndDay = TimeUtils.date2String(date, new SimpleDateFormat
                        ("yyyy-MM-dd"));
                resetTypeTime();
                mTvEndTime.setText(mEndDay);
                mTvEndTime.setTextColor(selectLineColor);
                mTvEndLine.setBackgroundColor(selectLineColor);

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择结束时间")//标题文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)
                .setContentTextSize(16)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
    }

    /**
     * 重置时间种类
     */
    private void resetTypeTime() {

        // Runs after a custom date is confirmed: it unchecks every time row and empties timeType
        // and timeTypeTitle, so the confirmed date replaces any preset time row.
        List<MultipleItemEntity> list = adapter.getData();
        for (int i = 0, size = list.size(); i < size; i++) {
            MultipleItemEntity entity = list.get(i);
            entity.setField(CommonOb.MultipleFields.STATUS, 0);
            adapter.setData(i, entity);
        }
        timeType = "";
        timeTypeTitle = "";
    }

    /**
     * 重置自定义时间
     */
    private void resetDefineTime() {
        // Puts both date fields back to gray placeholders and empties the stored dates; runs
        // before every time-row tap and from clearHistoryData.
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
     * 初始化时间种类数据
     */
    public void initTimeTypeData(List<MultipleItemEntity> entityList) {
        // addData appends, so calling this again adds the rows a second time rather than replacing
        // them; the same holds for the two methods below.
        adapter.addData(entityList);
    }

    public void initUserLevelData(List<MultipleItemEntity> entityList) {
        userLevelAdapter.addData(entityList);
    }

    public void initUserLevelGradeData(List<MultipleItemEntity> entityList) {
        filterUserLevelGradeAdapter.addData(entityList);
    }

    @Override
    public void onClick(View v) {
        // init registers this listener only on the start, end, reset and sure views.
        int id = v.getId();
        if (id == R.id.layout_start_time) {
            startPicker.show(v);
        } else if (id == R.id.layout_end_time) {
            endPicker.show(v);
        } else if (id == R.id.tv_reset) {
            // Reset clears every pick but keeps the panel visible, then calls onResetClick.
            clearHistoryData();
            if (mListener != null) {
                mListener.onResetClick();
            }

        } else if (id == R.id.tv_sure_filter) {
            // Sure hides the panel, then scans each grid for a row with STATUS 1. A grid with no
            // checked row leaves its pair at its previous value, which is empty after a deselect
            // or reset; if several rows were checked, the last one wins.
            setVisibility(GONE);
            for (int i = 0; i < userLevelAdapter.getData().size(); i++) {
                MultipleItemEntity entity = userLevelAdapter.getData().get(i);
                if ((int) entity.getField(CommonOb.MultipleFields.STATUS) == 1) {
                    userLevelType = entity.getField(CommonOb.MultipleFields.TITLE);
                    userLevelTypeTitle = entity.getField(CommonOb.MultipleFields.TEXT);
                }
            }

            for (int i = 0; i < filterUserLevelGradeAdapter.getData().size(); i++) {
                MultipleItemEntity entity = filterUserLevelGradeAdapter.getData().get(i);
                if ((int) entity.getField(CommonOb.MultipleFields.STATUS) == 1) {
                    userLevelGradeType = entity.getField(CommonOb.MultipleFields.TITLE);
                    userLevelGradeTypeTitle = entity.getField(CommonOb.MultipleFields.TEXT);
                }
            }
            List<MultipleItemEntity> timeTypelList = adapter.getData();
            for (int i = 0, size = timeTypelList.size(); i < size; i++) {
                MultipleItemEntity entity = timeTypelList.get(i);
                if ((int) entity.getField(CommonOb.MultipleFields.STATUS) == 1) {
                    timeType = entity.getField(CommonOb.MultipleFields.TITLE);
                    timeTypeTitle = entity.getField(CommonOb.MultipleFields.TEXT);
                }
            }


            if (mListener != null) {
                // Argument order against the interface: the level pair arrives as userMemberType
                // and memberTypeTitle, the grade pair as name and userName, timeType as typeTitle
                // and timeTypeTitle as dateTilte. The dates are empty strings when none was
                // picked.
                mListener.onSureClick(userLevelType, userLevelTypeTitle, userLevelGradeType, userLevelGradeTypeTitle, type, timeType, timeTypeTitle, mStartDay, mEndDay);
            }
        } else if (id == R.id.tvToday) {
            // These id branches set timeType or type directly and then call changeTypeTimeView or
            // changeTypeView, whose bodies are empty, so no view changes.
            timeType = "today";
            changeTypeTimeView(true, false, false, false);
        } else if (id == R.id.tvYesterday) {
            timeType = "yesterday";
            changeTypeTimeView(false, true, false, false);
        } else if (id == R.id.tvWeekday) {
            timeType = "current_week";
            changeTypeTimeView(false, false, true, false);
        } else if (id == R.id.tvMonthday) {
            timeType = "current_month";
            changeTypeTimeView(false, false, false, true);
        } else if (id == R.id.tvMember) {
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
     * Public so a host can clear the panel without a tap. It empties all three pairs and both
     * dates, restores the date placeholders and unchecks every row in all three grids. type is not
     * reset, and the panel's visibility is unchanged.
     */
    public void clearHistoryData() {
        userLevelType = "";
        userLevelTypeTitle = "";
        userLevelGradeType = "";
        userLevelGradeTypeTitle = "";
        timeType = "";
        timeTypeTitle = "";
        mStartDay = "";
        mEndDay = "";
        resetDefineTime();
        List<MultipleItemEntity> timeTypelList = adapter.getData();
        for (int i = 0, size = timeTypelList.size(); i < size; i++) {
            MultipleItemEntity entity = timeTypelList.get(i);
            entity.setField(CommonOb.MultipleFields.STATUS, 0);
            adapter.setData(i, entity);
        }
        List<MultipleItemEntity> userLevelLsit = userLevelAdapter.getData();
        for (int i = 0, size = userLevelLsit.size(); i < size; i++) {
            MultipleItemEntity entity = userLevelLsit.get(i);
            entity.setField(CommonOb.MultipleFields.STATUS, 0);
            userLevelAdapter.setData(i, entity);
        }
        List<MultipleItemEntity> userLevelGradeLsit = filterUserLevelGradeAdapter.getData();
        for (int i = 0, size = userLevelGradeLsit.size(); i < size; i++) {
            MultipleItemEntity entity = userLevelGradeLsit.get(i);
            entity.setField(CommonOb.MultipleFields.STATUS, 0);
            filterUserLevelGradeAdapter.setData(i, entity);
        }
    }

    /**
     * Empty body: the calls from onClick leave the screen as it is.
     */
    private void changeTypeTimeView(boolean today, boolean yesterday, boolean current_week, boolean current_month) {

    }

    private void resetType() {
    }

    /**
     * Empty body as well.
     */
    private void changeTypeView(boolean member, boolean svip, boolean silver, boolean gold) {

    }


    /**
     * onSureClick must be implemented; onResetClick and onBottomClick default to doing nothing, so
     * a listener overrides only what it needs.
     */
    public interface OnFiltterSureClickLisenter {

        void onSureClick(String userMemberType, String memberTypeTitle, String name, String userName, String type, String typeTitle, String dateTilte, String start, String end);

        default void onResetClick() {
        }

        default void onBottomClick() {
        }
    }
}
