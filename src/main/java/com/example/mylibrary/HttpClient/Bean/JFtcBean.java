/*
 * Holds the points-package list reply, plus two client-only fields on each goods item that the
 * screen changes while the user picks. Data is grouped into lists of data_child items. Only number
 * and clecked have setters; every other field can only be read through a getter.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

/** Points packages for the user's car. */
public class JFtcBean {

    /**
     * An int status reads 0 when the reply omits it, so a real 0 cannot be told apart from a
     * missing value.
     */
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<DataChildBean> data_child;

        public List<DataChildBean> getData_child() {
            return data_child;
        }

        public static class DataChildBean {

            private String id;
            private String goods_id;
            private String pic;
            private String title;
            private String sales;
            private String market_price;
            /**
             * point is an int, so a missing value reads as 0 rather than null, while market_price
             * stays as text and needs parsing before arithmetic.
             */
            private int point;
            // client-side: quantity and ticked state
            private int number;
            private boolean clecked;

            public String getId() {
                return id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

            public String getSales() {
                return sales;
            }

            public String getMarket_price() {
                return market_price;
            }

            public int getPoint() {
                return point;
            }

            public int getNumber() {
                return number;
            }

            /**
             * number is not range-checked here and starts at 0, so the caller must keep it at or
             * above its own minimum.
             */
            public void setNumber(int number) {
                this.number = number;
            }

            public boolean isClecked() {
                return clecked;
            }

            /**
             * The tick state starts false and lives only on this object, so objects built from a
             * fresh reply start with every item unticked.
             */
            public void setClecked(boolean clecked) {
                this.clecked = clecked;
            }
        }
    }
}
