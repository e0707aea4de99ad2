/*
 * Wraps one name, fixed at construction and read back only through getPickerViewText.
 */
package com.quaneza.beans;

public class ProvinceBean {
    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getPickerViewText() { return name; }
}
