/*
 * Shows the home layout with five buttons, each bound to a PageClickListener that holds a
 * page-title string resource id. A click hands that id to the hosting ScreenBaseActivity's action
 * listener, which opens the matching page. The action-bar title comes from the settings in
 * NetworkDataSingleton, so they must be loaded before the view is made.
 */
package com.renvetia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvetia.R;
import com.renvetia.activities.ScreenBaseActivity;
import com.renvetia.singletons.NetworkDataSingleton;

/**
 * The home page: a button for each of the main pages, opened through the screen's action
 * listener.
 */
public class HomeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initActionBar(NetworkDataSingleton.getInstance().getSettings().getMenuHomeTitle());
        // Each title resource id is used as the page key, not as displayed text.
        view.findViewById(R.id.home_photos).setOnClickListener(new PageClickListener(R.string.tab_photos_title));
        view.findViewById(R.id.home_special).setOnClickListener(new PageClickListener(R.string.tab_special_title));
        view.findViewById(R.id.home_news).setOnClickListener(new PageClickListener(R.string.tab_news_title));
        view.findViewById(R.id.home_contact_us).setOnClickListener(new PageClickListener(R.string.tab_contact_us_title));
        view.findViewById(R.id.home_social).setOnClickListener(new PageClickListener(R.string.tab_social_title));
    }

    @Override
    public void onBack() {
        // Back on the home page leaves the activity instead of going to another page.
        getActivity().finish();
    }

    /**
     * One instance per button; the only state is the resource id of the page to open.
     */
    private class PageClickListener implements View.OnClickListener {
        private final int pageName;

        PageClickListener(int pageName) {
            this.pageName = pageName;
        }

        @Override
        public void onClick(View v) {
            ((ScreenBaseActivity) getActivity()).getActionListener().onOpenPageAction(pageName);
        }
    }
}
