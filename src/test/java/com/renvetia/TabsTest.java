/*
 * With the server's menu_type set to classic, the app opens a tabbed main screen. The test checks
 * that every page but POST has a tab labelled with its title, that selecting each tab shows its
 * fragment class, and that links between pages switch tabs or stay within one.
 */
package com.renvetia;

import android.content.Intent;
import android.widget.TabHost;

import com.renvetia.activities.MainTabsActivity;
import com.renvetia.datamodels.Fragments;
import com.renvetia.fragments.HomeFragment;
import com.renvetia.fragments.NotificationListFragment;
import com.renvetia.fragments.PhotosFragment;
import com.renvetia.fragments.SettingsFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowTabHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TabsTest extends AppTest {

    @Test
    public void theClassicMenuTypeOpensTabsForEveryPageHomeFirst() {
        server.data().getAsJsonObject("settings").addProperty("menu_type", "classic");
        host.launch();
        assertTrue(screen() instanceof MainTabsActivity);
        TabHost tabs = (TabHost) screen().findViewById(android.R.id.tabhost);
        // Expected tab order: index i here is tab index i below, so tab 1 is PHOTOS and tab 7 is
        // SETTINGS.
        Fragments[] pages = {Fragments.HOME, Fragments.PHOTOS, Fragments.SPECIAL, Fragments.NEWS, Fragments.VIDEO,
                Fragments.CONTACT_US, Fragments.SOCIAL, Fragments.SETTINGS, Fragments.SHARE};
        ShadowTabHost shadowTabs = Shadows.shadowOf(tabs);
        assertNull(shadowTabs.getSpecByTag(Fragments.POST.name()));
        assertEquals(Fragments.HOME.name(), tabs.getCurrentTabTag());
        assertTrue(page() instanceof HomeFragment);
        assertEquals("Home", title());
        for (int i = 0; i < pages.length; i++) {
            TabHost.TabSpec tab = shadowTabs.getSpecByTag(pages[i].name());
            assertEquals(pages[i].getFragmentTitle(screen()), Shadows.shadowOf(tab).getIndicatorLabel());
            tabs.setCurrentTab(i);
            // Lets the tab switch finish before page() is read.
            host.settle();
            assertEquals(pages[i].getFragmentClass(), page().getClass());
        }
        // The loop ends on the last tab, SHARE, so its SMS entry is on screen.
        perform("sms_container");
        assertEquals(Intent.ACTION_SENDTO, handedOn().getAction());

        tabs.setCurrentTab(0);
        host.settle();
        perform("home_photos");
        // The home page's photos link selects the photos tab instead of opening a page over Home.
        assertEquals(1, tabs.getCurrentTab());
        assertTrue(page() instanceof PhotosFragment);
        assertEquals("Photos", title());

        tabs.setCurrentTab(7);
        host.settle();
        perform("subscriptions_container");
        assertTrue(page() instanceof NotificationListFragment);
        // Back from the subscriptions list returns to settings within the same tab.
        perform("back_button");
        assertTrue(page() instanceof SettingsFragment);
    }
}
