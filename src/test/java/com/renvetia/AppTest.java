/*
 * Base for the app's Robolectric tests. Before each test it clears two app singletons, brings the
 * shared server up and snapshots that server's JSON data. After each test it puts the snapshot
 * back. The helpers read the current activity, page fragment and views through the host, and reach
 * private fields by reflection.
 */
package com.renvetia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvetia.stubs.AppHost;
import com.renvetia.stubs.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Each test starts the app as a new install in a new process, against the API stand-in, and
 * drives it through the host stand-in as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final AppHost host = new AppHost();
    protected ApiServer server;
    /**
     * Server data as it stood before the test. It is kept as text so that later edits to the live
     * JSON objects cannot change it.
     */
    private String data;

    @Before
    public void newProcess() throws Exception {
        // Nulling these static fields makes the app build the singletons again, as it would in a
        // new process.
        setStatic("com.renvetia.singletons.NetworkDataSingleton", "sSingleton", null);
        setStatic("com.renvetia.utils.Singleton", "sInstance", null);
        server = AppHost.server();
        server.setDown(false);
        data = server.data().toString();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void restoreData() {
        JsonObject live = server.data();
        // Only the snapshot's top-level keys are put back. A key that a test added is left in
        // place.
        for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(data).getAsJsonObject().entrySet()) {
            live.add(entry.getKey(), entry.getValue());
        }
        server.setDown(false);
    }

    protected static void setStatic(String type, String name, Object value) throws Exception {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Walks up from the runtime class until some class declares the field, so inherited private
     * fields are found too. It rethrows the last NoSuchFieldException when no class does.
     */
    protected static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
                if (type == null) {
                    throw e;
                }
            }
        }
    }

    protected void perform(String... actions) {
        for (String action : actions) {
            host.perform(action);
        }
    }

    protected Activity screen() {
        return host.current();
    }

    /**
     * The fragment that currently fills R.id.fragment_container. The current activity must be a
     * FragmentActivity.
     */
    protected Fragment page() {
        return ((FragmentActivity) screen()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected String title() {
        return text("action_bar_title");
    }

    protected String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    protected Intent handedOn() {
        // The newest intent the host recorded as handed on. It fails when none has been recorded.
        return host.handedOn.get(host.handedOn.size() - 1);
    }

    /** The drawable resource a view's background was made from. */
    protected static int background(View view) {
        Drawable drawable = view.getBackground();
        // Robolectric's drawable shadow remembers the resource id that the drawable was loaded
        // from.
        return Shadows.shadowOf(drawable).getCreatedFromResId();
    }
}
