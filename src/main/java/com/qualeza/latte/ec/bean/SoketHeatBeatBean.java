/*
 * Socket request for heartbeats and view reports. The SoketRequestBean envelope adds time and
 * operation, and BodyBean carries an order id, a goods id, a sale id and a session id, plus a type
 * code.
 */
package com.qualeza.latte.ec.bean;

/**
 * socket 心跳与浏览上报的请求体
 */
public class SoketHeatBeatBean extends SoketRequestBean<SoketHeatBeatBean.BodyBean> {

    public static class BodyBean {
        /**
         * The ids are primitive ints, so any id that is never set stays 0.
         */
        private int order_id;
        private int goods_id;
        private int sale_id;
        private int session_id;
        /**
         * The type is a bare int whose codes this class does not define.
         */
        private int type;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getSale_id() {
            return sale_id;
        }

        public void setSale_id(int sale_id) {
            this.sale_id = sale_id;
        }

        public int getSession_id() {
            return session_id;
        }

        public void setSession_id(int session_id) {
            this.session_id = session_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
