package com.renvetia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvetia.R;
import com.renvetia.RenvetiaApplication;
import com.renvetia.activities.ScreenBaseActivity;
import com.renvetia.datamodels.Fragments;
import com.valrira.appssonnetwork.models.Post;

/**
 * The page of one post of the news feed; back returns to the feed it was opened from. Each
 * source type adds its own details.
 */
public abstract class BasePostFragment extends BaseFragment {

    protected Post mPost;
    private NewsFragment mNewsFragment;

    protected static <T extends BasePostFragment> T init(T fragment, Post post, NewsFragment newsFragment) {
        BasePostFragment page = fragment;
        page.mPost = post;
        page.mNewsFragment = newsFragment;
        return fragment;
    }

    /**
     * A new page of the same kind on the same post, for a rebuilt screen.
     */
    public static BasePostFragment clone(BasePostFragment fragment) {
        try {
            return init(fragment.getClass().newInstance(), fragment.mPost, fragment.mNewsFragment);
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initActionBar(getString(R.string.post));
        ((TextView) view.findViewById(R.id.post_title)).setText(mPost.getTitle());
        ((TextView) view.findViewById(R.id.post_date)).setText(mPost.getPostedAt());
        ((TextView) view.findViewById(R.id.post_text)).setText(mPost.getText());
        RenvetiaApplication.getsImageLoader().displayImage(mPost.getImageUrl(),
                (ImageView) view.findViewById(R.id.post_image), RenvetiaApplication.getmImageOptions(true));
        showDetails(view);
    }

    /**
     * Shows what the post's source adds; nothing by default.
     */
    protected void showDetails(View view) {
    }

    @Override
    public void onBack() {
        ((ScreenBaseActivity) getActivity()).showFragment(
                mNewsFragment == null ? new NewsFragment() : mNewsFragment, false, Fragments.NEWS);
    }
}
