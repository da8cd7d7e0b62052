/*
 * Base class for the screen tests. It holds one API server shared by all test classes. Its helpers
 * start activities, follow the intents those activities send, poll the main looper until views
 * show texts, and tap views by their text. Views are found by shown text, so the helpers read only
 * shown views and skip empty texts. Waiting mixes real sleeps with looper idles because responses
 * arrive on other threads.
 */
package game.gametang.rainbow;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anzogame.support.component.retrofit.ServiceHttpMethods;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens run against the stand-in API server with the shipped data, as the user runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class Screens {
    /**
     * Static so the server and its port outlive a single test class in one JVM; whileServerDown
     * replaces it with a new instance on the same port.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started only once; later classes reuse it along with the base URL already
        // set.
        if (server == null) {
            // Port 0 lets the system choose a free port, which is read back through port(); the
            // data comes from the server.data system property.
            server = new ApiServer(0, System.getProperty("server.data"));
            // The app's HTTP layer is pointed at this server through the system property named by
            // BASE_URL_SETTING.
            System.setProperty(ServiceHttpMethods.BASE_URL_SETTING, "http://localhost:" + server.port() + "/");
        }
    }

    /** Opens a screen with the server down and waits until it shows the text; then brings the server back. */
    static <T extends Activity> T whileServerDown(Callable<T> open, String shows) throws Exception {
        // The port is kept so the restarted server comes back at the address the app already uses.
        int port = server.port();
        server.stop();
        try {
            T screen = open.call();
            waitForTexts(screen.getWindow().getDecorView(), shows);
            return screen;
        } finally {
            // The restart sits in finally, so a failed open or wait still leaves a server running
            // for later tests.
            server = new ApiServer(port, System.getProperty("server.data"));
        }
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start, postCreate, resume and visible, so the returned activity is on
        // screen.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen that the activity asked to start, started as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, nextIntent(from, screen)).setup().get();
    }

    static Intent nextIntent(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the class name when no intent was sent or when it targets another activity.
        assertTrue(screen.getName() + " not started", intent != null && screen.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Creates the screen and leaves it while it loads (see below). */
    static <T extends Activity> void leftWhileLoading(Class<T> screen, Intent intent, String answer) throws Exception {
        // Only create runs, so the screen starts loading but is never resumed; its decor view is
        // kept for the check afterwards.
        ActivityController<T> left = Robolectric.buildActivity(screen, intent).create();
        leftWhileLoading(left, left.get().getWindow().getDecorView(),
                () -> Robolectric.buildActivity(screen, intent).setup().get(), answer);
    }

    /** Leaves a loading screen: once a twin of it shows the answer, the left one's view still shows loading. */
    static void leftWhileLoading(ActivityController<?> left, View view, Callable<Activity> twin, String answer) throws Exception {
        // Destroying first means the answer for this screen can only arrive after it was left.
        left.destroy();
        waitForTexts(twin.call().getWindow().getDecorView(), answer);
        // The extra 100 ms and idle give the left screen's own answer time to arrive and run
        // before the check.
        Thread.sleep(100);
        idle();
        ArrayList<View> loading = new ArrayList<>();
        view.findViewsWithText(loading, "加载中…", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view must still contain the loading text, showing that the late answer did
        // not replace it.
        assertEquals(1, loading.size());
    }

    static void waitUntil(Callable<Boolean> condition) throws Exception {
        waitUntil(condition, "timed out");
    }

    static void waitUntil(Callable<Boolean> condition, Object failure) throws Exception {
        // Up to 200 rounds, each a 25 ms looper advance and a 25 ms real sleep, about 10 seconds
        // in all, before failing with the given message.
        for (int i = 0; i < 200; i++) {
            // idleFor also moves the looper clock forward, so delayed posts fall due during the
            // wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError(failure);
    }

    /** Waits until the screen shows all the texts; returns what it shows. */
    static List<String> waitForTexts(final View root, final String... expected) throws Exception {
        // The failure object's toString runs only when the error message is built, so a timeout
        // reports the texts shown at that moment.
        waitUntil(() -> texts(root).containsAll(java.util.Arrays.asList(expected)), new Object() {
            @Override
            public String toString() {
                return "shown: " + texts(root);
            }
        });
        return texts(root);
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        return Launcher.texts(view);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with this text. */
    static View shown(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Hidden groups are not searched, and the first shown match in depth-first order wins, so
        // a repeated text always yields its earliest view.
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** A tap on the text: the clickable view that holds it takes it. */
    static void click(View root, String text) {
        View view = shown(root, text);
        assertTrue("no " + text + " shown", view != null);
        // Walks up to the nearest clickable ancestor, where a real tap on the text would land; the
        // loop needs such an ancestor to exist.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs what the click posted before the caller checks the result.
        idle();
    }
}
