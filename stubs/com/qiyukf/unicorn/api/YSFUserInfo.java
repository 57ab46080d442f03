// Stand-in for the Qiyu customer-service SDK's YSFUserInfo (com.qiyukf.unicorn.api): the user shown
// to the service staff; data is a JSON array of key/value rows.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
