/*
 * Goods grouped by category, with msg beside the data list. The shape matches Category, but each
 * child carries a sale count and a seal_price instead of points.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

/** Goods of one category. */
public class CommonBena {

    /**
     * The reply carries msg but no status field here.
     */
    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One category and its goods in data_child.
     */
    public static class DataBean {

        private String category_name;
        private List<DataChildBean> data_child;

        public String getCategory_name() {
            return category_name;
        }

        public List<DataChildBean> getData_child() {
            return data_child;
        }

        public static class DataChildBean {

            private String id;
            private String goods_name;
            private String img_url;
            /**
             * Sales and price are strings, so parse them before doing arithmetic.
             */
            private String sales;
            private String seal_price;

            public String getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getSales() {
                return sales;
            }

            public String getSeal_price() {
                return seal_price;
            }
        }
    }
}
