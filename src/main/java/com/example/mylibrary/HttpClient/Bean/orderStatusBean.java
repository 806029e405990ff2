/*
 * Holds an order-list reply: status, msg and a list of DataBean orders, each with its own
 * child_data lines. The same type also reads the refund-filing reply, where tk_order_seqno is set.
 * Orders and lines implement Serializable, so they can go through Java serialization, but the
 * outer reply cannot. Each line also has two client-side fields with setters, pf and content,
 * while every field taken from the reply has only a getter.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.io.Serializable;
import java.util.List;

/** Order list reply (also the refund-filing reply, with tk_order_seqno). */
public class orderStatusBean {

    private String status;
    private String msg;
    /**
     * This is null unless the reply sets it; since list and refund replies share this class, check
     * which field is present.
     */
    private String tk_order_seqno;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getTk_order_seqno() {
        return tk_order_seqno;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * No serialVersionUID is declared, so the default id is computed from the class shape, and
     * adding or removing a field stops data written earlier from being read back.
     */
    public static class DataBean implements Serializable {

        private String aid;
        private String shop_id;
        private String shop_name;
        /**
         * numbers is text, so parse it before arithmetic.
         */
        private String numbers;
        private String status;
        private String order_buy_type;
        private String payment_type;
        private String zjf;
        /**
         * amount_offset and zje are doubles, as in the order detail type, and read 0.0 when
         * absent.
         */
        private double amount_offset;
        private double zje;
        private String service_code;
        private String order_seqno;
        /**
         * is_shop is a text flag; compare its exact text, since Boolean.parseBoolean returns false
         * for anything but "true", including "1".
         */
        private String is_shop;
        private String expect_time;
        /**
         * child_data is serialized along with the order, so the list and each element must stay
         * Serializable, or writing the order throws NotSerializableException.
         */
        private List<ChildDataBean> child_data;

        public String getAid() {
            return aid;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getNumbers() {
            return numbers;
        }

        public String getStatus() {
            return status;
        }

        public String getOrder_buy_type() {
            return order_buy_type;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public String getZjf() {
            return zjf;
        }

        public double getAmount_offset() {
            return amount_offset;
        }

        public double getZje() {
            return zje;
        }

        public String getService_code() {
            return service_code;
        }

        public String getOrder_seqno() {
            return order_seqno;
        }

        public String getIs_shop() {
            return is_shop;
        }

        public String getExpect_time() {
            return expect_time;
        }

        public List<ChildDataBean> getChild_data() {
            return child_data;
        }

        /**
         * pf and content are serialized with the rest of the line, so values set on the client
         * survive being written and read back.
         */
        public static class ChildDataBean implements Serializable {

            private String id;
            private String aid;
            private String order_id;
            private String img_url;
            private String product_title;
            private String order_buy_type;
            private String point;
            private String real_price;
            private String quantity;
            // client-side: the rating and text the user gives this item
            private float pf;
            /**
             * content starts as null, so a caller reading it must handle an item the user left
             * without text.
             */
            private String content;

            public String getId() {
                return id;
            }

            public String getAid() {
                return aid;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getProduct_title() {
                return product_title;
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

            public String getQuantity() {
                return quantity;
            }

            public float getPf() {
                return pf;
            }

            public void setPf(float pf) {
                this.pf = pf;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
