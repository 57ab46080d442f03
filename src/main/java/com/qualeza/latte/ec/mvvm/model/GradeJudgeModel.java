/*
 * Holds a grade check result: a next-month string, a performance title with a subtitle and
 * sub-item strings, and a list of ItemsBean rows. Each row carries two clearing amounts, a check
 * int, and its own time and status.
 */
package com.qualeza.latte.ec.mvvm.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GradeJudgeModel extends BaseModel {

    private String nextMonth;
    private String performanceTitle;
    private String performanceSubTitle;
    private List<String> performanceSubItems;
    /**
     * items and the other fields stay null until set, so callers that iterate them need a null
     * check.
     */
    private List<ItemsBean> items;

    public String getNextMonth() {
        return nextMonth;
    }

    public void setNextMonth(String nextMonth) {
        this.nextMonth = nextMonth;
    }

    public String getPerformanceTitle() {
        return performanceTitle;
    }

    public void setPerformanceTitle(String performanceTitle) {
        this.performanceTitle = performanceTitle;
    }

    public String getPerformanceSubTitle() {
        return performanceSubTitle;
    }

    public void setPerformanceSubTitle(String performanceSubTitle) {
        this.performanceSubTitle = performanceSubTitle;
    }

    public List<String> getPerformanceSubItems() {
        return performanceSubItems;
    }

    public void setPerformanceSubItems(List<String> performanceSubItems) {
        this.performanceSubItems = performanceSubItems;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * This is a static nested class, so an instance can be built without an enclosing
     * GradeJudgeModel.
     */
    public static class ItemsBean {

        /**
         * The Double amounts can be null when absent, while the int fields default to 0.
         */
        private Double allClearing;
        private Double clearing;
        private int check;
        /**
         * SerializedName makes Gson read and write the JSON key time into timeX. This keeps the
         * name apart from BaseModel's time field, though this nested class does not inherit it.
         */
        @SerializedName("time")
        private String timeX;
        /**
         * Likewise, the JSON key status maps to statusX. When nothing is set, the value is 0.
         */
        @SerializedName("status")
        private int statusX;

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public String getTimeX() {
            return timeX;
        }

        public void setTimeX(String timeX) {
            this.timeX = timeX;
        }

        public Double getAllClearing() {
            return allClearing;
        }

        public void setAllClearing(Double allClearing) {
            this.allClearing = allClearing;
        }

        public Double getClearing() {
            return clearing;
        }

        public void setClearing(Double clearing) {
            this.clearing = clearing;
        }

        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }
    }
}
