package com.renvetia.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.renvetia.R;
import com.renvetia.datamodels.Fragments;
import com.renvetia.fragments.BaseFragment;
import com.renvetia.utils.Singleton;

/**
 * A main screen: shows one page at a time in R.id.fragment_container, passes back to that page,
 * and shows a push notification's subject and message.
 */
public abstract class ScreenBaseActivity extends FragmentActivity {

    /**
     * Pages call this to open another page, keyed by its tab title string id.
     */
    public interface OnActionListener {
        void onOpenPageAction(int pageName);
    }

    protected Fragments currentFragment;
    protected Fragment showedFragment;
    private OnActionListener actionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getForStartIntent(getIntent());
    }

    public void showFragment(Fragment fragment, boolean addToBackStack, Fragments fragmentName) {
        android.support.v4.app.FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragmentName;
        showedFragment = fragment;
    }

    public OnActionListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public abstract int getmCurrentPost();

    public abstract void setmCurrentPost(int mCurrentPost);

    /**
     * Shows the push given in the intent, or else the one the splash kept; a push without a
     * subject or message shows nothing.
     */
    protected void getForStartIntent(Intent intent) {
        Singleton singleton = Singleton.get_instance(this);
        Bundle extras = intent == null ? null : intent.getExtras();
        if ((extras == null || extras.getString("NOTIFICATION_SUBJECT") == null)
                && singleton.getIntentOfPush() != null) {
            extras = singleton.getIntentOfPush().getExtras();
            singleton.setIntentOfPush(null);
        }
        if (extras == null) {
            return;
        }
        String subject = extras.getString("NOTIFICATION_SUBJECT");
        String message = extras.getString("NOTIFICATION_MESSAGE");
        if (subject != null && message != null && !subject.isEmpty() && !message.isEmpty()) {
            new AlertDialog.Builder(this)
                    .setTitle(subject)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, null)
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        if (showedFragment instanceof BaseFragment) {
            ((BaseFragment) showedFragment).onBack();
        } else {
            super.onBackPressed();
        }
    }
}
