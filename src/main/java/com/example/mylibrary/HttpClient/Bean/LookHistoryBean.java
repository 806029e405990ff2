/*
 * Holds browsing history as day groups: each DataBean carries an add_time label and the child_data
 * goods seen under it. status is a String here, unlike the int status in some other replies, so
 * compare it with equals.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

/** Browsing history, grouped by day. */
public class LookHistoryBean {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * add_time is kept exactly as sent, so any grouping or sorting by it depends on its text
         * form.
         */
        private String add_time;
        private List<ChildDataBean> child_data;

        public String getAdd_time() {
            return add_time;
        }

        public List<ChildDataBean> getChild_data() {
            return child_data;
        }

        public static class ChildDataBean {

            private String id;
            /**
             * A row carries both id and history_id; they are separate fields and need not hold the
             * same value.
             */
            private String history_id;
            private String img_url;
            private String title;
            /**
             * Both prices stay as text; parse them before comparing or computing a discount.
             */
            private String seal_price;
            private String market_price;

            public String getId() {
                return id;
            }

            public String getHistory_id() {
                return history_id;
            }

            public String getImg_url() {
                return img_url;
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
        }
    }
}
