package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.platform.comapi.walknavi.b_2;
import com.baidu.platform.comapi.wnplatform.a_2;
import com.callario.paopao.R;

/**
 * Singleton overlay of numbered cluster markers, built the same way as the route-guide markers.
 */
public class b extends ItemizedOverlay {
	private View b_3;
	private TextView c;
	private ImageView d;
	private Context e;

	public static b b() {
		return b.a.a;
	}

	private b() {
		super(null, b_2.a().B().a());
	}

	/**
	 * Clears and rebuilds all markers. x, y and seraize are parallel arrays read up to x.length; x
	 * is longitude and y is latitude.
	 */
	public void a(Context context, int[] x, int[] y,
			int[] seraize) {
		this.e = context;
		Bundle bundle = new Bundle();
		this.removeAll();

		for (int i = 0; i < x.length; ++i) {
			bundle.putDouble("x", (double) x[i]);
			bundle.putDouble("y", (double) y[i]);
			bundle.putInt("index", seraize[i]);
			this.a(context, bundle);
		}
	}

	private void a(Context context, Bundle bundle) {
		double x = bundle.getDouble("x");
		double y = bundle.getDouble("y");
		int index = bundle.getInt("index");
		com.baidu.platform.comapi.wnplatform.c.a.a("tag", "addItem:lng:" + x + "lat:" + y + "index:" + index);
		new GeoPoint(y, x);
		LatLng pt = new LatLng(y, x);
		MarkerOptions markerOptions = new MarkerOptions();
		BitmapDescriptor bitmapDescriptor = a(context, index);
		if (bitmapDescriptor != null) {
			markerOptions.icon(bitmapDescriptor);
			markerOptions.position(pt);
			addItem(markerOptions);
		}

	}

	private BitmapDescriptor a(Context context, int index) {
		BitmapDescriptor bitmapDescriptor = null;

		try {
			// Needs an Activity context. Any failure is swallowed and returns null, so the caller
			// skips that point.
			b_3 = ((Activity) context).getLayoutInflater().inflate(
					R.layout.bmap_cluster_view, null);
			c = (TextView) b_3
					.findViewById(R.id.bmap_cluster_radio_textview);
			d = (ImageView) b_3
					.findViewById(R.id.bmap_cluster_radio_icon);
			// Only when a_2.a().c() returns 2 does the marker show its index; otherwise every
			// marker shows the same fixed label.
			if (a_2.a().c() == 2) {
				c.setText(index + "");
			} else {
                c.setText("途");
            }
			// Render the inflated layout into a bitmap for the marker icon
			b_3.setDrawingCacheEnabled(true);
			// Measure, then layout, before building the cache, or the view has no size to draw.
			b_3.measure(View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED));
			b_3.layout(0, 0, b_3.getMeasuredWidth(),
					b_3.getMeasuredHeight());
			b_3.buildDrawingCache();
			Bitmap bitmap = b_3.getDrawingCache();
			bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
		} catch (Exception e) {
		}

		return bitmapDescriptor;
	}

	private static class a {
		static final b a = new b();

		private a() {
		}
	}
}
