/*
 * Robolectric tests for the calendar screen. Each test opens MainActivity through Host and checks
 * what shows on screen, the toasts, the intents and the lEvents and lDates lists that the
 * calendar's answers fill. The answers come from the server in stubs/api, which is reached through
 * the stubs.api.port property. Since the marks arrive asynchronously, every check on them first
 * polls with Host.waitFor. The last test swaps System.err and points the port at a closed socket,
 * so it restores System.err in a finally block.
 */
package com.gardatix.gstcalender.Design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import com.gardatix.gstcalender.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnTodayAndMarksEveryDateInNovember2020() throws Exception {
        MainActivity main = Host.openCalendar();
        Calendar today = Calendar.getInstance();
        String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September",
                "October", "November", "December"};
        // Calendar.MONTH counts from 0, so it indexes the names array directly with no minus one,
        // and the header uses two spaces on each side of the month name.
        assertEquals(today.get(Calendar.DATE) + "  " + months[today.get(Calendar.MONTH)] + "  " + today.get(Calendar.YEAR),
                text(main, R.id.main_tv_todays_date));
        assertEquals("This Months Returns", text(main, R.id.main_tv_this_months_returns));
        // Only the month of the shown page is compared, so the time of day does not matter.
        assertEquals(today.get(Calendar.MONTH), main.calendarView.getCurrentPageDate().get(Calendar.MONTH));

        // All nine dates of stubs/api/data.json, by day only, in November 2020 (day 31 rolls over).
        Host.waitFor(() -> !main.lEvents.isEmpty());
        // Each expected mark is the day and the 1-based month without zero padding, then the year
        // and a colour name, as 1/12/2020 shows.
        assertEquals(List.of("10/11/2020 colorYellow", "11/11/2020 colorRed", "13/11/2020 colorGreen",
                "20/11/2020 colorOrange", "10/11/2020 colorViolet", "11/11/2020 colorPink", "13/11/2020 colorSky",
                "20/11/2020 colorTeal", "1/12/2020 colorPurple"), Host.marks(main));
    }

    @Test
    public void pagingForwardAsksForThatMonthAndAddsItsMarks() throws Exception {
        MainActivity main = Host.openCalendar();
        // Waiting for exactly the nine first marks makes 9 the known starting size for the counts
        // below.
        Host.waitFor(() -> main.lEvents.size() == 9);
        // Fixing the page at November 2020 makes the forward click land on December 2020, whatever
        // today is.
        main.calendarView.setDate(new GregorianCalendar(2020, Calendar.NOVEMBER, 1));

        main.findViewById(R.id.forwardButton).performClick();
        assertEquals("December 2020 Returns", text(main, R.id.main_tv_this_months_returns));
        // The toast carries the requested address, with the month as 12 (1-based) rather than
        // Calendar's 11.
        assertEquals("https://calendar-api.example/gst_calender/showDate.php?month=12&year=2020", ShadowToast.getTextOfLatestToast());
        Host.waitFor(() -> main.lEvents.size() > 9);
        // The December marks come after the first nine, so subList(9, 14) holds positions 9 to 13,
        // five marks.
        assertEquals(List.of("10/12/2020 colorYellow", "11/12/2020 colorRed", "13/12/2020 colorGreen",
                "20/12/2020 colorOrange", "31/12/2020 colorViolet"), Host.marks(main).subList(9, 14));

        // January 2021 has no dates: the answer empties lDates and adds no mark.
        main.findViewById(R.id.forwardButton).performClick();
        assertEquals("January 2021 Returns", text(main, R.id.main_tv_this_months_returns));
        // The empty January answer only clears lDates, so the wait is on lDates while lEvents
        // stays at 14.
        Host.waitFor(() -> main.lDates.isEmpty());
        assertEquals(14, main.lEvents.size());
    }

    @Test
    public void pagingBackOnlyRelabelsTheHeader() throws Exception {
        MainActivity main = Host.openCalendar();
        Host.waitFor(() -> main.lEvents.size() == 9);
        main.calendarView.setDate(new GregorianCalendar(2020, Calendar.NOVEMBER, 1));
        // The toast count before the click lets the check below show that going back starts no
        // request toast.
        int toasts = ShadowToast.shownToastCount();

        main.findViewById(R.id.previousButton).performClick();
        assertEquals("October 2020 Returns", text(main, R.id.main_tv_this_months_returns));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(9, main.lEvents.size());
    }

    @Test
    public void clickingADayToastsItsDate() throws Exception {
        MainActivity main = Host.openCalendar();
        GridView grid = (GridView) Host.find(main.calendarView, view -> view instanceof GridView);
        Calendar day = new GregorianCalendar();
        // The expected text is built from the Date at grid position 10, so it does not depend on
        // the current month.
        day.setTime((Date) grid.getItemAtPosition(10));

        // The arguments are the clicked child view, its position and its id, all for position 10.
        grid.performItemClick(grid.getChildAt(10), 10, 10);
        assertEquals(day.get(Calendar.DAY_OF_MONTH) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.YEAR),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsButtonOpensTheNews() throws Exception {
        MainActivity main = Host.openCalendar();
        main.findViewById(R.id.main_btn_news_updates).performClick();
        // getNextStartedActivity takes the intent that the click started and checks only its
        // target class.
        assertEquals(CalenderNewsUpdatesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAnswerThatIsNoArrayOrAFailedRequestOnlyPrintsItsStackTrace() throws Exception {
        ByteArrayOutputStream stackTraces = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // The autoflush PrintStream puts each stack trace into the buffer straight away, where the
        // waits below can see it.
        System.setErr(new PrintStream(stackTraces, true));
        try {
            // The HTML body is not a JSON array, so parsing it fails with a JSONException, whose
            // stack trace is then printed.
            Host.answerAllWith("<html>Service unavailable</html>");
            MainActivity withHtml = Host.openCalendar();
            Host.waitFor(() -> stackTraces.toString().contains("JSONException"));

            // Binding port 0 gets a free port, and try-with-resources closes it, so nothing
            // listens there. Route reads the property on every connection, so the next requests
            // are refused.
            try (ServerSocket closed = new ServerSocket(0)) {
                System.setProperty("stubs.api.port", String.valueOf(closed.getLocalPort()));
            }
            MainActivity withNoServer = Host.openCalendar();
            Host.waitFor(() -> stackTraces.toString().contains("NoConnectionError"));

            assertTrue(withHtml.lEvents.isEmpty());
            assertTrue(withNoServer.lEvents.isEmpty());
        } finally {
            // System.err is restored even when a wait or an assertion fails, so later tests print
            // normally.
            System.setErr(err);
        }
    }
}
