/*
 * Shows a month calendar and marks dates fetched as a JSON array from a web API with colored
 * markers, with a button that opens a news screen. onCreate binds the views, fills the color list
 * and then requests the full date list. Each response is parsed into DateModel objects in lDates
 * and turned into EventDay markers through setCalenderEvents, which appends to the shared lEvents
 * list and pushes the whole list to the view. Moving forward a page requests that month's dates,
 * while moving back only renames the header. The Volley queue is created on the first request and
 * stopped in onDestroy.
 */
package com.gardatix.gstcalender.Design;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.builders.DatePickerBuilder;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.gardatix.gstcalender.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    Calendar calendar, calendar2;
    /**
     * Markers shown on the calendar; setCalenderEvents only appends to it and hands the full list
     * to the view each time.
     */
    List<EventDay> lEvents;
    CalendarView calendarView;

    TextView tvThisMonthsReturns, tvTodaysDate;
    CardView cvEvent1, cvEvent2, cvEvent3, cvEvent4, cvEvent5, cvEvent6, cvEvent7, cvEvent8, cvEvent9, cvEvent10;
    TextView tvEvent1Title, tvEvent2Title, tvEvent3Title, tvEvent4Title, tvEvent5Title, tvEvent6Title, tvEvent7Title, tvEvent8Title, tvEvent9Title, tvEvent10Title;
    TextView tvEvent1Date, tvEvent2Date, tvEvent3Date, tvEvent4Date, tvEvent5Date, tvEvent6Date, tvEvent7Date, tvEvent8Date, tvEvent9Date, tvEvent10Date;
    ImageView ivEvent1, ivEvent2, ivEvent3, ivEvent4, ivEvent5, ivEvent6, ivEvent7, ivEvent8, ivEvent9, ivEvent10;

    /**
     * Set by the day-click listener; clickedMonth is stored 1-based, so a click on 3 March 2021
     * gives 3/3/2021.
     */
    int clickedDay, clickedMonth, clickedYear;

    int event1Day, event2Day, event3Day, event4Day, event5Day, event6Day, event7Day, event8Day, event9Day, event10Day;
    int event1Month, event2Month, event3Month, event4Month, event5Month, event6Month, event7Month, event8Month, event9Month, event10Month;
    int event1Year, event2Year, event3Year, event4Year, event5Year, event6Year, event7Year, event8Year, event9Year, event10Year;

    int noOfEvents;
    DatePickerBuilder datePickerBuilder;
    List<Integer> lEventDay, lEventMonth, lEventYear;

    /**
     * Holds the entries parsed from the latest API response; loadDatesFromApi clears and refills
     * this same list object.
     */
    List<DateModel> lDates;
    private static final String URL_ALL_DATES = "https://calendar-api.example/gst_calender/showAllDates.php";

    List<String> lEventsFromOnlineDatabase;
    /**
     * Color resource ids picked by a date's position in the response, so it must be filled before
     * any response is handled.
     */
    List<Integer> lColors;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must follow setContentView, because the lookups search the layout that call inflates.
        xmlToJavaMapping();

        lDates = new ArrayList();
        lEvents = new ArrayList<>();
        lEventDay = new ArrayList<>();
        lEventMonth = new ArrayList<>();
        lEventYear = new ArrayList<>();
        lEventsFromOnlineDatabase = new ArrayList<>();
        lColors = new ArrayList<>();
        currentMonthsEvents = new ArrayList();

        // Runs before the first request is queued, so the color list is ready when the response
        // arrives.
        addColors();

        calendarView.setHeaderColor(R.color.colorPrimaryDark);
        calendarView.showCurrentMonthPage();
        tvThisMonthsReturns.setText("This Months Returns");
        lDates = new ArrayList();

        // The list comes back before the request finishes; it is lDates itself, empty until the
        // response refills it. Every date from this call is marked in November 2020, whatever its
        // own month.
        lDates = loadDatesFromApi(URL_ALL_DATES, 11, 2020);
        // Calendar.MONTH is 0-based, which is the form monthNumberToText expects.
        tvTodaysDate.setText(Calendar.getInstance().get(Calendar.DATE) + "  " + monthNumberToText(Calendar.getInstance().get(Calendar.MONTH)) + "  " + Calendar.getInstance().get(Calendar.YEAR));

        // Load the dates of the newly shown month from the API
        calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                tvThisMonthsReturns.setText(monthNumberToText(calendarView.getCurrentPageDate().get(Calendar.MONTH)) + " " + calendarView.getCurrentPageDate().get(Calendar.YEAR) + " Returns");

                // The page month is 0-based, so 1 is added for the query; a December 2020 page
                // gives month=12&year=2020.
                String url = "https://calendar-api.example/gst_calender/showDate.php?month=" + (calendarView.getCurrentPageDate().get(Calendar.MONTH) + 1) + "&year=" + calendarView.getCurrentPageDate().get(Calendar.YEAR);
                Toast.makeText(MainActivity.this, url, Toast.LENGTH_LONG).show();
                // The same 1-based month is passed, so the response's markers land on the shown
                // page.
                loadDatesFromApi(url, calendarView.getCurrentPageDate().get(Calendar.MONTH) + 1, calendarView.getCurrentPageDate().get(Calendar.YEAR));
            }
        });

        // Going back only renames the header; no request is made, so markers already in lEvents
        // stay as they are.
        calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                tvThisMonthsReturns.setText(monthNumberToText(calendarView.getCurrentPageDate().get(Calendar.MONTH))
                        + " " + calendarView.getCurrentPageDate().get(Calendar.YEAR) + " Returns");
            }
        });

        // Get clicked day, month and year
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {
                clickedDay = eventDay.getCalendar().get(Calendar.DAY_OF_MONTH);
                clickedMonth = eventDay.getCalendar().get(Calendar.MONTH);
                clickedMonth = clickedMonth + 1;
                clickedYear = eventDay.getCalendar().get(Calendar.YEAR);

                Toast.makeText(MainActivity.this, clickedDay + "/" + clickedMonth + "/" + clickedYear, Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.main_btn_news_updates).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CalenderNewsUpdatesActivity.class));
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue is already set here because onCreate issues a request that creates it.
        requestQueue.stop();
    }

    List<DateModel> currentMonthsEvents;

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Restarts the app at its launcher activity in a new, cleared task. The process stays.
     */
    public static void triggerRebirth(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        context.startActivity(Intent.makeRestartActivityTask(launchIntent.getComponent()));
    }

    /**
     * Twenty entries in two identical rounds of ten, so the dates at positions 0 and 10 get the
     * same color.
     */
    public void addColors() {
        lColors.add(R.color.colorYellow);
        lColors.add(R.color.colorRed);
        lColors.add(R.color.colorGreen);
        lColors.add(R.color.colorOrange);
        lColors.add(R.color.colorViolet);
        lColors.add(R.color.colorPink);
        lColors.add(R.color.colorSky);
        lColors.add(R.color.colorTeal);
        lColors.add(R.color.colorPurple);
        lColors.add(R.color.colorSky2);

        lColors.add(R.color.colorYellow);
        lColors.add(R.color.colorRed);
        lColors.add(R.color.colorGreen);
        lColors.add(R.color.colorOrange);
        lColors.add(R.color.colorViolet);
        lColors.add(R.color.colorPink);
        lColors.add(R.color.colorSky);
        lColors.add(R.color.colorTeal);
        lColors.add(R.color.colorPurple);
        lColors.add(R.color.colorSky2);
    }

    /**
     * Queues a GET for url and returns lDates at once; the listener later replaces its contents
     * and adds a marker per entry on monthInt and yearInt. Any JSON parse error is printed and
     * leaves lDates as cleared or partly filled.
     */
    private List<DateModel> loadDatesFromApi(String url, int monthInt, int yearInt) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONArray arr = new JSONArray(response);

                            JSONObject jsonObject2;

                            // Clearing rather than reassigning keeps the reference returned
                            // earlier pointing at the current data.
                            lDates.clear();
                            for (int iLoop = 0; iLoop < arr.length(); iLoop++) {
                                jsonObject2 = arr.getJSONObject(iLoop);

                                DateModel dateModel;
                                // Each element must carry all eleven keys; getInt and getString
                                // throw JSONException on a missing key, which ends the loop.
                                dateModel = new DateModel(jsonObject2.getInt("dateId"),
                                        jsonObject2.getString("dateTitle"),
                                        jsonObject2.getString("date"),
                                        jsonObject2.getString("remarks"),
                                        jsonObject2.getString("color"),
                                        jsonObject2.getString("news1Title"),
                                        jsonObject2.getString("news1Link"),
                                        jsonObject2.getString("news1ImgLink"),
                                        jsonObject2.getString("news2Title"),
                                        jsonObject2.getString("news2Link"),
                                        jsonObject2.getString("news2ImgLink"));
                                lDates.add(dateModel);


                            }


                            // The day of month is the first two characters of the date
                            for (int iLoop2 = 0; iLoop2 < lDates.size(); iLoop2++) {
                                // The day is taken from the first two characters of the date
                                // string, so a date starting with "07" marks day 7 of the given
                                // month and year. Each entry gets its own fresh Calendar, and the
                                // response must hold at most twenty entries, the size of lColors.
                                setCalenderEvents(Calendar.getInstance(),
                                        Integer.parseInt(lDates.get(iLoop2).getDate().substring(0, 2)),
                                        monthInt,
                                        yearInt,
                                        lColors.get(iLoop2));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        error.printStackTrace();
                    }
                });

        //creating the request queue on the first load; later loads reuse it
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        //adding the string request to request queue
        requestQueue.add(stringRequest);
        return lDates;
    }


    /**
     * eventMonth is 1-based and is shifted to Calendar's 0-based form, so 11 becomes
     * Calendar.NOVEMBER. The calendar passed is kept by the new EventDay, so each call needs its
     * own instance; set keeps the current time of day.
     */
    public void setCalenderEvents(Calendar calendar, int eventDay, int eventMonth, int eventYear, int drawable) {
        calendar.set(eventYear, eventMonth - 1, eventDay);
        lEvents.add(new EventDay(calendar, drawable));
        calendarView.setEvents(lEvents);
    }

    /**
     * Replaces every marker on the view with two fixed dates in October 2020. Two separate Calendar
     * instances are needed because each EventDay keeps its own.
     */
    public void setEventsOnCalender() {
        List<EventDay> eventDayList = new ArrayList();
        calendar = Calendar.getInstance();
        calendar2 = Calendar.getInstance();

        calendar.set(2020, Calendar.OCTOBER, 31);
        eventDayList.add(new EventDay(calendar, R.color.colorRedTetradic));

        calendar2.set(2020, Calendar.OCTOBER, 6);
        eventDayList.add(new EventDay(calendar2, R.color.colorComplementary));

        // This list replaces what the view shows without touching lEvents, so the next
        // setCalenderEvents call puts the lEvents markers back.
        calendarView.setEvents(eventDayList);
    }

    public void hideEventsCardView(CardView cardView) {
        cardView.setVisibility(View.GONE);
    }

    public void showEventsCardView(CardView cardView) {
        cardView.setVisibility(View.VISIBLE);
    }

    public void xmlToJavaMapping() {
        // Initialise controls
        calendarView = findViewById(R.id.calendarView);
        tvThisMonthsReturns = findViewById(R.id.main_tv_this_months_returns);
        tvTodaysDate = findViewById(R.id.main_tv_todays_date);

        cvEvent1 = findViewById(R.id.main_cv1_event1);
        cvEvent2 = findViewById(R.id.main_cv2_event2);
        cvEvent3 = findViewById(R.id.main_cv3_event3);
        cvEvent4 = findViewById(R.id.main_cv4_event4);
        cvEvent5 = findViewById(R.id.main_cv5_event5);
        cvEvent6 = findViewById(R.id.main_cv6_event6);
        cvEvent7 = findViewById(R.id.main_cv7_event7);
        cvEvent8 = findViewById(R.id.main_cv8_event8);
        cvEvent9 = findViewById(R.id.main_cv9_event9);
        cvEvent10 = findViewById(R.id.main_cv10_event10);

        tvEvent1Title = findViewById(R.id.main_tv_event1_title);
        tvEvent2Title = findViewById(R.id.main_tv_event2_title);
        tvEvent3Title = findViewById(R.id.main_tv_event3_title);
        tvEvent4Title = findViewById(R.id.main_tv_event4_title);
        tvEvent5Title = findViewById(R.id.main_tv_event5_title);
        tvEvent6Title = findViewById(R.id.main_tv_event6_title);
        tvEvent7Title = findViewById(R.id.main_tv_event7_title);
        tvEvent8Title = findViewById(R.id.main_tv_event8_title);
        tvEvent9Title = findViewById(R.id.main_tv_event9_title);
        tvEvent10Title = findViewById(R.id.main_tv_event10_title);

        tvEvent1Date = findViewById(R.id.main_tv_event1_date);
        tvEvent2Date = findViewById(R.id.main_tv_event2_date);
        tvEvent3Date = findViewById(R.id.main_tv_event3_date);
        tvEvent4Date = findViewById(R.id.main_tv_event4_date);
        tvEvent5Date = findViewById(R.id.main_tv_event5_date);
        tvEvent6Date = findViewById(R.id.main_tv_event6_date);
        tvEvent7Date = findViewById(R.id.main_tv_event7_date);
        tvEvent8Date = findViewById(R.id.main_tv_event8_date);
        tvEvent9Date = findViewById(R.id.main_tv_event9_date);
        tvEvent10Date = findViewById(R.id.main_tv_event10_date);

        ivEvent1 = findViewById(R.id.main_iv_event1_right_arrow);
        ivEvent2 = findViewById(R.id.main_iv_event2_right_arrow);
        ivEvent3 = findViewById(R.id.main_iv_event3_right_arrow);
        ivEvent4 = findViewById(R.id.main_iv_event4_right_arrow);
        ivEvent5 = findViewById(R.id.main_iv_event5_right_arrow);
        ivEvent6 = findViewById(R.id.main_iv_event6_right_arrow);
        ivEvent7 = findViewById(R.id.main_iv_event7_right_arrow);
        ivEvent8 = findViewById(R.id.main_iv_event8_right_arrow);
        ivEvent9 = findViewById(R.id.main_iv_event9_right_arrow);
        ivEvent10 = findViewById(R.id.main_iv_event10_right_arrow);
    }

    String monthString;

    /**
     * Takes a 0-based month, as Calendar.MONTH gives, and shifts it by one for the switch, so 0
     * yields "January". The result is read from the monthString field, so a value outside 0 to 11
     * returns the last name set, or null before any valid call.
     */
    public String monthNumberToText(int monthNumber) {
        String month = "wrong";
        switch (monthNumber + 1) {
            case 1:
                month = "January";
                monthString = month;
                break;

            case 2:
                month = "February";
                monthString = month;
                break;

            case 3:
                month = "March";
                monthString = month;
                break;

            case 4:
                month = "April";
                monthString = month;
                break;

            case 5:
                month = "May";
                monthString = month;
                break;

            case 6:
                month = "June";
                monthString = month;
                break;

            case 7:
                month = "July";
                monthString = month;
                break;

            case 8:
                month = "August";
                monthString = month;
                break;

            case 9:
                month = "September";
                monthString = month;
                break;

            case 10:
                month = "October";
                monthString = month;
                break;

            case 11:
                month = "November";
                monthString = month;
                break;

            case 12:
                month = "December";
                monthString = month;
                break;
        }
        return monthString;
    }

    /**
     * Pads months below 10 with a leading zero, so 3 gives "03" and 12 gives "12".
     */
    public String convertSingleLetterMonthToDoubleLetterMonth(int month) {
        String stringMonth;
        if (month < 10) {
            stringMonth = "0" + month;
        } else {
            stringMonth = month + "";
        }
        return stringMonth;
    }


}
