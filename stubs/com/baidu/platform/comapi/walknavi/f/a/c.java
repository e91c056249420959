// Stand-in for the navigation engine's icon table: {up icon, down icon} for a turn kind.
package com.baidu.platform.comapi.walknavi.f.a;

import com.baidu.mapapi.bikenavi.model.RouteGuideKind;
import com.callario.paopao.R;

public class c {
    private static final int[] UP = {R.drawable.guide_up_straight, R.drawable.guide_up_left,
            R.drawable.guide_up_right, R.drawable.guide_up_back};

    public static int[] a(RouteGuideKind kind) {
        return new int[] {UP[kind.ordinal()], R.drawable.guide_down};
    }
}
