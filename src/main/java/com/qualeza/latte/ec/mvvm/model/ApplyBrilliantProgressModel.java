/*
 * Holds one application's progress as public fields with getters and setters: a numeric status
 * code, its display label, a remark and the application time.
 */
package com.qualeza.latte.ec.mvvm.model;

/**
 * 卓越店主申请进度：status 3 为审核失败（可重新申请），status_label 是状态文案，remark 是说明，apply_at 是申请时间
 */
public class ApplyBrilliantProgressModel {
    public int status;
    public String status_label;
    public String remark;
    /**
     * The application time is kept as plain text, not parsed into a date.
     */
    public String apply_at;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_label() {
        return status_label;
    }

    public void setStatus_label(String status_label) {
        this.status_label = status_label;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getApply_at() {
        return apply_at;
    }

    public void setApply_at(String apply_at) {
        this.apply_at = apply_at;
    }
}
