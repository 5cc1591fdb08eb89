package app.navigation.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Nevigation_Screen;

import app.util.MediaUtils;

public class ShareClickListener implements View.OnClickListener {
    public final Nevigation_Screen screen;

    public ShareClickListener(Nevigation_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + screen.track.path));
        if (MediaUtils.canResolveIntent(screen, shareIntent))
            screen.startActivity(Intent.createChooser(shareIntent, screen.getResources().getString(R.string.share)));
        else
            Toast.makeText(screen, R.string.cannot_share, Toast.LENGTH_SHORT).show();

        // Runs after startActivity or the toast, so the screen closes whether or not sharing
        // started.
        screen.finish();
    }
}
