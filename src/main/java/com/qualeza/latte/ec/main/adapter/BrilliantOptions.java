/*
 * Plain holder for one answer option of a quiz. The content and ischecked fields are public and
 * filled directly. isSelect and the two int indexes start as false and 0 until a caller sets them.
 */
package com.qualeza.latte.ec.main.adapter;

/**
 * 卓越店主答题的一个选项：ischecked "1" 为正确答案，"0" 为错误。
 * isSelect 是用户的选择；mulitSelectUsr、mulitSelectRight 是多选判题时记下的序号
 */
public class BrilliantOptions {
    public String content;
    public String ischecked;
    /**
     * Set from the user's choice; false until then.
     */
    private boolean isSelect;
    private int mulitSelectUsr;
    private int mulitSelectRight;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getMulitSelectUsr() {
        return mulitSelectUsr;
    }

    public void setMulitSelectUsr(int mulitSelectUsr) {
        this.mulitSelectUsr = mulitSelectUsr;
    }

    public int getMulitSelectRight() {
        return mulitSelectRight;
    }

    public void setMulitSelectRight(int mulitSelectRight) {
        this.mulitSelectRight = mulitSelectRight;
    }
}
