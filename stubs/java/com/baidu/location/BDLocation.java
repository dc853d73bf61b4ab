package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (not served by any registry here): one fix with
 * its coordinates and city. The app calls it under its real names getCity/getLatitude/getLongitude.
 */
public class BDLocation {
    public final double latitude;
    public final double longitude;
    public final String city;

    public BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
