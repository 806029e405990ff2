/*
 * Holds merchant recommendations in three levels: groups, data_child goods, and pro_data entries
 * with price and sales. A goods item has no price of its own. To show one, a reader must take the
 * first pro_data entry after checking that the list is present and non-empty.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

/** Merchant recommendations. */
public class RecommendBean {

    private List<DataBean> data;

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

            public List<ProDataBean> getPro_data() {
                return pro_data;
            }

            public static class ProDataBean {

                /**
                 * Both values stay as text as sent, so parse them before sorting or arithmetic.
                 */
                private String seal_price;
                private String sales;

                public String getSeal_price() {
                    return seal_price;
                }

                public String getSales() {
                    return sales;
                }
            }
        }
    }
}
