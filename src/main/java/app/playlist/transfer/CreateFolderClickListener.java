/*
 * Opens Create_Folder for a result with request code 3340. Fav_Video_Transfer receives that result
 * in onActivityResult, tagged with the same code.
 */
package app.playlist.transfer;

import android.content.Intent;
import android.view.View;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Create_Folder;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation_class.Fav_Video_Transfer;

    public final class CreateFolderClickListener implements View.OnClickListener {

        public final Fav_Video_Transfer activity;

        @Override
        public final void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(this.activity, Create_Folder.class);
            // The same request code must be checked when the result comes back.
            this.activity.startActivityForResult(intent, 3340);
        }

        public CreateFolderClickListener(Fav_Video_Transfer activity) {
            this.activity = activity;
        }
    }
