/*
 * Generic list reply: status and msg describe the outcome, and data is a list of DataBean.
 * DataBean merges the fields of several item kinds into one class, so any one reply fills only
 * some of them and leaves the rest at Java defaults: null for strings and lists, 0.0 for doubles,
 * false for booleans. Only cleck has a setter; it is the one field changed on the client after
 * parsing.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.io.Serializable;
import java.util.List;

/** Reply whose data is a list of items (goods, coupons, reviews, favourites, paint plans and panels). */
public class BaseDataBean {

    /**
     * Status is compared as text; it is not a number.
     */
    private String status;
    private String msg;
    /**
     * Null when the reply has no data key; callers should check before iterating.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so an item can be put into an Intent extra or a Bundle as a whole.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String goods_id;
        private String type;
        private String img_url;
        private String goods_name;
        private String title;
        /**
         * A double here, so it reads 0.0 when absent; sale_price below is a separate string field.
         */
        private double seal_price;
        private String sales;
        /**
         * Numeric, defaulting to 0.0 when the reply omits it.
         */
        private double offset;
        private String product_id;
        // coupons
        private String total;
        private String use_type;
        private String avai;
        private String act_explain;
        private String amount;
        private String start_time;
        private String end_time;
        // reviews
        private String head_img;
        private String user_name;
        private String add_time;
        private String remark;
        private String shop_name;
        private String shop_pic;
        private String sale_price;
        /**
         * Review score kept as a string in this class.
         */
        private String gradsum;
        /**
         * Review photo URLs; null when the review has none in the reply.
         */
        private List<String> img_urls;
        // paint-repair panels
        private String name;
        /**
         * Panel coefficient as a double; reads 0.0 when absent.
         */
        private double coe;
        // client-side: panel picked
        private boolean cleck;

        public String getId() {
            return id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getType() {
            return type;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getTitle() {
            return title;
        }

        public double getSeal_price() {
            return seal_price;
        }

        public String getSales() {
            return sales;
        }

        public double getOffset() {
            return offset;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getTotal() {
            return total;
        }

        public String getUse_type() {
            return use_type;
        }

        public String getAvai() {
            return avai;
        }

        public String getAct_explain() {
            return act_explain;
        }

        public String getAmount() {
            return amount;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getRemark() {
            return remark;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_pic() {
            return shop_pic;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getGradsum() {
            return gradsum;
        }

        public List<String> getImg_urls() {
            return img_urls;
        }

        public String getName() {
            return name;
        }

        public double getCoe() {
            return coe;
        }

        public boolean isCleck() {
            return cleck;
        }

        public void setCleck(boolean cleck) {
            this.cleck = cleck;
        }
    }
}
