// Stand-in for update_app's UpdateAppBean (com.vector.update_app): a version the server offers.
package com.vector.update_app;

public class UpdateAppBean {
    private String update;
    private String newVersion;
    private String apkFileUrl;
    private String targetSize;
    private String updateLog;
    private boolean constraint;

    /** "Yes" when this version is newer than the installed one. */
    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public boolean isUpdate() {
        return "Yes".equals(update);
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public UpdateAppBean setTargetSize(String targetSize) {
        this.targetSize = targetSize;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    /** Whether the update is forced. */
    public boolean isConstraint() {
        return constraint;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }
}
