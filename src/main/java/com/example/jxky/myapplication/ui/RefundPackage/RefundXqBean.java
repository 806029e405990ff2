/*
 * Holds the detail of one refund as a wrapper around a single data object. That object carries the
 * reason, a total kept as text, the start time, the order sequence number and the refunded items.
 * It has getters only, with no setters or constructors.
 */
package com.example.jxky.myapplication.ui.RefundPackage;

import java.util.List;

/** Refund detail. */
public class RefundXqBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String return_reason;
        /**
         * zje is read as a raw string. Any numeric use needs parsing first.
         */
        private String zje;
        // yyyy-MM-dd HH:mm:ss
        private String refund_start_time;
        private String order_seqno;
        private List<ChildDataBean> child_data;

        public String getReturn_reason() {
            return return_reason;
        }

        public String getZje() {
            return zje;
        }

        /**
         * Returns the unparsed string. Turning it into a date needs the pattern noted on the
         * field.
         */
        public String getRefund_start_time() {
            return refund_start_time;
        }

        public String getOrder_seqno() {
            return order_seqno;
        }

        public List<ChildDataBean> getChild_data() {
            return child_data;
        }

        /**
         * Unlike the refund-entry item, this child has no id or check flag and is not
         * Serializable. It cannot go into an Intent extra as it stands.
         */
        public static class ChildDataBean {

            private String img_url;
            private String product_title;
            private String real_price;
            private String quantity;

            public String getImg_url() {
                return img_url;
            }

            public String getProduct_title() {
                return product_title;
            }

            public String getReal_price() {
                return real_price;
            }

            public String getQuantity() {
                return quantity;
            }
        }
    }
}
