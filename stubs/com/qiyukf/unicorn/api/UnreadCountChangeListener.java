// Stand-in for the Qiyu customer-service SDK's UnreadCountChangeListener (com.qiyukf.unicorn.api).
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
