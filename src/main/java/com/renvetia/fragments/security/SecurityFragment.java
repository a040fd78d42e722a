/*
 * Shows the security page with three rows: set a PIN, change it and remove it. Their visibility
 * follows StorageManager's stored flag: set shows only when no PIN is stored, change and remove
 * only when one is. Each row opens its PIN page through the activity's showFragment, and those
 * pages return here when done.
 */
package com.renvetia.fragments.security;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvetia.R;
import com.renvetia.activities.ScreenBaseActivity;
import com.renvetia.datamodels.Fragments;
import com.renvetia.fragments.BaseFragment;
import com.renvetia.singletons.NetworkDataSingleton;
import com.renvetia.utils.preferences.StorageManager;

/**
 * The security page: set a PIN when none is stored, else change or remove it.
 */
public class SecurityFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_security, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initActionBar(NetworkDataSingleton.getInstance().getSettings().getMenuSecurityTitle());
        // Read each time the view is made; returning from a PIN page builds a new
        // SecurityFragment, so the rows match the new state.
        boolean isPin = new StorageManager().isPin(getActivity());
        showRow(view.findViewById(R.id.set_pin), !isPin, new SetPinFragment(), Fragments.SET_PIN);
        showRow(view.findViewById(R.id.change_pin), isPin, new ChangePinFragment(), Fragments.CHANGE_PIN);
        showRow(view.findViewById(R.id.remove_pin), isPin, new RemovePinFragment(), Fragments.REMOVE_PIN);
    }

    /**
     * Each page fragment is made once in onViewCreated and captured by its row's listener, so
     * repeated clicks show that same instance. The listener is set on hidden rows too, but GONE
     * rows cannot be clicked.
     */
    private void showRow(View row, boolean visible, final Fragment page, final Fragments pageName) {
        row.setVisibility(visible ? View.VISIBLE : View.GONE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ScreenBaseActivity) getActivity()).showFragment(page, false, pageName);
            }
        });
    }

    @Override
    public void onBack() {
        // Back from the security page closes the activity.
        getActivity().finish();
    }
}
