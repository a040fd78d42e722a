package com.renvetia.fragments;

import android.support.v4.app.Fragment;

import com.renvetia.activities.ActionBarHolder;

/**
 * A page of a main screen; the screen's back button goes to the page shown.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void onBack();

    /**
     * Titles the host's action bar and hides its notification icon, when the host has one.
     */
    protected void initActionBar(String title) {
        if (getActivity() instanceof ActionBarHolder) {
            ((ActionBarHolder) getActivity()).initActionBar(title);
            ((ActionBarHolder) getActivity()).showNotifIcon(false);
        }
    }
}
