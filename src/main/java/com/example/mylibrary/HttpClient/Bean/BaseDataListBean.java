/*
 * List reply for shops, cars or order items, plus order totals at the top level beside data.
 * DataBean merges the fields of all three item kinds, so one reply fills only its own group and
 * leaves the others null or 0.0. The top-level numbers are primitives, so absent totals read 0.0
 * or 0 rather than null.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.io.Serializable;
import java.util.List;

/** Reply whose data is a list of shops, cars or order items, with order totals. */
public class BaseDataListBean {

    private String status;
    /**
     * Null when the reply has no data key.
     */
    private List<DataBean> data;
    private String shop_name;
    /**
     * Order-level numeric totals; a missing key reads as 0.0.
     */
    private double offset;
    private double amount_pay;
    /**
     * Kept as a string, unlike the numeric totals.
     */
    private String offlinepayment;
    /**
     * An int, so a missing key reads as 0.
     */
    private int amount_point;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getShop_name() {
        return shop_name;
    }

    public double getOffset() {
        return offset;
    }

    public double getAmount_pay() {
        return amount_pay;
    }

    public String getOfflinepayment() {
        return offlinepayment;
    }

    public int getAmount_point() {
        return amount_point;
    }

    /**
     * Serializable, so an item can be passed whole in an Intent extra.
     */
    public static class DataBean implements Serializable {

        // shops
        private String ID;
        private String img;
        private String shop_name;
        private String shop_type;
        private String shop_address;
        private String sales_count;
        private String shop_pf;
        private String tag;
        // metres
        private double distance;
        // cars: q name, s picture, w/e/r model, displacement and year, car_* the picked ids
        private String id;
        private String q;
        private String s;
        private String w;
        private String e;
        private String r;
        /**
         * The same car_* names also appear in BaseDataClass.DataBean.
         */
        private String car_pp;
        private String car_cx;
        private String car_pl;
        private String car_nf;
        // order items
        private String img_url;
        private String title;
        /**
         * A string here, while BaseDataBean holds seal_price as a double.
         */
        private String seal_price;
        /**
         * Quantity and points are text, so parse them before summing.
         */
        private String number;
        private String point;

        public String getID() {
            return ID;
        }

        public String getImg() {
            return img;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_type() {
            return shop_type;
        }

        public String getShop_address() {
            return shop_address;
        }

        public String getSales_count() {
            return sales_count;
        }

        public String getShop_pf() {
            return shop_pf;
        }

        public String getTag() {
            return tag;
        }

        public double getDistance() {
            return distance;
        }

        public String getId() {
            return id;
        }

        public String getQ() {
            return q;
        }

        public String getS() {
            return s;
        }

        public String getW() {
            return w;
        }

        public String getE() {
            return e;
        }

        public String getR() {
            return r;
        }

        public String getCar_pp() {
            return car_pp;
        }

        public String getCar_cx() {
            return car_cx;
        }

        public String getCar_pl() {
            return car_pl;
        }

        public String getCar_nf() {
            return car_nf;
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

        public String getNumber() {
            return number;
        }

        public String getPoint() {
            return point;
        }
    }
}
