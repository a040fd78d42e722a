/*
 * Runs the PIN form used to set, change and remove a PIN. Subclasses choose the page title and
 * which fields show through getPage, asksOldPin and asksNewPin, and save follows the same choices.
 * An old PIN, when asked, must match the stored one. A new PIN must be non-empty and typed the
 * same way twice. Saving writes the PIN and two flags through StorageManager, then returns to the
 * security page, which is also where back goes.
 */
package com.renvetia.fragments.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.renvetia.R;
import com.renvetia.activities.ScreenBaseActivity;
import com.renvetia.datamodels.Fragments;
import com.renvetia.fragments.BaseFragment;
import com.renvetia.utils.preferences.StorageManager;

/**
 * Sets a new PIN, typed twice; two different entries are refused. Saving returns to the
 * security page.
 */
public class SetPinFragment extends BaseFragment {

    private final StorageManager manager = new StorageManager();
    /**
     * The three fields are bound in onViewCreated; save runs only from the button set up there.
     */
    private EditText oldPin;
    private EditText newPin;
    private EditText repeatPin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initActionBar(getPage().getFragmentTitle(getActivity()));
        oldPin = (EditText) view.findViewById(R.id.old_pin);
        newPin = (EditText) view.findViewById(R.id.new_pin);
        repeatPin = (EditText) view.findViewById(R.id.repeat_pin);
        // Hidden fields still exist; save reads only the ones the flags ask for.
        oldPin.setVisibility(asksOldPin() ? View.VISIBLE : View.GONE);
        newPin.setVisibility(asksNewPin() ? View.VISIBLE : View.GONE);
        repeatPin.setVisibility(asksNewPin() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.pin_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // E.g. stored "1234" and typed "1243" gives wrong_pin, and nothing is written.
        if (asksOldPin() && !oldPin.getText().toString().equals(manager.getSecurityPin(getActivity()))) {
            refuse(R.string.wrong_pin);
            return;
        }
        if (asksNewPin()) {
            String pin = newPin.getText().toString();
            // The empty check stops two blank fields from passing, since "" equals "".
            if (pin.isEmpty() || !pin.equals(repeatPin.getText().toString())) {
                refuse(R.string.pins_differ);
                return;
            }
            // These three writes keep the PIN and both flags in step: a PIN, isPin true,
            // isRemovedPin false.
            manager.setSecurityPin(getActivity(), pin);
            manager.setIsPin(getActivity(), true);
            manager.setIsRemovedPin(getActivity(), false);
        } else {
            // Removal writes the reverse: no PIN, isPin false, isRemovedPin true.
            manager.setSecurityPin(getActivity(), null);
            manager.setIsPin(getActivity(), false);
            manager.setIsRemovedPin(getActivity(), true);
        }
        // Goes back to the security page, which rereads isPin and shows the rows for the new
        // state.
        onBack();
    }

    private void refuse(int message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The default hooks describe setting a PIN: only the new PIN is asked, twice; subclasses
     * override them.
     */
    protected Fragments getPage() {
        return Fragments.SET_PIN;
    }

    protected boolean asksOldPin() {
        return false;
    }

    protected boolean asksNewPin() {
        return true;
    }

    @Override
    public void onBack() {
        ((ScreenBaseActivity) getActivity()).showFragment(new SecurityFragment(), false, Fragments.SECURITY);
    }
}
