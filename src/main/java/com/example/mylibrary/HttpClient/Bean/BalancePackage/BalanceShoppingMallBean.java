/*
 * Holds the balance mall reply as data.list, where each entry is one tab carrying a title, a
 * recommend list and a child_data list of goods. Every class here has only getters, so values
 * arrive only through direct field filling, such as by the JSON parser. Any key missing from the
 * reply leaves its field null, including whole lists.
 */
package com.example.mylibrary.HttpClient.Bean.BalancePackage;

import java.util.List;

/** Balance mall, one list entry per category tab. */
public class BalanceShoppingMallBean {

    /**
     * Null when the reply has no data object, so getData().getList() would then throw.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * One entry per tab, in reply order.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            // tab title
            private String ctit;
            /**
             * Recommended goods for the tab; these entries carry no id and no sales count.
             */
            private List<RecommendBean> recommend;
            /**
             * The tab's goods; each has its own id besides goods_id.
             */
            private List<ChildDataBean> child_data;

            public String getCtit() {
                return ctit;
            }

            public List<RecommendBean> getRecommend() {
                return recommend;
            }

            public List<ChildDataBean> getChild_data() {
                return child_data;
            }

            public static class RecommendBean {

                /**
                 * Ids are kept as text, exactly as received.
                 */
                private String goods_id;
                private String user_id;
                private String pic;
                private String title;
                /**
                 * The price stays a string; callers must parse it before doing any arithmetic.
                 */
                private String seal_price;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getUser_id() {
                    return user_id;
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
            }

            /**
             * Has the same fields as RecommendBean plus id and sales.
             */
            public static class ChildDataBean {

                private String id;
                private String goods_id;
                private String user_id;
                private String pic;
                private String title;
                private String seal_price;
                /**
                 * Sales count, kept as text.
                 */
                private String sales;

                public String getId() {
                    return id;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public String getUser_id() {
                    return user_id;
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
