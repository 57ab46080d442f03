/*
 * Socket request for earlier messages of one session. BodyBean carries the session id, last_id and
 * size inside the SoketRequestBean envelope.
 */
package com.qualeza.latte.ec.bean;

/**
 * 历史消息的 socket 请求体（operation 8）
 */
public class SoketHistoryMessageBean extends SoketRequestBean<SoketHistoryMessageBean.BodyBean> {

    public static class BodyBean {
        private int session_id;
        /**
         * last_id and size are primitive ints, so each stays 0 when unset.
         */
        private int last_id;
        private int size;

        public int getSession_id() {
            return session_id;
        }

        public void setSession_id(int session_id) {
            this.session_id = session_id;
        }

        public int getLast_id() {
            return last_id;
        }

        public void setLast_id(int last_id) {
            this.last_id = last_id;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
