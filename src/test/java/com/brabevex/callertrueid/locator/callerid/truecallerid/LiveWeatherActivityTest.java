/*
 * Runs the live weather screen end to end against a local stub server. Each test types a city,
 * presses search and pumps the main looper until the progress dialog closes, then checks the bound
 * text views or the latest toast. Setup runs in a fixed order: pin the time zone, rebuild the
 * shared client so its callbacks run on the main looper, start the server, and only then build the
 * activity. Teardown stops the server.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Location_Information.CCCLCT2203_2203_LiveWeatherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.TimeZone;

import api.ApiClient;
import app.weather.WeatherService;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveWeatherActivityTest {

    private StubServer server;
    private CCCLCT2203_2203_LiveWeatherActivity activity;

    @Before
    public void setUp() throws Exception {
        // The sunrise and sunset assertions are formatted clock times, so the default zone is
        // pinned to UTC to make "03:45 AM" and "08:22 PM" the same on every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // On a phone Retrofit hands answers to the main thread; on the JVM the shared client that
        // WeatherService builds is given that executor before the screen uses it.
        new WeatherService("");
        // Wrapping Handler.post as the executor makes each callback a main-looper message, so it
        // runs only when the test idles the looper. A callback that arrived on a background thread
        // would race the assertions.
        ApiClient.instance = ApiClient.instance.newBuilder().callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        // The server is started before the activity is built, so the screen never sees a missing
        // host during setup.
        server = StubServer.start();
        activity = Robolectric.buildActivity(CCCLCT2203_2203_LiveWeatherActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stopping an already stopped server also happens here, since
        // unreachableServerClosesTheDialogWithAMessage stops it early.
        server.stop();
    }

    /** Types the city, presses the button and waits until the progress dialog closes. */
    private void search(String city) throws InterruptedException {
        activity.binding.cityInput.setText(city);
        activity.binding.searchButton.performClick();
        // Each round sleeps so the network thread can answer, then idles the main looper to run
        // the posted callback that fills the views and dismisses the dialog.
        for (int i = 0; i < 200 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.progressDialog.isShowing());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void showsTheCitysWeatherInCelsius() throws Exception {
        search("London");
        assertEquals("London, GB", text(activity.binding.locationText));
        assertEquals("15.0 °C", text(activity.binding.tempText));
        assertEquals("14.2 °C", text(activity.binding.feelsLikeText));
        assertEquals("broken clouds", text(activity.binding.descriptionText));
        assertEquals("72.0 %", text(activity.binding.humidityText));
        assertEquals("9.17 miles/hour", text(activity.binding.windText));
        assertEquals("03:45 AM", text(activity.binding.sunriseText));
        assertEquals("08:22 PM", text(activity.binding.sunsetText));
    }

    @Test
    public void olderPhonesStillCloseTheDialog() throws Exception {
        // SDK_INT is forced to 25 through reflection to take the older-platform branch. The
        // finally block puts 35 back even if search fails, so later tests in the same JVM do not
        // run as an old phone.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            search("London");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // On this path the test only requires that the dialog closes, which search checks, and
        // that no temperature is written.
        assertEquals("", text(activity.binding.tempText));
    }

    @Test
    public void wrongKeyShowsTheUnauthorisedMessage() throws Exception {
        // Overwriting the key in the service's shared query parameters makes the stub server
        // reject the request. The screen must then turn that rejection into the unauthorised toast
        // without filling any field.
        activity.weatherService.params.put("appId", "wrong-key");
        search("London");
        assertEquals("UnAuthorized. Please set a valid OpenWeatherMap API KEY.", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity.binding.tempText));
    }

    @Test
    public void unknownCityShowsTheError() throws Exception {
        search("Atlantis");
        assertEquals("city not found", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity.binding.locationText));
    }

    @Test
    public void unreachableServerClosesTheDialogWithAMessage() throws Exception {
        // With the server stopped the request fails at the connection. Only the presence of some
        // toast is checked, because the exception text is not fixed.
        server.stop();
        search("London");
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity.binding.tempText));
    }

    @Test
    public void emptyCitySendsNothing() throws Exception {
        // Two spaces count as empty, so the input must be trimmed before the check. No polling
        // loop is used because no request is expected to start.
        activity.binding.cityInput.setText("  ");
        activity.binding.searchButton.performClick();
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("Enter a city name", ShadowToast.getTextOfLatestToast());
        // A missing "q" entry shows the city was never copied into the request parameters.
        assertNull(activity.weatherService.params.get("q"));
    }
}
