/*
 * Differs from the base rows only in the heading, which puts a fixed "Twitter · " prefix before
 * the post title; loading and end-of-list reporting stay in NewsAdapter.
 */
package com.renvetia.adapters.news;

import android.content.Context;

import com.valrira.appssonnetwork.models.Post;

import java.util.List;

/**
 * Rows of a Twitter feed.
 */
public class TwitterAdapter extends NewsAdapter {

    public TwitterAdapter(Context context, List<Post> posts, OnEndListListener endListListener) {
        super(context, posts, endListListener);
    }

    @Override
    protected String getTitle(Post post) {
        return "Twitter · " + post.getTitle();
    }
}
