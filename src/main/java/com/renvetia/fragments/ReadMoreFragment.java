/*
 * Shows one news item's text as HTML in a WebView, taking the item from Singleton's news list at
 * the host activity's current post index, and goes back to a new NewsFragment.
 */
package com.renvetia.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renvetia.R;
import com.renvetia.activities.ActionBarHolder;
import com.renvetia.activities.ScreenBaseActivity;
import com.renvetia.datamodels.Fragments;
import com.renvetia.dto.NewsDTO;
import com.renvetia.utils.Singleton;

public class ReadMoreFragment extends BaseFragment {
    private View mMainView;
    private WebView mPostView;
    private int position = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params on the layout's root are not applied.
        mMainView = inflater.inflate(R.layout.read_more_frag, null);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initActionBar();
        mPostView = (WebView) view.findViewById(R.id.post);
        // White is set before loading, so the view is white even before the content is drawn.
        mPostView.setBackgroundColor(Color.WHITE);

        // The host must be a ScreenBaseActivity, and its current index must lie within the news
        // list, or get throws.
        NewsDTO item = Singleton.get_instance(getActivity()).getmNews().get(((ScreenBaseActivity)getActivity()).getmCurrentPost());

        // The text goes in as it is, markup included; with a base URL, % and # in it stay text.
        mPostView.loadDataWithBaseURL(null, item.get_text(), "text/html", "utf-8", null);
    }

    private void initActionBar() {
        try {
            ((ActionBarHolder) getActivity()).initActionBar("Post");
            ((ActionBarHolder) getActivity()).showNotifIcon(false);
        } catch (ClassCastException exc) {
            exc.printStackTrace();
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onBack() {
        ((ScreenBaseActivity)getActivity()).showFragment(new NewsFragment(), false, Fragments.NEWS);
    }
}
