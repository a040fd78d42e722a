package com.renvetia.activities;

import com.renvetia.datamodels.Fragments;

/**
 * A screen whose back button changes role with the settings and notification pages.
 */
public interface NotificationsClickable {

    void backClick(Fragments fragmentName);
}
