/*
 * Reuses the PIN form with only the old-PIN field shown, so SetPinFragment.save checks that field
 * and then clears the stored PIN.
 */
package com.renvetia.fragments.security;

import com.renvetia.datamodels.Fragments;

/**
 * Removes the PIN once it is typed right.
 */
public class RemovePinFragment extends SetPinFragment {

    @Override
    protected Fragments getPage() {
        return Fragments.REMOVE_PIN;
    }

    @Override
    protected boolean asksOldPin() {
        return true;
    }

    @Override
    protected boolean asksNewPin() {
        return false;
    }
}
