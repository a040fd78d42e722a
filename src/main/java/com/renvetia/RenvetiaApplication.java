package com.renvetia;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the image loader once per process and keeps when the app last went out of view.
 */
public class RenvetiaApplication extends Application {

    private static long sHiddenTime;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static ImageLoader getsImageLoader() {
        return ImageLoader.getInstance();
    }

    /**
     * Options for one image view: kept in memory always, and on disk when cacheOnDisk is set.
     */
    public static DisplayImageOptions getmImageOptions(boolean cacheOnDisk) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(cacheOnDisk)
                .build();
    }

    public static void setHiddenTime(long hiddenTime) {
        sHiddenTime = hiddenTime;
    }
}
