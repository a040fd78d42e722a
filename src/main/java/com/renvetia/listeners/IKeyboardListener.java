package com.renvetia.listeners;

/**
 * A page with a soft keyboard closes it when asked, e.g. when the sliding menu opens.
 */
public interface IKeyboardListener {

    void onCloseKeyboard();
}
