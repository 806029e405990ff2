/*
 * A shop's page reply: data holds the shop itself (list), a favourites flag (collect), its goods,
 * and its category tabs. The shop's own ListBean also has an int collect field, separate from the
 * boolean on DataBean. Missing objects and lists stay null, and the numbers read 0.
 */
package com.example.mylibrary.HttpClient.Bean.GodsXq2Bean;

import java.util.List;

/** A shop's goods list with the shop and its categories. */
public class GodsXbBean1 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        // the shop
        private ListBean list;
        // the user has the shop in favourites
        private boolean collect;
        /**
         * The shop's goods; null when the reply omits them.
         */
        private List<GoodsBean> goods;
        /**
         * Category tabs, each with an id and a title.
         */
        private List<CategoryBean> category;

        public ListBean getList() {
            return list;
        }

        public boolean isCollect() {
            return collect;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        /**
         * The shop's details, returned under the key list even though this is a single object.
         */
        public static class ListBean {

            private String mobile;
            private String img;
            private String shop_name;
            /**
             * A double, so it can be formatted directly; a missing value reads as 0.0.
             */
            private double shop_pf;
            /**
             * An int flag, independent of DataBean.collect.
             */
            private int collect;
            private String sales_count;

            public String getMobile() {
                return mobile;
            }

            public String getImg() {
                return img;
            }

            public String getShop_name() {
                return shop_name;
            }

            public double getShop_pf() {
                return shop_pf;
            }

            public int getCollect() {
                return collect;
            }

            public String getSales_count() {
                return sales_count;
            }
        }

        /**
         * Prices and sales are strings, so parse them before comparing seal_price with
         * market_price.
         */
        public static class GoodsBean {

            private String goods_id;
            private String pic;
            private String title;
            private String seal_price;
            private String market_price;
            private String sales;

            public String getGoods_id() {
                return goods_id;
            }

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

            public String getSeal_price() {
                return seal_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getSales() {
                return sales;
            }
        }

        /**
         * Category id and title, used as a tab entry.
         */
        public static class CategoryBean {

            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
