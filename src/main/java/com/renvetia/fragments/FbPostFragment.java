/*
 * Built through getInstance, which attaches the given comments to the post before the base init
 * stores it, so showDetails can later read them from mPost. Each comment becomes a plain text row,
 * "author: message", appended under the post.
 */
package com.renvetia.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetia.R;
import com.valrira.appssonnetwork.models.Comment;
import com.valrira.appssonnetwork.models.Post;

import java.util.List;

/**
 * A Facebook post with its comments.
 */
public class FbPostFragment extends BasePostFragment {

    public static FbPostFragment getInstance(Post post, List<Comment> comments, NewsFragment newsFragment) {
        // The comments travel on the passed post object itself, not on the fragment.
        post.setComments(comments);
        return init(new FbPostFragment(), post, newsFragment);
    }

    @Override
    protected void showDetails(View view) {
        LinearLayout commentsView = (LinearLayout) view.findViewById(R.id.post_comments);
        // With no comments set, the comments section stays empty.
        if (mPost.getComments() != null) {
            for (Comment comment : mPost.getComments()) {
                TextView row = new TextView(getActivity());
                row.setText(comment.getAuthorName() + ": " + comment.getMessage());
                commentsView.addView(row);
            }
        }
    }
}
