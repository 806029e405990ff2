/*
 * Holds a three-level result: an outer object with a message text, a status text and one DataBean;
 * the DataBean with a double total, a shop name, a number text and a list of ChildDataBean rows;
 * and each row with many separate values. Every class is a plain mutable holder. Its getters
 * return the stored field, and its setters overwrite it with no check, conversion or copy. Nothing
 * is computed here. A caller fills the fields through the setters and reads them back, so every
 * total, count and flag means only what the filling code puts in.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

/**
 * The three fields start as null, so an instance that is built but never filled returns null from
 * every getter. equals and hashCode are not overridden, so two instances with identical values are
 * still unequal, and a HashSet keeps both.
 */
public class SmallGwcBean {

    /**
     * Both texts are stored as given. A status of one is held as the text "1" and must be compared
     * with equals("1"), because == compares references and can be false for equal text.
     */
    private String msg;
    private String status;
    /**
     * The only link from the outer object to the DataBean and its rows. Read it after a null
     * check, since it stays null until setData runs.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    /**
     * Overwrites without a check. Passing null or an empty string is stored as is.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the held DataBean itself rather than a copy, so setters called on the result change
     * what later calls here return.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the reference. The previous DataBean is no longer reachable from this object, and
     * passing null clears the link to all rows.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created on its own as new SmallGwcBean.DataBean() without
     * an outer instance, then attached with setData.
     */
    public static class DataBean {

        /**
         * A primitive double, so it reads 0.0 when never set, and an unset total cannot be told
         * apart from a real zero. Binary doubles hold most decimal fractions only approximately
         * (0.1 + 0.2 gives 0.30000000000000004), so shown money values may need rounding.
         */
        private double totals;
        /**
         * Separate from ChildDataBean.shop_name. Setting one leaves the other unchanged, and
         * nothing here keeps them in step.
         */
        private String shop_name;
        /**
         * Held as text, while ChildDataBean.number is an int. A count of three is "3" here and 3
         * there. This value is not derived from child_data.size() or from the rows' numbers, so
         * they can disagree.
         */
        private String number;
        /**
         * Null until set. Null and an empty list differ: a for-each over null throws
         * NullPointerException, while an empty list just runs zero times.
         */
        private List<ChildDataBean> child_data;

        /**
         * Returns the stored value and does not sum the rows. Two rows with seal_price 10.5 and
         * number 2 give totals 21.0 only if a caller computes 2 × 10.5 × 2 and sets it.
         */
        public double getTotals() {
            return totals;
        }

        /**
         * Accepts any double, including negative values, NaN and infinity, with no check.
         */
        public void setTotals(double totals) {
            this.totals = totals;
        }

        public String getShop_name() {
            return shop_name;
        }

        /**
         * Stores the reference only. Null is allowed and is returned later by getShop_name.
         */
        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getNumber() {
            return number;
        }

        /**
         * Takes text, so "3", "03" and "three" are all stored unchanged. Numeric use needs
         * Integer.parseInt, which throws NumberFormatException on "three" or an empty string.
         */
        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * Returns the held list itself. Adding or removing through the result changes this bean's
         * rows, and every later caller sees the change.
         */
        public List<ChildDataBean> getChild_data() {
            return child_data;
        }

        /**
         * Keeps the caller's list reference without copying it. Later edits to that list by the
         * caller show through getChild_data.
         */
        public void setChild_data(List<ChildDataBean> child_data) {
            this.child_data = child_data;
        }

        /**
         * One entry of child_data. Almost every field is a String or an Object. Only seal_price
         * (double) and number (int) are primitives and default to 0. Like the outer classes, it
         * has no equals, hashCode or toString override, so rows compare by identity.
         */
        public static class ChildDataBean {

            /**
             * These id values are all text. Compare them with equals, and note that "07" and "7"
             * are different keys unless the reader normalises them.
             */
            private String shop_id;
            private String pro_id;
            private String aid;
            /**
             * A row holds shop_id, pro_id, aid, id, goods_id, obj_id and user_id as independent
             * fields. Setting one never fills another.
             */
            private String id;
            private String channel_id;
            private String category_id;
            private String goods_id;
            private String name;
            private String title;
            private String packing_id;
            private String brand_id;
            private String color_id;
            /**
             * Object-typed fields accept a value of any class. A reader must test the runtime type
             * with instanceof before casting, or a mismatched cast throws ClassCastException. A
             * null passes the instanceof test as false.
             */
            private Object capacity_id;
            private Object memorysize_id;
            private String network_id;
            /**
             * Typed Object, while color_name and network_name beside it are String. Code that
             * treats all the name fields alike must handle both types.
             */
            private Object brand_name;
            private String color_name;
            private Object capacity_name;
            private Object memorysize_name;
            private String network_name;
            /**
             * code and short_code are Object, so a numeric value and its text form are different
             * objects. Integer 5 does not equal "5" under equals.
             */
            private Object code;
            private Object short_code;
            /**
             * Flag-like values such as flag, is_del and is_show are text, not boolean. Tests need
             * equals against the exact stored text, and a null flag makes flag.equals(...) throw
             * NullPointerException, while "1".equals(flag) is false.
             */
            private String flag;
            private String point;
            /**
             * Only stored, never consulted here. Nothing in these classes hides or filters a row
             * by this value.
             */
            private String is_del;
            /**
             * Times are kept as plain text with no parsing. Comparing two of them as strings
             * orders them by characters, which matches time order only if every value shares one
             * fixed-width format.
             */
            private String add_time;
            private String sort_id;
            /**
             * Held as text, unlike seal_price. Arithmetic needs Double.parseDouble, which throws
             * NumberFormatException on "" or "abc" and NullPointerException on null. For example,
             * "12.50" parses to 12.5.
             */
            private String market_price;
            /**
             * The only price kept as a double. It reads 0.0 when unset, and a product of
             * seal_price and number becomes a double: 19.9 × 3 gives 59.699999999999996, not 59.7.
             */
            private double seal_price;
            private String supplier_price;
            private String discount_price;
            private String auction_price;
            private String wholesale_price;
            /**
             * cost_point_type is Object, while cost_point is String. The pair can hold values of
             * different types.
             */
            private Object cost_point_type;
            private String cost_point;
            private Object cost_nfc;
            private Object bak_price1;
            private Object bak_price2;
            private Object specification;
            private Object promotion_logo;
            private Object support_service;
            private Object configure_introduct;
            /**
             * Free text stored unchanged. No trimming or length limit is applied here.
             */
            private String miaoshu;
            private Object freebie_introduct;
            private Object combina_price;
            private String remark;
            private String is_recommend;
            private Object is_new;
            private Object is_hot;
            private Object is_sale;
            private String is_shelves;
            private String seo_title;
            private String seo_keywords;
            private String seo_description;
            /**
             * Counters such as sales, comments and clicks mix types: sales is String, while
             * comments and clicks are Object. Each needs its own conversion before arithmetic.
             */
            private String sales;
            private Object comments;
            private Object clicks;
            private String shelves_time;
            /**
             * pic holds one text value. pics holds another text value that is not split here, so
             * any list inside it must be parsed by the reader.
             */
            private String pic;
            /**
             * Independent of pic and img_url. Setting one does not update the others.
             */
            private String pics;
            private String is_show;
            private Object description;
            private String contents;
            private String contents_mobi;
            private Object cmcc_product_code;
            /**
             * bak_int1 and bak_int2 are declared String despite their names, so they hold text and
             * need parsing before numeric use.
             */
            private String bak_str2;
            private String bak_int1;
            private String bak_int2;
            private Object filter_childs;
            /**
             * Stock values are text. A reader comparing stock against a row's int number must
             * parse first, because "10" compared with "9" as strings orders "10" first.
             */
            private String stock_headquarters;
            private String stock_distributor_all;
            private Object per_rebate;
            private Object per_distribution;
            private Object per_franchisee;
            private Object amount_rebate;
            private Object amout_distribution;
            private Object amount_franchisee;
            private String stock_yujing;
            private String is_weixiu;
            private String is_yushou;
            private String weixiu_goodsids;
            private String weixiu_type;
            private Object amount_yufu;
            private String yushou_stock;
            private Object yushou_start_time;
            private Object yushou_end_time;
            private String is_cuxiao;
            private String cuxiao_promotion_ids;
            private String is_shangjia;
            private String shangjia_id;
            private String service_contents;
            private String service_contents_mobi;
            private String per_point;
            /**
             * Typed Object, so a reader cannot assume it is numeric without an instanceof check.
             */
            private Object offset;
            private String miaosha;
            /**
             * The plural _ids fields each hold a single String. This class does not separate,
             * count or validate the ids inside them.
             */
            private String color_ids;
            private String packing_ids;
            private String network_ids;
            private String capacity_ids;
            private String memorysize_ids;
            /**
             * A text value kept apart from pic and pics. All three can hold different values at
             * once.
             */
            private String img_url;
            private String zhaiyao;
            private String buy_type;
            private String is_point_product;
            private String is_nfc_product;
            private String is_wholesale;
            private String bak_str1;
            private String is_fanli;
            private String category_ids;
            /**
             * address is an Object, while the next field, addres, is a String. They are two
             * distinct fields with their own getters and setters, and setting one leaves the other
             * as it was.
             */
            private Object address;
            /**
             * Read through getAddres, not getAddress. The two return different fields of different
             * types.
             */
            private String addres;
            private String obj_id;
            private String capacity_custom_name;
            /**
             * user_type and user_id are text, and user_name beside them is an Object, so the three
             * can be of mixed kinds.
             */
            private String user_type;
            private String user_id;
            private Object user_name;
            private Object serve;
            /**
             * Primitive int, so it reads 0 when never set and cannot be null. Its range tops out
             * at 2147483647, and arithmetic on it wraps past that value without an error.
             */
            private int number;
            private String fwsuserid;
            /**
             * Shares its name with DataBean.shop_name but is a different field on each row.
             * Different rows may hold different values.
             */
            private String shop_name;

            public String getFwsuserid() {
                return fwsuserid;
            }

            public void setFwsuserid(String fwsuserid) {
                this.fwsuserid = fwsuserid;
            }

            /**
             * Returns this row's own shop_name, not the one in the enclosing DataBean.
             */
            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            /**
             * Returns Object. Callers that need text must check the type first, or read getAddres
             * for the String field.
             */
            public Object getAddress() {
                return address;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            /**
             * Returns the row's id text as stored, possibly null. It is not the same field as
             * goods_id or pro_id.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getChannel_id() {
                return channel_id;
            }

            public void setChannel_id(String channel_id) {
                this.channel_id = channel_id;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPacking_id() {
                return packing_id;
            }

            public void setPacking_id(String packing_id) {
                this.packing_id = packing_id;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getColor_id() {
                return color_id;
            }

            public void setColor_id(String color_id) {
                this.color_id = color_id;
            }

            /**
             * Returns whatever object was stored, possibly null or of any class, so cast only
             * after an instanceof check.
             */
            public Object getCapacity_id() {
                return capacity_id;
            }

            public void setCapacity_id(Object capacity_id) {
                this.capacity_id = capacity_id;
            }

            public Object getMemorysize_id() {
                return memorysize_id;
            }

            public void setMemorysize_id(Object memorysize_id) {
                this.memorysize_id = memorysize_id;
            }

            public String getNetwork_id() {
                return network_id;
            }

            public void setNetwork_id(String network_id) {
                this.network_id = network_id;
            }

            /**
             * Returns Object, unlike getColor_name, which returns String.
             */
            public Object getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(Object brand_name) {
                this.brand_name = brand_name;
            }

            public String getColor_name() {
                return color_name;
            }

            public void setColor_name(String color_name) {
                this.color_name = color_name;
            }

            public Object getCapacity_name() {
                return capacity_name;
            }

            public void setCapacity_name(Object capacity_name) {
                this.capacity_name = capacity_name;
            }

            public Object getMemorysize_name() {
                return memorysize_name;
            }

            public void setMemorysize_name(Object memorysize_name) {
                this.memorysize_name = memorysize_name;
            }

            public String getNetwork_name() {
                return network_name;
            }

            public void setNetwork_name(String network_name) {
                this.network_name = network_name;
            }

            public Object getCode() {
                return code;
            }

            public void setCode(Object code) {
                this.code = code;
            }

            public Object getShort_code() {
                return short_code;
            }

            public void setShort_code(Object short_code) {
                this.short_code = short_code;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public String getIs_del() {
                return is_del;
            }

            public void setIs_del(String is_del) {
                this.is_del = is_del;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getSort_id() {
                return sort_id;
            }

            public void setSort_id(String sort_id) {
                this.sort_id = sort_id;
            }

            /**
             * Returns raw text. Converting to a number is left to the caller and can throw on
             * empty or non-numeric text.
             */
            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            /**
             * Returns a primitive double and never null. An unset row yields 0.0.
             */
            public double getSeal_price() {
                return seal_price;
            }

            /**
             * Stores any double without a check. Negative, zero and NaN values are all kept, and
             * NaN makes any sum built from it NaN.
             */
            public void setSeal_price(double seal_price) {
                this.seal_price = seal_price;
            }

            public String getSupplier_price() {
                return supplier_price;
            }

            public void setSupplier_price(String supplier_price) {
                this.supplier_price = supplier_price;
            }

            /**
             * Text like the other prices except seal_price. An empty string here is stored and
             * returned unchanged.
             */
            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            public String getAuction_price() {
                return auction_price;
            }

            public void setAuction_price(String auction_price) {
                this.auction_price = auction_price;
            }

            public String getWholesale_price() {
                return wholesale_price;
            }

            public void setWholesale_price(String wholesale_price) {
                this.wholesale_price = wholesale_price;
            }

            public Object getCost_point_type() {
                return cost_point_type;
            }

            public void setCost_point_type(Object cost_point_type) {
                this.cost_point_type = cost_point_type;
            }

            public String getCost_point() {
                return cost_point;
            }

            public void setCost_point(String cost_point) {
                this.cost_point = cost_point;
            }

            public Object getCost_nfc() {
                return cost_nfc;
            }

            public void setCost_nfc(Object cost_nfc) {
                this.cost_nfc = cost_nfc;
            }

            public Object getBak_price1() {
                return bak_price1;
            }

            public void setBak_price1(Object bak_price1) {
                this.bak_price1 = bak_price1;
            }

            public Object getBak_price2() {
                return bak_price2;
            }

            public void setBak_price2(Object bak_price2) {
                this.bak_price2 = bak_price2;
            }

            public Object getSpecification() {
                return specification;
            }

            public void setSpecification(Object specification) {
                this.specification = specification;
            }

            public Object getPromotion_logo() {
                return promotion_logo;
            }

            public void setPromotion_logo(Object promotion_logo) {
                this.promotion_logo = promotion_logo;
            }

            public Object getSupport_service() {
                return support_service;
            }

            public void setSupport_service(Object support_service) {
                this.support_service = support_service;
            }

            public Object getConfigure_introduct() {
                return configure_introduct;
            }

            public void setConfigure_introduct(Object configure_introduct) {
                this.configure_introduct = configure_introduct;
            }

            public String getMiaoshu() {
                return miaoshu;
            }

            public void setMiaoshu(String miaoshu) {
                this.miaoshu = miaoshu;
            }

            public Object getFreebie_introduct() {
                return freebie_introduct;
            }

            public void setFreebie_introduct(Object freebie_introduct) {
                this.freebie_introduct = freebie_introduct;
            }

            public Object getCombina_price() {
                return combina_price;
            }

            public void setCombina_price(Object combina_price) {
                this.combina_price = combina_price;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getIs_recommend() {
                return is_recommend;
            }

            public void setIs_recommend(String is_recommend) {
                this.is_recommend = is_recommend;
            }

            /**
             * is_new, is_hot and is_sale are Object, while is_recommend and is_shelves are String.
             * Flag checks must handle both types.
             */
            public Object getIs_new() {
                return is_new;
            }

            public void setIs_new(Object is_new) {
                this.is_new = is_new;
            }

            public Object getIs_hot() {
                return is_hot;
            }

            public void setIs_hot(Object is_hot) {
                this.is_hot = is_hot;
            }

            public Object getIs_sale() {
                return is_sale;
            }

            public void setIs_sale(Object is_sale) {
                this.is_sale = is_sale;
            }

            public String getIs_shelves() {
                return is_shelves;
            }

            public void setIs_shelves(String is_shelves) {
                this.is_shelves = is_shelves;
            }

            public String getSeo_title() {
                return seo_title;
            }

            public void setSeo_title(String seo_title) {
                this.seo_title = seo_title;
            }

            public String getSeo_keywords() {
                return seo_keywords;
            }

            public void setSeo_keywords(String seo_keywords) {
                this.seo_keywords = seo_keywords;
            }

            public String getSeo_description() {
                return seo_description;
            }

            public void setSeo_description(String seo_description) {
                this.seo_description = seo_description;
            }

            /**
             * Returns the sales text. Parsing to a count is the caller's job and fails on
             * non-numeric text.
             */
            public String getSales() {
                return sales;
            }

            public void setSales(String sales) {
                this.sales = sales;
            }

            public Object getComments() {
                return comments;
            }

            public void setComments(Object comments) {
                this.comments = comments;
            }

            public Object getClicks() {
                return clicks;
            }

            public void setClicks(Object clicks) {
                this.clicks = clicks;
            }

            public String getShelves_time() {
                return shelves_time;
            }

            public void setShelves_time(String shelves_time) {
                this.shelves_time = shelves_time;
            }

            /**
             * Returns the single pic value. It is separate from getPics and getImg_url.
             */
            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            /**
             * Returns the pics text unsplit. Empty text and null are both possible and are not
             * treated differently here.
             */
            public String getPics() {
                return pics;
            }

            public void setPics(String pics) {
                this.pics = pics;
            }

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public String getContents() {
                return contents;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            public String getContents_mobi() {
                return contents_mobi;
            }

            public void setContents_mobi(String contents_mobi) {
                this.contents_mobi = contents_mobi;
            }

            public Object getCmcc_product_code() {
                return cmcc_product_code;
            }

            public void setCmcc_product_code(Object cmcc_product_code) {
                this.cmcc_product_code = cmcc_product_code;
            }

            public String getBak_str2() {
                return bak_str2;
            }

            public void setBak_str2(String bak_str2) {
                this.bak_str2 = bak_str2;
            }

            public String getBak_int1() {
                return bak_int1;
            }

            public void setBak_int1(String bak_int1) {
                this.bak_int1 = bak_int1;
            }

            public String getBak_int2() {
                return bak_int2;
            }

            public void setBak_int2(String bak_int2) {
                this.bak_int2 = bak_int2;
            }

            /**
             * Returns an Object whose shape this class does not define. Read it only after
             * checking its runtime type.
             */
            public Object getFilter_childs() {
                return filter_childs;
            }

            public void setFilter_childs(Object filter_childs) {
                this.filter_childs = filter_childs;
            }

            public String getStock_headquarters() {
                return stock_headquarters;
            }

            public void setStock_headquarters(String stock_headquarters) {
                this.stock_headquarters = stock_headquarters;
            }

            public String getStock_distributor_all() {
                return stock_distributor_all;
            }

            public void setStock_distributor_all(String stock_distributor_all) {
                this.stock_distributor_all = stock_distributor_all;
            }

            public Object getPer_rebate() {
                return per_rebate;
            }

            public void setPer_rebate(Object per_rebate) {
                this.per_rebate = per_rebate;
            }

            public Object getPer_distribution() {
                return per_distribution;
            }

            public void setPer_distribution(Object per_distribution) {
                this.per_distribution = per_distribution;
            }

            public Object getPer_franchisee() {
                return per_franchisee;
            }

            public void setPer_franchisee(Object per_franchisee) {
                this.per_franchisee = per_franchisee;
            }

            public Object getAmount_rebate() {
                return amount_rebate;
            }

            public void setAmount_rebate(Object amount_rebate) {
                this.amount_rebate = amount_rebate;
            }

            /**
             * Pairs with getAmount_rebate and getAmount_franchisee. All three return Object and
             * are independent of the per_ fields.
             */
            public Object getAmout_distribution() {
                return amout_distribution;
            }

            public void setAmout_distribution(Object amout_distribution) {
                this.amout_distribution = amout_distribution;
            }

            public Object getAmount_franchisee() {
                return amount_franchisee;
            }

            public void setAmount_franchisee(Object amount_franchisee) {
                this.amount_franchisee = amount_franchisee;
            }

            public String getStock_yujing() {
                return stock_yujing;
            }

            public void setStock_yujing(String stock_yujing) {
                this.stock_yujing = stock_yujing;
            }

            public String getIs_weixiu() {
                return is_weixiu;
            }

            public void setIs_weixiu(String is_weixiu) {
                this.is_weixiu = is_weixiu;
            }

            public String getIs_yushou() {
                return is_yushou;
            }

            public void setIs_yushou(String is_yushou) {
                this.is_yushou = is_yushou;
            }

            public String getWeixiu_goodsids() {
                return weixiu_goodsids;
            }

            public void setWeixiu_goodsids(String weixiu_goodsids) {
                this.weixiu_goodsids = weixiu_goodsids;
            }

            public String getWeixiu_type() {
                return weixiu_type;
            }

            public void setWeixiu_type(String weixiu_type) {
                this.weixiu_type = weixiu_type;
            }

            public Object getAmount_yufu() {
                return amount_yufu;
            }

            public void setAmount_yufu(Object amount_yufu) {
                this.amount_yufu = amount_yufu;
            }

            /**
             * Text. Compare it numerically only after parsing, since string order puts "100"
             * before "20".
             */
            public String getYushou_stock() {
                return yushou_stock;
            }

            public void setYushou_stock(String yushou_stock) {
                this.yushou_stock = yushou_stock;
            }

            /**
             * yushou_start_time and yushou_end_time are Object, while add_time and shelves_time
             * are String. Time handling must cover both types.
             */
            public Object getYushou_start_time() {
                return yushou_start_time;
            }

            public void setYushou_start_time(Object yushou_start_time) {
                this.yushou_start_time = yushou_start_time;
            }

            public Object getYushou_end_time() {
                return yushou_end_time;
            }

            public void setYushou_end_time(Object yushou_end_time) {
                this.yushou_end_time = yushou_end_time;
            }

            public String getIs_cuxiao() {
                return is_cuxiao;
            }

            public void setIs_cuxiao(String is_cuxiao) {
                this.is_cuxiao = is_cuxiao;
            }

            public String getCuxiao_promotion_ids() {
                return cuxiao_promotion_ids;
            }

            public void setCuxiao_promotion_ids(String cuxiao_promotion_ids) {
                this.cuxiao_promotion_ids = cuxiao_promotion_ids;
            }

            public String getIs_shangjia() {
                return is_shangjia;
            }

            public void setIs_shangjia(String is_shangjia) {
                this.is_shangjia = is_shangjia;
            }

            public String getShangjia_id() {
                return shangjia_id;
            }

            public void setShangjia_id(String shangjia_id) {
                this.shangjia_id = shangjia_id;
            }

            public String getService_contents() {
                return service_contents;
            }

            public void setService_contents(String service_contents) {
                this.service_contents = service_contents;
            }

            public String getService_contents_mobi() {
                return service_contents_mobi;
            }

            public void setService_contents_mobi(String service_contents_mobi) {
                this.service_contents_mobi = service_contents_mobi;
            }

            public String getPer_point() {
                return per_point;
            }

            public void setPer_point(String per_point) {
                this.per_point = per_point;
            }

            public Object getOffset() {
                return offset;
            }

            public void setOffset(Object offset) {
                this.offset = offset;
            }

            public String getMiaosha() {
                return miaosha;
            }

            public void setMiaosha(String miaosha) {
                this.miaosha = miaosha;
            }

            /**
             * Returns the combined id text unsplit, and never the single color_id value.
             */
            public String getColor_ids() {
                return color_ids;
            }

            public void setColor_ids(String color_ids) {
                this.color_ids = color_ids;
            }

            public String getPacking_ids() {
                return packing_ids;
            }

            public void setPacking_ids(String packing_ids) {
                this.packing_ids = packing_ids;
            }

            public String getNetwork_ids() {
                return network_ids;
            }

            public void setNetwork_ids(String network_ids) {
                this.network_ids = network_ids;
            }

            public String getCapacity_ids() {
                return capacity_ids;
            }

            public void setCapacity_ids(String capacity_ids) {
                this.capacity_ids = capacity_ids;
            }

            public String getMemorysize_ids() {
                return memorysize_ids;
            }

            public void setMemorysize_ids(String memorysize_ids) {
                this.memorysize_ids = memorysize_ids;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getZhaiyao() {
                return zhaiyao;
            }

            public void setZhaiyao(String zhaiyao) {
                this.zhaiyao = zhaiyao;
            }

            public String getBuy_type() {
                return buy_type;
            }

            public void setBuy_type(String buy_type) {
                this.buy_type = buy_type;
            }

            /**
             * Returns the flag text as stored, possibly null. Use a constant-first equals to avoid
             * a NullPointerException.
             */
            public String getIs_point_product() {
                return is_point_product;
            }

            public void setIs_point_product(String is_point_product) {
                this.is_point_product = is_point_product;
            }

            public String getIs_nfc_product() {
                return is_nfc_product;
            }

            public void setIs_nfc_product(String is_nfc_product) {
                this.is_nfc_product = is_nfc_product;
            }

            public String getIs_wholesale() {
                return is_wholesale;
            }

            public void setIs_wholesale(String is_wholesale) {
                this.is_wholesale = is_wholesale;
            }

            public String getBak_str1() {
                return bak_str1;
            }

            public void setBak_str1(String bak_str1) {
                this.bak_str1 = bak_str1;
            }

            public String getIs_fanli() {
                return is_fanli;
            }

            public void setIs_fanli(String is_fanli) {
                this.is_fanli = is_fanli;
            }

            public String getCategory_ids() {
                return category_ids;
            }

            public void setCategory_ids(String category_ids) {
                this.category_ids = category_ids;
            }

            /**
             * Reads the String addres field, which is distinct from the Object returned by
             * getAddress.
             */
            public String getAddres() {
                return addres;
            }

            public void setAddres(String addres) {
                this.addres = addres;
            }

            public String getObj_id() {
                return obj_id;
            }

            public void setObj_id(String obj_id) {
                this.obj_id = obj_id;
            }

            public String getCapacity_custom_name() {
                return capacity_custom_name;
            }

            public void setCapacity_custom_name(String capacity_custom_name) {
                this.capacity_custom_name = capacity_custom_name;
            }

            public String getUser_type() {
                return user_type;
            }

            public void setUser_type(String user_type) {
                this.user_type = user_type;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            /**
             * Returns Object, while getUser_id and getUser_type return String.
             */
            public Object getUser_name() {
                return user_name;
            }

            public void setUser_name(Object user_name) {
                this.user_name = user_name;
            }

            public Object getServe() {
                return serve;
            }

            public void setServe(Object serve) {
                this.serve = serve;
            }

            /**
             * Returns aid, one of several independent id texts on the row.
             */
            public String getAid() {
                return aid;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            /**
             * Returns the row's int number, 0 when unset. It is not tied to DataBean.getNumber,
             * which returns text.
             */
            public int getNumber() {
                return number;
            }

            /**
             * Accepts any int, including zero and negatives, without a check. A caller multiplying
             * it by seal_price gets 0.0 or a negative amount for such values.
             */
            public void setNumber(int number) {
                this.number = number;
            }

            public String getPro_id() {
                return pro_id;
            }

            public void setPro_id(String pro_id) {
                this.pro_id = pro_id;
            }

            /**
             * Returns this row's shop_id text. Rows under one DataBean may carry different shop_id
             * values, and nothing here requires them to match.
             */
            public String getShop_id() {
                return shop_id;
            }

            /**
             * Overwrites the row's shop_id only. Other rows and the enclosing DataBean are
             * unaffected.
             */
            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }
        }
    }
}
