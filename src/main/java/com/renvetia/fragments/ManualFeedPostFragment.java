/*
 * Makes a post fragment for a post the company wrote, through the base class's init with the post
 * and its news list fragment.
 */
package com.renvetia.fragments;

import com.valrira.appssonnetwork.models.Post;

/**
 * A post the company wrote itself.
 */
public class ManualFeedPostFragment extends BasePostFragment {

    public static ManualFeedPostFragment getInstance(Post post, NewsFragment newsFragment) {
        return init(new ManualFeedPostFragment(), post, newsFragment);
    }
}
