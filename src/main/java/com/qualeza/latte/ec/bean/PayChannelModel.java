/*
 * Pairs a used-channel string with a PayChannelObject that holds one PayLinObject per channel.
 */
package com.qualeza.latte.ec.bean;

public class PayChannelModel {
//    linghuoxin:灵活薪
//    wangwangxin:旺旺薪
//    jiaxintang:嘉薪堂
    public String used;
    public PayChannelObject channels;

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public PayChannelObject getChannels() {
        return channels;
    }

    public void setChannels(PayChannelObject channels) {
        this.channels = channels;
    }
}
