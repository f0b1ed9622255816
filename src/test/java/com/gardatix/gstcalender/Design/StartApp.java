package com.gardatix.gstcalender.Design;

import android.widget.TextView;

import com.gardatix.gstcalender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as a phone's launcher would, against the API
 * replacement in stubs/, and prints what the calendar screen shows. Run it with
 * mvn -q test -Dtest=StartApp (the plain test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.setUp();
        MainActivity main = Host.openCalendar();
        Host.waitFor(() -> !main.lEvents.isEmpty());

        System.out.println(((TextView) main.findViewById(R.id.main_tv_todays_date)).getText());
        System.out.println(((TextView) main.findViewById(R.id.main_tv_this_months_returns)).getText());
        for (String mark : Host.marks(main)) {
            System.out.println("marked " + mark);
        }
    }
}
