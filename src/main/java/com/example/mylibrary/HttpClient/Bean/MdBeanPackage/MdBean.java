/*
 * Holds a store home reply split into three parts under data. top describes the store itself, body
 * lists service groups that each have their own pro_data items, and foot is a flat goods list. The
 * three parts are read independently, and no field links a body item to a foot item. No field is
 * given a value in this code, so data, top and each list may be null when the reply omits them.
 */
package com.example.mylibrary.HttpClient.Bean.MdBeanPackage;

import java.util.List;

/** Store home: the store (top), its services (body) and goods (foot). */
public class MdBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * top is a single object, not a list, because the reply describes one store.
         */
        private TopBean top;
        private List<BodyBean> body;
        private List<FootBean> foot;

        public TopBean getTop() {
            return top;
        }

        public List<BodyBean> getBody() {
            return body;
        }

        public List<FootBean> getFoot() {
            return foot;
        }

        public static class TopBean {

            private String shop_name;
            private String shop_address;
            /**
             * shop_pf is a double, so a missing score reads as 0.0, exactly like a real zero.
             */
            private double shop_pf;
            /**
             * imgs holds plain URL strings rather than entry objects.
             */
            private List<String> imgs;
            private String mobile;
            /**
             * The coordinates stay as text; Double.parseDouble throws NullPointerException on null
             * and NumberFormatException on empty or malformed text, so guard both before any map
             * use.
             */
            private String coordinate_Latitude;
            private String coordinate_Longitude;

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_address() {
                return shop_address;
            }

            public double getShop_pf() {
                return shop_pf;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public String getMobile() {
                return mobile;
            }

            public String getCoordinate_Latitude() {
                return coordinate_Latitude;
            }

            public String getCoordinate_Longitude() {
                return coordinate_Longitude;
            }
        }

        /**
         * goods_name labels the group, and pro_data holds the entries listed under it.
         */
        public static class BodyBean {

            private String goods_name;
            private List<ProDataBean> pro_data;

            public String getGoods_name() {
                return goods_name;
            }

            public List<ProDataBean> getPro_data() {
                return pro_data;
            }

            /**
             * Unlike FootBean, this entry has no picture or sales field and adds miaoshu.
             */
            public static class ProDataBean {

                private String id;
                private String title;
                private String seal_price;
                private String miaoshu;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getSeal_price() {
                    return seal_price;
                }

                public String getMiaoshu() {
                    return miaoshu;
                }
            }
        }

        /**
         * Foot entries carry id and goods_id as separate fields, and the two need not be equal.
         */
        public static class FootBean {

            private String id;
            private String goods_id;
            private String pic;
            private String title;
            private String seal_price;
            private String sales;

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

            public String getSeal_price() {
                return seal_price;
            }

            public String getSales() {
                return sales;
            }
        }
    }
}
