package com.renvetia.activities;

/**
 * A screen with its own action bar, which its pages title.
 */
public interface ActionBarHolder {

    void initActionBar(String title);

    void showNotifIcon(boolean isVisible);
}
