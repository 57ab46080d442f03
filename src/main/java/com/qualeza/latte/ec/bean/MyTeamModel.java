/*
 * Plain data holder for one team statistics cell: a caption and a value, both kept as strings for
 * direct display.
 */
package com.qualeza.latte.ec.bean;

/**
 * 团队统计的一格：上方标题，下方数值
 */
public class MyTeamModel {
    public String topText;
    public String bottomText;

    public String getTopText() {
        return topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }
}
