/*
 * Plain holder for one time-filter option, with public mutable fields all set by the constructor;
 * isSelected marks the chosen option, and startTime and endTime carry a custom range.
 */
package com.qualeza.latte.ui.widget.filter;

/**
 * 时间筛选的一项：类型、标题、自定义起止日期和是否选中
 */
public class FilterTimeBean {
    public String timeType;
    public String timeTypeTitle;
    public String startTime;
    public String endTime;
    public boolean isSelected;

    public FilterTimeBean(String timeType, String timeTypeTitle, String startTime, String endTime, boolean isSelected) {
        this.timeType = timeType;
        this.timeTypeTitle = timeTypeTitle;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isSelected = isSelected;
    }
}
