/*
 * Review reply: data holds evalutesum, the summary of count and good-review share, and evalute,
 * the individual reviews. Summary values are text, while each review's score is an int. A missing
 * key leaves its field null, and a missing score reads as 0.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

/** Reviews of a goods item with their summary. */
public class EvalutBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no summary.
         */
        private EvalutesumBean evalutesum;
        /**
         * Reviews in reply order; null when absent.
         */
        private List<EvaluteBean> evalute;

        public EvalutesumBean getEvalutesum() {
            return evalutesum;
        }

        public List<EvaluteBean> getEvalute() {
            return evalute;
        }

        public static class EvalutesumBean {

            // review count
            private String ts;
            // share of good reviews
            private String hpl;

            public String getTs() {
                return ts;
            }

            public String getHpl() {
                return hpl;
            }
        }

        public static class EvaluteBean {

            private String user_name;
            private String add_time;
            private String remark;
            private String head_img;
            /**
             * An int here, unlike the string gradsum in BaseDataBean; a missing key reads as 0.
             */
            private int gradsum;
            /**
             * Review photo URLs; null when the review has none.
             */
            private List<String> img_urls;
            private String shop_name;

            public String getUser_name() {
                return user_name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getRemark() {
                return remark;
            }

            public String getHead_img() {
                return head_img;
            }

            public int getGradsum() {
                return gradsum;
            }

            public List<String> getImg_urls() {
                return img_urls;
            }

            public String getShop_name() {
                return shop_name;
            }
        }
    }
}
