// Stand-in for the navigation SDK's turn kinds, a few of them.
package com.baidu.mapapi.bikenavi.model;

public enum RouteGuideKind {
    STRAIGHT, TURN_LEFT, TURN_RIGHT, TURN_BACK
}
