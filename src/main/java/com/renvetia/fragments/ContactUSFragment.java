/*
 * Inflates the form and titles the action bar with the contact menu title from the server
 * settings. On send it checks the trimmed message, hides the keyboard and passes the message to
 * CommonUtils.sendEmail, with the "email" social's link as the address. The keyboard is also
 * hidden when the host calls onCloseKeyboard. Back closes the whole host activity instead of going
 * to another page.
 */
package com.renvetia.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.renvetia.R;
import com.renvetia.listeners.IKeyboardListener;
import com.renvetia.singletons.NetworkDataSingleton;
import com.renvetia.utils.CommonUtils;
import com.valrira.appssonnetwork.models.Social;

/**
 * A message form sent by e-mail to the company's "email" social address.
 */
public class ContactUSFragment extends BaseFragment implements IKeyboardListener {

    private EditText messageEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initActionBar(NetworkDataSingleton.getInstance().getSettings().getMenuContactsTitle());
        messageEdit = (EditText) view.findViewById(R.id.contact_message);
        view.findViewById(R.id.contact_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String message = messageEdit.getText().toString().trim();
        // Text of only spaces trims to empty and is refused with a toast; no email is sent.
        if (message.isEmpty()) {
            Toast.makeText(getActivity(), R.string.empty_message, Toast.LENGTH_SHORT).show();
            return;
        }
        dismissKeyboard();
        // With no social named "email" in the list, a null address is passed on.
        Social email = Social.getByName("email", NetworkDataSingleton.getInstance().getSocials());
        CommonUtils.sendEmail(getActivity(), email == null ? null : email.getLinkUrl(),
                CommonUtils.getSubjectTxt(), message);
    }

    public void dismissKeyboard() {
        // messageEdit is null until onViewCreated runs, so a call before then does nothing.
        if (messageEdit != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(messageEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onCloseKeyboard() {
        dismissKeyboard();
    }

    @Override
    public void onBack() {
        getActivity().finish();
    }
}
