/*
 * Stand-in for the Twitter TweetComposer kit: composes a tweet through
 * Twitter's web intent URL.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.fabric.sdk.android.Kit;

/** Tweet composing kit. */
public class TweetComposer extends Kit {

    public TweetComposer() {
    }

    /** Builds and shows a tweet composer for some text. */
    public static class Builder {

        private final Context context;
        private String text = "";

        public Builder(Context context) {
            this.context = context;
        }

        /** Sets the tweet text. */
        public Builder text(String text) {
            this.text = text != null ? text : "";
            return this;
        }

        /** Hands the text to the system as a tweet-composing web intent. */
        public void show() {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text)));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
