/*
 * Stand-in for the Facebook share SDK: shares a link through Facebook's web
 * sharer URL.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;

/** Shares link content from an activity. */
public class ShareDialog {

    /** How the dialog is shown; every mode uses the web sharer here. */
    public enum Mode {
        AUTOMATIC, NATIVE, WEB, FEED
    }

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /** Hands the content's link to the system as a web share intent. */
    public void show(ShareLinkContent content, Mode mode) {
        Uri url = content.getContentUrl();
        String link = url != null ? url.toString() : "";
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(link)));
        activity.startActivity(intent);
    }
}
