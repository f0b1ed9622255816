/*
 * Downloads news as a JSON array over HTTP GET with Volley, turns each element into a NewsModel
 * and shows the rows through NewsAdapterPHP in a RecyclerView. onCreate binds the views and warns
 * with a Snackbar when MainActivity.isNetworkAvailable returns false. It then starts the banner
 * and interstitial ads and issues the request. The response callback refills mRecyclerViewItems
 * and attaches a fresh adapter. The shimmer placeholder animates between onResume and onPause and
 * is hidden only after at least one row has been parsed.
 */
package com.gardatix.gstcalender.Design;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.gardatix.gstcalender.Adapter.NewsAdapterPHP;
import com.gardatix.gstcalender.Adapter.VerticalSpaceItemDecoration;
import com.gardatix.gstcalender.Ads.InterstitialAdsCommon;
import com.gardatix.gstcalender.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * News list fetched from URL_NEWS. A shimmer placeholder shows until rows arrive, alongside a
 * banner and an interstitial ad.
 */
public class CalenderNewsUpdatesActivity extends AppCompatActivity {
    AdView adView;
    RecyclerView recyclerView;
    /**
     * Cleared and refilled by each successful response, then handed to NewsAdapterPHP as its data.
     */
    private ArrayList<Object> mRecyclerViewItems;
    LinearLayout llParentLayout;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Spacing handed to VerticalSpaceItemDecoration once in onCreate.
     */
    private static final int VERTICAL_ITEM_SPACE = 20;
    private static final String URL_NEWS = "https://news-host.example/calendar/showNews.php";
    InterstitialAdsCommon interstitialAdsCommon ;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calender_news_updates);

        // Binds mShimmerViewContainer, which onResume, onPause and the response callback all
        // dereference, so this has to run before any of them.
        xmlToJavaMapping();

        llParentLayout = findViewById(R.id.calendar_news_update_ll_parent_layout);
        mRecyclerViewItems = new ArrayList<>();


        Toast.makeText(this,"Use Chrome Browser for Best Experience",Toast.LENGTH_LONG).show();

        //Check for Internet Connection
        if (!MainActivity.isNetworkAvailable(getApplicationContext())) {
            // The warning does not halt onCreate: ads and the news request still go ahead, and
            // RESTART passes the application context to MainActivity.triggerRebirth.
            Snackbar.make(llParentLayout,"No Internet Connection, Check Your Internet Connection and Restart",Snackbar.LENGTH_LONG).setAction("RESTART", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.triggerRebirth(getApplicationContext());
                }
            }).show();
        }


        initView();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this);

        adView = findViewById(R.id.calendar_news_update_adview);
        // Hidden until onAdLoaded fires, so a failed load takes up no layout space; failures are
        // only logged.
        adView.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.d("bannerAds", adError.toString());
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("bannerAds", "Loaded");
                adView.setVisibility(View.VISIBLE);
            }
        });

        interstitialAdsCommon = new InterstitialAdsCommon();
        interstitialAdsCommon.loadInterstitialAdsCommon(getApplicationContext());
        interstitialAdsCommon.showInterstitialAdsCommon();

        loadNews();

        // Added once here; each further addItemDecoration call would stack another gap between
        // rows.
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(VERTICAL_ITEM_SPACE));

    }


    /**
     * Looks up the same RecyclerView that xmlToJavaMapping configured and installs a new
     * LinearLayoutManager, which replaces the earlier one.
     */
    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public void xmlToJavaMapping(){
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

        recyclerView =  findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
    private void loadNews() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_NEWS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A body that is not a top-level JSON array throws here and leaves the
                            // old list untouched. A row missing id, title, time, link or imageLink
                            // throws inside the loop after clear(). The list then keeps only the
                            // earlier rows, no new adapter is attached, and the shimmer keeps
                            // running.
                            JSONArray array = new JSONArray(response);
                            mRecyclerViewItems.clear();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject news = array.getJSONObject(i);
                                // For example
                                // {"id":7,"title":"A","time":"t","link":"l","imageLink":"i"}
                                // becomes NewsModel(7, "A", "t", "l", "i").
                                mRecyclerViewItems.add(new NewsModel(news.getLong("id"), news.getString("title"), news.getString("time"), news.getString("link"), news.getString("imageLink")
                                ));
                            }
                            NewsAdapterPHP newsAdapterPHP = new NewsAdapterPHP(CalenderNewsUpdatesActivity.this, mRecyclerViewItems);
                            newsAdapterPHP.notifyDataSetChanged();

                            // An empty array still attaches an empty adapter but leaves the
                            // shimmer visible and animating, so the placeholder stays on screen
                            // instead of a blank list.
                            if(mRecyclerViewItems.size()>0){
                                newsAdapterPHP.notifyDataSetChanged();
                                mShimmerViewContainer.stopShimmerAnimation();
                                mShimmerViewContainer.setVisibility(View.GONE);
                            }
                            recyclerView.setAdapter(newsAdapterPHP);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures are only logged, and the list stays as it was.
                        // Appending "" turns a null message into the text null instead of passing
                        // null to Log.d.
                        Log.d("err", error.getMessage() + "");
                    }
                });
        // Each call creates its own request queue, which onDestroy stops.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, even after rows have
        // already hidden the container.
        mShimmerViewContainer.startShimmerAnimation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // requestQueue is set only in loadNews, which onCreate always calls, so it is non-null
        // here. stop() ends the queue's dispatcher threads.
        requestQueue.stop();
        // Detaching the adapter releases its Custom Tabs binding.
        recyclerView.setAdapter(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShimmerViewContainer.stopShimmerAnimation();
    }

}
