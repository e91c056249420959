/*
 * Draws route-guidance points as map markers on one shared overlay. The public array method clears
 * the overlay, maps each point's type to a RouteGuideKind constant, and gets a pair of drawable
 * ids from c.a. It passes the coordinates and ids in a Bundle to a(Context, Bundle), which adds a
 * marker only when renderIcon turns the inflated two-image layout into a bitmap.
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.bikenavi.model.RouteGuideKind;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.walknavi.b_2;
import com.baidu.platform.comapi.walknavi.f.a.c;
import com.callario.paopao.R;

public class a extends ItemizedOverlay {
	private View markerView;
	private ImageView upImageView;
	private ImageView downImageView;
	private Context context;

	/**
	 * Returns the shared instance. Holder is initialized only on the first call, and that is when
	 * the private constructor runs.
	 */
	public static a b() {
		return a.Holder.INSTANCE;
	}

	private a() {
		super(null, b_2.a().B().a());
	}

	/**
	 * The arrays are parallel and are read up to x.length. Existing markers are removed first, so
	 * afterwards the overlay holds only points from this call.
	 */
	public void a(Context context,
			int[] x, int[] y, int[] type) {
		this.context = context;
		Bundle bundle = new Bundle();
		this.removeAll();

		for (int i = 0; i < x.length; ++i) {
			bundle.putDouble("x", x[i]);
			bundle.putDouble("y", y[i]);
			// A type at or above the number of RouteGuideKind constants adds no marker. Index 0 of
			// c.a's result is stored as upResId and index 1 as downResId.
			if (type[i] < RouteGuideKind.values().length) {
				int[] resIcon = c.a(RouteGuideKind.values()[type[i]]);
				bundle.putInt("upResId", resIcon[0]);
				bundle.putInt("downResId", resIcon[1]);
				this.a(context, bundle);
			}
		}

	}

	public void a(Context context, Bundle bundle) {
		double x = bundle.getDouble("x");
		double y = bundle.getDouble("y");
		int upResId = bundle.getInt("upResId");
		int downResId = bundle.getInt("downResId");
		// LatLng takes latitude first, so y is the latitude and x the longitude.
		LatLng pt = new LatLng(y, x);
		MarkerOptions markerOptions = new MarkerOptions();
		BitmapDescriptor bitmapDescriptor = renderIcon(context,
				upResId, downResId);
		if (bitmapDescriptor != null) {
			markerOptions.icon(bitmapDescriptor);
			markerOptions.position(pt);
			addItem(markerOptions);
		}

	}

	private BitmapDescriptor renderIcon(Context context, int upResId, int downResId) {
		BitmapDescriptor bitmapDescriptor = null;

		// Any exception is caught and leaves the result null, so the caller adds no marker. This
		// includes a ClassCastException when context is not an Activity.
		try {
			markerView = ((Activity) context)
					.getLayoutInflater().inflate(
							R.layout.com_alibaba_bc_layout, null);
			upImageView = markerView
					.findViewById(R.id.com_alibaba_bc_icon_imageview_up);
			upImageView.setImageResource(upResId);

			downImageView = markerView
					.findViewById(R.id.com_alibaba_bc_icon_imageview_down);
			downImageView.setImageResource(downResId);

			// Render the inflated layout into a bitmap for the marker icon
			markerView.setDrawingCacheEnabled(true);
			// UNSPECIFIED specs let the view take its natural size. Laying it out at that size
			// gives the drawing cache the area it captures.
			markerView.measure(View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED));
			markerView.layout(0, 0, markerView.getMeasuredWidth(),
					markerView.getMeasuredHeight());
			markerView.buildDrawingCache();
			Bitmap bitmap = markerView.getDrawingCache();
			bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
		} catch (Exception e) {
		}

		return bitmapDescriptor;
	}

	private static class Holder {
		static final a INSTANCE = new a();

		private Holder() {
		}
	}
}
