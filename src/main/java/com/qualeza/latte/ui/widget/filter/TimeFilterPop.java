/*
 * Popup window whose content comes from the dialog_time_filter layout; its constructor finds the
 * FilterWidget inside, attaches the caller's listener, and seeds it with the previously chosen
 * range key, title and start and end days.
 */
package com.qualeza.latte.ui.widget.filter;

import android.content.Context;
import android.view.View;

import com.qualeza.latte.ui.R;

import razerdp.basepopup.BasePopupWindow;

public class TimeFilterPop extends BasePopupWindow {

    public TimeFilterPop(Context context, String timeType, String timeTypeTitle, String startDay, String endDay, FilterWidget.OnFiltterSureClickLisenter lisenter) {
        super(context);
        FilterWidget filterWidget = (FilterWidget) findViewById(R.id.filterWidget);
        filterWidget.setOnFiltterSureClickLisenter(lisenter);
        filterWidget.setData(timeType, timeTypeTitle, startDay, endDay);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_time_filter);
    }

    public void setTimeTypeDate() {

    }

}
