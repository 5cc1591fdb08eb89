/*
 * Shows playlist_dialog as an action sheet for one video from EXTRA_TRACK, with a favourite icon
 * filled or empty depending on the caller's flag and on Video_Next_Prev.instance. Each row gets
 * its own listener object built with this activity, instead of a shared onClick switch. On API
 * levels above 21 it also asks for storage and camera permissions once both are missing and shows
 * the outcome as a toast. A RESULT_OK for request 20 triggers the favourite-update broadcast and
 * closes the screen.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.navigation;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Video_Next_Prev;

import app.ui.fragments.ThumbnailLoader;
import app.navigation.actions.FavoriteToggleListener;
import app.navigation.actions.TransferClickListener;
import app.navigation.actions.ItemListClickListener;
import app.navigation.actions.FileInfoClickListener;
import app.navigation.actions.ShareClickListener;
import app.navigation.actions.RenameClickListener;
import app.navigation.actions.DeleteMediaClickListener;
import app.player.VideoItem;

public class Nevigation_Screen extends Activity {
    /**
     * Set in onCreate from the launching intent. Reading track.path there throws when EXTRA_TRACK
     * is missing.
     */
    public VideoItem track;
    public Boolean isFavorite;
    public String playlistName, removeFavMessage;
    /**
     * Both are assigned this only after the row listeners are created, so they are null before
     * then.
     */
    public Context context;
    public Activity activity;

    public LinearLayout favouriteLayout, transferLayout, folderLayout, deleteLayout, infoLayout, shareLayout, renameLayout;
    public ImageView favIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_dialog);
        ThumbnailLoader thumbnailLoader = Video_Next_Prev.instance.thumbnailLoader;
        Intent intent = getIntent();
        removeFavMessage = getString(R.string.dialog_delete_from_favorite_body);
        track = intent.getParcelableExtra("EXTRA_TRACK");
        isFavorite = intent.getBooleanExtra("EXTRA_IS_FAVORITE", false);
        intent.getBooleanExtra("EXTRA_IS_FROM_PLAYER", false);
        intent.getBooleanExtra("EXTRA_FROM_LAST_VIEW", false);
        playlistName = intent.getStringExtra("EXTRA_PLAYLIST_NAME");

        favouriteLayout = this.findViewById(R.id.favourite_linear);
        transferLayout = this.findViewById(R.id.transfer_linear);
        folderLayout = this.findViewById(R.id.folder_linear);
        infoLayout = this.findViewById(R.id.info_linea_dialog);
        shareLayout = this.findViewById(R.id.share_linear_dialog);
        renameLayout = this.findViewById(R.id.pen_linear);
        deleteLayout = this.findViewById(R.id.delet_linear);
        favIcon = this.findViewById(R.id.favourite_image_icon);
        String path = track.path;

        // A filled icon when the caller or Video_Next_Prev.instance marks the video as a
        // favourite, an empty one otherwise.
        if (isFavorite || Video_Next_Prev.instance.hasVideo(track)) {
            favIcon.setImageResource(R.drawable.like_fullwhite);
        } else {
            favIcon.setImageResource(R.drawable.emptywhite_like);
        }

        favouriteLayout.setOnClickListener(new FavoriteToggleListener(this));
        transferLayout.setOnClickListener(new TransferClickListener(this));
        folderLayout.setOnClickListener(new ItemListClickListener(this));
        infoLayout.setOnClickListener(new FileInfoClickListener(this));
        shareLayout.setOnClickListener(new ShareClickListener(this));
        renameLayout.setOnClickListener(new RenameClickListener(this));
        deleteLayout.setOnClickListener(new DeleteMediaClickListener(this));
        context = this;
        activity = this;
        // LOLLIPOP is API 21, so this block runs from API 22 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            int storageResult = ContextCompat.checkSelfPermission(Nevigation_Screen.this, WRITE_EXTERNAL_STORAGE);
            int cameraResult = ContextCompat.checkSelfPermission(context, CAMERA);
            boolean hasPermissionStorage = storageResult == PackageManager.PERMISSION_GRANTED;
            boolean hasPermissionCamera = cameraResult == PackageManager.PERMISSION_GRANTED;
            // asks only when neither permission has been granted yet
            if (!hasPermissionStorage && !hasPermissionCamera) {
                // Request code 1 is the value onRequestPermissionsResult checks.
                ActivityCompat.requestPermissions(activity, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, 1);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 with RESULT_OK sends ACTION_UPDATE_MAIN_FAVORITE and finishes. Other
        // results keep the screen open.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Results follow the requested order, storage first and camera second. Granted is
            // reported only when both are granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Permission Granted.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
