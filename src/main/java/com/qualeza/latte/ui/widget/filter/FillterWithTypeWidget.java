/*
 * A filter panel that collects a member type and a time range, then hides itself and reports the
 * choice through a listener. A time range comes from three sources: preset items in a horizontal
 * list, four fixed preset buttons, or a custom start and end day picked in two date pickers.
 * Picking a custom day clears every preset, and tapping a list preset clears the custom range.
 * setData restores an earlier choice and matches list presets by TITLE, so initTimeTypeData must
 * fill the list first. Reset and reSetView clear all three parts of the state.
 */
package com.qualeza.latte.ui.widget.filter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

public class FillterWithTypeWidget extends FrameLayout implements View.OnClickListener {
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
    AppCompatTextView mTvMonthday;
    AppCompatTextView mTvWeekday;
    AppCompatTextView mTvYesterday;
    AppCompatTextView mTvToday;
    AppCompatTextView mLayoutBottom;
    AppCompatTextView mTvMember;
    AppCompatTextView mTvSvip;
    AppCompatTextView mTvSilver;
    AppCompatTextView mTvGold;
    LinearLayoutCompat mLayoutType;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private FilterTimeAdapter adapter;
    private Date mStartDate;
    private Date mEndDate;
    private TimePickerView endPicker;
    private TimePickerView startPicker;
    /**
     * Key of the chosen time preset; empty means no preset, with timeTypeTitle holding its display
     * text.
     */
    private String timeType = "";
    private int grayLineColor = 0;
    private int selectLineColor = 0;
    private int grayTextColor = 0;

    /**
     * Custom range as "yyyy-MM-dd" strings, or empty when no custom day is chosen; these strings
     * are what onSureClick reports.
     */
    private String mEndDay = "";
    private String mStartDay = "";

    private String timeTypeTitle = "";
    /**
     * Member type code, one of "1", "2", "3" or "5", or empty when none is selected.
     */
    private String type = "";
    private List<MultipleItemEntity> mData = new ArrayList<>();


    public FillterWithTypeWidget(Context context) {
        super(context);
        init(context);
    }

    public FillterWithTypeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FillterWithTypeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private OnFiltterSureClickLisenter mListener;

    public void setOnFiltterSureClickLisenter(OnFiltterSureClickLisenter mListener) {
        this.mListener = mListener;
    }

    private void init(Context context) {
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_filler_widget_with_type, null);

        mLayoutChoose = rootView.findViewById(R.id.layoutChoose);
        mTvSure= rootView.findViewById(R.id.tvSure);
        mTvReset = rootView.findViewById(R.id.tvReset);
        mLayoutEndTime= rootView.findViewById(R.id.layoutEndTime);
        mTvEndLine= rootView.findViewById(R.id.tvEndLine);
        mTvEndTime= rootView.findViewById(R.id.tvEndTime);
        mTv1= rootView.findViewById(R.id.tv1);
        mLayoutStartTime= rootView.findViewById(R.id.layoutStartTime);
        mTvStartLine= rootView.findViewById(R.id.tvStartLine);
        mTvStartTime= rootView.findViewById(R.id.tvStartTime);
        mTvDefineTimeTitle= rootView.findViewById(R.id.tvDefineTimeTitle);
        mTvMonthday= rootView.findViewById(R.id.tvMonthday);
        mTvWeekday= rootView.findViewById(R.id.tvWeekday);
        mTvYesterday= rootView.findViewById(R.id.tvYesterday);
        mTvToday= rootView.findViewById(R.id.tvToday);
        mLayoutBottom= rootView.findViewById(R.id.layoutBottom);
        mTvMember= rootView.findViewById(R.id.tvMember);
        mTvSvip= rootView.findViewById(R.id.tvSvip);
        mTvSilver= rootView.findViewById(R.id.tvSilver);

        mTvGold= rootView.findViewById(R.id.tvGold);
        mLayoutType= rootView.findViewById(R.id.layoutType);
        mRecyclerView = rootView.findViewById(R.id.recycler);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new FilterTimeAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        // Tapping a preset toggles it and clears every other item, so at most one preset is
        // selected, and also drops any custom range. For example, with items A and B where B has
        // STATUS 1, tapping B sets B to 0 and A to 0; tapping A instead sets A to 1 and B to 0.
        // timeType is not set here; the selected item is read back on confirm.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<MultipleItemEntity> datas = adapter1.getData();
            resetDefineTime();
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                MultipleItemEntity itemEntity = datas.get(i);
                if (position == i) {
                    // STATUS must hold a non-null Integer, or unboxing it into an int throws.
                    int status = itemEntity.getField(CommonOb.MultipleFields.STATUS);
                    // Clears the stored preset only when the tapped item was selected and is the
                    // one timeType names, so deselecting a restored preset leaves no stale key
                    // behind.
                    if (status == 1 && timeType.equals(itemEntity.getField(CommonOb.MultipleFields.TITLE))) {
                        timeType = "";
                        timeTypeTitle = "";
                    }
                    itemEntity.setField(CommonOb.MultipleFields.STATUS, status == 1 ? 0 : 1);
                } else {
                    itemEntity.setField(CommonOb.MultipleFields.STATUS, 0);
                }
                adapter1.setData(i, itemEntity);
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

        grayLineColor = Color.parseColor("#D8D8D8");
        grayTextColor = ContextCompat.getColor(mContext, R.color.ec_text_333333);
        selectLineColor = ContextCompat.getColor(mContext, R.color.app_main);

        initSatrtTime();
        initEndTime();

        // The bottom area closes the panel without confirming, and reports this through
        // onBottomClick.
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

    private void initSatrtTime() {
        String year = new SimpleDateFormat("yyyy").format(Calendar.getInstance().getTime());
        String month = new SimpleDateFormat("MM").format(Calendar.getInstance().getTime());
        String day = new SimpleDateFormat("dd").format(Calendar.getInstance().getTime());
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so the parsed month minus 1 is the current month and minus
        // 4 is three months earlier. For example "05" gives 1 (February); for "02" it gives -2,
        // which the lenient Calendar rolls into November of the previous year.
        startDate.set(Integer.parseInt(year), Integer.parseInt(month) - 4, Integer.parseInt(day));

        LogUtils.d("itfresh filter year = " + year);
        LogUtils.d("itfresh filter month = " + month);
        LogUtils.d("itfresh filter day = " + day);
        LogUtils.d("itfresh filter startDate = " + startDate.toString());


        String year2 = new SimpleDateFormat("yyyy").format(Calendar.getInstance().getTime());
        String month2 = new SimpleDateFormat("MM").format(Calendar.getInstance().getTime());
        String day2 = new SimpleDateFormat("dd").format(Calendar.getInstance().getTime());
        Calendar startDate2 = Calendar.getInstance();
        startDate2.set(Integer.parseInt(year2), Integer.parseInt(month2) - 1, Integer.parseInt(day2));

        LogUtils.d("itfresh filter year2 = " + year2);
        LogUtils.d("itfresh filter month2 = " + month2);
        LogUtils.d("itfresh filter day2 = " + day2);
        LogUtils.d("itfresh filter startDate2 = " + startDate2.toString());
        // On confirm, stores the picked Date and its day string, clears any preset, and colours
        // the start field as selected.
        startPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mStartDate = date;
                mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                // Clearing the presets here keeps a preset and a custom range from being reported
                // together.
                resetTypeTime();

                mTvStartTime.setText(mStartDay);
                mTvStartTime.setTextColor(selectLineColor);
                mTvStartLine.setBackgroundColor(selectLineColor);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("选择开始时间")
                .setTitleSize(15)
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

    private void initEndTime() {
        String year = new SimpleDateFormat("yyyy").format(Calendar.getInstance().getTime());
        String month = new SimpleDateFormat("MM").format(Calendar.getInstance().getTime());
        String day = new SimpleDateFormat("dd").format(Calendar.getInstance().getTime());
        Calendar startDate = Calendar.getInstance();
        startDate.set(Integer.parseInt(year), Integer.parseInt(month) - 4, Integer.parseInt(day));

        LogUtils.d("itfresh filter year = " + year);
        LogUtils.d("itfresh filter month = " + month);
        LogUtils.d("itfresh filter day = " + day);
        LogUtils.d("itfresh filter startDate = " + startDate.toString());


        String year2 = new SimpleDateFormat("yyyy").format(Calendar.getInstance().getTime());
        String month2 = new SimpleDateFormat("MM").format(Calendar.getInstance().getTime());
        String day2 = new SimpleDateFormat("dd").format(Calendar.getInstance().getTime());
        Calendar startDate2 = Calendar.getInstance();
        startDate2.set(Integer.parseInt(year2), Integer.parseInt(month2) - 1, Integer.parseInt(day2));

        LogUtils.d("itfresh filter year2 = " + year2);
        LogUtils.d("itfresh filter month2 = " + month2);
        LogUtils.d("itfresh filter day2 = " + day2);
        LogUtils.d("itfresh filter startDate2 = " + startDate2.toString());
        // Mirrors the start picker: it stores the end Date and day string, clears any preset, and
        // colours the end field as selected.
        endPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mEndDate = date;
                mEndDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                resetTypeTime();
                mTvEndTime.setText(mEndDay);
                mTvEndTime.setTextColor(selectLineColor);
                mTvEndLine.setBackgroundColor(selectLineColor);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("选择结束时间")
                .setTitleSize(15)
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
     * Appends to the adapter's items, so calling this twice adds the presets twice.
     */
    public void initTimeTypeData(List<MultipleItemEntity> datas) {
        mData.addAll(datas);
        adapter.addData(datas);
    }

    /**
     * Restores a previous choice: an empty timeType means the custom range from startTime and
     * endTime is shown, otherwise the list item whose TITLE equals timeType is marked. The member
     * type is then restored in both cases.
     */
    public void setData(String type, String timeType, String timeTypeTitle, String startTime, String endTime) {
        this.timeType = timeType;
        this.timeTypeTitle = timeTypeTitle;
        this.type = type;
        if (TextUtils.isEmpty(timeType)) {
            // resetTypeTime also empties timeTypeTitle, so a title passed in along with an empty
            // timeType is dropped.
            resetTypeTime();

            mStartDay = startTime;
            mEndDay = endTime;
            mStartDate = TimeUtils.string2Date(mStartDay, new SimpleDateFormat("yyyy-MM-dd"));
            mEndDate = TimeUtils.string2Date(mEndDay, new SimpleDateFormat("yyyy-MM-dd"));
            mTvStartTime.setText(mStartDay);
            mTvEndTime.setText(mEndDay);
            mTvEndTime.setTextColor(selectLineColor);
            mTvEndLine.setBackgroundColor(selectLineColor);
            mTvStartTime.setTextColor(selectLineColor);
            mTvStartLine.setBackgroundColor(selectLineColor);
        } else {
            // Only list items are matched; the four fixed buttons are not re-selected here even
            // when timeType is "today", "yesterday", "current_week" or "current_month".
            List<MultipleItemEntity> list = adapter.getData();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                MultipleItemEntity itemEntity = list.get(i);
                // TITLE must be a non-null String or this cast and equals call fail.
                if (((String) itemEntity.getField(CommonOb.MultipleFields.TITLE)).equals(timeType)) {
                    itemEntity.setField(CommonOb.MultipleFields.STATUS, 1);
                    adapter.setData(i, itemEntity);
                    // Stops at the first match and goes on to the member type block below.
                    // Other items' STATUS is left as it was.
                    break;
                }
            }
        }


        // Maps the type code to a button through an index: "1" selects member, "2" svip, "3"
        // silver and "5" gold, while any other code selects nothing. Buttons are only switched on,
        // never off, here.
        if (!TextUtils.isEmpty(type)) {
            int index = -1;
            switch (type) {
                case "1":
                    index = 0;
                    break;
                case "2":
                    index = 1;
                    break;
                case "3":
                    index = 2;
                    break;
                case "5":
                    index = 3;
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    mTvMember.setSelected(true);
                    break;
                case 1:
                    mTvSvip.setSelected(true);
                    break;
                case 2:
                    mTvSilver.setSelected(true);
                    break;
                case 3:
                    mTvGold.setSelected(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears the custom range, greys both fields and puts back the placeholder labels.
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
     * Clears every preset's STATUS, the today, yesterday, week and month buttons and the stored
     * preset values.
     */
    private void resetTypeTime() {
        List<MultipleItemEntity> list = adapter.getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            MultipleItemEntity itemEntity = list.get(i);
            itemEntity.setField(CommonOb.MultipleFields.STATUS, 0);
            // Writes the item back through the adapter so its row shows the cleared state.
            adapter.setData(i, itemEntity);
        }
        changeTypeTimeView(false, false, false, false);
        timeType = "";
        timeTypeTitle = "";
    }

    /**
     * Clears the member type choice and its code.
     */
    private void resetType() {
        mTvMember.setSelected(false);
        mTvSvip.setSelected(false);
        mTvSilver.setSelected(false);
        mTvGold.setSelected(false);
        type = "";
    }

    /**
     * Callers pass exactly one true, so at most one fixed time button is shown as selected.
     */
    private void changeTypeTimeView(boolean today, boolean yesterday, boolean weekday, boolean monthday) {
        mTvToday.setSelected(today);
        mTvYesterday.setSelected(yesterday);
        mTvWeekday.setSelected(weekday);
        mTvMonthday.setSelected(monthday);
    }

    private void changeTypeView(boolean member, boolean svip, boolean silver, boolean gold) {
        mTvMember.setSelected(member);
        mTvSvip.setSelected(svip);
        mTvSilver.setSelected(silver);
        mTvGold.setSelected(gold);
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.layoutStartTime) {
            startPicker.show(v);
        } else if (vId == R.id.layoutEndTime) {
            endPicker.show(v);
        } else if (vId == R.id.tvReset) {
            resetDefineTime();
            resetTypeTime();
            resetType();
            if (mListener != null) {
                mListener.onResetClick();
            }
        }else if (vId == R.id.tvSure) {
            // Confirm hides the panel, then works out the preset. Any list item with STATUS 1
            // overrides a key set by a fixed button; the loop does not break, so the last such
            // item wins. With no list item selected, timeType keeps its fixed button or restored
            // value.
            setVisibility(GONE);
            List<MultipleItemEntity> list = adapter.getData();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                MultipleItemEntity itemEntity = list.get(i);
                int status = itemEntity.getField(CommonOb.MultipleFields.STATUS);
                if (status == 1) {
                    timeType = itemEntity.getField(CommonOb.MultipleFields.TITLE);
                    timeTypeTitle = itemEntity.getField(CommonOb.MultipleFields.TEXT);
                }
            }
            if (mListener != null) {
                mListener.onSureClick(type,timeType,timeTypeTitle,mStartDay,mEndDay);
            }

        } else if (vId == R.id.tvToday) {
            // Fixed buttons set the preset key and take the title from their label. List STATUS
            // and the custom range are left as they are, so a selected list item still takes
            // precedence on confirm.
            timeType = "today";
            timeTypeTitle = mTvToday.getText().toString();
            changeTypeTimeView(true, false, false, false);
        } else if (vId == R.id.tvYesterday) {
            timeType = "yesterday";
            timeTypeTitle = mTvYesterday.getText().toString();
            changeTypeTimeView(false, true, false, false);
        } else if (vId == R.id.tvWeekday) {
            timeType = "current_week";
            timeTypeTitle = mTvWeekday.getText().toString();
            changeTypeTimeView(false, false, true, false);
        } else if (vId == R.id.tvMonthday) {
            timeType = "current_month";
            timeTypeTitle = mTvMonthday.getText().toString();
            changeTypeTimeView(false, false, false, true);
        } else if (vId == R.id.tvMember) {
            // These codes match the ones setData maps back to buttons.
            type = "1";
            changeTypeView(true, false, false, false);
        } else if (vId == R.id.tvSvip) {
            type = "2";
            changeTypeView(false, true, false, false);
        } else if (vId == R.id.tvSilver) {
            type = "3";
            changeTypeView(false, false, true, false);
        } else if (vId == R.id.tvGold) {
            type = "5";
            changeTypeView(false, false, false, true);
        }
    }

    public void reSetView(){
        resetDefineTime();
        resetTypeTime();
        resetType();
    }

    public interface OnFiltterSureClickLisenter {

        /**
         * memberType comes first and carries the type code, and startTime and endTime may be empty
         * strings.
         */
        void onSureClick(String memberType,String timeType, String timeTypeTitle,String startTime,String endTime);

        /**
         * The default bodies do nothing, so listeners only need to handle confirm.
         */
        default void onResetClick() {

        }

        default void onBottomClick() {

        }

    }


}
