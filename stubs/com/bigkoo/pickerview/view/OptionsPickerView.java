// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview). Not the library: written from the
// project's calls. One wheel of options (each shown by its toString()); submit gives its index.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker mWheel;
    private List<T> mOptions1Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mWheel = addWheel(null, pickerOptions.cyclic[0]);
    }

    public void setPicker(List<T> optionsItems) {
        mOptions1Items = optionsItems;
        final int size = optionsItems == null ? 0 : optionsItems.size();
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(Math.max(0, size - 1));
        if (size > 0) {
            final String[] values = new String[size];
            for (int i = 0; i < size; i++) {
                values[i] = String.valueOf(optionsItems.get(i));
            }
            mWheel.setDisplayedValues(values);
        }
        mWheel.setWrapSelectorWheel(mPickerOptions.cyclic[0]);
        setSelectOptions(mPickerOptions.option1);
    }

    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        if (option1 >= mWheel.getMinValue() && option1 <= mWheel.getMaxValue()) {
            mWheel.setValue(option1);
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null && mOptions1Items != null && !mOptions1Items.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel.getValue(), 0, 0, clickView);
        }
    }
}
