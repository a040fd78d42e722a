/*
 * Drives the news page: the feed list, paging as the list reaches its end, pull-to-refresh, the
 * update check on reopening, tapping posts into their detail pages, and the read-more view. The
 * server seeds eight posts with ids 1 to 8, served newest first in pages of four. The first post's
 * source type picks the row adapter.
 */
package com.renvetia;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.renvetia.activities.MainSliderActivity;
import com.renvetia.adapters.news.FacebookAdapter;
import com.renvetia.adapters.news.ManualAdapter;
import com.renvetia.adapters.news.RssAdapter;
import com.renvetia.adapters.news.TwitterAdapter;
import com.renvetia.datamodels.Fragments;
import com.renvetia.fragments.BasePostFragment;
import com.renvetia.fragments.FbPostFragment;
import com.renvetia.fragments.FeedPostFragment;
import com.renvetia.fragments.ManualFeedPostFragment;
import com.renvetia.fragments.NewsFragment;
import com.renvetia.fragments.ReadMoreFragment;
import com.renvetia.fragments.TwitterPostFragment;
import com.renvetia.singletons.NetworkDataSingleton;
import com.renvetia.utils.Singleton;
import com.valrira.appssonnetwork.models.Post;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class NewsTest extends AppTest {

    /**
     * The adapter behind the news ListView. Its class shows which row style was chosen.
     */
    private ListAdapter feed() {
        return ((ListView) host.find("news_list")).getAdapter();
    }

    /**
     * Row contents are Post objects, and their id identifies each row.
     */
    private int postAt(int row) {
        return ((Post) feed().getItem(row)).getId();
    }

    private void openFeed() {
        host.launch();
        perform("back_button", "news_container");
        ((ListView) host.find("news_list")).setSelection(3);
        // Selecting row 3, the last one loaded, asks for the next page. The wait ends once all
        // eight rows are present.
        host.until(() -> feed().getCount() == 8);
    }

    /**
     * Overwrites the server's first post with id 9, so the newest page now holds 9 where it held
     * 8.
     */
    private void replaceTheNewestPostWithANewerOne() {
        JsonObject post = new JsonObject();
        post.addProperty("id", 9);
        post.addProperty("source_type", "facebook");
        post.addProperty("title", "Lucia concert");
        post.addProperty("text", "Lucia concert on Sunday.");
        post.addProperty("posted_at", "2026-12-10T08:00:00Z");
        server.data().getAsJsonArray("posts").set(0, post);
    }

    private void assertAllPostsNewestFirst() {
        assertEquals(8, feed().getCount());
        // The ids run from 8 down to 1: row 0 holds 8 and row 7 holds 1.
        for (int row = 0; row < 8; row++) {
            assertEquals(8 - row, postAt(row));
        }
    }

    @Test
    public void theFeedShowsThePostsNewestFirstInFacebookRows() {
        openFeed();
        assertTrue(feed() instanceof FacebookAdapter);
        assertAllPostsNewestFirst();
    }

    @Test
    public void theRowsFollowTheSourceTypeOfTheFirstPost() {
        host.launch();
        // With the server down, no reload can replace the posts that the loop below sets by hand.
        server.setDown(true);
        String[] types = {"twitter", "RSS", "manual", "facebook"};
        Class<?>[] adapters = {TwitterAdapter.class, RssAdapter.class, ManualAdapter.class, FacebookAdapter.class};
        for (int i = 0; i < types.length; i++) {
            Post post = new Post();
            post.setSourceType(types[i]);
            NetworkDataSingleton.getInstance().setPosts(new ArrayList<Post>(Collections.singletonList(post)));
            // Leaving news and opening it again rebuilds the list from the stored posts.
            perform("back_button", "home_container", "back_button", "news_container");
            assertEquals(adapters[i], feed().getClass());
        }
    }

    @Test
    public void theEndOfTheListLoadsTheNextPageAndAnEmptyPageStopsLoading() throws Exception {
        openFeed();
        final NewsFragment news = (NewsFragment) page();
        ((ListView) host.find("news_list")).setSelection(7);
        // Selecting the last row asks for the page after it. That page comes back empty and sets
        // currentPage to -1.
        host.until(() -> (Integer) field(news, "currentPage") == -1);
        ((ListView) host.find("news_list")).setSelection(0);
        ((ListView) host.find("news_list")).setSelection(7);
        // Scrolling away and back to the end must not fetch again once currentPage is -1, so the
        // count stays at eight.
        host.settle();
        assertEquals(-1, field(news, "currentPage"));
        assertEquals(8, feed().getCount());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgainAtTheNextEnd() {
        host.launch();
        perform("back_button", "news_container");
        server.setDown(true);
        ((ListView) host.find("news_list")).setSelection(3);
        // The page request made here fails because the server is down.
        host.settle();
        server.setDown(false);
        ((ListView) host.find("news_list")).setSelection(0);
        host.settle();
        ((ListView) host.find("news_list")).setSelection(3);
        // The failed page is requested again when the end is reached anew, and this time all eight
        // posts arrive.
        host.until(() -> feed().getCount() == 8);
    }

    @Test
    public void pullingDownReloadsTheFirstPageInPlaceOfTheList() throws Exception {
        openFeed();
        replaceTheNewestPostWithANewerOne();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) host.find("swipeContainer");
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
        // The listener is called directly, as a pull gesture would call it. The first page then
        // replaces the list: 9 leads, 7 follows, and 8 is gone.
        host.until(() -> postAt(0) == 9);
        assertEquals(7, postAt(1));
        for (int row = 0; row < feed().getCount(); row++) {
            assertTrue(postAt(row) != 8);
        }
        // The spinner turns off once the reload completes.
        assertTrue(!swipe.isRefreshing());
    }

    @Test
    public void theUpdateServiceRefreshesTheFeedWhenTheServerHasNewerPosts() {
        openFeed();
        replaceTheNewestPostWithANewerOne();
        // Reopening news triggers the update check, which finds the newer post and refreshes the
        // feed.
        perform("back_button", "home_container", "back_button", "news_container");
        host.until(() -> postAt(0) == 9);
        assertEquals("Lucia concert", ((Post) feed().getItem(0)).getTitle());
    }

    /**
     * Finds the row holding this post id and taps it with the host's list#row action. It fails if
     * no row holds that id.
     */
    private void tapPost(int id) {
        for (int row = 0; row < feed().getCount(); row++) {
            if (postAt(row) == id) {
                perform("news_list#" + row);
                return;
            }
        }
        throw new AssertionError("no post " + id);
    }

    @Test
    public void tappingAPostOpensItsPageAndBackReturnsToTheFeed() throws Exception {
        openFeed();
        tapPost(8);
        assertTrue(page() instanceof FbPostFragment);
        assertEquals("Post", title());
        // Post 8 carries two comments, each shown as a child view.
        assertEquals(2, ((LinearLayout) host.find("post_comments")).getChildCount());
        // clone yields a fragment of the same class that shares the original's Post object.
        BasePostFragment copy = BasePostFragment.clone((BasePostFragment) page());
        assertEquals(FbPostFragment.class, copy.getClass());
        assertSame(field(page(), "mPost"), field(copy, "mPost"));
        perform("back");
        assertTrue(page() instanceof NewsFragment);
        assertAllPostsNewestFirst();

        // Posts 3, 2 and 1 use the other source types, and each opens its own page class.
        int[] ids = {3, 2, 1};
        Class<?>[] pages = {TwitterPostFragment.class, FeedPostFragment.class, ManualFeedPostFragment.class};
        for (int i = 0; i < ids.length; i++) {
            tapPost(ids[i]);
            assertEquals(pages[i], page().getClass());
            perform("back");
            assertTrue(page() instanceof NewsFragment);
        }
        tapPost(2);
        // Post 2 has a link, so its link row shows. Tapping the row hands on a view intent with
        // that URL.
        assertEquals(View.VISIBLE, host.find("post_link").getVisibility());
        perform("post_link");
        assertEquals("https://news.renvetia.example/city-guide", handedOn().getDataString());
    }

    @Test
    public void readMoreShowsTheTextOfTheCurrentNewsItemWithItsMarkup() {
        // Text that mixes HTML tags, a percent sign and a hash, all of which must reach the
        // WebView unchanged.
        String text = "<b>Saffron buns</b> every morning, 100% fresh<br>#fika";
        server.data().getAsJsonArray("posts").get(1).getAsJsonObject().addProperty("text", text);
        MainSliderActivity screen = (MainSliderActivity) host.launch();
        // Makes index 1 the current post before the fragment is shown, so ReadMoreFragment
        // displays that item.
        screen.setmCurrentPost(1);
        ReadMoreFragment readMore = new ReadMoreFragment();
        screen.showFragment(readMore, false, Fragments.POST);
        host.settle();
        assertEquals(text, Singleton.get_instance(screen).getmNews().get(1).get_text());
        WebView post = (WebView) host.find("post");
        // Robolectric records the data last given to loadDataWithBaseURL, and it must equal the
        // raw text.
        assertEquals(text, Shadows.shadowOf(post).getLastLoadDataWithBaseURL().data);
        assertNotSame(null, readMore.getView());
    }
}
