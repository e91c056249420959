package com.baidu.mapapi.model.inner;

/** Stand-in for the map SDK's internal point. */
public class GeoPoint {
    public GeoPoint(double latitude, double longitude) {
    }
}
