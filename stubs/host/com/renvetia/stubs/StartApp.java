/*
 * Runs as a Robolectric test that launches the app through AppHost and then performs each
 * non-blank comma-separated step from the taps property. After the launch and after each step it
 * prints the front activity, its title, its fragment and the latest toast, and saves a PNG. It
 * also prints the intents handed on during the step, along with a chooser's inner intent and
 * extras.
 */
package com.renvetia.stubs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/**
 * The start example: the host's part and no more. It launches the app against the API stand-in,
 * then takes the steps listed in -Dtaps (comma-separated, see AppHost.perform), and after each
 * one prints the screen, its action bar title and page, and saves a picture under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        report(host, 0, "launch");
        String taps = System.getProperty("taps", "");
        int step = 1;
        for (String action : taps.split(",")) {
            if (!action.trim().isEmpty()) {
                int handedOn = host.handedOn.size();
                ShadowToast.reset();
                host.perform(action.trim());
                report(host, step++, action.trim());
                for (Intent intent : host.handedOn.subList(handedOn, host.handedOn.size())) {
                    System.out.println("    handed to the system: " + intent.toUri(0));
                    Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                    if (Intent.ACTION_CHOOSER.equals(intent.getAction()) && inner != null) {
                        System.out.println("      in the chooser: " + inner.toUri(0));
                        Bundle extras = inner.getExtras() == null ? new Bundle() : inner.getExtras();
                        for (String key : extras.keySet()) {
                            Object value = extras.get(key);
                            System.out.println("        " + key + " = "
                                    + (value instanceof Object[] ? Arrays.toString((Object[]) value) : value));
                        }
                    }
                }
            }
        }
    }

    private static void report(AppHost host, int step, String action) throws Exception {
        Activity screen = host.current();
        int titleId = screen.getResources().getIdentifier("action_bar_title", "id", screen.getPackageName());
        TextView title = titleId == 0 ? null : (TextView) screen.findViewById(titleId);
        int pageId = screen.getResources().getIdentifier("fragment_container", "id", screen.getPackageName());
        Fragment page = screen instanceof FragmentActivity
                ? ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(pageId) : null;
        File picture = new File("target/start/step-" + step + ".png");
        host.savePicture(picture);
        System.out.println("[" + step + "] " + action + " -> activity " + screen.getClass().getSimpleName()
                + ", title \"" + (title == null ? "" : title.getText()) + "\""
                + ", page " + (page == null ? "-" : page.getClass().getSimpleName())
                + (ShadowToast.getTextOfLatestToast() == null ? "" : ", toast \"" + ShadowToast.getTextOfLatestToast() + "\"")
                + ", picture " + picture);
    }
}
