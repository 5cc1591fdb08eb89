/*
 * onCreate sets no layout; it only posts SplashStartTask, constructed with this activity, to the
 * main looper to run once after 1000 milliseconds.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.search.SplashStartTask;

/**
 * The launcher. After a short delay SplashStartTask fetches the ad configuration and moves on to
 * Main_Activity.
 */
public class Splash_Screen extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler(Looper.getMainLooper()).postDelayed(new SplashStartTask(this), 1000);
    }
}
