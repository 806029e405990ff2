/*
 * Holds one refund-entry response: a status, a type, an order type, an amount kept as text, and
 * the list of order items. Code outside this class reads the fields through getters only. The one
 * exception is each item's check flag, which the screen can set to mark that item for refund.
 */
package com.example.jxky.myapplication.ui.RefundPackage;

import java.io.Serializable;
import java.util.List;

/** Refundable items of an order, with the refund amount. */
public class InitiateRfundEntranceBean {

    private int status;
    // 1 when items can be picked one by one
    private int type;
    private String order_type;
    private String amount;
    /**
     * Each element is one refundable item. The list is read as given, with no copy, sort or null
     * guard.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getAmount() {
        return amount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so an item can go into an Intent extra or a Bundle. Every field is a String or
     * a boolean, so that serialization needs nothing more.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String order_id;
        private String img_url;
        private String product_title;
        /**
         * Price and quantity are kept as text. Callers must parse them before any arithmetic, such
         * as price times quantity.
         */
        private String real_price;
        private String quantity;
        // client-side: item picked for the refund
        private boolean check;

        public String getId() {
            return id;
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

        public String getReal_price() {
            return real_price;
        }

        public String getQuantity() {
            return quantity;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * Only changes this object in memory. Nothing in this class sends the choice anywhere.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
