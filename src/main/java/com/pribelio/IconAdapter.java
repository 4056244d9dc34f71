package com.pribelio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * The Class IconAdapter 图标适配器
 */
class IconAdapter extends ArrayAdapter<Map<String,Object>> {

    /** The Constant IMGE_KEY. */
    static final String IMGE_KEY = "img";

    /** The Constant INFO_KEY. */
    static final String INFO_KEY = "info";

    /** The context. */
    Context context;
    
    /**
     * This is the same list instance passed to super, so ArrayAdapter and these overrides read the
     * same items.
     */
    private ArrayList<Map<String,Object>> itemList;

    /**
     * Instantiates a new icon adapter.
     *
     * @param context the context
     * @param textViewResourceId the text view resource id
     * @param item the item
     */
    public IconAdapter(Context context, int textViewResourceId, ArrayList<Map<String,Object>> item) {
      // textViewResourceId must name a layout whose root is a TextView, because getView and
      // getDropDownView cast the returned view to TextView.
      super(context, textViewResourceId, item);
      this.context = context;
      this.itemList = item;
    }

    /**
     * Gets the count.
     *
     * @return the count
     */
    @Override
    public int getCount() {
      return itemList.size();
    }

    /**
     * Gets the item.
     *
     * @param position the position
     * @return the item
     */
    @Override
    public Map<String,Object> getItem(int position) {
      return itemList.get(position);
    }

    /**
     * Gets the item id.
     *
     * @param position the position
     * @return the item id
     */
    @Override
    public long getItemId(int position) {
      // The id is just the position, so ids are not stable when items are added or removed.
      return position;
    }

    /**
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     * @description 添加字段显示在spinner控件
     * @param position the position
     * @param convertView the convert view
     * @param parent the parent
     * @return the view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // super.getView inflates or reuses convertView and fills in text of its own, which is
      // replaced below by the INFO_KEY string.
      View v = super.getView(position, convertView, parent);
      // Every item map needs an Integer drawable resource id under "img" and a String under
      // "info". A missing image id throws NullPointerException on unboxing.
      Integer imageInt = (Integer) itemList.get(position).get(IMGE_KEY);
      Drawable image = context.getResources().getDrawable(imageInt );
      TextView item = (TextView)v;
      if (image != null) {
          item.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
      }
      item.setText((String) itemList.get(position).get(INFO_KEY));
      return v;
    }

    /**
     * @see android.widget.ArrayAdapter#getDropDownView(int, android.view.View, android.view.ViewGroup)
     * @description 添加字段显示在弹出的spinner下拉列表图标控件
     * @param position the position
     * @param convertView the convert view
     * @param parent the parent
     * @return the drop down view
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
      // Same steps as getView but for drop-down rows, so the two must stay in step.
      View v = super.getDropDownView(position, convertView, parent);
      Integer imageInt = (Integer) itemList.get(position).get(IMGE_KEY);
      Drawable image = context.getResources().getDrawable(imageInt );
      TextView item = (TextView)v;
      if (image != null) {
          item.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
      }
      item.setText((String) itemList.get(position).get(INFO_KEY));
      return v;
    }
  }
