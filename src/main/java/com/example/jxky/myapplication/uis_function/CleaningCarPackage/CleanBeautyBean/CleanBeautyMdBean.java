/*
 * Describes a wash and beauty shop: its images, name, address, score, phone, coordinates and a
 * list of services. Each service carries a client-side check flag that the screen sets through
 * setCheck. Everything else is read-only through getters.
 */
package com.example.jxky.myapplication.uis_function.CleaningCarPackage.CleanBeautyBean;

import java.util.List;

/** A wash and beauty shop with its services. */
public class CleanBeautyMdBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * One string per shop image. The list order is the order the data arrived in.
         */
        private List<String> shop_img;
        private String shop_name;
        private String shop_address;
        /**
         * The score is a double here, but CleaningBeautyListBean keeps shop_pf as a String. Code
         * moving a score between the two must parse or format it.
         */
        private double shop_pf;
        private String mobile;
        /**
         * Latitude and longitude are strings. Parse them to double before using them with map or
         * distance APIs.
         */
        private String coordinate_Latitude;
        private String coordinate_Longitude;
        // the services
        private List<CharderBean> charder;

        public List<String> getShop_img() {
            return shop_img;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_address() {
            return shop_address;
        }

        public double getShop_pf() {
            return shop_pf;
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

        public List<CharderBean> getCharder() {
            return charder;
        }

        public static class CharderBean {

            private String id;
            private String title;
            private String miaoshu;
            /**
             * Price stays as text, as in the other beans of this package.
             */
            private String seal_price;
            // client-side: service picked
            private boolean check;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getMiaoshu() {
                return miaoshu;
            }

            public String getSeal_price() {
                return seal_price;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * Only flips this service's flag in memory. Nothing here stops several services from
             * being checked together.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
