/*
 * Runs MovieRepository against an OkHttp MockWebServer whose dispatcher answers every request with
 * the current value of reply. setUp puts the server URL into the BackendAddress system property,
 * and tearDown clears it. The first test seeds a saved config and serves an encrypted reply. It
 * waits for onNext, then checks the clamped value held in memory and the merged JSON stored under
 * soybean.config. The second test serves a plain HTML body and waits until the observer's onError
 * receives the failure.
 */
package com.js.movie;

import android.app.Activity;

import com.qy.encrypt.CodeTableCreator;
import com.qy.encrypt.RandomGetter;
import com.qy.encrypt.UrlEncrypt;
import com.yf.soybean.SoybeanSdk;
import com.yf.soybean.bean.SoybeanTabListResult;
import com.yf.soybean.config.SoybeanConfig;
import com.yf.soybean.rxjava.response.LocalResponse;
import com.yr.videos.BackendAddress;
import com.yr.videos.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.SecureRandom;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The soybean client's rules on what its servers answer: a config merged with the saved one,
 * clamped and saved; a body that does not open reaching the observer as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieRepositoryTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own server on a fresh
     * port.
     */
    private final MockWebServer server = new MockWebServer();
    /** The body the server gives to every request. */
    private String reply;

    @Before
    public void setUp() throws Exception {
        // reply is read when each request arrives, not when the dispatcher is installed, so tests
        // can set it after setUp.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(reply);
            }
        });
        server.start();
        // url("/") gives the base address with a trailing slash.
        System.setProperty(BackendAddress.PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(BackendAddress.PROPERTY);
        server.shutdown();
    }

    /**
     * Each call builds a new random 32-entry code table. Each reply therefore differs, yet the
     * client can still open it, as UrlEncryptTest checks for ResponseEncrypt.decrypt.
     */
    private static String encrypt(String json) {
        return new UrlEncrypt(new String(new RandomGetter().get64Bytes1()).toCharArray())
                .encrypt(json, new CodeTableCreator().getTableByRandom(new SecureRandom(), 32));
    }

    @Test
    public void aConfigIsMergedWithTheSavedOneClampedAndSaved() {
        // The saved config holds two share titles, so the merge can be seen keeping the
        // contentShare title that the new reply leaves out.
        ConfigManager.getInstance().saveConfig(null, SoybeanSdk.getInstance().getGson().fromJson(
                "{\"shareConfig\":{\"appShare\":{\"title\":\"旧\"},\"contentShare\":{\"title\":\"旧内容\"}}}", SoybeanConfig.class));
        // The reply sends the interval as the string 60, replaces only appShare, and gives a guide
        // intent that is a single space.
        reply = encrypt("{\"status\":200,\"msg\":\"ok\",\"data\":{\"playConfig\":{\"adRequestInterval\":\"60\"},"
                + "\"shareConfig\":{\"appShare\":{\"title\":\"新\"}},\"guideConfig\":{\"1\":{\"intent\":\" \"}}}}");
        // A one-element array, because the anonymous observer cannot assign to a local variable.
        boolean[] loaded = new boolean[1];
        MovieRepository.getInstance().loadConfig(RuntimeEnvironment.getApplication(), new ResponseObserver<LocalResponse<SoybeanConfig>>() {
            @Override
            public void onNext(LocalResponse<SoybeanConfig> response) {
                loaded[0] = true;
            }
        });
        waitFor(() -> loaded[0]);

        // the ad rows read the interval from the config held, clamped to at least 120 s
        assertEquals(120, ConfigManager.getInstance().getConfig().getAdRequestIntervalInt());
        // The stored JSON shows 60 raised to 120, the new appShare title, the saved contentShare
        // title, and the blank guide intent replaced by a non-blank default.
        assertEquals("{\"playConfig\":{\"adRequestInterval\":\"120\"},\"shareConfig\":{\"appShare\":{\"title\":\"新\"},"
                + "\"contentShare\":{\"title\":\"旧内容\"}},\"guideConfig\":{\"1\":{\"intent\":\"demo://www.demo.example/home\"}}}",
                PrefsHelper.getString("soybean.config", ""));
    }

    @Test
    public void aBodyThatDoesNotOpenReachesTheObserverAsAnError() {
        // Not a cipher text; ResponseEncrypt.decrypt returns null for this same body, as
        // UrlEncryptTest asserts.
        reply = "<html>502 Bad Gateway</html>";
        Throwable[] error = new Throwable[1];
        MovieRepository.getInstance().getTabList(new ObjectErrorObserver<SoybeanTabListResult>((Activity) null) {
            @Override
            public void onError(Throwable e) {
                // super.onError runs first so the observer's own error handling still runs with a
                // null Activity.
                super.onError(e);
                error[0] = e;
            }
        });
        // The test passes only once onError has recorded a throwable. A body passed to onNext
        // instead would leave it waiting.
        waitFor(() -> error[0] != null);
    }
}
