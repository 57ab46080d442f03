// Stand-in for the Qiyu customer-service SDK's YSFOptions (com.qiyukf.unicorn.api).
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public UICustomization uiCustomization;
}
