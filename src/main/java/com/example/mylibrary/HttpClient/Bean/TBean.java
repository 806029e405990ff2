/*
 * Holds one points package as data, then sb, then datas_child: a list of groups, each with a
 * title, price, contents and its own child_data goods. A reader must go through getData, getSb,
 * getDatas_child and then getChild_data for each group. Any of these steps can return null, so
 * each needs a check. Every value below the root is text, including price, sales and number.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

/** A points package: its groups of goods (datas_child). */
public class TBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * sb is the only field of DataBean, so this level does nothing but nest.
         */
        private SbBean sb;

        public SbBean getSb() {
            return sb;
        }

        public static class SbBean {

            private List<DatasChildBean> datas_child;

            public List<DatasChildBean> getDatas_child() {
                return datas_child;
            }

            public static class DatasChildBean {

                private String title;
                /**
                 * price belongs to the group, while each goods row below carries its own
                 * seal_price; the two are separate values and are not added together here.
                 */
                private String price;
                private String contents;
                private List<ChildDataBeanX> child_data;

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }

                public String getContents() {
                    return contents;
                }

                public List<ChildDataBeanX> getChild_data() {
                    return child_data;
                }

                /**
                 * Each goods row keeps number as text with no setter, unlike the int quantity
                 * fields with setters in the cart and package-list types.
                 */
                public static class ChildDataBeanX {

                    private String id;
                    private String pic;
                    private String title;
                    private String sales;
                    private String seal_price;
                    /**
                     * Parse number before arithmetic; Integer.parseInt throws on null or empty
                     * text.
                     */
                    private String number;

                    public String getId() {
                        return id;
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

                    public String getSeal_price() {
                        return seal_price;
                    }

                    public String getNumber() {
                        return number;
                    }
                }
            }
        }
    }
}
