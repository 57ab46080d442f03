// Stand-in for the Qiyu customer-service SDK's UICustomization (com.qiyukf.unicorn.api): the chat
// screen's look; rightAvatar is the user's avatar url.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String rightAvatar;
}
