/*
 * Shows a feed of posts held by NetworkDataSingleton, choosing the adapter kind from the first
 * post's source type, and keeps it current in three ways. An "UPDATE_NEWS" broadcast, expected
 * once UpdateNewsService has been started while online, rebuilds the list through init.
 * Pull-to-refresh reloads page 0 and replaces the feed, and reaching the list's end fetches the
 * next page and appends it. Both network paths meet in addPostToFeed. Tapping a post opens a post
 * screen chosen by the same source types.
 */
package com.renvetia.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvetia.R;
import com.renvetia.activities.ActionBarHolder;
import com.renvetia.activities.ScreenBaseActivity;
import com.renvetia.adapters.news.FacebookAdapter;
import com.renvetia.adapters.news.ManualAdapter;
import com.renvetia.adapters.news.NewsAdapter;
import com.renvetia.adapters.news.RssAdapter;
import com.renvetia.adapters.news.TwitterAdapter;
import com.renvetia.comparators.PostedAtComparator;
import com.renvetia.datamodels.Fragments;
import com.renvetia.services.UpdateNewsService;
import com.renvetia.singletons.NetworkDataSingleton;
import com.renvetia.utils.CommonUtils;
import com.renvetia.utils.ConstantsOfCompany;
import com.renvetia.utils.Singleton;
import com.valrira.appssonnetwork.RestApiManager;
import com.valrira.appssonnetwork.models.Comment;
import com.valrira.appssonnetwork.models.Post;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewsFragment extends BaseFragment {
    private NewsAdapter adapter;
    private ListView mNewsList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressDialog mDialog;
    /**
     * Last page asked for by end-of-list loading. The value -1 means a page came back empty, after
     * which onEnd stops asking. A refresh whose source type matches the stored one sets it back to
     * 1.
     */
    private int currentPage = 1;
    /**
     * Registered in onResume and unregistered in onPause, so broadcasts are handled only while the
     * fragment is resumed.
     */
    private UpdateNewsReceiver mUpdateNewsReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once here so that onPause unregisters the same instance that onResume registered.
        mUpdateNewsReceiver = new UpdateNewsReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initActionBar();
        initViews(view);
        init();
        initListeners();

        // Offline, the service is not started and the list shows only what the singleton already
        // holds.
        if (CommonUtils.hasConnection(getActivity())) {
            getActivity().startService(new Intent(getActivity(), UpdateNewsService.class));
        }
    }

    private void initViews(View view) {
        mNewsList = (ListView) view.findViewById(R.id.news_list);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
    }

    private void init() {
        // Saved list position, applied after the adapter is set so the list returns to the same
        // post; onBack resets it to 0.
        int currentPositionPost = Singleton.get_instance(getActivity()).getmCurrentPost();

        List<Post> posts = NetworkDataSingleton.getInstance().getPosts();
        String postType = NetworkDataSingleton.getInstance().getSettings().getPostsType();
        // The settings value is only a fallback: when posts exist, the first post's type decides,
        // e.g. settings "rss" with a first post of "twitter" gives a TwitterAdapter.
        if(posts != null && !posts.isEmpty()) {
            postType = posts.get(0).getSourceType();
        }
        adapter = selectAdapter(postType, posts);

        Collections.sort(posts, new PostedAtComparator());

        mNewsList.setAdapter(adapter);
        // Must come after setAdapter, since selecting a row needs the adapter's items.
        mNewsList.setSelection(currentPositionPost);
    }

    /**
     * Returns null when the type is null or the fragment is detached. "facebook", "twitter" and
     * "rss", matched ignoring case, pick their adapters, and any other type falls to
     * ManualAdapter. Each adapter gets its own EndListListener, so paging works whichever one is
     * active.
     */
    private NewsAdapter selectAdapter(String postType, List<Post> posts) {
        return postType == null || getActivity() == null ? null :
                (postType.equalsIgnoreCase("facebook") ? new FacebookAdapter(getActivity(), posts, new EndListListener()) :
                        (postType.equalsIgnoreCase("twitter") ? new TwitterAdapter(getActivity(), posts, new EndListListener()) :
                                (postType.equalsIgnoreCase("rss") ? new RssAdapter(getActivity(), posts, new EndListListener()) : new ManualAdapter(getActivity(), posts, new EndListListener()))));
    }

    private void initListeners() {
        mNewsList.setOnItemClickListener(new NewsClickListener());
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener());
    }

    private void initActionBar() {
        // The host must implement ActionBarHolder; if the cast fails, it is only logged and the
        // action bar is left as it was.
        try {
            String title = NetworkDataSingleton.getInstance().getSettings().getMenuNewsTitle();
            ((ActionBarHolder) getActivity()).initActionBar(title);
            ((ActionBarHolder) getActivity()).showNotifIcon(false);
        } catch (ClassCastException exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onBack() {
        // Cleared so that the next NewsFragment starts at the top instead of at the last post
        // viewed.
        Singleton.get_instance(getActivity()).setmCurrentPost(0);
        getActivity().finish();
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume; unregistering a receiver that was never
        // registered would throw.
        getActivity().unregisterReceiver(mUpdateNewsReceiver);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only this action reaches the receiver, though onReceive checks the action again.
        getActivity().registerReceiver(mUpdateNewsReceiver, new IntentFilter("UPDATE_NEWS"));
    }

    private void showProgressDialog() {
        // Each call makes a new dialog and keeps only the latest in mDialog, so
        // dismissProgressDialog closes only that one.
        mDialog = new ProgressDialog(getActivity());
        mDialog.setMessage("Loading post ...");
        mDialog.show();
    }

    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared so that a second dismiss call does nothing.
        mDialog = null;
    }

    /**
     * Merges a downloaded page into the feed; isCleanOld is true for a refresh, which empties the
     * adapter and resets paging before adding.
     */
    private void addPostToFeed(List<Post> posts, boolean isCleanOld) {
        List<Post> oldPosts = NetworkDataSingleton.getInstance().getPosts();
        String oldSourceType = null;
        // An empty stored list leaves oldSourceType null, which forces the replace branch below.
        if(!oldPosts.isEmpty()) {
            oldSourceType = oldPosts.get(0).getSourceType();
        }

        // An empty download changes nothing here.
        if(!posts.isEmpty()) {
            String newSourceType = posts.get(0).getSourceType();
            Collections.sort(posts, new PostedAtComparator());

            // Same type, ignoring case (stored "rss", new "RSS"): the posts are added to the
            // current adapter. Different type (stored "rss", new "twitter"): a new adapter is
            // built and the new list replaces the stored one.
            if(oldSourceType != null && newSourceType.equalsIgnoreCase(oldSourceType)) {
                if (isCleanOld) {
                    adapter.clearPosts();
                    currentPage = 1;
                }
                adapter.addAll(posts);
            } else {
                adapter = selectAdapter(newSourceType, posts);
                NetworkDataSingleton.getInstance().setPosts(posts);

                // When detached, selectAdapter gives null and the list keeps its old adapter,
                // while the singleton already holds the new posts.
                if (adapter != null) {
                    mNewsList.setAdapter(adapter);
                }
            }
        }
    }

    private final class NewsClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
            Post item = (Post) adapter.getItemAtPosition(position);
            Fragment frag = null;

            if(item.getSourceType().equalsIgnoreCase("facebook")) {
                if(CommonUtils.hasConnection(getActivity())) {
                    // Online, frag stays null and GetPostById opens the post later, once its
                    // comments are loaded.
                    new GetPostById(item).execute(item.getId());
                } else {
                    // Offline, the post opens at once with null in place of comments.
                    frag = FbPostFragment.getInstance(item, null, NewsFragment.this);
                }
            } else if(item.getSourceType().equalsIgnoreCase("twitter")) {
                frag = TwitterPostFragment.getInstance(item, NewsFragment.this);
            } else if(item.getSourceType().equalsIgnoreCase("rss")) {
                frag = FeedPostFragment.getInstance(item, NewsFragment.this);
            } else {
                frag = ManualFeedPostFragment.getInstance(item, NewsFragment.this);
            }

            // The host must be a ScreenBaseActivity for the cast to succeed.
            if(frag != null) {
                ((ScreenBaseActivity) getActivity()).showFragment(frag, false, Fragments.POST);
            }
        }
    }

    private class UpdateNewsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("UPDATE_NEWS")) {
                // Only a true "UPDATE" extra rebuilds the list; false or a missing key (getBoolean
                // defaults to false) skips the rebuild but still closes the dialog.
                if (intent.getExtras().getBoolean("UPDATE")) {
                    init();
                }
                dismissProgressDialog();
            }
        }
    }

    private class EndListListener implements NewsAdapter.OnEndListListener {
        @Override
        public void onEnd() {
            if (currentPage != -1) {
                // Incremented before the request, e.g. from page 1 the request is for page 2.
                currentPage++;
                RestApiManager manager = new RestApiManager(ConstantsOfCompany.COMPANY_ALIAS);
                manager.getPostsAsync(currentPage, new Callback<List<Post>>() {

                    @Override
                    public void success(List<Post> posts, Response response) {
                        if (posts.isEmpty()) {
                            // An empty page means no more posts, so later list ends make no
                            // request.
                            currentPage = -1;
                        } else {
                            addPostToFeed(posts, false);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The page is asked for again at the next end of the list.
                        currentPage--;
                    }
                });
            }
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            RestApiManager manager = new RestApiManager(ConstantsOfCompany.COMPANY_ALIAS);
            // Asks for page 0 and passes isCleanOld true, so the feed is replaced; the spinner is
            // stopped whatever the outcome.
            manager.getPostsAsync(0, new Callback<List<Post>>() {

                @Override
                public void success(List<Post> posts, Response response) {
                    addPostToFeed(posts, true);
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void failure(RetrofitError error) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Loads the comments of one post off the main thread, then opens FbPostFragment with them.
     */
    private class GetPostById extends AsyncTask<Integer, Void, Post> {
        private Post post;

        public GetPostById(Post post) {
            this.post = post;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected Post doInBackground(Integer... params) {
            RestApiManager manager = new RestApiManager(ConstantsOfCompany.COMPANY_ALIAS);
            try {
                // params[0] is the post id passed to execute in NewsClickListener.
                List<Comment> comments = manager.getCommentsByPost(params[0]);

                post.setComments(comments);
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the post gets an empty comment list, so it still opens, just
                // without comments.
                post.setComments(new ArrayList<Comment>());
            }
            return post;
        }

        @Override
        protected void onPostExecute(Post comment) {
            // Closed first so the dialog does not stay up even if showing the fragment throws.
            dismissProgressDialog();

            try {
                if (post != null) {
                    Fragment frag = FbPostFragment.getInstance(post, post.getComments(), NewsFragment.this);
                    // The fragment may have been detached while loading; then nothing is shown.
                    if (frag != null && getActivity() != null) {
                        ((ScreenBaseActivity) getActivity()).showFragment(frag, false, Fragments.POST);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
