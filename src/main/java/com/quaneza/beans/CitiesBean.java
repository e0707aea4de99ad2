/*
 * Models a three-level place tree: a top level with area_id, name and a list of cities; each city
 * with its own list of areas; and each area as a leaf with only area_id and name.
 */
package com.quaneza.beans;

import java.util.List;

public class CitiesBean {
    /**
     * Each level has its own area_id, and nothing here checks that ids are unique or that a child
     * matches its parent.
     */
    private String area_id;
    private String name;
    private List<CityBean> city;

    public String getArea_id() { return area_id; }
    public void setArea_id(String area_id) { this.area_id = area_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<CityBean> getCity() { return city; }
    public void setCity(List<CityBean> city) { this.city = city; }

    public static class CityBean {
        private String area_id;
        private String name;
        private List<AreaBean> area;

        public String getArea_id() { return area_id; }
        public void setArea_id(String area_id) { this.area_id = area_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<AreaBean> getArea() { return area; }
        public void setArea(List<AreaBean> area) { this.area = area; }
    }

    public static class AreaBean {
        private String area_id;
        private String name;

        public String getArea_id() { return area_id; }
        public void setArea_id(String area_id) { this.area_id = area_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
