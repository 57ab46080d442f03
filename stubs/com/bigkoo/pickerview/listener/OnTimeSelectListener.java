// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview). Not the library: written from the
// project's calls. Gets the picked date and the view the picker was shown for.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
