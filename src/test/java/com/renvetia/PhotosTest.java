/*
 * Checks the photos page through the UI: the grid lists the server's photos in display order and
 * loads their images, and tapping one opens a full-screen pager that swipes between them and
 * returns to the photos page on back.
 */
package com.renvetia;

import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import com.renvetia.activities.MainSliderActivity;
import com.renvetia.activities.PhotoFullScreenActivity;
import com.renvetia.fragments.PhotosFragment;
import com.valrira.appssonnetwork.models.Photo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PhotosTest extends AppTest {

    @Test
    public void theGridShowsThePhotosInDisplayOrderEachLoaded() {
        host.launch();
        perform("back_button", "photos_container");
        final GridView grid = (GridView) host.find("grid_images");
        // The data holds four photos, and each grid item's display position is its index plus one,
        // so positions 1 to 4 run in grid order.
        assertEquals(4, grid.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(Integer.valueOf(i + 1), ((Photo) grid.getAdapter().getItem(i)).getDisplayPosition());
        }
        // Images load asynchronously, so this waits until the first cell has a drawable instead of
        // checking at once.
        host.until(() -> ((ImageView) grid.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void tappingAPhotoShowsItFullScreenWhereSwipingShowsTheOthers() {
        host.launch();
        perform("back_button", "photos_container", "grid_images#1");
        assertTrue(screen() instanceof PhotoFullScreenActivity);
        ViewPager pager = (ViewPager) host.find("photo_pager");
        // The pager opens on the tapped item, index 1, not on the first photo.
        assertEquals(1, pager.getCurrentItem());
        perform("photo_pager>");
        assertEquals(2, pager.getCurrentItem());
        perform("photo_pager<", "photo_pager<");
        assertEquals(0, pager.getCurrentItem());
        perform("back");
        assertTrue(screen() instanceof MainSliderActivity);
        assertTrue(page() instanceof PhotosFragment);
    }
}
