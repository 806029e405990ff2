package com.lljjcoder.bean;

/**
 * 选择器选中的城市
 */
public class CityBean {

    private String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
