package com.example.mylibrary.HttpClient.Bean;

/** Plain reply of the API (status, msg and the odd extra value); also a checkable text tag. */
public class BaseStringBean {

    /**
     * One class for several small replies, so most fields are null in any given reply.
     */
    private String status;
    private String msg;
    private String code;
    // signed Alipay order string
    private String order;
    private String order_id;
    private String is_shop;
    private String shop_name;
    private String shop_id;
    // STS credentials, keyed as the STS token service answers
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    // filter tag model (MdActivity, CleaningBeautyActivity): a label and its checked state
    private String title;
    private boolean check;

    /**
     * No-arg constructor used when building the object from a reply.
     */
    public BaseStringBean() {
    }

    /**
     * Builds a filter tag locally; all the reply fields stay null.
     */
    public BaseStringBean(String title, boolean check) {
        this.title = title;
        this.check = check;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public String getOrder() {
        return order;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getIs_shop() {
        return is_shop;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Flips a tag's checked state; the reply never sets it.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
