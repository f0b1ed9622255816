/*
 * Robolectric tests for the news screen, reached through the calendar's News Updates button.
 * Before each test, Host starts or restores the stub API and registers the Picasso provider. It
 * also makes the Custom Tabs service unbindable. The app is then launched through the splash and
 * calendar, and the main looper is pumped until Volley and Picasso have delivered. Most tests wait
 * for the three stub news rows, then check text, images, link clicks, sharing, ads and service
 * binding. Others cover an empty response and no network.
 */
package com.gardatix.gstcalender.Design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gardatix.gstcalender.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics give decoded bitmaps real pixels, which the image test reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalenderNewsUpdatesActivityTest {
    private Application application;

    @Before
    public void setUp() throws Exception {
        // This also restores the shared stub port, undoing any answerAllWith from an earlier test.
        application = Host.setUp();
    }

    /**
     * The intent that the app opens the news with: the calendar's News Updates button.
     */
    private static Intent newsIntent() throws Exception {
        MainActivity main = Host.openCalendar();
        main.findViewById(R.id.main_btn_news_updates).performClick();
        // Robolectric records the started intent rather than opening it, so the test launches the
        // news screen with the same component and extras the app chose.
        return shadowOf(main).getNextStartedActivity();
    }

    private static CalenderNewsUpdatesActivity openNews() throws Exception {
        return (CalenderNewsUpdatesActivity) Host.launch(newsIntent());
    }

    private static RecyclerView rowsOf(CalenderNewsUpdatesActivity news) throws InterruptedException {
        RecyclerView recyclerView = news.findViewById(R.id.recyclerView);
        // Three is the number of items the stub returns; waitFor fails the test after 10 seconds.
        Host.waitFor(() -> recyclerView.getChildCount() == 3);
        return recyclerView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newsListShowsOneRowPerItemOnceTheShimmerStops() throws Exception {
        CalenderNewsUpdatesActivity news = openNews();
        ShimmerFrameLayout shimmer = news.findViewById(R.id.shimmer_view_container);
        assertTrue(ShadowToast.showedToast("Use Chrome Browser for Best Experience"));

        RecyclerView recyclerView = rowsOf(news);
        String[][] expected = {{"1", "GSTR-3B due date for October 2020 is 20 November", "18-11-2020 10:00"},
                {"2", "GSTR-1 for November 2020 opens on the portal", "01-12-2020 09:30"},
                {"3", "Annual return GSTR-9 for 2019-20 due 31 December", "05-12-2020 16:45"}};
        for (int i = 0; i < 3; i++) {
            View row = recyclerView.getChildAt(i);
            assertEquals(expected[i][0], text(row, R.id.news_id));
            assertEquals(expected[i][1], text(row, R.id.news_title));
            assertEquals(expected[i][2], text(row, R.id.news_time));
            // getBottomDecorationHeight sums the bottom offsets of all decorations, so exactly 20
            // px must sit below each row.
            assertEquals(20, recyclerView.getLayoutManager().getBottomDecorationHeight(row));
        }
        // Once rows are shown, the shimmer must be stopped and removed from the layout.
        assertFalse(shimmer.isAnimationStarted());
        assertEquals(View.GONE, shimmer.getVisibility());
    }

    @Test
    public void newsImagesLoadFromTheirLinkAndAnEmptyLinkKeepsThePlaceholder() throws Exception {
        RecyclerView recyclerView = rowsOf(openNews());
        ImageView[] images = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            images[i] = recyclerView.getChildAt(i).findViewById(R.id.newsimage);
        }
        // stubs/api/news1.png is red, news2.png blue, the placeholder grey.
        Host.waitFor(() -> pixel(images[0]) == 0xFFE53935 && pixel(images[1]) == 0xFF1E88E5 && pixel(images[2]) != 0);
        assertEquals(0xFF9E9E9E, pixel(images[2]));
    }

    private static int pixel(ImageView image) {
        Drawable drawable = image.getDrawable();
        // A non-bitmap drawable counts as 0, so the wait keeps looping until a bitmap has been
        // decoded.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0) : 0;
    }

    @Test
    public void tappingTheTitleTheRowOrTheImageOpensTheLinkInACustomTab() throws Exception {
        CalenderNewsUpdatesActivity news = openNews();
        View row = rowsOf(news).getChildAt(1);
        // The title, the whole row and the image must each open row 2's link.
        for (int id : new int[]{R.id.news_title, R.id.row_item_news_ll_main, R.id.newsimage}) {
            row.findViewById(id).performClick();
            Intent intent = shadowOf(news).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse("https://news-host.example/calendar/news/2"), intent.getData());
            // The session extra marks the VIEW intent as a Custom Tab, even though no Custom Tabs
            // service could be bound.
            assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"));
        }
    }

    @Test
    public void theCustomTabsServiceIsBoundOnceAndReleasedWhenTheNewsCloses() throws Exception {
        ActivityController<CalenderNewsUpdatesActivity> news = Robolectric.buildActivity(CalenderNewsUpdatesActivity.class, newsIntent()).setup();
        rowsOf(news.get());
        // Exactly one connection is held while the list is shown, and destroying the activity must
        // release it.
        assertEquals(1, shadowOf(application).getBoundServiceConnections().size());

        news.pause().stop().destroy();
        assertEquals(0, shadowOf(application).getBoundServiceConnections().size());
    }

    @Test
    public void sharingSendsTheTitleAndTheLink() throws Exception {
        CalenderNewsUpdatesActivity news = openNews();
        rowsOf(news).getChildAt(0).findViewById(R.id.news_id_share_news).performClick();

        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // Expects the exact text, with asterisks around the title and "Read More", a newline
        // before the link and a newline before the "via" line.
        assertEquals("*GSTR-3B due date for October 2020 is 20 November* \n*Read More* at https://news-host.example/calendar/news/1\nvia *GSTR App*",
                intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bannerShowsOnceLoadedAndTheInterstitialIsShown() throws Exception {
        CalenderNewsUpdatesActivity news = openNews();
        assertEquals(View.VISIBLE, news.findViewById(R.id.calendar_news_update_adview).getVisibility());
        // A toast carrying the interstitial unit id is taken as the sign that the interstitial was
        // shown.
        assertTrue(ShadowToast.showedToast("Test ad " + news.getString(R.string.interstitial_ad_unit_id)));
    }

    @Test
    public void anEmptyListKeepsTheShimmerRunning() throws Exception {
        // Set before opening, so both the calendar and the news requests get an empty array.
        Host.answerAllWith("[]");
        CalenderNewsUpdatesActivity news = openNews();
        RecyclerView recyclerView = news.findViewById(R.id.recyclerView);
        // No rows will ever appear, so the test waits for the adapter instead; rowsOf would time
        // out.
        Host.waitFor(() -> recyclerView.getAdapter() != null);

        assertEquals(0, recyclerView.getChildCount());
        ShimmerFrameLayout shimmer = news.findViewById(R.id.shimmer_view_container);
        // With nothing to show, the shimmer keeps running and stays visible.
        assertTrue(shimmer.isAnimationStarted());
        assertEquals(View.VISIBLE, shimmer.getVisibility());
    }

    @Test
    public void withNoNetworkASnackbarOffersToRestartTheApp() throws Exception {
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        // A null active network makes the app see itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CalenderNewsUpdatesActivity news = openNews();
        Host.waitFor(() -> find(news.getWindow().getDecorView(), "RESTART") != null);

        assertTrue(find(news.getWindow().getDecorView(), "No Internet Connection, Check Your Internet Connection and Restart") != null);
        find(news.getWindow().getDecorView(), "RESTART").performClick();
        // The restart is read from the application, which records activities started with the
        // restart intent.
        Intent restart = shadowOf(application).getNextStartedActivity();
        assertEquals(StartSplashActivity.class.getName(), restart.getComponent().getClassName());
        // Intent.makeRestartActivityTask sets exactly these two flags, so a new, cleared task is
        // expected.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    private static View find(View root, String text) {
        // Depth-first search for a TextView whose text matches exactly.
        return Host.find(root, view -> view instanceof TextView && ((TextView) view).getText().toString().equals(text));
    }
}
