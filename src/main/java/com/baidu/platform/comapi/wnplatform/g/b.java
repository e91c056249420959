/*
 * Draws numbered or labeled map markers on one shared overlay. a(Context, int[], int[], int[])
 * clears the overlay and sends each point, through a reused Bundle, to addPoint. addPoint logs the
 * point and adds a marker only when renderIcon produces a bitmap. renderIcon inflates a layout
 * holding a text label and an icon, and sets the label from a_2's state before capturing it.
 */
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
import com.baidu.platform.comapi.walknavi.b_2;
import com.baidu.platform.comapi.wnplatform.a_2;
import com.callario.paopao.R;

public class b extends ItemizedOverlay {
	private View clusterView;
	private TextView labelView;
	private ImageView iconView;
	private Context context;

	public static b b() {
		return b.Holder.INSTANCE;
	}

	private b() {
		super(null, b_2.a().B().a());
	}

	/**
	 * Clears and rebuilds all markers. x, y and indexes are parallel arrays read up to x.length; x
	 * is longitude and y is latitude.
	 */
	public void a(Context context, int[] x, int[] y,
			int[] indexes) {
		this.context = context;
		// One Bundle serves every point. Each pass overwrites all three keys before addPoint reads
		// them.
		Bundle bundle = new Bundle();
		this.removeAll();

		for (int i = 0; i < x.length; ++i) {
			bundle.putDouble("x", x[i]);
			bundle.putDouble("y", y[i]);
			bundle.putInt("index", indexes[i]);
			this.addPoint(context, bundle);
		}
	}

	private void addPoint(Context context, Bundle bundle) {
		double x = bundle.getDouble("x");
		double y = bundle.getDouble("y");
		int index = bundle.getInt("index");
		com.baidu.platform.comapi.wnplatform.c.a.a("tag", "addItem:lng:" + x + "lat:" + y + "index:" + index);
		// Latitude comes first in LatLng, so x=116, y=39 places the marker at latitude 39,
		// longitude 116.
		LatLng pt = new LatLng(y, x);
		MarkerOptions markerOptions = new MarkerOptions();
		BitmapDescriptor bitmapDescriptor = renderIcon(context, index);
		if (bitmapDescriptor != null) {
			markerOptions.icon(bitmapDescriptor);
			markerOptions.position(pt);
			addItem(markerOptions);
		}

	}

	private BitmapDescriptor renderIcon(Context context, int index) {
		BitmapDescriptor bitmapDescriptor = null;

		// A failure anywhere here is caught and returns null, so addPoint skips that point. This
		// includes the cast when context is not an Activity.
		try {
			clusterView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.bmap_cluster_view, null);
			labelView = clusterView
					.findViewById(R.id.bmap_cluster_radio_textview);
			iconView = clusterView
					.findViewById(R.id.bmap_cluster_radio_icon);
			// When a_2.a().c() returns 2, the label shows the point's index, so index 3 displays
			// "3". Any other value gives every marker the same fixed one-character label.
			if (a_2.a().c() == 2) {
				labelView.setText(index + "");
			} else {
                labelView.setText("途");
            }
			// Render the inflated layout into a bitmap for the marker icon
			clusterView.setDrawingCacheEnabled(true);
			// The view must be measured without a size limit and laid out at its measured size
			// before buildDrawingCache can capture it.
			clusterView.measure(View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED));
			clusterView.layout(0, 0, clusterView.getMeasuredWidth(),
					clusterView.getMeasuredHeight());
			clusterView.buildDrawingCache();
			Bitmap bitmap = clusterView.getDrawingCache();
			bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
		} catch (Exception e) {
		}

		return bitmapDescriptor;
	}

	private static class Holder {
		static final b INSTANCE = new b();

		private Holder() {
		}
	}
}
