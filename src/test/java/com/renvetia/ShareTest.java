/*
 * Checks the share page's outgoing intents. SMS and email carry the company name followed by the
 * Play Store link, Facebook picks a link by a fallback order, and Twitter builds text cut to 140
 * characters. Each test inspects the intent the app handed on.
 */
package com.renvetia;

import android.content.Intent;
import android.net.Uri;

import com.renvetia.singletons.NetworkDataSingleton;
import com.valrira.appssonnetwork.models.CompanyProfile;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShareTest extends AppTest {

    private static final String PLAY = "https://play.google.com/store/apps/details?id=com.renvetia";

    @Test
    public void smsAndEmailCarryTheCompanyNameAndItsStoreLink() {
        host.launch();
        perform("back_button", "share_container", "sms_container");
        assertEquals(Intent.ACTION_SENDTO, handedOn().getAction());
        assertEquals("Renvetia Café " + PLAY, handedOn().getStringExtra("sms_body"));
        perform("email_container");
        // The handed-on intent carries the actual mail intent as its EXTRA_INTENT extra.
        Intent mail = handedOn().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Renvetia Café", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Renvetia Café " + PLAY, mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    private String sharedOnFacebook() {
        perform("facebook_container");
        // ShareDialog puts the link, URI-encoded, into the sharer URL's u parameter, and
        // getQueryParameter decodes it back.
        return Uri.parse(handedOn().getDataString()).getQueryParameter("u");
    }

    @Test
    public void facebookSharesThePlayLinkElseTheAppStoreLinkElseTheCompanyLink() {
        host.launch();
        perform("back_button", "share_container");
        assertEquals(PLAY, sharedOnFacebook());
        CompanyProfile profile = NetworkDataSingleton.getInstance().getProfile();
        // A market: Play URL is not shared, so the App Store link wins. With that empty, and then
        // with no profile at all, the company link is shared.
        profile.setGooglePlayUrl("market://details?id=com.renvetia");
        profile.setAppstoreUrl("https://apps.apple.com/app/renvetia");
        assertEquals("https://apps.apple.com/app/renvetia", sharedOnFacebook());
        profile.setAppstoreUrl("");
        assertEquals("http://company.example/", sharedOnFacebook());
        NetworkDataSingleton.getInstance().setProfile(null);
        assertEquals("http://company.example/", sharedOnFacebook());
    }

    @Test
    public void twitterComposesTheMessageCutToATweet() {
        host.launch();
        perform("back_button", "share_container", "twitter_container");
        assertEquals("Renvetia Café " + PLAY, Uri.parse(handedOn().getDataString()).getQueryParameter("text"));
        StringBuilder name = new StringBuilder();
        while (name.length() < 200) {
            name.append("Renvetia ");
        }
        NetworkDataSingleton.getInstance().getProfile().setName(name.toString());
        perform("twitter_container");
        String tweet = Uri.parse(handedOn().getDataString()).getQueryParameter("text");
        // The name is "Renvetia " repeated 23 times, 207 characters; with the 59-character suffix
        // of a space plus PLAY kept whole, 81 characters of the name remain to make 140.
        assertEquals(140, tweet.length());
        assertTrue(tweet.startsWith("Renvetia Renvetia") && tweet.endsWith(" " + PLAY));
    }
}
