/*
 * Builds a TabHost whose tabs hold no content of their own. Each tab's tag is a Fragments constant
 * name. On a tab change the tag is turned back into that constant and its page is swapped into the
 * container through the base class's showFragment. Pages ask for another page through the action
 * listener set in the constructor, which maps a title string id to a tab index and switches the
 * tab, so the same change listener shows the page.
 */
package com.renvetia.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.renvetia.R;
import com.renvetia.datamodels.Fragments;
import com.renvetia.fragments.SettingsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen for the classic menu type: one tab per page that has a tab title, home first.
 * The tabs only pick the page; the page itself is shown in R.id.fragment_container.
 */
public class MainTabsActivity extends ScreenBaseActivity implements ActionBarHolder, NotificationsClickable {

    /**
     * Tab order: entry i here is tab i of the TabHost, because both are filled in the same loop.
     */
    private final List<Fragments> tabs = new ArrayList<Fragments>();
    private TabHost tabHost;
    private TextView titleTxt;
    private ImageView notifIcon;
    private View backButton;
    /**
     * Position that pages read and write through getmCurrentPost and setmCurrentPost; it starts at
     * 0.
     */
    private int mCurrentPost = 0;

    public MainTabsActivity() {
        // Set before onCreate, but tabHost is only read when a page calls the listener. The loop
        // does not stop on a match, so if two tabs share a title id, the last one wins.
        setActionListener(new OnActionListener() {
            @Override
            public void onOpenPageAction(int pageName) {
                for (int i = 0; i < tabs.size(); i++) {
                    if (tabs.get(i).getFragmentTitle() == pageName) {
                        tabHost.setCurrentTab(i);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabs);
        titleTxt = (TextView) findViewById(R.id.action_bar_title);
        notifIcon = (ImageView) findViewById(R.id.notif_settings);
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new SettingsFragment(), false, Fragments.SETTINGS);
            }
        });
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // A TabHost found by id must be set up before tabs are added to it.
        tabHost.setup();
        TabHost.TabContentFactory emptyContent = new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                // A blank view per tab keeps the TabHost's own content area empty, since pages
                // show in fragment_container instead.
                return new View(MainTabsActivity.this);
            }
        };
        for (Fragments page : Fragments.values()) {
            // A page becomes a tab only if the resource entry name of its title starts with
            // "tab_": a title named tab_x qualifies, one named x does not.
            if (getResources().getResourceEntryName(page.getFragmentTitle()).startsWith("tab_")) {
                tabs.add(page);
                // The enum name is the tab tag so onTabChanged can map it back with valueOf.
                tabHost.addTab(tabHost.newTabSpec(page.name())
                        .setIndicator(page.getFragmentTitle(this)).setContent(emptyContent));
            }
        }
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                showTab(Fragments.valueOf(tabId));
            }
        });
        // The change listener is attached after the tabs are added, so the first tab's page is
        // shown here directly; with no tab_ titles the list is empty and get(0) throws.
        showTab(tabs.get(0));
    }

    private void showTab(Fragments page) {
        try {
            // Each page class needs a no-argument constructor; a failure to build one becomes an
            // IllegalStateException, and tab pages never go on the back stack.
            showFragment((Fragment) page.getFragmentClass().newInstance(), false, page);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void initActionBar(String title) {
        titleTxt.setText(title);
    }

    @Override
    public void showNotifIcon(boolean isVisible) {
        notifIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The back button shows only on the notification list, and returns to the settings page.
     */
    @Override
    public void backClick(Fragments fragmentName) {
        backButton.setVisibility(fragmentName == Fragments.NOTIFICATION ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getmCurrentPost() {
        return mCurrentPost;
    }

    @Override
    public void setmCurrentPost(int mCurrentPost) {
        this.mCurrentPost = mCurrentPost;
    }
}
