package com.gardatix.gstcalender.Design;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsService;

import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.utils.EventImage;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import example.ApiServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, done as Robolectric stands in for a phone: the API replacement, the content
 * provider that the manifest declares, a phone with no Custom Tabs browser, and the launcher.
 */
final class Host {
    private static String apiPort;

    private Host() {
    }

    static Application setUp() throws IOException {
        if (apiPort == null) {
            ApiServer.start();
            apiPort = System.getProperty("stubs.api.port");
        }
        System.setProperty("stubs.api.port", apiPort);
        Robolectric.setupContentProvider(PicassoProvider.class);
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        return application;
    }

    /**
     * Builds the activity that the intent names and takes it to the resumed state.
     */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /**
     * Launches the app as the launcher does and returns its first activity.
     */
    static Activity launchApp() throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        return launch(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
    }

    /**
     * Launches the app and returns the calendar that the splash opens.
     */
    static MainActivity openCalendar() throws ClassNotFoundException {
        Activity splash = launchApp();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return (MainActivity) launch(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Runs the main looper, where Volley and Picasso deliver, until the condition holds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in 10 s", condition.getAsBoolean());
    }

    /**
     * Points the app's two API hosts at a server that answers every request with this body until
     * the next setUp.
     */
    static void answerAllWith(String body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> ApiServer.send(exchange, 200, "text/plain", body.getBytes(StandardCharsets.UTF_8)));
        server.start();
        System.setProperty("stubs.api.port", String.valueOf(server.getAddress().getPort()));
    }

    /**
     * The calendar's marks as "d/m/yyyy colourName", in the order they were added.
     */
    static List<String> marks(MainActivity main) {
        List<String> marks = new ArrayList<>();
        for (EventDay eventDay : main.lEvents) {
            Calendar day = eventDay.getCalendar();
            int colour = ((EventImage.EventImageResource) eventDay.getImageDrawable$library_release()).getDrawableRes();
            marks.add(day.get(Calendar.DAY_OF_MONTH) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.YEAR)
                    + " " + main.getResources().getResourceEntryName(colour));
        }
        return marks;
    }

    /**
     * The first view under root, itself included, that matches, or null.
     */
    static View find(View root, Predicate<View> matches) {
        if (matches.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
