/*
 * Final screen that requests one native ad, and whose OK button closes this activity and those
 * below it in the task. onCreate reads the ad unit from the "PREF_PROFILE" preference "NATIVE_ADS"
 * and builds a loader for it. It then registers a NativeAdListener, native options and a
 * LastThankYouAdListener, and sends one request. Each step catches and logs its own
 * RemoteException, so one failed step does not stop the steps after it. onDestroy releases
 * whatever nativeAd holds before the activity finishes destroying.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.activity;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.RelativeLayout;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;

import androidx.appcompat.app.AppCompatActivity;

import app.search.LastThankYouAdListener;
import app.search.NativeAdListener;

import j.b.b.a.a.s;
import j.b.b.a.a.u.d;
import j.b.b.a.a.y.b.o0;
import j.b.b.a.e.a.a5;
import j.b.b.a.e.a.ck2;
import j.b.b.a.e.a.gn2;
import j.b.b.a.e.a.i5;
import j.b.b.a.e.a.jn2;
import j.b.b.a.e.a.ml2;
import j.b.b.a.e.a.nk2;
import j.b.b.a.e.a.o2;
import j.b.b.a.e.a.qa;
import j.b.b.a.e.a.tk2;
import j.b.b.a.e.a.uj2;
import j.b.b.a.e.a.yk2;

public class LastThankYou_Activity extends AppCompatActivity {
    /**
     * Read only in onDestroy, where a non-null value is released.
     */
    public j.b.b.a.a.u.k_2 nativeAd;
    public RelativeLayout okButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_thank_you);
        // A missing preference gives an empty ad unit.
        String adunit = getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getString("NATIVE_ADS", "");
        o0.g(this, "context cannot be null");
        nk2 clientFactory = yk2.j_3.b;
        qa adapterCreator = new qa();
        clientFactory.getClass();
        ml2 adLoaderBuilder = (ml2) new tk2(clientFactory, this, adunit, adapterCreator).b(this, false);
        NativeAdListener nativeAdListener = new NativeAdListener(this, this);
        try {
            adLoaderBuilder.B5(new i5(nativeAdListener));
        } catch (RemoteException e) {
            j.b.b.a.a.w.a.M1("Failed to add google native ad listener", e);
        }
        d.a optionsBuilder = new d.a();
        s.a videoOptionsBuilder = new s.a();
        videoOptionsBuilder.a = true;
        optionsBuilder.d = new s(videoOptionsBuilder, null);
        d options = optionsBuilder.a();
        try {
            adLoaderBuilder.K2(new o2(options));
        } catch (RemoteException e) {
            j.b.b.a.a.w.a.M1("Failed to specify native ad options", e);
        }
        LastThankYouAdListener adListener = new LastThankYouAdListener(this);
        try {
            adLoaderBuilder.U4(new uj2(adListener));
        } catch (RemoteException e) {
            j.b.b.a.a.w.a.M1("Failed to set AdListener.", e);
        }
        j.b.b.a.a.d adLoader = null;
        try {
            adLoader = new j.b.b.a.a.d(this, adLoaderBuilder.L5());
        } catch (RemoteException e) {
            j.b.b.a.a.w.a.I1("Failed to build AdLoader.", e);
        }
        jn2 requestBuilder = new jn2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        gn2 adRequest = new gn2(requestBuilder);
        // A loader that failed to build above is null, and the screen goes on without an ad.
        if (adLoader != null) {
            try {
                adLoader.b.z5(ck2.a(adLoader.a_4, adRequest));
            } catch (RemoteException e) {
                j.b.b.a.a.w.a.I1("Failed to load ad.", e);
            }
        }
        okButton = findViewById(R.id.okBtn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this screen, and finishAffinity also closes the activities below
                // it in the task that share its affinity.
                finish();
                finishAffinity();
            }
        });

    }
    @Override
    public void onDestroy() {
        j.b.b.a.a.u.k_2 nativeAd = this.nativeAd;
        if (nativeAd != null) {
            // The cast throws ClassCastException if the field holds any other implementation.
            a5 nativeAdImpl = (a5) nativeAd;
            try {
                // A RemoteException here is logged, and super.onDestroy still runs.
                nativeAdImpl.a_4.destroy();
            } catch (RemoteException e) {
                j.b.b.a.a.w.a.I1("", e);
            }
        }
        super.onDestroy();
    }    }
