/*
 * Socket request that marks messages read. The SoketRequestBean envelope supplies time and
 * operation, and BodyBean names the session and the message ids.
 */
package com.qualeza.latte.ec.bean;

import java.util.List;

/**
 * 消息已读的 socket 请求体（operation 17）
 */
public class ImMsgReadBean extends SoketRequestBean<ImMsgReadBean.BodyBean> {

    public static class BodyBean {
        private int session_id;
        private List<Integer> msgIds;

        public int getSession_id() {
            return session_id;
        }

        public void setSession_id(int session_id) {
            this.session_id = session_id;
        }

        public List<Integer> getMsgIds() {
            return msgIds;
        }

        /**
         * Stores the caller's list itself, so later changes to it show up in this body.
         */
        public void setMsgIds(List<Integer> msgIds) {
            this.msgIds = msgIds;
        }
    }
}
