/*
 * Covers startup. A normal launch lands on the menu screen with the home page and loaded content.
 * With the server down the app still reaches that screen, and on a later run it fills pages from a
 * stored copy. A known device location yields a directions route.
 */
package com.renvetia;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.renvetia.activities.MainSliderActivity;
import com.renvetia.fragments.HomeFragment;
import com.renvetia.singletons.NetworkDataSingleton;
import com.renvetia.stubs.HostGeocoder;
import com.renvetia.utils.Singleton;
import com.valrira.appssonnetwork.models.road.GRoad;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void splashLoadsContentAndOpensTheMenuScreenOnHome() {
        host.launch();
        assertTrue(screen() instanceof MainSliderActivity);
        assertTrue(page() instanceof HomeFragment);
        assertEquals("Home", title());
        assertEquals("Renvetia Café", text("profile_name"));
        NetworkDataSingleton data = NetworkDataSingleton.getInstance();
        // The counts come from the server's seed data. Four posts are one page, since the feed
        // reaches eight only after scrolling.
        assertEquals(4, data.getPosts().size());
        assertEquals(4, data.getPhotos().size());
        assertEquals(6, data.getSocials().size());
        assertEquals("Winter lunch deal", data.getSpecials().getTitle());
    }

    @Test
    public void withTheServerDownTheSplashLeavesAndAStoredCopyFillsThePages() throws Exception {
        server.setDown(true);
        host.launch();
        assertTrue(screen() instanceof MainSliderActivity);
        // With nothing loaded or stored, the profile exists but has no name.
        assertEquals(null, NetworkDataSingleton.getInstance().getProfile().getName());

        server.setDown(false);
        // A separate launch with the server up loads the content and stores a copy for the next
        // run.
        new com.renvetia.stubs.AppHost().launch();
        // Clearing the singleton means the next launch has no data in memory, so the name can come
        // only from the stored copy.
        setStatic("com.renvetia.singletons.NetworkDataSingleton", "sSingleton", null);
        server.setDown(true);
        host.launch();
        assertTrue(screen() instanceof MainSliderActivity);
        assertEquals("Renvetia Café", text("profile_name"));
        assertEquals(4, NetworkDataSingleton.getInstance().getPhotos().size());
    }

    @Test
    @Config(shadows = HostGeocoder.class)
    public void aKnownLocationGetsTheRouteToTheCompany() {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(59.8586);
        here.setLongitude(17.6389);
        here.setTime(System.currentTimeMillis());
        // The LocationManager shadow reports GPS as on, with this fix as its last known location.
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Gives the shadow geocoder an answer for the company's address, which becomes the route's
        // end.
        HostGeocoder.put("Drottninggatan 1, Stockholm", 59.3326, 18.0649);

        host.launch();
        // The route arrives asynchronously, so the test waits until Singleton holds it.
        host.until(() -> Singleton.get_instance(app).getmGRoad() != null);
        GRoad road = Singleton.get_instance(app).getmGRoad();
        assertEquals("OK", road.getStatus());
        GRoad.Leg leg = road.getRoutes().get(0).getLegs().get(0);
        // The start matches the device fix and the end matches the geocoded longitude, within
        // 1e-6.
        assertEquals(59.8586, leg.getStartLocation().getLat(), 1e-6);
        assertEquals(18.0649, leg.getEndLocation().getLng(), 1e-6);
        assertNotNull(Singleton.get_instance(app).getmCurrentLocation());
    }
}
