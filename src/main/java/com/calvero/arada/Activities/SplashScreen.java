/*
 * Shows the splash layout for Constants.SPLASH_TIME_OUT milliseconds, then applies the language
 * saved in AppLangSessionManager to the app resources and hands over to MainActivity.
 */
package com.calvero.arada.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.calvero.arada.APICallingPackage.Constants;
import com.calvero.arada.OtherImp.AppLangSessionManager;
import com.calvero.arada.R;

import java.util.Locale;

public class SplashScreen extends AppCompatActivity {
    SplashScreen activity;
    Context context;
    AppLangSessionManager appLangSessionManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        activity = this;
        context = activity;

        appLangSessionManager = new AppLangSessionManager(activity);

        // The Handler is created on the main thread, so the delayed runnable runs there too.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The locale is applied after the splash delay, just before MainActivity starts,
                // so the next screen is built with the saved language. Nothing starts once the
                // user has left the splash screen.
                if (!isFinishing()) {
                    setLocale(appLangSessionManager.getLanguage());
                }
            }
        }, Constants.SPLASH_TIME_OUT);
    }

    /**
     * With no saved language it falls back to English. The updated configuration is applied to
     * this activity's Resources before MainActivity starts, and finish removes the splash from the
     * back stack so Back does not return to it.
     */
    public void setLocale(String lang) {

        if (lang == null)
        {
            lang = "en";
        }

        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(this, MainActivity.class);
        startActivity(refresh);
        finish();
    }
}
