/*
 * Holds a rescue quote: an int status, and a DataBean with the distance, the payable amount and up
 * to two charge parts. jyu is the base charge and jyus is the extra one. Code reading the quote
 * must null-check jyus before using it, since that field stays unset when the reply omits it.
 */
package com.example.mylibrary.HttpClient.Bean.SoSBean;

/** Rescue order quote. */
public class SosOrderBean {

    /**
     * An int status reads 0 when absent, so a real 0 cannot be told apart from a missing value.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        // metres
        private int distance;
        /**
         * amount_pay_able arrives as text and is not computed here from the two charge parts.
         */
        private String amount_pay_able;
        // base rescue charge
        private JyuBean jyu;
        // charge beyond the base distance; absent when within it
        private JyusBean jyus;

        public int getDistance() {
            return distance;
        }

        public String getAmount_pay_able() {
            return amount_pay_able;
        }

        public JyuBean getJyu() {
            return jyu;
        }

        public JyusBean getJyus() {
            return jyus;
        }

        public static class JyuBean {

            private String title;
            /**
             * Every charge value in this type stays as text, so parse it before any arithmetic.
             */
            private String offset;
            private String seal_price;
            private String product_id;
            private String number;

            public String getTitle() {
                return title;
            }

            public String getOffset() {
                return offset;
            }

            public String getSeal_price() {
                return seal_price;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getNumber() {
                return number;
            }
        }

        public static class JyusBean {

            /**
             * morethan is kept as text as sent, so parse it before any numeric use.
             */
            private String morethan;
            private String product_id;
            private String number;

            public String getMorethan() {
                return morethan;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getNumber() {
                return number;
            }
        }
    }
}
