/*
 * Shows the company's one current special, its title, description and image, read from
 * NetworkDataSingleton, whose settings also give the action-bar title. Both must be loaded before
 * the view is made. Back closes the activity.
 */
package com.renvetia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvetia.R;
import com.renvetia.RenvetiaApplication;
import com.renvetia.singletons.NetworkDataSingleton;
import com.valrira.appssonnetwork.models.Special;

/**
 * The company's current special.
 */
public class SpecialFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_special, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initActionBar(NetworkDataSingleton.getInstance().getSettings().getMenuSpecialsTitle());
        // A single Special, not a list; its three fields fill the three views below.
        Special special = NetworkDataSingleton.getInstance().getSpecials();
        ((TextView) view.findViewById(R.id.special_title)).setText(special.getTitle());
        ((TextView) view.findViewById(R.id.special_description)).setText(special.getDescription());
        // The app-wide image loader fetches the image into the view, using the application's
        // shared display options.
        RenvetiaApplication.getsImageLoader().displayImage(special.getImageUrl(),
                (ImageView) view.findViewById(R.id.special_image), RenvetiaApplication.getmImageOptions(true));
    }

    @Override
    public void onBack() {
        getActivity().finish();
    }
}
