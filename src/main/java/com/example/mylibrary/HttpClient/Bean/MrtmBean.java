/*
 * Holds the daily-special reply: a top-level discount_id and tabbed lists of goods, each with its
 * own pro_data entries. Each goods item carries seal_price itself, while its pro_data entries
 * carry market_price and dis_p_id. The two prices therefore sit at different levels and must be
 * read from different objects.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

/** Daily special sale, one data entry per tab. */
public class MrtmBean {

    /**
     * discount_id sits beside data rather than inside any entry, so one value covers the whole
     * reply.
     */
    private String discount_id;
    private List<DataBean> data;

    public String getDiscount_id() {
        return discount_id;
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
            private String img_url;
            private String goods_name;
            /**
             * seal_price is text here; parse it before comparing it with market_price from
             * pro_data.
             */
            private String seal_price;
            private List<ProDataBean> pro_data;

            public String getId() {
                return id;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getSeal_price() {
                return seal_price;
            }

            public List<ProDataBean> getPro_data() {
                return pro_data;
            }

            public static class ProDataBean {

                private String id;
                private String market_price;
                /**
                 * dis_p_id is a separate field from this entry's id, so keep both when passing an
                 * entry on.
                 */
                private String dis_p_id;

                public String getId() {
                    return id;
                }

                public String getMarket_price() {
                    return market_price;
                }

                public String getDis_p_id() {
                    return dis_p_id;
                }
            }
        }
    }
}
