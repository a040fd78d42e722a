/*
 * Exercises push settings: device registration and its token, the notification icon and switch,
 * subscribing to groups with the server up or down, and the alert shown for an incoming push.
 * Group state is read back from the server through a separate RestApiManager, using the token the
 * app keeps in NetworkDataSingleton. A test therefore passes only when a change really reached the
 * server.
 */
package com.renvetia;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.renvetia.activities.MainSliderActivity;
import com.renvetia.fragments.NotificationListFragment;
import com.renvetia.fragments.SettingsFragment;
import com.renvetia.singletons.NetworkDataSingleton;
import com.renvetia.utils.preferences.StorageManager;
import com.valrira.appssonnetwork.RestApiManager;
import com.valrira.appssonnetwork.models.Device;
import com.valrira.appssonnetwork.models.NotificationGroups;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTest {

    /**
     * A direct API client for reading devices and subscriptions back from the server, apart from
     * the app's views.
     */
    private final RestApiManager api = new RestApiManager("renvetia-1");

    @Test
    public void pushRegistrationRegistersTheDeviceAndKeepsItsToken() {
        host.launch();
        String token = new StorageManager().getToken(screen());
        assertNotNull(token);
        // The token kept in preferences and the one in the singleton must be the same value.
        assertEquals(token, NetworkDataSingleton.getInstance().getToken());
        boolean registered = false;
        for (Device device : api.getDevicesSync()) {
            // The |= operator never short-circuits, so every device is checked, and one entry with
            // this token and platform "google" is enough.
            registered |= token.equals(device.getToken()) && "google".equals(device.getPlatform());
        }
        assertTrue(registered);
    }

    @Test
    public void theNotificationIconShowsWhenTheServerHasGroupsAndOpensSettings() {
        host.launch();
        assertEquals(View.VISIBLE, host.find("notif_settings").getVisibility());
        perform("notif_settings");
        assertTrue(page() instanceof SettingsFragment);
        assertEquals("Settings", title());
    }

    @Test
    public void theNotificationsSwitchStartsOnAndShowsOrHidesTheSubscriptions() {
        host.launch();
        perform("notif_settings");
        Switch notifications = (Switch) host.find("notifications_switch");
        assertTrue(notifications.isChecked());
        perform("notifications_switch");
        assertEquals(View.GONE, host.find("subscriptions_container").getVisibility());
        // Turning the switch off both hides the subscriptions entry and is stored in preferences.
        assertTrue(!new StorageManager().isEnabledNotif(screen()));
        perform("notifications_switch", "subscriptions_container");
        assertTrue(page() instanceof NotificationListFragment);
        perform("back_button");
        assertTrue(page() instanceof SettingsFragment);
    }

    /**
     * Reads one group's subscribed flag as the server reports it for this token; a missing group
     * throws AssertionError instead of returning false, so it is never taken as unsubscribed.
     */
    private boolean subscribed(String token, int group) {
        for (NotificationGroups item : api.getNotificationSettingsSync(token)) {
            if (item.getId() == group) {
                return item.getSubscribed();
            }
        }
        throw new AssertionError("no group " + group);
    }

    private String openSubscriptions() {
        host.launch();
        perform("notif_settings", "subscriptions_container");
        // Waits for the three group rows to be laid out before any row is tapped.
        host.until(() -> ((ListView) host.find("notif_list")).getChildCount() == 3);
        return NetworkDataSingleton.getInstance().getToken();
    }

    private int firstGroupMark() {
        // Visibility of the check mark in row 0; the tests treat row 0 as group 11.
        return ((ListView) host.find("notif_list")).getChildAt(0).findViewById(R.id.notif_checked).getVisibility();
    }

    @Test
    public void tappingAGroupSubscribesOrUnsubscribesItOnTheServer() {
        final String token = openSubscriptions();
        perform("notif_list#0");
        // The change is sent asynchronously, so this polls the server until group 11 reads
        // subscribed.
        host.until(() -> subscribed(token, 11));
        perform("back_button", "subscriptions_container");
        host.until(() -> ((ListView) host.find("notif_list")).getChildCount() == 3);
        assertEquals(View.VISIBLE, firstGroupMark());
        perform("notif_list#0");
        host.until(() -> !subscribed(token, 11));
    }

    @Test
    public void aFailedSubscribeOrUnsubscribeShowsTheGroupAsTheServerHasItAndSaysSo() {
        final String token = openSubscriptions();
        server.setDown(true);
        perform("notif_list#0");
        // With the server down, the failed request leaves group 11's mark as it was, GONE, and
        // shows a toast.
        host.settle();
        assertEquals(View.GONE, firstGroupMark());
        assertEquals("The subscription could not be changed", ShadowToast.getTextOfLatestToast());
        server.setDown(false);
        perform("notif_list#0");
        host.until(() -> subscribed(token, 11));
        // Group 11 is now subscribed, so a failed unsubscribe must leave the mark VISIBLE.
        server.setDown(true);
        perform("notif_list#0");
        host.settle();
        assertEquals(View.VISIBLE, firstGroupMark());
        // The server comes back up before checking, because subscribed() itself asks the server.
        server.setDown(false);
        assertTrue(subscribed(token, 11));
    }

    @Test
    public void groupsThatFailToLoadLeaveTheListEmptyAndCloseTheDialog() {
        host.launch();
        server.setDown(true);
        perform("notif_settings", "subscriptions_container");
        host.settle();
        assertEquals(0, ((ListView) host.find("notif_list")).getCount());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPushIsShownInAnAlertOnTheMainScreenUnlessItsSubjectIsEmpty() {
        Intent push = new Intent().putExtra("NOTIFICATION_SUBJECT", "Lucia")
                .putExtra("NOTIFICATION_MESSAGE", "Concert on Sunday at 17");
        host.launch(push);
        assertTrue(screen() instanceof MainSliderActivity);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Lucia", Shadows.shadowOf(alert).getTitle().toString());
        assertEquals("Concert on Sunday at 17", Shadows.shadowOf(alert).getMessage().toString());

        host.newIntent(new Intent().putExtra("NOTIFICATION_SUBJECT", "Offers")
                .putExtra("NOTIFICATION_MESSAGE", "Two buns for one"));
        assertEquals("Offers", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Clears the latest alert, so the null check below proves that the empty subject raised no
        // alert, instead of finding the earlier Offers one.
        ShadowAlertDialog.reset();
        host.newIntent(new Intent().putExtra("NOTIFICATION_SUBJECT", "")
                .putExtra("NOTIFICATION_MESSAGE", "Nothing"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
