/*
 * Single-object reply: status and msg describe the outcome, and data holds one DataBean. Different
 * endpoints fill different groups of DataBean fields, and the rest stay null. DataBean is
 * Serializable, so the object can travel in an Intent or a Bundle.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.io.Serializable;

/** Reply whose data is one object (the user, a car, a quote). */
public class BaseDataClass {

    /**
     * Status is compared as text.
     */
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the reply has no data object.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        // login and registration
        private String ID;
        private String usern;
        // my page
        private String username;
        /**
         * Counts and the balance are strings; parse them before doing arithmetic.
         */
        private String hongbao;
        private String point;
        private String useract;
        private String balance;
        private String head_img_a;
        // insurance quote
        private String jia_data;
        // a car's picked brand, series, displacement and year
        private String car_pp;
        private String car_cx;
        private String car_pl;
        private String car_nf;

        public String getID() {
            return ID;
        }

        public String getUsern() {
            return usern;
        }

        public String getUsername() {
            return username;
        }

        public String getHongbao() {
            return hongbao;
        }

        public String getPoint() {
            return point;
        }

        public String getUseract() {
            return useract;
        }

        public String getBalance() {
            return balance;
        }

        public String getHead_img_a() {
            return head_img_a;
        }

        public String getJia_data() {
            return jia_data;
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
    }
}
