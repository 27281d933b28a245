/*
 * Mutable holder for a city name and its area code, as LocationService builds it and stores it
 * through AppPreference; both fields start null.
 */
package com.garravik.plife.entity.city;

public class LocationInfo {
    private String adCode;
    private String city;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
