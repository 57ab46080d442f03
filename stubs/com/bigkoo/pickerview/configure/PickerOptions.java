// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview). Not the library: written from the
// project's calls. What the builders set, read by the picker views.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public String textContentTitle = "";
    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorTitle = Color.BLACK;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public boolean isDialog = false;
    public boolean cancelable = true;
    public boolean isCenterLabel = false;

    /** Year, month, day, hours, minutes, seconds. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[]{"", "", "", "", "", ""};
    public Calendar startDate;
    public Calendar endDate;

    public boolean[] cyclic = new boolean[]{false, false, false};
    public int option1;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
