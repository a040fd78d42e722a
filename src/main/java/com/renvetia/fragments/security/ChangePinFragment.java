package com.renvetia.fragments.security;

import com.renvetia.datamodels.Fragments;

/**
 * Changes the PIN: the old one, then the new one twice.
 */
public class ChangePinFragment extends SetPinFragment {

    @Override
    protected Fragments getPage() {
        return Fragments.CHANGE_PIN;
    }

    @Override
    protected boolean asksOldPin() {
        return true;
    }
}
