/*
 * Checks the live theme list screen by watching the shared Volley request queue. One listener
 * records every request when it is queued and another records it when it finishes, so tests can
 * assert what went out without a server. The list response listener is also fed strings directly
 * to check grid filling, ad slots and the tap that opens the set-theme screen. The listeners are
 * attached before each test and removed after it.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_Livetheme;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_SetThemeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.SelectedTheme;
import app.ui.ThemeErrorListener;
import app.ui.ThemeListResponseListener;
import util.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class LivethemeTest {

    /**
     * Filled by onQueued in the order requests enter the queue, and compared against finished once
     * the request ends.
     */
    private final List<Request<?>> queued = new ArrayList<>();
    private final List<Request<?>> finished = new ArrayList<>();
    /**
     * Only REQUEST_QUEUED events are recorded. Other lifecycle events for the same request are
     * ignored, so each request appears at most once.
     */
    private final RequestQueue.RequestEventListener onQueued = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            queued.add(request);
        }
    };
    private final RequestQueue.RequestFinishedListener<Object> onFinished = finished::add;
    private RequestQueue queue;

    @Before
    public void watchTheQueue() {
        // The queue is fetched from the application context, the same call the screen is expected
        // to use. That is how these listeners see the screen's requests.
        queue = AppHelper.getRequestQueue(RuntimeEnvironment.getApplication());
        queue.addRequestEventListener(onQueued);
        queue.addRequestFinishedListener(onFinished);
    }

    @After
    public void stopWatching() {
        // Removing both listeners keeps a queue that is reused from recording into this test
        // instance's lists later.
        queue.removeRequestEventListener(onQueued);
        queue.removeRequestFinishedListener(onFinished);
    }

    @Test
    public void offlineShowsTheNoNetworkImageAndSendsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check report offline before the activity is
        // created.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CCCLCT2203_2203_Livetheme activity = Robolectric.buildActivity(CCCLCT2203_2203_Livetheme.class).setup().get();
        assertEquals(View.VISIBLE, activity.noNetworkImage.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // Nothing queued proves the offline branch returns before any request is built.
        assertTrue(queued.isEmpty());
    }

    @Test
    public void onlineTheUndecryptableListRequestFailsIntoTheErrorListener() throws InterruptedException {
        CCCLCT2203_2203_Livetheme activity = Robolectric.buildActivity(CCCLCT2203_2203_Livetheme.class).setup().get();
        // Exactly one request is expected, the theme list fetch made during onCreate.
        assertEquals(1, queued.size());
        // The stand-in key does not decrypt the URL, so the request goes out with an empty one.
        assertEquals("", queued.get(0).getUrl());
        assertTrue(queued.get(0).getErrorListener() instanceof ThemeErrorListener);
        // Volley delivers on its own threads and posts to the main looper. The test waits at most
        // 400 rounds of 25 ms, about 10 seconds, idling the looper each round until the finish
        // listener fires.
        for (int i = 0; i < 400 && finished.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Equal lists mean the single queued request is the one that finished, and nothing else
        // ran.
        assertEquals(queued, finished);
        // Volley logs "Bad URL" for the empty URL, which shows the failure came from the request
        // itself and not from parsing.
        assertTrue(ShadowLog.getLogsForTag("Volley").stream().anyMatch(log -> log.msg.contains("Bad URL")));
        assertNull(activity.recyclerView.getAdapter());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // The toast is matched by prefix only, because the error detail after it is not fixed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not load themes"));
    }

    @Test
    public void aListThatIsNotJsonStillHidesTheSpinner() {
        CCCLCT2203_2203_Livetheme activity = Robolectric.buildActivity(CCCLCT2203_2203_Livetheme.class).setup().get();
        // The spinner is shown first on purpose, so the GONE check proves the listener hid it and
        // did not simply find it hidden.
        activity.progressBar.setVisibility(View.VISIBLE);
        // The listener is called directly with non-JSON text. The parse failure must still reach
        // the code that hides the spinner and must not set an adapter.
        new ThemeListResponseListener(activity).onResponse("<html>");
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertNull(activity.recyclerView.getAdapter());
    }

    @Test
    public void aListFillsTheGridWithAdSlotsAndATapOpensTheSetThemeScreen() {
        CCCLCT2203_2203_Livetheme activity = Robolectric.buildActivity(CCCLCT2203_2203_Livetheme.class).setup().get();
        new ThemeListResponseListener(activity).onResponse("{\"data\":[\"http://theme.assets.example/live/a.mp4\","
                + "\"https://theme.assets.example/live/b.mp4\",\"https://theme.assets.example/live/c.mp4\","
                + "\"https://theme.assets.example/live/d.mp4\"]}");
        // Two rules are checked here. The http URL comes back as https, and a null ad slot is
        // inserted after every third theme. Four themes a, b, c, d become a, b, c, null, d.
        assertEquals(Arrays.asList("https://theme.assets.example/live/a.mp4", "https://theme.assets.example/live/b.mp4",
                "https://theme.assets.example/live/c.mp4", null, "https://theme.assets.example/live/d.mp4"), activity.gridItems);
        // Five rows: the four themes plus the one ad slot at index 3.
        assertEquals(5, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // Idling lets the RecyclerView lay out, so a view holder exists at position 1 to click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CCCLCT2203_2203_SetThemeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://theme.assets.example/live/b.mp4", started.getStringExtra("videoUrl"));
        // The tap also writes the choice into SelectedTheme's static fields. The title is the last
        // path segment of the URL, "b.mp4".
        assertEquals(1, SelectedTheme.themeType);
        assertEquals("https://theme.assets.example/live/b.mp4", SelectedTheme.videoPath);
        assertEquals("b.mp4", SelectedTheme.videoTitle);
    }
}
