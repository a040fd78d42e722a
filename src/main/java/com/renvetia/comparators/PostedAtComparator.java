package com.renvetia.comparators;

import com.valrira.appssonnetwork.models.Post;

import java.util.Comparator;

/**
 * Newest post first. posted_at is ISO-8601 text, so its text order is its time order; a post
 * without a time goes last.
 */
public class PostedAtComparator implements Comparator<Post> {

    @Override
    public int compare(Post lhs, Post rhs) {
        String left = lhs.getPostedAt() == null ? "" : lhs.getPostedAt();
        String right = rhs.getPostedAt() == null ? "" : rhs.getPostedAt();
        return right.compareTo(left);
    }
}
