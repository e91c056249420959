// Stand-in for the walk/bike navigation engine: a singleton holding the navigation map.
package com.baidu.platform.comapi.walknavi;

import com.baidu.mapapi.map.MapView;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private final MapHolder map = new MapHolder();

    public static b_2 a() {
        return INSTANCE;
    }

    /** The navigation map's holder. */
    public MapHolder B() {
        return map;
    }

    public static class MapHolder {
        private final MapView mapView = new MapView();

        public MapView a() {
            return mapView;
        }
    }
}
