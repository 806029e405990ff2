package com.lljjcoder.bean;

/**
 * 选择器选中的省份
 */
public class ProvinceBean {

    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
