/*
 * Tests of MainActivity's bottom bar against a class-wide backend whose catalogue app_config the
 * tests change in place. setUp keeps a deep copy of that config and opens the main screen, and
 * tearDown destroys the screen, puts the copy back and fetches the config again, waiting until the
 * app sees the restored one before the next test starts. host builds one navigation entry, and
 * assertOpens taps a tab and checks that WebActivity gets the expected url and mode while the
 * selected tab stays at 0. The second test signs in through the SMS code the backend records, then
 * adds a track and waits for the tracking tab's dot.
 */
package com.yr.videos.ui;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.advertisement.ApplicationConfigManager;
import com.yr.videos.backend.Backend;
import com.yr.videos.bean.UserResult;
import com.yr.videos.manager.FavoriteManager;
import com.yr.videos.manager.UserManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bottom bar: the navigation hosts the application config gives open their pages as it says,
 * and the tracking tab's dot.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNavigationTest {

    private static Backend backend;
    private JsonObject config;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Before
    public void setUp() {
        // A deep copy, because the tests edit the catalogue's config object itself, and a shallow
        // reference would change along with it.
        config = backend.catalog().getAsJsonObject("app_config").deepCopy();
        Ui.resetStorage();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The home tab's content showing means the app has started and loaded its config.
        waitFor(() -> findText(main.getWindow().getDecorView(), "热播电视剧") != null);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Replaces the edited config with the copy taken before the test.
        backend.catalog().add("app_config", config);
        // The next test's application starts with the stand-in's own config.
        ApplicationConfigManager.getInstance().fetch();
        // The unchanged config has no second slot, so a null there shows the restored config has
        // been applied.
        waitFor(() -> ApplicationConfigManager.getInstance().getConfig().getNavigationConfig().getSecond() == null);
    }

    private static JsonObject host(String url, String fullScreen, String showTitle) {
        // Each entry opens its url as an activity; full screen and title are passed as the strings
        // "0" or "1".
        JsonObject host = new JsonObject();
        host.addProperty("type", "1");
        host.addProperty("url", url);
        host.addProperty("is_activity_open", "1");
        host.addProperty("is_full_screen", fullScreen);
        host.addProperty("is_show_title", showTitle);
        return host;
    }

    private void assertOpens(int tab, String url, int mode) {
        Ui.click(main.findViewById(tab));
        Intent intent;
        // Started intents without a component are skipped until the first that names an activity.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent.getComponent() == null);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra(WebActivity.EXTRA_URL));
        assertEquals(mode, intent.getIntExtra(WebActivity.EXTRA_MODE, -1));
        // Opening a web page does not change the selected tab.
        assertEquals(0, main.getSelectedTabIndex());
    }

    @Test
    public void theConfiguredHostsOpenTheirPagesAsTheConfigSays() {
        JsonObject slots = backend.catalog().getAsJsonObject("app_config").getAsJsonObject("navigation_config");
        // The two hosts differ only in is_show_title, and the expected modes below differ with it.
        slots.add("second", host("http://www.portal.example/second", "1", "0"));
        slots.add("fourth", host("http://www.portal.example/fourth", "1", "1"));
        // The changed config is fetched again while the screen is open, and the tag on tab 03
        // shows it has been applied.
        ApplicationConfigManager.getInstance().fetch();
        waitFor(() -> main.findViewById(R.id.azj_main_navigation_tab_layout_03).getTag() != null);

        assertOpens(R.id.azj_main_navigation_tab_layout_02, "http://www.portal.example/second", 12);
        assertOpens(R.id.azj_main_navigation_tab_layout_03, "http://www.portal.example/fourth", 13);
        // Tab 00 is not changed here, so it opens the page its own config gives it.
        assertOpens(R.id.azj_main_navigation_tab_layout_00, "http://www.portal.example/activity?source=2", 1);
    }

    @Test
    public void theTrackingDotShowsWhenSignedInWithUnreadEpisodes() {
        View dot = main.findViewById(R.id.azj_main_navigation_tab_dot_02);
        // Hidden while nobody is signed in.
        assertEquals(View.GONE, dot.getVisibility());
        String mobile = "13900001111";
        ApiHelper.sendSmsCode(mobile, "1", new BaseSubscriber<>());
        // The backend keeps the code it sent, so the test can read it and sign in with it.
        waitFor(() -> backend.smsCode(mobile) != null);
        ApiHelper.signIn(mobile, backend.smsCode(mobile), null, new BaseSubscriber<UserResult>() {
            @Override
            public void onNext(UserResult result) {
                // Saving the user in onNext is what makes isLogin true below.
                UserManager.getInstance().saveUser(result);
            }
        });
        waitFor(() -> UserManager.getInstance().isLogin());

        // Episode 1 of the 12 out so far.
        FavoriteManager.getInstance().addTrack(main, "101", "长街夜行", null, 1, 12, "HD", false, 0f, null);
        // Watched episode 1 of 12 leaves unread episodes, so the dot shows.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
    }
}
