/*
 * Holds one order's detail: a single DataBean with order-level status, payment and amount fields,
 * plus child_data lines for the goods in it. The amounts mix types: amount_offset and zje are
 * doubles, while amount_coupon, zjf and amount_pay_able are strings. Display code must therefore
 * format or parse each kind differently. Each line repeats order_buy_type, so a line can be read
 * on its own.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

/** Order detail. */
public class OrderXqBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * status and the other codes are strings; compare them with equals, since == on strings
         * tests identity, not content.
         */
        private String status;
        private String order_buy_type;
        private String payment_type;
        private String add_time;
        private String order_seqno;
        private String message;
        /**
         * amount_offset is a double and reads 0.0 when absent, so a missing offset shows as zero.
         */
        private double amount_offset;
        private String amount_coupon;
        private String zjf;
        /**
         * zje is a double; String.format("%.2f", zje) turns 12.5 into "12.50", while plain
         * concatenation prints "12.5".
         */
        private double zje;
        private String amount_pay_able;
        private String shop_name;
        /**
         * expect_time and service_code may be null when the reply leaves them out, so check them
         * before display.
         */
        private String expect_time;
        private String service_code;
        private List<ChildDataBean> child_data;

        public String getStatus() {
            return status;
        }

        public String getOrder_buy_type() {
            return order_buy_type;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getOrder_seqno() {
            return order_seqno;
        }

        public String getMessage() {
            return message;
        }

        public double getAmount_offset() {
            return amount_offset;
        }

        public String getAmount_coupon() {
            return amount_coupon;
        }

        public String getZjf() {
            return zjf;
        }

        public double getZje() {
            return zje;
        }

        public String getAmount_pay_able() {
            return amount_pay_able;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getExpect_time() {
            return expect_time;
        }

        public String getService_code() {
            return service_code;
        }

        public List<ChildDataBean> getChild_data() {
            return child_data;
        }

        public static class ChildDataBean {

            private String id;
            private String aid;
            private String img_url;
            private String product_title;
            /**
             * quantity and real_price are strings, so a line total needs both parsed; for example,
             * "2" and "9.90" give 19.8.
             */
            private String quantity;
            private String order_buy_type;
            private String point;
            private String real_price;

            public String getId() {
                return id;
            }

            public String getAid() {
                return aid;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getProduct_title() {
                return product_title;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getOrder_buy_type() {
                return order_buy_type;
            }

            public String getPoint() {
                return point;
            }

            public String getReal_price() {
                return real_price;
            }
        }
    }
}
