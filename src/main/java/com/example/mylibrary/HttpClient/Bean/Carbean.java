/*
 * Holds a car brand, series or parts reply as a result list of entries, each with an id, a title,
 * an initial letter and an image URL.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

/** Car brands, series or parts: result holds the entries. */
public class Carbean {

    /**
     * Null when the reply has no result key.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String title;
        /**
         * The name keeps its triple t, and its getter matches it.
         */
        private String lettter_first;
        private String img_url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLettter_first() {
            return lettter_first;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
