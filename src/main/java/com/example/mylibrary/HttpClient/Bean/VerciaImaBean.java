/*
 * Holds the goods-detail pictures: data holds children, and each child holds contents_mobi URL
 * strings. To gather every picture, a caller has to walk each child's list, and any of those lists
 * may be null.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

/** Goods detail pictures. */
public class VerciaImaBean {

    /**
     * status is a String, so compare it with equals.
     */
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {

            // detail pictures
            private List<String> contents_mobi;

            public List<String> getContents_mobi() {
                return contents_mobi;
            }
        }
    }
}
