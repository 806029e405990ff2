/*
 * Holds the cart reply as one DataBean per shop, each with its name, a kind count, a types flag
 * and its data_child lines. Each line keeps separate ids for itself, its shop and its product, and
 * stores point and seal_price as numbers. Only number can be changed, so quantity edits happen on
 * these objects in place.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

/** Cart, one data entry per shop. */
public class ShopCarBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String shops_name;
        // number of kinds
        private String coun;
        // "1" for a points cart
        private String types;
        private List<DataChildBean> data_child;

        public String getShops_name() {
            return shops_name;
        }

        public String getCoun() {
            return coun;
        }

        /**
         * types is text, so test it with "1".equals(types), which also copes with null.
         */
        public String getTypes() {
            return types;
        }

        public List<DataChildBean> getData_child() {
            return data_child;
        }

        public static class DataChildBean {

            private String id;
            private String aid;
            private String shop_id;
            private String pro_id;
            private String img_url;
            private String title;
            private String type;
            /**
             * point is an int and seal_price a double, so no parsing is needed, but a missing
             * value reads as 0.
             */
            private int point;
            /**
             * A line total is seal_price * number; 19.9 * 3 in double may not be exactly 59.7, so
             * round before display.
             */
            private double seal_price;
            private int number;

            public String getId() {
                return id;
            }

            public String getAid() {
                return aid;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getPro_id() {
                return pro_id;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public int getPoint() {
                return point;
            }

            public double getSeal_price() {
                return seal_price;
            }

            public int getNumber() {
                return number;
            }

            /**
             * No bound is checked here, so the caller must keep the quantity valid, for example at
             * least 1.
             */
            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
