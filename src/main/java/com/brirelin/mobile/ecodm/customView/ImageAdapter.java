/*
 * Turns a list of image file paths into a horizontal strip: onCreateViewHolder builds a bare
 * padded ImageView without inflating a layout, and onBindViewHolder decodes the file at the bound
 * position into it. The adapter keeps the caller's list reference, so later changes to that list
 * only appear after the adapter is notified.
 */
package com.brirelin.mobile.ecodm.customView;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows each image path of the list as an image, for the horizontal strip of a demande row.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

	private Context mContext;
	private List<String> mImageList;

	public ImageAdapter(Context context, List<String> imageList) {
		this.mContext = context;
		this.mImageList = imageList;
	}

	@Override
	public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ImageView imageView = new ImageView(mContext);
		// Lets the view take the bitmap's aspect ratio instead of a fixed box.
		imageView.setAdjustViewBounds(true);
		imageView.setPadding(4, 4, 4, 4);
		return new ImageViewHolder(imageView);
	}

	@Override
	public void onBindViewHolder(ImageViewHolder holder, int position) {
		// BitmapFactory.decodeFile returns null for a missing or undecodable path, which leaves
		// that view blank instead of throwing.
		holder.imageView.setImageBitmap(BitmapFactory.decodeFile(mImageList.get(position)));
	}

	@Override
	public int getItemCount() {
		return mImageList.size();
	}

	static class ImageViewHolder extends RecyclerView.ViewHolder {

		ImageView imageView;

		ImageViewHolder(ImageView view) {
			super(view);
			imageView = view;
		}
	}
}
