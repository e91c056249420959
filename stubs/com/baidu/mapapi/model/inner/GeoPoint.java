// Stand-in for the map SDK's internal point.
package com.baidu.mapapi.model.inner;

public class GeoPoint {
    public GeoPoint(double latitude, double longitude) {
    }
}
