/*
 * Differs from the base rows only in the heading, which puts a fixed "RSS · " prefix before the
 * post title; loading and end-of-list reporting stay in NewsAdapter.
 */
package com.renvetia.adapters.news;

import android.content.Context;

import com.valrira.appssonnetwork.models.Post;

import java.util.List;

/**
 * Rows of an RSS feed.
 */
public class RssAdapter extends NewsAdapter {

    public RssAdapter(Context context, List<Post> posts, OnEndListListener endListListener) {
        super(context, posts, endListListener);
    }

    @Override
    protected String getTitle(Post post) {
        return "RSS · " + post.getTitle();
    }
}
