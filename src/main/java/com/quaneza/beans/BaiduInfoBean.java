/*
 * Keeps one shared, eagerly built instance holding a city name and a lat/lng pair.
 */
package com.quaneza.beans;

public class BaiduInfoBean {
    private static final BaiduInfoBean INSTANCE = new BaiduInfoBean();
    private String city;
    private double lat;
    private double lng;

    /**
     * Always returns the same object, so a setter called anywhere is seen by every later
     * getInstance caller.
     */
    public static BaiduInfoBean getInstance() { return INSTANCE; }

    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLng() { return lng; }
    public void setLng(double lng) { this.lng = lng; }
}
