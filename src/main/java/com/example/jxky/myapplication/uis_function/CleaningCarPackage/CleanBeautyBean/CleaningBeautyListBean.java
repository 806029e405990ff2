/*
 * Lists wash and beauty shops for one chosen service. Each entry holds shop and service text
 * fields plus a numeric distance. Entries are Serializable so one can be handed to another screen
 * whole.
 */
package com.example.jxky.myapplication.uis_function.CleaningCarPackage.CleanBeautyBean;

import java.io.Serializable;
import java.util.List;

/** Wash and beauty shops offering the chosen service. */
public class CleaningBeautyListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable. All fields are Strings or a double, so serialization needs no extra work.
     */
    public static class DataBean implements Serializable {

        /**
         * aid and bid are separate id strings, kept as they arrive.
         */
        private String aid;
        private String bid;
        private String category_id;
        private String img;
        private String title;
        private String shop_name;
        private String shop_address;
        private String seal_price;
        /**
         * Kept as text here, unlike the double score in CleanBeautyMdBean.
         */
        private String shop_pf;
        private String sales_count;
        // metres
        private double distance;

        public String getAid() {
            return aid;
        }

        public String getBid() {
            return bid;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_address() {
            return shop_address;
        }

        public String getSeal_price() {
            return seal_price;
        }

        public String getShop_pf() {
            return shop_pf;
        }

        public String getSales_count() {
            return sales_count;
        }

        /**
         * Returns the raw number. To show kilometres, divide by 1000; for example, 1500 becomes
         * 1.5.
         */
        public double getDistance() {
            return distance;
        }
    }
}
