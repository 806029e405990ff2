/*
 * Holds the parsed home-page reply as one ContentBean whose fourteen lists each describe one block
 * of the page. Every entry type has an img_url field. The banner entry also carries an id and
 * android_url, and two entry types add a content string. Callers read getContent(), then one list
 * getter, then each entry's fields; nothing here builds or changes the data. No field is given a
 * value in this code, so getContent() and every list getter return null when the reply leaves that
 * part out, not an empty list.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

/** Home page configuration: each block is a list of pictures. */
public class HomePagerBean {

    /**
     * This is the single root of the page data; it is null if the reply had no content object, so
     * check it before calling any list getter.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    /**
     * Each getter hands back the stored list itself, not a copy, so a caller that adds to it or
     * removes from it changes what every later caller sees.
     */
    public static class ContentBean {

        // banner
        private List<BtlbBean> btlb;
        // entry buttons
        private List<BtbBean> btb;
        // rush buy; content is its end time
        private List<MysyBean> mysy;
        /**
         * The blocks from here on carry only a picture per entry. Their entry types share one
         * shape but are distinct classes, so one block's list cannot be passed where another's is
         * expected.
         */
        private List<JflbBean> jflb;
        private List<SjtjBean> sjtj;
        private List<RxphBean> rxph;
        private List<MrtmBean> mrtm;
        private List<RhxtBean> rhxt;
        private List<LqxtBean> lqxt;
        private List<DiyBean> diy;
        private List<ScxtBean> scxt;
        private List<JxjxBean> jxjx;
        private List<RhtpBean> rhtp;
        private List<PzhhBean> pzhh;

        /**
         * This returns null, not an empty list, when the reply has no banner block, so check
         * before iterating.
         */
        public List<BtlbBean> getBtlb() {
            return btlb;
        }

        public List<BtbBean> getBtb() {
            return btb;
        }

        public List<MysyBean> getMysy() {
            return mysy;
        }

        public List<JflbBean> getJflb() {
            return jflb;
        }

        public List<SjtjBean> getSjtj() {
            return sjtj;
        }

        public List<RxphBean> getRxph() {
            return rxph;
        }

        public List<MrtmBean> getMrtm() {
            return mrtm;
        }

        public List<RhxtBean> getRhxt() {
            return rhxt;
        }

        public List<LqxtBean> getLqxt() {
            return lqxt;
        }

        public List<DiyBean> getDiy() {
            return diy;
        }

        public List<ScxtBean> getScxt() {
            return scxt;
        }

        public List<JxjxBean> getJxjx() {
            return jxjx;
        }

        public List<RhtpBean> getRhtp() {
            return rhtp;
        }

        public List<PzhhBean> getPzhh() {
            return pzhh;
        }

        /**
         * This is the only entry type in this class that has an id and a second URL besides the
         * picture.
         */
        public static class BtlbBean {

            private String id;
            private String android_url;
            private String img_url;

            public String getId() {
                return id;
            }

            public String getAndroid_url() {
                return android_url;
            }

            public String getImg_url() {
                return img_url;
            }
        }

        /**
         * It has the same two fields as MysyBean; keeping them as separate types lets each block's
         * content be read under its own meaning.
         */
        public static class BtbBean {

            private String img_url;
            private String content;

            public String getImg_url() {
                return img_url;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * content is kept as text exactly as sent, so any comparison against the current time must
         * parse it first and handle null.
         */
        public static class MysyBean {

            private String img_url;
            private String content;

            public String getImg_url() {
                return img_url;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * This is a picture-only entry; the same one-field shape repeats for every type from here
         * through PzhhBean.
         */
        public static class JflbBean {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }
        }

        public static class SjtjBean {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }
        }

        public static class RxphBean {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }
        }

        public static class MrtmBean {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }
        }

        public static class RhxtBean {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }
        }

        public static class LqxtBean {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }
        }

        public static class DiyBean {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }
        }

        public static class ScxtBean {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }
        }

        public static class JxjxBean {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }
        }

        public static class RhtpBean {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }
        }

        /**
         * This is the last block type; a new block needs both a field in ContentBean and a type
         * like this one.
         */
        public static class PzhhBean {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }
        }
    }
}
