/*
 * Points goods grouped by category: data lists the categories, and each category holds its goods
 * in data_child. Every value is text, and a missing key leaves its field null.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

/** Points goods by category. */
public class Category {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String category_name;
        /**
         * The goods of this category; null when absent.
         */
        private List<DataChildBean> data_child;

        public String getCategory_name() {
            return category_name;
        }

        public List<DataChildBean> getData_child() {
            return data_child;
        }

        public static class DataChildBean {

            private String id;
            private String img_url;
            private String goods_name;
            /**
             * Points cost as a string; parse it before any comparison.
             */
            private String point;
            /**
             * Sales count, kept as text.
             */
            private String sales_count;

            public String getId() {
                return id;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getPoint() {
                return point;
            }

            public String getSales_count() {
                return sales_count;
            }
        }
    }
}
