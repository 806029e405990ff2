package com.lljjcoder.bean;

/**
 * 选择器选中的区县
 */
public class DistrictBean {

    private String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
