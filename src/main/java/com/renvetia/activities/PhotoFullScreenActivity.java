/*
 * Hands the photo list held by NetworkDataSingleton to a ViewPager through an inner adapter, then
 * moves to the index given in the intent extra. Each page is a new ImageView filled by the shared
 * image loader with disk caching on, added to the pager when created and removed when destroyed.
 */
package com.renvetia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvetia.R;
import com.renvetia.RenvetiaApplication;
import com.renvetia.fragments.PhotosFragment;
import com.renvetia.singletons.NetworkDataSingleton;
import com.valrira.appssonnetwork.models.Photo;

import java.util.List;

/**
 * The company's photos full screen, one a page, opened on the photo given in NUMBER_PHOTO.
 */
public class PhotoFullScreenActivity extends Activity {

    /**
     * Sets no extras; callers add NUMBER_PHOTO themselves, otherwise the pager opens at index 0.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, PhotoFullScreenActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_full_screen);
        ViewPager pager = (ViewPager) findViewById(R.id.photo_pager);
        pager.setAdapter(new PhotoPagerAdapter(NetworkDataSingleton.getInstance().getPhotos()));
        // Must follow setAdapter so the pager has items to move to; ViewPager clamps an
        // out-of-range index into the list.
        pager.setCurrentItem(getIntent().getIntExtra(PhotosFragment.NUMBER_PHOTO, 0));
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        /**
         * Held by reference, so the count follows the size of the very list passed in.
         */
        private final List<Photo> photos;

        PhotoPagerAdapter(List<Photo> photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh view for every page; views are not reused between positions.
            ImageView image = new ImageView(PhotoFullScreenActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RenvetiaApplication.getsImageLoader().displayImage(photos.get(position).getUrl(), image,
                    RenvetiaApplication.getmImageOptions(true));
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView that instantiateItem returned, so this undoes that addView.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Holds because instantiateItem returns the page view itself as the page key.
            return view == object;
        }
    }
}
