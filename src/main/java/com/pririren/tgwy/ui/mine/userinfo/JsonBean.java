/*
 * Models one province entry of the address picker data: a name, and a list of cities where each
 * city has a name and a plain list of district names. Only the province implements the picker's
 * item interface, answering with its name; cities and districts have no picker text of their own
 * here.
 */
package com.pririren.tgwy.ui.mine.userinfo;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of assets/province.json: its cities, each with its districts.
 */
public class JsonBean implements IPickerViewData {
    private String name;
    /**
     * The field is named city while its accessors say CityList; both refer to this one list.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
