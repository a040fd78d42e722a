package com.renvetia.stubs;

import android.app.Activity;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Stand-in for the device that hosts the app, on Robolectric: it starts the API stand-in and
 * points the app at it, launches the splash, and then does what the system would: runs the main
 * thread, starts the activities and services the app asks for, goes back to the previous screen
 * when one finishes, and keeps the intents the app hands to other apps. Tests and the start
 * example drive the app through it.
 */
public class AppHost {

    private static ApiServer server;

    private final List<ActivityController<? extends Activity>> screens =
            new ArrayList<ActivityController<? extends Activity>>();
    /** Intents for other apps (browser, mail, SMS, dialer), oldest first. */
    public final List<Intent> handedOn = new ArrayList<Intent>();

    /** The API stand-in, started once per run, with the app's two settings pointed at it. */
    public static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start();
            System.setProperty("renvetia.api.url", server.apiUrl());
            System.setProperty("renvetia.maps.url", server.mapsUrl());
        }
        return server;
    }

    /** Launches the app as its launcher icon would, and runs it until it settles. */
    public Activity launch() {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    public Activity launch(Intent intent) {
        server();
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                "com.renvetia.activities.SplashActivity"));
        open(intent);
        settle();
        return current();
    }

    /** The screen in front. */
    public Activity current() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    /** Hands a new intent to the screen in front, as the system does for a push to an open screen. */
    public void newIntent(Intent intent) {
        screens.get(screens.size() - 1).newIntent(intent);
        settle();
    }

    /**
     * Runs the app until nothing has happened for a while (10 s at most): no work on the main
     * thread, no background task and no request at the API stand-in.
     */
    public void settle() {
        long end = System.currentTimeMillis() + 10000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 400) {
            if (step() || ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0) {
                quietSince = System.currentTimeMillis();
            }
            quietSince = Math.max(quietSince, server().lastActive());
            pause(20);
        }
    }

    /** Runs the app until the condition holds; fails after 10 s. */
    public void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("the app did not get there in 10 s");
                }
                step();
                pause(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** One turn of the system: the main thread's queue, then started services and screens. */
    private boolean step() {
        boolean busy = !ShadowLooper.shadowMainLooper().isIdle();
        ShadowLooper.idleMainLooper();
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent service;
        while ((service = app.getNextStartedService()) != null) {
            runService(service);
            busy = true;
        }
        Intent started;
        while ((started = app.getNextStartedActivity()) != null) {
            open(started);
            busy = true;
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).get().isFinishing()) {
                boolean inFront = i == screens.size() - 1;
                ActivityController<? extends Activity> finished = screens.remove(i);
                if (inFront) {
                    finished.pause().stop();
                }
                finished.destroy();
                if (inFront && !screens.isEmpty()) {
                    screens.get(screens.size() - 1).restart().start().resume();
                }
                busy = true;
            }
        }
        return busy;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Class<?> type = null;
        try {
            if (intent.getComponent() != null) {
                type = Class.forName(intent.getComponent().getClassName());
            }
        } catch (ClassNotFoundException e) {
            type = null;
        }
        if (type == null || !Activity.class.isAssignableFrom(type)) {
            handedOn.add(intent);
            return;
        }
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) type, intent);
        screens.add(controller);
        controller.setup();
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) {
        try {
            Class<? extends IntentService> type =
                    (Class<? extends IntentService>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildIntentService(type, intent).create().handleIntent().destroy();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One user step: "back", "land" or "port" (turn the phone), "id=text" (type into a view),
     * "id#n" (tap row n of a list or grid, or tab n of a TabHost), "id>" or "id<" (swipe a pager
     * to the next or previous page), or a view id name to tap. Then runs the app until it settles.
     */
    public void perform(String action) {
        Activity screen = current();
        if (action.equals("back")) {
            screen.onBackPressed();
        } else if (action.equals("land") || action.equals("port")) {
            RuntimeEnvironment.setQualifiers("+" + action);
            Configuration config = screen.getResources().getConfiguration();
            screens.get(screens.size() - 1).configurationChange(config);
        } else if (action.contains("=")) {
            ((TextView) find(action.substring(0, action.indexOf('=')))).setText(action.substring(action.indexOf('=') + 1));
        } else if (action.contains("#")) {
            View target = find(action.substring(0, action.indexOf('#')));
            int row = Integer.parseInt(action.substring(action.indexOf('#') + 1));
            if (target instanceof TabHost) {
                ((TabHost) target).setCurrentTab(row);
            } else {
                AdapterView<?> list = (AdapterView<?>) target;
                View rowView = list.getChildAt(row - list.getFirstVisiblePosition());
                if (list.getOnItemClickListener() != null) {
                    list.performItemClick(rowView, row, list.getItemIdAtPosition(row));
                } else {
                    rowView.performClick();
                }
            }
        } else if (action.endsWith(">") || action.endsWith("<")) {
            android.support.v4.view.ViewPager pager =
                    (android.support.v4.view.ViewPager) find(action.substring(0, action.length() - 1));
            pager.setCurrentItem(pager.getCurrentItem() + (action.endsWith(">") ? 1 : -1));
        } else {
            find(action).performClick();
        }
        settle();
    }

    /** The shown view with this id name on the screen in front. */
    public View find(String idName) {
        Activity screen = current();
        int id = screen.getResources().getIdentifier(idName, "id", screen.getPackageName());
        id = id != 0 ? id : screen.getResources().getIdentifier(idName, "id", "android");
        View view = id == 0 ? null : screen.getWindow().getDecorView().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + idName + " on " + screen.getClass().getSimpleName());
        }
        return view;
    }

    /** Draws the screen in front into a PNG file. */
    public void savePicture(File file) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
