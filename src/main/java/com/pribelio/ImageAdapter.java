/*
 * Feeds a Gallery one freshly inflated gallery_image_item per name, with its text size scaled by
 * zoomFactor; getItem returns the name and getItemId the position.
 */
package com.pribelio;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Category names for the pickers' Gallery. Each item is the LinearLayout of
 * R.layout.gallery_image_item, whose TextView gallery_textview the pickers' listeners recolour.
 */
public class ImageAdapter extends BaseAdapter {
	private Context context;
	private String[] names;
	private float zoomFactor;

	public ImageAdapter(Context context, String[] names, float zoomFactor) {
		this.context = context;
		this.names = names;
		this.zoomFactor = zoomFactor;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item = LayoutInflater.from(context).inflate(R.layout.gallery_image_item, parent, false);
		TextView tv = (TextView) item.findViewById(R.id.gallery_textview);
		tv.setText(names[position]);
		// getTextSize is in pixels, so setting the size in COMPLEX_UNIT_PX scales the layout's
		// size, e.g. 20 px × 1.5 = 30 px. Because convertView is never reused, the factor applies
		// once per view rather than compounding.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * zoomFactor);
		return item;
	}
}
