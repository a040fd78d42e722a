/*
 * Shows the notification settings screen: a switch that turns notifications on or off, and a row
 * that opens the subscription list. onViewCreated sets up the action bar, finds the two views,
 * attaches listeners and only then restores the switch. The on/off choice and a first-launch
 * marker are kept through StorageManager, and each call passes the host activity.
 */
package com.renvetia.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.renvetia.R;
import com.renvetia.activities.ActionBarHolder;
import com.renvetia.activities.NotificationsClickable;
import com.renvetia.activities.ScreenBaseActivity;
import com.renvetia.datamodels.Fragments;
import com.renvetia.singletons.NetworkDataSingleton;
import com.renvetia.utils.preferences.StorageManager;

/**
 * Settings fragment with notification settings and subscription list
 */

public class SettingsFragment extends BaseFragment {

    private StorageManager manager = new StorageManager();
    private Switch notifSwitch;
    private RelativeLayout subscriptions;
    /**
     * Cached after the first init call, so the font asset is read once per fragment instance.
     */
    private Typeface typeface;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settinds_view, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initActionBar();
        initViews(view);
        // Listeners go on before init sets the switch. A state change made there therefore runs
        // NotificationCheckedListener, which saves the flag and sets the subscription row's
        // visibility.
        initListeners();
        init(view);
    }

    private void init(View view) {
        //set enabled notification's switch
        if (manager.isFirstLaunch(getActivity()) == 0) {
            notifSwitch.setChecked(true);
            manager.setIsFirstLaunch(getActivity(), 1);
        } else {
            notifSwitch.setChecked(manager.isEnabledNotif(getActivity()));
        }
        //init typefaces
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "typefaces/HelveticaNeue.otf");
        }
        ((TextView) view.findViewById(R.id.title)).setTypeface(typeface);
        ((TextView) view.findViewById(R.id.notifications_title)).setTypeface(typeface);
        ((TextView) view.findViewById(R.id.subscriptions)).setTypeface(typeface);
    }


    private void initListeners() {
        notifSwitch.setOnCheckedChangeListener(new NotificationCheckedListener());
        subscriptions.setOnClickListener(new SubscriptionsClickListener());
    }

    private void initViews(View view) {
        notifSwitch = (Switch) view.findViewById(R.id.notifications_switch);
        subscriptions = (RelativeLayout) view.findViewById(R.id.subscriptions_container);
    }


    @Override
    public void onBack() {
        // Back leaves this screen by finishing the whole host activity rather than popping a
        // fragment.
        getActivity().finish();
    }

    private void initActionBar() {
        // If the host lacks either interface, the cast throws, the trace is printed and the
        // remaining action bar calls are skipped.
        try {
            String title = NetworkDataSingleton.getInstance().getSettings().getSettings();
            ((ActionBarHolder) getActivity()).initActionBar(title);
            ((NotificationsClickable) getActivity()).backClick(Fragments.SETTINGS);
            ((ActionBarHolder) getActivity()).showNotifIcon(false);
        } catch (ClassCastException exc) {
            exc.printStackTrace();
        }

    }

    private class NotificationCheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Each change is saved at once, and the subscriptions row is only reachable while
            // notifications are on.
            manager.setIsEnabledNotif(getActivity(), isChecked);
            if (isChecked) {
                subscriptions.setVisibility(View.VISIBLE);
            } else {
                subscriptions.setVisibility(View.GONE);
            }
        }
    }

    private class SubscriptionsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Any failure, including a host that is not a ScreenBaseActivity, is printed and the
            // click does nothing else.
            Fragment frag = NotificationListFragment.newInstance();
            try {
                ((ScreenBaseActivity) getActivity()).showFragment(frag, false, Fragments.NOTIFICATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
