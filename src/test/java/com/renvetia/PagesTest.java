/*
 * Checks three pages reached from the menu. The special page shows the special's title. The video
 * page starts a video from the server's videos path and keeps it started through rotation. The
 * contact form refuses an empty message with a toast; otherwise it hands on a mail chooser.
 */
package com.renvetia;

import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PagesTest extends AppTest {

    @Test
    public void theSpecialPageShowsTheCurrentSpecial() {
        host.launch();
        perform("back_button", "special_container");
        assertEquals("Specials", title());
        assertEquals("Winter lunch deal", text("special_title"));
    }

    @Test
    public void theVideoPagePlaysTheCurrentVideoAndKeepsPlayingWhenTurned() {
        host.launch();
        perform("back_button", "video_container");
        ShadowVideoView video = Shadows.shadowOf((VideoView) host.find("video"));
        // The video URL is the API URL with /api swapped for /videos/intro.mp4, so an API at
        // host/api plays host/videos/intro.mp4.
        assertEquals(server.apiUrl().replace("/api", "/videos/intro.mp4"), video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        perform("land");
        assertEquals(ShadowVideoView.START, Shadows.shadowOf((VideoView) host.find("video")).getCurrentVideoState());
    }

    @Test
    public void theContactFormMailsTheMessageToTheCompanyAndRefusesAnEmptyOne() {
        host.launch();
        perform("back_button", "contact_us_container", "contact_send");
        assertEquals("Please type a message first", ShadowToast.getTextOfLatestToast());
        // An empty message hands nothing on.
        assertTrue(host.handedOn.isEmpty());
        // The host's id=text action types into the field before send is tapped.
        perform("contact_message=A table for four on Friday?", "contact_send");
        Intent mail = handedOn().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"info@renvetia.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("A table for four on Friday?", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The mail subject is the company profile's name.
        assertEquals("Renvetia Café", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
