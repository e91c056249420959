package com.baidu.mapapi.map;

/** Stand-in for the map SDK's map view, a renderer that is not rebuilt here. */
public class MapView {
}
