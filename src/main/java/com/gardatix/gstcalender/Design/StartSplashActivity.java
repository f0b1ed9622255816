/*
 * Splash screen that shows its layout for two seconds and then replaces itself with MainActivity.
 * One Handler posts the delayed switch, and onDestroy clears it so a splash that has closed cannot
 * open the main screen later. A link on the screen opens the privacy policy page outside the app.
 */
package com.gardatix.gstcalender.Design;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gardatix.gstcalender.R;

public class StartSplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds, so 2000 gives two seconds.
     */
    private final int SPLASH_DISPLAY_LENGTH = 2000;
    TextView tvPrivacyPolicy;
    /**
     * A Handler made with no arguments uses the looper of the thread that creates it; activity
     * fields are set up on the main thread, so the delayed runnable also runs there.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_splash);

        tvPrivacyPolicy = findViewById(R.id.login_tv_privacy_policy);

        // After the delay MainActivity opens and the splash finishes, so Back does not return to
        // it. Opening the policy does not cancel this timer; closing the splash does.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(StartSplashActivity.this, MainActivity.class));
                finish();
            }
        }, SPLASH_DISPLAY_LENGTH);

        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with a web URL goes to whichever app handles such links, usually a
                // browser.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-host.example/app_privacy_policies/tenth_gseb_privacy_policy.html"));
                startActivity(browserIntent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token matches every pending callback and message on this Handler, so the posted
        // switch is removed too.
        handler.removeCallbacksAndMessages(null);
    }
}
