/*
 * Differs from the base rows only in the heading, which puts a fixed "Facebook · " prefix before
 * the post title; loading and end-of-list reporting stay in NewsAdapter.
 */
package com.renvetia.adapters.news;

import android.content.Context;

import com.valrira.appssonnetwork.models.Post;

import java.util.List;

/**
 * Rows of a Facebook feed.
 */
public class FacebookAdapter extends NewsAdapter {

    public FacebookAdapter(Context context, List<Post> posts, OnEndListListener endListListener) {
        super(context, posts, endListListener);
    }

    @Override
    protected String getTitle(Post post) {
        return "Facebook · " + post.getTitle();
    }
}
