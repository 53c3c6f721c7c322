/*
 * Adapts a list or array of any type to a Spinner, showing each item's toString in a
 * CustomFontTextView. Both constructors read the dynamic text-size dimension once; getView builds
 * the closed spinner view with a trailing arrow icon, and getDropDownView builds each open-list
 * row. Neither reuses convertView, so a fresh view is created on every call.
 */
package com.brirelin.mobile.ecodm.customView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import com.brirelin.mobile.ecodm.R;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("all")
public class CustomFontSpinnerAdapter<T> extends BaseAdapter implements SpinnerAdapter{

	
	private final Context activity;
    private List<T> items;
    /**
     * Drawable resource id for the icon at the end of the closed view; 0, the default, selects
     * ic_fleche in getView.
     */
    private int pictoSpinner = 0;
    /**
     * Text size read as a float from the dim_text_size_dynamique resource; setTextSize(float)
     * treats it as sp.
     */
    private float txtSize = 0;
     
    public CustomFontSpinnerAdapter(Context context, List<T> items) {
        this.items = items;
        activity = context;
    	TypedValue value = new TypedValue();
		activity.getResources().getValue(R.dimen.dim_text_size_dynamique, value, true);
		txtSize = value.getFloat();
    }
     
    public CustomFontSpinnerAdapter(Context context, T[] items) {
        activity = context;
        // Arrays.asList wraps the array as a fixed-size list backed by it, so later changes to the
        // array show through the adapter.
        this.items = Arrays.asList(items);
    	TypedValue value = new TypedValue();
		activity.getResources().getValue(R.dimen.dim_text_size_dynamique, value, true);
		txtSize = value.getFloat();
    }
     
    // Retourne le nombre d'objets.
    @Override
    public int getCount() {
        return items.size();
    }
  
    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so an item's id changes whenever items before it
        // are added or removed.
        return i;
    }
    
	public void setPictoSpinner(int pictoSpinner) {
		this.pictoSpinner = pictoSpinner;
	}
    
 
     
    // Compose le "dropdown" item layout composé d'un composant TextView.
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
 
    	CustomFontTextView txt = new CustomFontTextView(activity);
        // Row 0 is styled apart from the rest, in grey italics, to distinguish the first
        // entry in the dropdown.
        if (position == 0)
        {
        	txt.setTextColor(Color.GRAY);
        	txt.setTypeface(FontOverride.applyCustomFont(activity, Typeface.ITALIC));
        }
        else
        {
        	txt.setTextColor(activity.getResources().getColor(R.color.txt_color_bouton_fond_vert));
        }	
  	
        txt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        txt.setPadding(10,10,10,10);
        // This second call replaces the LEFT|CENTER_VERTICAL gravity set above, leaving only
        // CENTER_VERTICAL.
        txt.setGravity(Gravity.CENTER_VERTICAL);
        
        txt.setText(items.get(position).toString());
        txt.setTextSize(txtSize);
        txt.setBackgroundColor(activity.getResources().getColor(R.color.fond_vert_titre));
     
        return txt;
    }
    
    // Compose une vue de base pour récupérer un item.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
 
    	CustomFontTextView txt = new CustomFontTextView(activity);
        txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        txt.setPadding(0, 0, 0, 0);
        txt.setText(items.get(position).toString());
        txt.setCompoundDrawablePadding(12);
        if (pictoSpinner == 0)
        {
        	txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_fleche, 0);
        }
        else
        {
        	txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, pictoSpinner, 0);
        }
        
        txt.setTextSize(txtSize);
        
    	TypedValue value = new TypedValue();
		activity.getResources().getValue(R.dimen.dim_width_spinner_layout_hour, value, true);
        // The minimum width is read as a float and cast to int, so any fraction is dropped, for
        // example 120.7 gives 120.
        txt.setMinWidth((int)value.getFloat());
     
        return txt;
    }

    
}
