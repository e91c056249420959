/*
 * Checks two marker overlays by reading their markers back through getAllItem. Each call passes
 * parallel arrays of longitudes, latitudes and one kind or number per point, and the tests compare
 * each marker's position and icon bitmap. The activity comes from Robolectric. The navigation mode
 * in the a_2 singleton is set before the cluster overlay is filled.
 */
package com.baidu.platform.comapi.wnplatform.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.platform.comapi.wnplatform.a_2;
import com.uzmap.pkg.EntranceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Native graphics, so that the rendered icons can be compared pixel by pixel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayTest {
    private final Activity activity = Robolectric.buildActivity(EntranceActivity.class).setup().get();

    private static Bitmap icon(List<MarkerOptions> markers, int i) {
        return markers.get(i).getIcon().getBitmap();
    }

    @Test
    public void routeGuideMarkersSkipKindsPastTheEnum() {
        // Three points with kinds 0, 3 and 4. RouteGuideKind has four entries (ordinals 0 to 3),
        // so only the first two points become markers, the second at latitude 40 and longitude
        // 117.
        a.b().a(activity, new int[] {116, 117, 118}, new int[] {39, 40, 41}, new int[] {0, 3, 4});
        List<MarkerOptions> markers = a.b().getAllItem();
        assertEquals(2, markers.size());
        assertEquals(40, markers.get(1).getPosition().latitude, 0);
        assertEquals(117, markers.get(1).getPosition().longitude, 0);
        // The up icon (32 x 32) over the down icon (16 x 16).
        assertEquals(32, icon(markers, 0).getWidth());
        // 48 is 32 plus 16, the two icons stacked. Kinds 0 and 3 take different up icons from the
        // c table, so the two bitmaps differ.
        assertEquals(48, icon(markers, 0).getHeight());
        assertFalse(icon(markers, 0).sameAs(icon(markers, 1)));
    }

    /** The cluster icons of points numbered 7 and 8, in the given navigation mode. */
    private List<MarkerOptions> clusters(int mode) {
        a_2.a().a(mode);
        b.b().a(activity, new int[] {116, 117}, new int[] {39, 40}, new int[] {7, 8});
        assertEquals(2, b.b().getAllItem().size());
        // A copy, so the mode-two markers stay as they are when clusters is called again for mode
        // zero and the two sets are compared.
        return new ArrayList<>(b.b().getAllItem());
    }

    @Test
    public void clusterMarkersAreNumberedOnlyInModeTwo() {
        List<MarkerOptions> numbered = clusters(2);
        assertEquals(39, numbered.get(0).getPosition().latitude, 0);
        assertFalse(icon(numbered, 0).sameAs(icon(numbered, 1)));
        List<MarkerOptions> fixed = clusters(0);
        assertTrue(icon(fixed, 0).sameAs(icon(fixed, 1)));
        assertFalse(icon(fixed, 0).sameAs(icon(numbered, 0)));
    }

    @Test
    public void contextThatIsNoActivityClearsAndAddsNothing() {
        a.b().a(activity, new int[] {116}, new int[] {39}, new int[] {0});
        // The Application is no Activity: after this call the marker placed just before must be
        // gone and none added.
        a.b().a(RuntimeEnvironment.getApplication(), new int[] {116}, new int[] {39}, new int[] {0});
        assertTrue(a.b().getAllItem().isEmpty());
    }
}
