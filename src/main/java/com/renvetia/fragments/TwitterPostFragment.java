/*
 * Makes a post fragment for a tweet, through the base class's init with the post and the news list
 * fragment that shows it.
 */
package com.renvetia.fragments;

import com.valrira.appssonnetwork.models.Post;

/**
 * A tweet.
 */
public class TwitterPostFragment extends BasePostFragment {

    public static TwitterPostFragment getInstance(Post post, NewsFragment newsFragment) {
        return init(new TwitterPostFragment(), post, newsFragment);
    }
}
