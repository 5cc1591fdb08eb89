/*
 * Starts Transfer_Video for a result with request code 20, passing the current track as the
 * EXTRA_TRACK parcelable. Unlike the other screen listeners here that open an activity, it leaves
 * the screen open, so the result can come back to it.
 */
package app.navigation.actions;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Nevigation_Screen;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation_class.Transfer_Video;

public class TransferClickListener implements View.OnClickListener {
    public final Nevigation_Screen screen;

    public TransferClickListener(Nevigation_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.startActivityForResult(new Intent(screen, Transfer_Video.class).putExtra("EXTRA_TRACK", (Parcelable) screen.track), 20);
    }
}
