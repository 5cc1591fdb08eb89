/*
 * Its only override is onBind; everything else, start requests included, falls to the Service
 * defaults.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by Main_Activity and Top_Nevigation; it takes no work and allows no binding.
 */
public class Player_Service extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
