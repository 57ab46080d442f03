/*
 * Describes one question by its title, its type and a list of BrilliantOptions, plus two flags:
 * whether the answer is right and whether to show an icon.
 */
package com.qualeza.latte.ec.mvvm.model;

import com.qualeza.latte.ec.main.adapter.BrilliantOptions;

import java.util.ArrayList;

/**
 * Unlike the other models here, this class does not extend BaseModel, so it has no code or message
 * fields.
 */
public class ApplyBrilliantSubjectModel {
    public String title;
    public String type;
    private boolean isAnswerRight;
    private boolean isShowIcon;
    public ArrayList<BrilliantOptions> options;

    public boolean isAnswerRight() {
        return isAnswerRight;
    }

    public void setAnswerRight(boolean answerRight) {
        isAnswerRight = answerRight;
    }

    public boolean isShowIcon() {
        return isShowIcon;
    }

    public void setShowIcon(boolean showIcon) {
        isShowIcon = showIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<BrilliantOptions> getOptions() {
        return options;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through options.
     */
    public void setOptions(ArrayList<BrilliantOptions> options) {
        this.options = options;
    }

}
