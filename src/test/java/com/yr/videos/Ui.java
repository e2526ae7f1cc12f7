package com.yr.videos;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests do as a user would: wait for the app to settle, read texts, press views in popups.
 */
public final class Ui {

    private Ui() {
    }

    /**
     * Gives every test the same, emptied external storage folder: StoragePaths and the app's
     * FileProvider keep the folder they first saw for the whole run, as they would in one process.
     */
    public static void resetStorage() {
        File storage = new File("target/test-storage").getAbsoluteFile();
        // The folder is emptied and made again at the same path, so every holder that kept it
        // still points at a valid folder.
        delete(storage);
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or a missing path, which ends the recursion
        // there.
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }

    /**
     * Runs the main looper until the condition holds, giving background work up to 10 s; the
     * looper's clock moves on with the time that passes.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is on the wall clock, because background threads run in real time and not
        // on the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each round moves the looper clock on by 20 ms, so delayed posts come due as well as
            // results posted back.
            settle(20);
            if (condition.getAsBoolean()) return;
            // The deadline is checked only after the condition fails, so a condition that holds at
            // the deadline still passes.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Connects the device to a network of this type (ConnectivityManager.TYPE_*), or to none (-1),
     * and tells the app as the system does.
     */
    public static void setNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection at all.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast reaches receivers registered for CONNECTIVITY_ACTION. network() below
        // changes the state without sending it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Lets the main looper run what is due now and after delay milliseconds. */
    public static void settle(long delay) {
        // With 0 it runs only what is due now; otherwise the clock moves on by delay and
        // everything due up to then runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(delay));
    }

    public static String text(View root, int id) {
        // The view with this id must exist and be a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first visible TextView under root showing exactly this text, or null. */
    public static TextView findText(View root, String text) {
        return findText(root, View.NO_ID, text);
    }

    /** The same, among the views with this id (View.NO_ID: any). */
    public static TextView findText(View root, int id, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // The match is exact, with no trimming.
        if (root instanceof TextView && (id == View.NO_ID || root.getId() == id)
                && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The popup window shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Presses the view, then lets the main looper run (which also lets the next press through:
     * the bindings ignore presses until the main looper has run once).
     */
    public static void click(View view) {
        // A missing view fails here with a message rather than later with a NullPointerException.
        assertTrue("no such view", view != null);
        view.performClick();
        settle(0);
    }

    /** Pulls the list down as far as a refresh: the layout's listener runs as after a swipe. */
    public static void pull(android.support.v4.widget.SwipeRefreshLayout layout) {
        try {
            // mListener is a private field of SwipeRefreshLayout. getDeclaredField finds it only
            // when layout is exactly that class, not a subclass.
            java.lang.reflect.Field listener = layout.getClass().getDeclaredField("mListener");
            listener.setAccessible(true);
            // The refreshing state is set before the listener runs, as it is when a swipe reaches
            // the refresh point.
            layout.setRefreshing(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settle(0);
    }

    /** The next screen the activity started, past requests that name none (permissions). */
    public static android.content.Intent nextScreen(android.app.Activity activity) {
        android.content.Intent intent;
        do {
            // Started intents are consumed in start order. Those without a component are dropped,
            // and null means none are left.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The row of a list (a RecyclerView's child) showing this text. */
    public static View row(View root, String text) {
        View view = findText(root, text);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Takes the device off the network (false) or back onto mobile data (true). */
    public static void network(boolean connected) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // No broadcast is sent here, so only later queries of the active network see the change.
        shadowOf(manager).setActiveNetworkInfo(!connected ? null : org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_MOBILE, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
    }

    /** Presses the view with this id in the popup shown last. */
    public static void clickInPopup(int id) {
        click(popup().getContentView().findViewById(id));
    }
}
