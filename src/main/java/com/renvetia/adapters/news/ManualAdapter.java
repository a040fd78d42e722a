/*
 * Uses the post title unchanged as the heading, where the other sources prefix their name;
 * everything else is NewsAdapter's.
 */
package com.renvetia.adapters.news;

import android.content.Context;

import com.valrira.appssonnetwork.models.Post;

import java.util.List;

/**
 * Rows of news the company writes itself.
 */
public class ManualAdapter extends NewsAdapter {

    public ManualAdapter(Context context, List<Post> posts, OnEndListListener endListListener) {
        super(context, posts, endListListener);
    }

    @Override
    protected String getTitle(Post post) {
        return post.getTitle();
    }
}
