/*
 * Holds the service kinds used as tabs, each an id, a skill name and a network id, all as text.
 */
package com.example.jxky.myapplication.uis_function.CleaningCarPackage.CleanBeautyBean;

import java.util.List;

/** Wash and beauty service kinds (the tabs). */
public class CleaningBeautyTableBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String shop_skill;
        /**
         * Kept as a string next to id; neither is parsed here.
         */
        private String network_id;

        public String getId() {
            return id;
        }

        public String getShop_skill() {
            return shop_skill;
        }

        public String getNetwork_id() {
            return network_id;
        }
    }
}
