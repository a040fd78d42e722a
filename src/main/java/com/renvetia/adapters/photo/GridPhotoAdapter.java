/*
 * Serves the photo list as grid cells. It reuses an ImageView when the grid passes one back and
 * only creates and sizes a new one otherwise. Every call, for a new or a reused cell, points the
 * image loader at the photo at that position, so a recycled cell shows its new picture.
 */
package com.renvetia.adapters.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renvetia.RenvetiaApplication;
import com.valrira.appssonnetwork.models.Photo;

import java.util.List;

/**
 * Square cells of the photos grid, each image loaded by the image loader.
 */
public class GridPhotoAdapter extends BaseAdapter {

    /**
     * Cell height in dp, turned into pixels by the screen density.
     */
    private static final int CELL_SIZE_DP = 110;

    private final Context context;
    private final List<Photo> photos;

    public GridPhotoAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The cast holds because this adapter only ever returns ImageViews, so any recycled view
        // is one.
        ImageView image = (ImageView) view;
        if (image == null) {
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // At density 2.0, 110 dp gives 220 px; the int cast drops any fraction, so 110 × 1.33
            // = 146.3 gives 146 px.
            int size = (int) (CELL_SIZE_DP * context.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        }
        RenvetiaApplication.getsImageLoader().displayImage(photos.get(position).getUrl(), image,
                RenvetiaApplication.getmImageOptions(true));
        return image;
    }
}
