// Stand-in for the map SDK's map view, a renderer that is not rebuilt here.
package com.baidu.mapapi.map;

public class MapView {
}
