package com.obvivan.luyang;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obvivan.luyang.app.LuYangApplaction;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.squareup.okhttp.OkHttpClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import luyang.server.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the stand-in server of stubs/server, as a user
 * reaches them: one screen starts the next through its own intents.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Jobs {
    /**
     * Tests change the server's version and lists, so each test starts from its reset state.
     */
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
        server.reset();
    }

    protected LuYangApplaction app() {
        return (LuYangApplaction) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, with its clock, until the condition holds (the server answers from other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        // Fifteen seconds of wall time; the deadline is checked only while the condition is false,
        // so a late success still passes.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                // idleFor moves the looper's clock, so delayed posts and timeouts run; the sleep
                // gives the server's threads real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Runs whatever the last step posted, so callers see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the toast shows the text. */
    protected static void waitForToast(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until every request has been answered and its answer handed to the main looper, and runs it. */
    protected static void waitForReplies() {
        // The field name must match OkHttpClientManager's static client.
        final OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpClientManager.class, "mOkHttpClient");
        waitFor(() -> client.getDispatcher().getRunningCallCount() == 0);
    }

    /** Starts the activity the given one asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Activity from, Class<A> expected) {
        // This takes the intent off the queue, so a second call sees the one started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        // Built with the started intent so its extras reach the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static <A extends Activity> A open(Class<A> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        // Click handlers often post their work; idling runs it before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
