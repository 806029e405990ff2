/*
 * Goods detail header: data carries the favourites flag, the sales count, and children, the goods
 * item's variants. Each variant has its own id, title, main picture, picture list, points and
 * price, all as text. A missing key leaves its field null, and collect then reads 0.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

/** Goods detail head: the variants (children) of a goods item. */
public class GodsXqHeaderBena {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        // 1 when the user has it in favourites
        private int collect;
        /**
         * Sales count as text.
         */
        private String sales_count;
        /**
         * Variants in reply order; null when absent.
         */
        private List<ChildrenBean> children;

        public int getCollect() {
            return collect;
        }

        public String getSales_count() {
            return sales_count;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * One variant; its id stands apart from the parent goods id.
         */
        public static class ChildrenBean {

            private String id;
            private String title;
            private String pic;
            // comma-separated
            private String pics;
            /**
             * Points and price are strings; parse them before doing arithmetic.
             */
            private String point;
            private String seal_price;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getPics() {
                return pics;
            }

            public String getPoint() {
                return point;
            }

            public String getSeal_price() {
                return seal_price;
            }
        }
    }
}
