/*
 * Exercises the slide-out menu of the main screen. Each row opens its own page and title while the
 * other rows keep their normal background. The share row toggles its sub-rows. The menu button
 * toggles the menu and hides the keyboard. The home buttons jump to pages. The menu's dark or
 * white look follows the stored settings, the theme switch and rotation.
 */
package com.renvetia;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.renvetia.activities.MainSliderActivity;
import com.renvetia.dto.SettingsDTO;
import com.renvetia.fragments.ContactUSFragment;
import com.renvetia.fragments.HomeFragment;
import com.renvetia.fragments.NewsFragment;
import com.renvetia.fragments.PhotosFragment;
import com.renvetia.fragments.SocialFragment;
import com.renvetia.fragments.SpecialFragment;
import com.renvetia.fragments.VideoFragment;
import com.renvetia.singletons.NetworkDataSingleton;
import com.renvetia.utils.Singleton;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowInputMethodManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MainMenuTest extends AppTest {

    /**
     * Row ids in menu order. Each row's view is found as the id plus _container.
     */
    private static final String[] ROWS = {"home", "photos", "special", "news", "video", "contact_us", "social"};

    /**
     * Checks every row: the named row must show the pressed drawable and all the others the normal
     * one. The row name is the failure message.
     */
    private void assertHighlighted(String row, int pressed, int normal) {
        for (String other : ROWS) {
            assertEquals(other, other.equals(row) ? pressed : normal, background(host.find(other + "_container")));
        }
    }

    @Test
    public void eachMenuRowOpensItsPageWithItsTitleAndOnlyThatRowHighlighted() {
        host.launch();
        String[] titles = {"Home", "Photos", "Specials", "News", "Videos", "Contact us", "Social"};
        Class<?>[] pages = {HomeFragment.class, PhotosFragment.class, SpecialFragment.class, NewsFragment.class,
                VideoFragment.class, ContactUSFragment.class, SocialFragment.class};
        // Walks the rows from last to first, so the first tap leaves the home page the launch
        // showed and the loop ends back on home. back_button opens the menu before each tap.
        for (int i = ROWS.length - 1; i >= 0; i--) {
            perform("back_button", ROWS[i] + "_container");
            assertEquals(titles[i], title());
            assertEquals(pages[i], page().getClass());
            // The white drawables are expected here because the menu starts white.
            assertHighlighted(ROWS[i], R.drawable.sidebar_bg_pre_white, R.drawable.slider_white_field_selector);
        }
    }

    @Test
    public void theShareRowOpensAndClosesTheShareRows() {
        host.launch();
        String[] shareRows = {"twitter_container", "facebook_container", "email_container", "sms_container"};
        // share_container toggles its sub-rows. A second tap makes them invisible, not gone.
        perform("back_button", "share_container");
        for (String row : shareRows) {
            assertEquals(View.VISIBLE, host.find(row).getVisibility());
        }
        perform("share_container");
        for (String row : shareRows) {
            assertEquals(View.INVISIBLE, host.find(row).getVisibility());
        }
    }

    @Test
    public void theMenuButtonTogglesTheMenuAndOpeningItClosesTheKeyboard() throws Exception {
        host.launch();
        perform("back_button", "contact_us_container");
        SlidingMenu menu = (SlidingMenu) field(screen(), "menu");
        assertFalse(menu.isMenuShowing());
        View message = host.find("contact_message");
        message.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) screen().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard for the message field, so that opening the menu has something to
        // hide.
        keyboard.showSoftInput(message, 0);
        ShadowInputMethodManager shadowKeyboard = Shadows.shadowOf(keyboard);
        assertTrue(shadowKeyboard.isSoftInputVisible());
        // On this screen back_button toggles the menu, and opening it must also hide the soft
        // keyboard.
        perform("back_button");
        assertTrue(menu.isMenuShowing());
        assertFalse(shadowKeyboard.isSoftInputVisible());
        perform("back_button");
        assertFalse(menu.isMenuShowing());
    }

    @Test
    public void theHomeButtonsOpenTheirPagesAndHighlightTheirRows() {
        host.launch();
        String[] buttons = {"photos", "special", "news", "contact_us", "social"};
        for (String button : buttons) {
            // Each round starts from the home page: open the menu, pick home, then tap that page's
            // button on the home page.
            perform("back_button", "home_container", "home_" + button);
            assertHighlighted(button, R.drawable.sidebar_bg_pre_white, R.drawable.slider_white_field_selector);
            // A jump from a home button leaves the menu closed.
            assertFalse(((SlidingMenu) fieldOf(screen(), "menu")).isMenuShowing());
        }
        assertTrue(page() instanceof SocialFragment);
    }

    /**
     * Wraps field so that callers need no throws clause; any reflection failure becomes an
     * AssertionError.
     */
    private Object fieldOf(Object owner, String name) {
        try {
            return field(owner, name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theMenuIsDarkOnlyWithAStoredMenuModeAndAMenuTypeOtherThanWhite() {
        host.launch();
        Singleton state = Singleton.get_instance(screen());
        // With no stored settings the menu stays white, even after the rotation below rebuilds the
        // screen.
        state.setmSettings(null);
        // Turning to landscape and back rebuilds the screen, so it reads the menu settings again.
        perform("land", "port");
        assertEquals(R.drawable.sidebar_bg_pre_white, background(host.find("home_container")));

        // A SettingsDTO built from null still shows white on this rebuild. Afterwards its menu
        // mode reads dark.
        state.setmSettings(new SettingsDTO(null));
        perform("land", "port");
        assertEquals(R.drawable.sidebar_bg_pre_white, background(host.find("home_container")));
        assertEquals("dark", state.getmSettings().getmMenuMode());

        // Now a mode is stored and the menu type isn't white, so the next rebuild turns both the
        // rows and the menu body dark.
        perform("land", "port");
        assertEquals(R.drawable.sidebar_bg_pre_dark, background(host.find("home_container")));
        assertEquals(R.drawable.sidebar_bg_nor_dark, background(((SlidingMenu) fieldOf(screen(), "menu")).getMenu()));

        // Setting the loaded menu type to WHITE brings back the white rows, even though the stored
        // mode is dark.
        NetworkDataSingleton.getInstance().getSettings().setMenuType("WHITE");
        perform("land", "port");
        assertEquals(R.drawable.sidebar_bg_pre_white, background(host.find("home_container")));
    }

    @Test
    public void theBackgroundIsTheThemeImageAndSwitchThemeTurnsDarkWhiteInPlaceAndRestartsFromWhite() {
        MainSliderActivity first = (MainSliderActivity) host.launch();
        final ImageView bg = (ImageView) host.find("bg");
        // The background image loads asynchronously, so the test waits for it before switching the
        // theme.
        host.until(() -> bg.getDrawable() != null);

        // From white, switchTheme replaces the activity with a new dark one and destroys the old
        // one.
        first.switchTheme();
        host.settle();
        MainSliderActivity second = (MainSliderActivity) screen();
        assertNotSame(first, second);
        assertTrue(first.isDestroyed());
        assertEquals(R.drawable.sidebar_bg_pre_dark, background(host.find("home_container")));

        // From dark, switchTheme keeps the same activity and redraws it white in place.
        second.switchTheme();
        host.settle();
        assertSame(second, screen());
        assertEquals(R.drawable.sidebar_bg_nor_white, background(host.find("scroll_view")));
        assertEquals(R.drawable.slider_white_field_selector, background(host.find("news_container")));
    }

    @Test
    public void landscapeShowsTheAppMakerAndPortraitRebuildsThePageButNotAVideo() {
        host.launch();
        // In landscape the news screen shows the app maker's contact links. email hands on a
        // chooser that wraps the mail intent.
        perform("back_button", "news_container", "land");
        perform("email");
        Intent mail = handedOn().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"info@renvetia.se"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Back in portrait the news page is rebuilt, and its rows now use the dark drawables.
        perform("port");
        assertTrue(page() instanceof NewsFragment);
        assertHighlighted("news", R.drawable.sidebar_bg_pre_dark, R.drawable.slider_dark_field_selector);

        perform("back_button", "video_container");
        Fragment video = page();
        // A video page survives rotation: the same fragment instance stays, and so does its title.
        perform("land");
        assertSame(video, page());
        assertEquals("Videos", title());
    }
}
