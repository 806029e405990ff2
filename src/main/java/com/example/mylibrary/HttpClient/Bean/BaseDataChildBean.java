/*
 * Balance reply: data carries the user's balance, name and avatar, expen, rule, and child_data, a
 * list of balance entries. Every field is text, and a missing key leaves its field null.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

/** Balance reply: the user's balance with its history in child_data. */
public class BaseDataChildBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as a string, so callers must parse it before any arithmetic.
         */
        private String balance;
        private String head_img;
        private String username;
        private String expen;
        private String rule;
        /**
         * One entry per balance change; null when the reply omits the list.
         */
        private List<ChildDataBean> child_data;

        public String getBalance() {
            return balance;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getUsername() {
            return username;
        }

        public String getExpen() {
            return expen;
        }

        public String getRule() {
            return rule;
        }

        public List<ChildDataBean> getChild_data() {
            return child_data;
        }

        public static class ChildDataBean {

            private String source;
            private String add_time;
            /**
             * The amount of the change as a string, exactly as received.
             */
            private String deta_amount;

            public String getSource() {
                return source;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getDeta_amount() {
                return deta_amount;
            }
        }
    }
}
