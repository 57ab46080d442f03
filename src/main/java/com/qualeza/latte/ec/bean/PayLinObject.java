/*
 * Describes one pay channel. It holds two sign URLs, a key, a name, an openSign flag, and single
 * and monthly limit and maximum values, each in a public field with matching accessors.
 */
package com.qualeza.latte.ec.bean;

public class PayLinObject {
    public String h5SignUrl;  //5部开通
    public String isSignUrl;  //3部开通
    public String key;
    /**
     * openSign is a primitive boolean, so it reads false when never set, and its getter is named
     * isOpenSign rather than getOpenSign.
     */
    public boolean openSign;
    public String name;
    /**
     * The four limit and maximum values are kept as strings, so any numeric use must first parse
     * them and handle null or non-numeric text.
     */
    public String singleLimit;
    public String singleMax;
    public String monthLimit;
    public String monthMax;

    public boolean isOpenSign() {
        return openSign;
    }

    public void setOpenSign(boolean openSign) {
        this.openSign = openSign;
    }

    public String getH5SignUrl() {
        return h5SignUrl;
    }

    public void setH5SignUrl(String h5SignUrl) {
        this.h5SignUrl = h5SignUrl;
    }

    public String getIsSignUrl() {
        return isSignUrl;
    }

    public void setIsSignUrl(String isSignUrl) {
        this.isSignUrl = isSignUrl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }

    public String getSingleMax() {
        return singleMax;
    }

    public void setSingleMax(String singleMax) {
        this.singleMax = singleMax;
    }

    public String getMonthLimit() {
        return monthLimit;
    }

    public void setMonthLimit(String monthLimit) {
        this.monthLimit = monthLimit;
    }

    public String getMonthMax() {
        return monthMax;
    }

    public void setMonthMax(String monthMax) {
        this.monthMax = monthMax;
    }
}
