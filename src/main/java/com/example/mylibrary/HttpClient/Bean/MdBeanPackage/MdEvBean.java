/*
 * Holds a store's reviews together with four count strings for the filter tabs. The counts and the
 * evalute list arrive in the same reply but are not checked against each other here, so a count
 * can differ from the list size. A reader checks data first, then reads the counts and the list
 * separately.
 */
package com.example.mylibrary.HttpClient.Bean.MdBeanPackage;

import java.util.List;

/** Reviews of a store with the counts per filter. */
public class MdEvBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        // counts: with pictures, good, middling, bad
        private String yt_pic;
        /**
         * The counts stay as text; Integer.parseInt throws on null or empty input, so guard before
         * parsing.
         */
        private String hp_num;
        private String zp_num;
        private String cp_num;
        private List<EvaluteBean> evalute;

        public String getYt_pic() {
            return yt_pic;
        }

        public String getHp_num() {
            return hp_num;
        }

        public String getZp_num() {
            return zp_num;
        }

        public String getCp_num() {
            return cp_num;
        }

        public List<EvaluteBean> getEvalute() {
            return evalute;
        }

        public static class EvaluteBean {

            private String head_img;
            private String add_time;
            /**
             * remark may be null or empty, so check it before display.
             */
            private String remark;
            private String shop_name;
            /**
             * img_urls may be null or empty, so check both cases before showing any pictures.
             */
            private List<String> img_urls;

            public String getHead_img() {
                return head_img;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getRemark() {
                return remark;
            }

            public String getShop_name() {
                return shop_name;
            }

            public List<String> getImg_urls() {
                return img_urls;
            }
        }
    }
}
