/*
 * Shows the videos belonging to the item passed in as EXTRA_TRACK. The item's title goes into the
 * header, and its trackId is passed as EXTRA_ID to a FolderVideosFragment placed in
 * list_container. The back image finishes the activity.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;

import app.playlist.browse.BaseVideoActivity;
import app.ui.fragments.FolderVideosFragment;
import app.player.VideoItem;

public class Item_List extends BaseVideoActivity implements View.OnClickListener {
    public TextView title;
    public ImageView backButton;
    public VideoItem track;
    public Intent intent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            setContentView(R.layout.newfolder_screen);
            intent = getIntent();
            // The track must be present, because its title and trackId are read straight
            // afterwards.
            track = intent.getParcelableExtra("EXTRA_TRACK");
            title = (TextView) findViewById(R.id.video_name);
            backButton = findViewById(R.id.folder_app);
            backButton.setOnClickListener(this);
            title.setText(track.title);

            String trackId = track.trackId;
            Bundle arguments = new Bundle();
            // The fragment receives only the id, under the key EXTRA_ID, through its arguments
            // bundle.
            arguments.putString("EXTRA_ID", trackId);
            Fragment fragment = new FolderVideosFragment();
            fragment.setArguments(arguments);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace swaps out any fragment already in list_container rather than stacking a
            // second one.
            transaction.replace(R.id.list_container, fragment);
            transaction.commit();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.folder_app:
                // Tapping the back image closes this screen and returns to the previous one.
                finish();
                break;
            default:
                break;
        }
    }
}
