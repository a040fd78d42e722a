/*
 * Covers the social page: the map marker and camera, address, phone and company image, which
 * social buttons show and how wide they are, the intents the buttons send, and an asynchronous
 * socials call through the API client. The socials list held in NetworkDataSingleton is changed in
 * place. The page is then left and reopened so it is built again from that list.
 */
package com.renvetia;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvetia.singletons.NetworkDataSingleton;
import com.valrira.appssonnetwork.RestApiManager;
import com.valrira.appssonnetwork.models.Social;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class SocialTest extends AppTest {

    private static final String[] FIELDS = {"email", "web", "facebook", "twitter", "linkedin", "youtube"};

    @Test
    public void theMapMarksTheCompanyAndTheAddressPhoneAndPlaceImageShow() {
        host.launch();
        perform("back_button", "social_container");
        final ViewGroup map = (ViewGroup) host.find("map_view");
        // The map's first child is the text view GoogleMap fills from describe(): a "Map:" line
        // for the marker, then the camera line, with the zoom printed as a float.
        host.until(() -> ((TextView) map.getChildAt(0)).getText().toString()
                .equals("Map: Renvetia Café (59.3326, 18.0649)\nCamera: (59.3326, 18.0649) zoom 15.0"));
        assertEquals("Drottninggatan 1, Stockholm", text("address_txt"));
        final ImageView place = (ImageView) host.find("company_logo");
        host.until(() -> place.getDrawable() != null);
        perform("phone_txt");
        assertEquals(Intent.ACTION_DIAL, handedOn().getAction());
        // The dial number is the shown text as is; the next line checks it equals +46812345678
        // once spaces and dashes are stripped, so the display format may vary.
        assertEquals("tel:" + text("phone_txt"), handedOn().getDataString());
        assertEquals("+46812345678", text("phone_txt").replace(" ", "").replace("-", ""));
    }

    /**
     * Collects visible fields in FIELDS order, so the expected names must be given in that same
     * order.
     */
    private void assertShown(String... shown) {
        List<String> visible = new ArrayList<String>();
        for (String field : FIELDS) {
            if (host.find(field + "_field").getVisibility() == View.VISIBLE) {
                visible.add(field);
            }
        }
        assertEquals(java.util.Arrays.asList(shown), visible);
    }

    private int width(String field) {
        return host.find(field + "_field").getLayoutParams().width;
    }

    @Test
    public void onlyActiveSocialsShowSizedForHowManyShow() {
        host.launch();
        perform("back_button", "social_container");
        // Five of the six are active in the server data, linkedin is not, and five buttons take
        // the normal size.
        assertShown("email", "web", "facebook", "twitter", "youtube");
        int normal = screen().getResources().getDimensionPixelSize(R.dimen.social_btn_size_normal);
        assertEquals(normal, width("email"));

        List<Social> socials = NetworkDataSingleton.getInstance().getSocials();
        Social.getByName("linkedin", socials).setActive(true);
        perform("back_button", "home_container", "back_button", "social_container");
        assertShown(FIELDS);
        // With all six shown, the buttons take the social_btn_size_width dimension instead.
        assertEquals(screen().getResources().getDimensionPixelSize(R.dimen.social_btn_size_width), width("web"));

        // Removing youtube while linkedin stays active gives five buttons again, so the normal
        // size returns.
        socials.remove(Social.getByName("youtube", socials));
        perform("back_button", "home_container", "back_button", "social_container");
        assertShown("email", "web", "facebook", "twitter", "linkedin");
        assertEquals(normal, width("twitter"));
    }

    @Test
    public void socialButtonsOpenTheirLinksAndTheEmailButtonStartsAMail() {
        host.launch();
        perform("back_button", "social_container", "web_field");
        assertEquals("http://www.renvetia.example", handedOn().getDataString());
        perform("facebook_field");
        assertEquals(Intent.ACTION_VIEW, handedOn().getAction());
        assertEquals("https://facebook.com/renvetia", handedOn().getDataString());
        perform("email_field");
        Intent mail = handedOn().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"info@renvetia.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void theAsyncSocialsCallReachesItsCallback() {
        final List<List<Social>> answers = new ArrayList<List<Social>>();
        new RestApiManager("renvetia-1").getSocialsAsync(new Callback<List<Social>>() {
            @Override
            public void success(List<Social> socials, Response response) {
                answers.add(socials);
            }

            @Override
            public void failure(RetrofitError error) {
                throw error;
            }
        });
        // The callback arrives asynchronously, so this polls until it has stored the list, whose
        // first social is email.
        host.until(() -> !answers.isEmpty());
        assertEquals("email", answers.get(0).get(0).getName());
    }
}
