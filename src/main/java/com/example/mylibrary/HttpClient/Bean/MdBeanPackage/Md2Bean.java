/*
 * Holds a store's goods in three levels: data per tab, data_child groups, and then pro_data items.
 * Only the innermost type holds readable values (id, picture, title, price and sales); the outer
 * two exist only to nest lists. A reader must therefore go through all three getters, and each of
 * them may return null.
 */
package com.example.mylibrary.HttpClient.Bean.MdBeanPackage;

import java.util.List;

/** All goods of a store, one data entry per category tab. */
public class Md2Bean {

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

            private List<ProDataBean> pro_data;

            public List<ProDataBean> getPro_data() {
                return pro_data;
            }

            public static class ProDataBean {

                private String id;
                private String pic;
                private String title;
                /**
                 * Price and sales stay as text as sent, so parse them before any arithmetic or
                 * sorting.
                 */
                private String seal_price;
                private String sales;

                public String getId() {
                    return id;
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

                public String getSales() {
                    return sales;
                }
            }
        }
    }
}
