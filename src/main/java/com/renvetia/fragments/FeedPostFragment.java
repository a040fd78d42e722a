/*
 * Created through getInstance over the base init. When the post has a link, showDetails shows the
 * link text in its view, makes the view visible and opens the link with an ACTION_VIEW intent when
 * tapped.
 */
package com.renvetia.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.renvetia.R;
import com.valrira.appssonnetwork.models.Post;

/**
 * An RSS post, with its link opened in the browser.
 */
public class FeedPostFragment extends BasePostFragment {

    public static FeedPostFragment getInstance(Post post, NewsFragment newsFragment) {
        return init(new FeedPostFragment(), post, newsFragment);
    }

    @Override
    protected void showDetails(View view) {
        // Without a link the link view is left untouched.
        if (mPost.getLink() != null) {
            TextView link = (TextView) view.findViewById(R.id.post_link);
            link.setText(mPost.getLink());
            link.setVisibility(View.VISIBLE);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is read from mPost at tap time and given to Uri.parse as it is.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mPost.getLink())));
                }
            });
        }
    }
}
