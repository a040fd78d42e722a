/*
 * Drives the PIN features end to end: setting a PIN with a repeat check, changing or removing it
 * only with the old PIN, and the splash that asks for it at launch. Each test either starts with
 * no PIN or seeds one into StorageManager before launching. It then checks both the screen reached
 * and what StorageManager holds afterwards.
 */
package com.renvetia;

import android.content.Context;
import android.view.View;

import com.renvetia.activities.InputPinActivity;
import com.renvetia.activities.MainSliderActivity;
import com.renvetia.fragments.security.ChangePinFragment;
import com.renvetia.fragments.security.RemovePinFragment;
import com.renvetia.fragments.security.SecurityFragment;
import com.renvetia.fragments.security.SetPinFragment;
import com.renvetia.utils.preferences.StorageManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PinTest extends AppTest {

    private final StorageManager storage = new StorageManager();
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test and so before its launch, turning on the server's
     * enable_security_menu setting that the tests need to reach security_container.
     */
    @Before
    public void securityMenuOn() {
        server.data().getAsJsonObject("settings").addProperty("enable_security_menu", true);
    }

    /**
     * Seeds both the stored PIN and the PIN-on flag, since the last two tests show the splash asks
     * only when both are set.
     */
    private void storePin(String pin) {
        storage.setSecurityPin(app, pin);
        storage.setIsPin(app, true);
    }

    @Test
    public void aNewPinIsTypedTwiceAndTwoDifferentEntriesAreRefused() {
        host.launch();
        perform("back_button", "security_container");
        assertTrue(page() instanceof SecurityFragment);
        // With no PIN yet the change option is hidden; after a save it shows and set_pin hides.
        assertEquals(View.GONE, host.find("change_pin").getVisibility());
        perform("set_pin", "new_pin=1234", "repeat_pin=4321", "pin_save");
        assertEquals("The PIN codes do not match", ShadowToast.getTextOfLatestToast());
        assertTrue(page() instanceof SetPinFragment);
        // A mismatch keeps SetPinFragment open, so only repeat_pin is retyped while new_pin still
        // holds 1234.
        perform("repeat_pin=1234", "pin_save");
        assertTrue(page() instanceof SecurityFragment);
        assertEquals("1234", storage.getSecurityPin(app));
        assertEquals(View.VISIBLE, host.find("change_pin").getVisibility());
        assertEquals(View.GONE, host.find("set_pin").getVisibility());
    }

    @Test
    public void changingThePinNeedsTheOldOne() {
        storePin("1234");
        host.launch(); // the PIN screen comes first
        perform("pin=1234", "pin_ok", "back_button", "security_container", "change_pin");
        assertTrue(page() instanceof ChangePinFragment);
        perform("old_pin=0000", "new_pin=5678", "repeat_pin=5678", "pin_save");
        assertEquals("Wrong PIN code", ShadowToast.getTextOfLatestToast());
        // Only old_pin is corrected; the new and repeated 5678 stay from the failed attempt.
        perform("old_pin=1234", "pin_save");
        assertTrue(page() instanceof SecurityFragment);
        assertEquals("5678", storage.getSecurityPin(app));
    }

    @Test
    public void removingThePinNeedsThePinAndThenTheSplashNoLongerAsks() {
        storePin("1234");
        host.launch();
        perform("pin=1234", "pin_ok", "back_button", "security_container", "remove_pin");
        assertTrue(page() instanceof RemovePinFragment);
        perform("old_pin=1111", "pin_save");
        assertEquals("Wrong PIN code", ShadowToast.getTextOfLatestToast());
        perform("old_pin=1234", "pin_save");
        assertTrue(page() instanceof SecurityFragment);
        assertNull(storage.getSecurityPin(app));
        assertEquals(View.VISIBLE, host.find("set_pin").getVisibility());

        // Only the PIN is put back, without setting the PIN-on flag again, and launch skips the
        // PIN screen, so a stored PIN alone does not make the splash ask.
        storage.setSecurityPin(app, "1234");
        host.launch();
        assertTrue(screen() instanceof MainSliderActivity);
    }

    @Test
    public void theSplashAsksForTheStoredPinAndGoesStraightOnWithoutOne() {
        storePin("1234");
        host.launch();
        assertTrue(screen() instanceof InputPinActivity);
        perform("pin=9999", "pin_ok");
        assertEquals("Wrong PIN code", ShadowToast.getTextOfLatestToast());
        // A wrong PIN keeps the user on the PIN screen.
        assertTrue(screen() instanceof InputPinActivity);
        perform("pin=1234", "pin_ok");
        assertTrue(screen() instanceof MainSliderActivity);
        assertEquals(View.VISIBLE, host.find("security_container").getVisibility());

        // Here the flag is still on but the PIN is null, and launch goes straight to the main
        // screen, so both values are needed.
        storage.setSecurityPin(app, null);
        host.launch();
        assertTrue(screen() instanceof MainSliderActivity);
    }
}
