/*
 * Opens Item_List for the folder that holds the current track, then finishes the screen. It wraps
 * the folder in a new VideoItem whose trackId and title are both the folder string and whose
 * duration holds a fixed literal. That item is passed as the EXTRA_TRACK parcelable.
 */
package app.navigation.actions;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Nevigation_Screen;
import com.fensabex.hdxplayer.allformatvidplayer2021.other.Item_List;

import app.player.VideoItem;

public class ItemListClickListener implements View.OnClickListener {
    public final Nevigation_Screen screen;

    public ItemListClickListener(Nevigation_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        VideoItem folderItem = new VideoItem();
        String folder = screen.track.folder;
        folderItem.trackId = folder;
        folderItem.title = folder;
        folderItem.duration = "newmxtech";
        screen.startActivity(new Intent(screen, Item_List.class).putExtra("EXTRA_TRACK", (Parcelable) folderItem));
        screen.finish();
    }
}
