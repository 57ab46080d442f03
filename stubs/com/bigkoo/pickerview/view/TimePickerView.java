// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview). Not the library: written from the
// project's calls. Wheels for the date fields setType turns on (year, month, day, hours, minutes,
// seconds) within the range (setRangDate, else 1900-2100), starting at now; submit gives the Date.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final Calendar mDate = Calendar.getInstance();
    private final Calendar mStart;
    private final Calendar mEnd;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mStart = pickerOptions.startDate != null ? (Calendar) pickerOptions.startDate.clone() : yearStart(1900);
        mEnd = pickerOptions.endDate != null ? (Calendar) pickerOptions.endDate.clone() : yearEnd(2100);
        clampDate();
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickerOptions.type[i]) {
                final int index = i;
                mWheels[i] = addWheel(pickerOptions.labels[i], false);
                mWheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        setField(index, newVal);
                    }
                });
            }
        }
        refreshWheels();
    }

    private static Calendar yearStart(int year) {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        return calendar;
    }

    private static Calendar yearEnd(int year) {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
        return calendar;
    }

    private void clampDate() {
        if (mDate.before(mStart)) {
            mDate.setTime(mStart.getTime());
        } else if (mDate.after(mEnd)) {
            mDate.setTime(mEnd.getTime());
        }
    }

    /** Sets one field (month shown 1-12), keeping the day inside the month and the date in range. */
    private void setField(int index, int shownValue) {
        final int field = FIELDS[index];
        final int value = field == Calendar.MONTH ? shownValue - 1 : shownValue;
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            final int day = mDate.get(Calendar.DAY_OF_MONTH);
            mDate.set(Calendar.DAY_OF_MONTH, 1);
            mDate.set(field, value);
            mDate.set(Calendar.DAY_OF_MONTH, Math.min(day, mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            mDate.set(field, value);
        }
        clampDate();
        refreshWheels();
    }

    private void refreshWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            final NumberPicker wheel = mWheels[i];
            if (wheel == null) {
                continue;
            }
            final int field = FIELDS[i];
            int min = mDate.getActualMinimum(field);
            int max = mDate.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = mStart.get(Calendar.YEAR);
                max = mEnd.get(Calendar.YEAR);
            }
            final int offset = field == Calendar.MONTH ? 1 : 0;
            wheel.setMinValue(min + offset);
            wheel.setMaxValue(max + offset);
            wheel.setValue(mDate.get(field) + offset);
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        final Calendar picked = (Calendar) mDate.clone();
        // Fields without a wheel do not count: they start at their lowest value.
        for (int i = 3; i < FIELDS.length; i++) {
            if (mWheels[i] == null) {
                picked.set(FIELDS[i], 0);
            }
        }
        picked.set(Calendar.MILLISECOND, 0);
        mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), clickView);
    }
}
