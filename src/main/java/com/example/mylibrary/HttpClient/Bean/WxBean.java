/*
 * Holds the pay-order reply: status and msg, the order_id, and a WxPayBean with the six values a
 * pay request is built from. All six are plain strings as sent and are only read here; none is
 * computed or checked in this class.
 */
package com.example.mylibrary.HttpClient.Bean;

/** WeChat pay order: the fields of the pay request. */
public class WxBean {

    private String status;
    private String msg;
    /**
     * wxPay stays null when the reply carries no pay object, so check it along with status before
     * reading any field.
     */
    private WxPayBean wxPay;
    private String order_id;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public WxPayBean getWxPay() {
        return wxPay;
    }

    public String getOrder_id() {
        return order_id;
    }

    public static class WxPayBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp is held as text, so it can be passed on without parsing.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
