/*
 * Shows a small menu window pinned to the bottom of the screen for one video, taken from the
 * launching intent together with a favourite flag, a from-player flag and a playlist name.
 * onCreate picks which rows are visible from those flags and from Video_Next_Prev.instance, then
 * routes every row to onClick. onClick reads the shared track field and either launches another
 * screen (player or external viewer, favourites transfer, share chooser, folder list) or builds an
 * AlertDialog whose buttons get listener objects built with this activity. The transfer row is
 * started for a result, and onActivityResult turns a successful result into a broadcast and closes
 * the menu.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Video_Next_Prev;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation_class.Fav_Video_Transfer;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation_class.Transfer_Video;
import com.fensabex.hdxplayer.allformatvidplayer2021.other.Item_List;
import com.fensabex.hdxplayer.allformatvidplayer2021.utils.Player_Surface;

import app.util.MediaUtils;
import app.navigation.actions.ConfirmDrawerActionListener;
import app.navigation.actions.NewFolderDrawerListener;
import app.navigation.actions.CancelDialogListener;
import app.navigation.actions.DeleteFileDrawerListener;
import app.navigation.actions.ClosePopupListener;
import app.navigation.actions.DrawerCloseListener;
import app.navigation.actions.DrawerDismissListener;
import app.ui.fragments.ThumbnailLoader;
import app.player.VideoItem;
import app.playlist.browse.BaseVideoActivity;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom-anchored menu of actions for the single video passed in EXTRA_TRACK. Actions that open
 * another screen close this one (transfer only once its result arrives); actions that show a
 * dialog leave it open for the dialog's listener.
 */
public class Botom_Drawer extends Activity implements View.OnClickListener {
    /**
     * Row views bound in onCreate from menu_nevigatioin. Their visibility depends on whether the
     * video counts as a favourite, on its folder and on the from-player flag.
     */
    public TextView addFavButton, removeFavButton, folderButton, deleteButton, detailsButton, transferButton, watchButton;
    public TextView shareButton, renameButton;
    /**
     * Loaded once in onCreate and put in front of the video title in the remove-from-favourites
     * confirmation.
     */
    public String removeFavMessage;

    /**
     * Video read from EXTRA_TRACK and used by every action. onCreate reads track.path right away,
     * so launching without that extra throws a NullPointerException during creation.
     */
    public VideoItem track;

    /**
     * Each flag falls back to false when its extra is absent.
     */
    public Boolean isFavorite, fromPlayer, fromLastView;

    /**
     * Null when the launching intent has no EXTRA_PLAYLIST_NAME.
     */
    public String playlistName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        // Bottom gravity keeps the window at the lower edge. Together with the transparent
        // background, only the layout's own content is drawn over the screen below.
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.menu_nevigatioin);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ThumbnailLoader thumbnailLoader = Video_Next_Prev.instance.thumbnailLoader;
        Intent intent = getIntent();
        removeFavMessage = getString(R.string.dialog_delete_from_favorite_body);
        // getParcelableExtra returns null when the key is missing.
        track = intent.getParcelableExtra("EXTRA_TRACK");
        isFavorite = intent.getBooleanExtra("EXTRA_IS_FAVORITE", false);
        fromPlayer = intent.getBooleanExtra("EXTRA_IS_FROM_PLAYER", false);
        fromLastView = intent.getBooleanExtra("EXTRA_FROM_LAST_VIEW", false);
        playlistName = intent.getStringExtra("EXTRA_PLAYLIST_NAME");
        addFavButton = (TextView) this.findViewById(R.id.linear_favVideo);
        removeFavButton = (TextView) this.findViewById(R.id.linear_removeFav);
        renameButton = (TextView) this.findViewById(R.id.chnage_videoName);
        watchButton = (TextView) this.findViewById(R.id.linear_watchVideo);
        shareButton = (TextView) this.findViewById(R.id.linear_videoShare);
        folderButton = (TextView) this.findViewById(R.id.linear_folderName);
        deleteButton = (TextView) this.findViewById(R.id.linear_deletVideo);
        detailsButton = (TextView) this.findViewById(R.id.linear_videoDetails);
        transferButton = (TextView) this.findViewById(R.id.linear_ChnageFav);
        String path = track.path;
        shareButton.setText(R.string.share);
        // The video counts as a favourite when the caller says so or when Video_Next_Prev.instance
        // already holds it. In that case the transfer and remove rows replace the add row. Rename
        // is visible in both branches. The transfer row gets its click listener only in this
        // branch, the only branch where it is visible.
        if (isFavorite || Video_Next_Prev.instance.hasVideo(track)) {
            transferButton.setVisibility(View.VISIBLE);
            addFavButton.setVisibility(View.GONE);
            removeFavButton.setVisibility(View.VISIBLE);
            renameButton.setVisibility(View.VISIBLE);
            transferButton.setOnClickListener(this);
        } else {
            transferButton.setVisibility(View.GONE);
            addFavButton.setVisibility(View.VISIBLE);
            removeFavButton.setVisibility(View.GONE);
            renameButton.setVisibility(View.VISIBLE);
        }
        // These listeners are attached whatever the visibility. A GONE view takes no clicks, so
        // hidden rows never reach onClick.
        folderButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        detailsButton.setOnClickListener(this);
        addFavButton.setOnClickListener(this);
        removeFavButton.setOnClickListener(this);
        renameButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        watchButton.setOnClickListener(this);
        String folder = track.folder;
        // TextUtils.isEmpty treats null and "" alike, so a video with no folder has no folder row.
        // Otherwise the row's label is the folder name itself.
        if (TextUtils.isEmpty(folder)) {
            folderButton.setVisibility(View.GONE);
        } else {
            folderButton.setVisibility(View.VISIBLE);
            folderButton.setText(folder);
        }
        // When the caller is the player, the watch row is hidden.
        if (fromPlayer) {
            watchButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(final View v) {

        // Dispatches on the clicked view's id. Ids with no case do nothing.
        switch (v.getId()) {
            case R.id.linear_watchVideo:
                VideoItem videoTrack = track;
                // With the app's own player the video is wrapped in a one-item playlist starting at
                // position 0. Otherwise only its path is handed to openInVideoViewer. Both branches
                // close the drawer.
                if (BaseVideoActivity.useAppPlayer) {
                    final ArrayList<VideoItem> indexedPlaylist = new ArrayList<>();
                    // videoTrack refers to the same object as track, so this fixed subtitle value
                    // is written into the drawer's own track before it is wrapped in the list.
                    videoTrack.subtitle = "600_300";
                    indexedPlaylist.add(videoTrack);
                    // EXTRA_FROM_LAST_VIEW is always sent as true here, whatever fromLastView this
                    // drawer received.
                    final Intent videoPlayerIntent = new Intent(this, Player_Surface.class)
                            .putParcelableArrayListExtra("EXTRA_VIDEOS", indexedPlaylist)
                            .putExtra("EXTRA_POSITION", 0)
                            .putExtra("EXTRA_FROM_LAST_VIEW", true);
                    startActivity(videoPlayerIntent);
                } else {
                    MediaUtils.openInVideoViewer(Botom_Drawer.this, videoTrack.path);
                }
                finish();
                break;
            case R.id.linear_favVideo:
                // FLAG_ACTIVITY_CLEAR_TOP makes an existing Fav_Video_Transfer instance in the
                // task come forward with the activities above it cleared. NEW_TASK lets it start
                // in its own task when one is declared for it.
                final Intent addIntent = new Intent(this, Fav_Video_Transfer.class)
                        .putExtra("EXTRA_TRACK", (Parcelable) track)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(addIntent);
                finish();
                break;
            case R.id.linear_removeFav:
                VideoItem removeTrack = track;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.dialog_delete_from_favorite_title);
                // Simple string concatenation: a body of "Remove " and a title of "clip" give
                // "Remove clip ?". A null title would appear as the text "null".
                builder.setMessage(removeFavMessage + removeTrack.title + " ?");
                // The confirm listener receives both the drawer and the video to remove. Cancel
                // hands the drawer to DrawerDismissListener.
                builder.setPositiveButton(R.string.ok, new ConfirmDrawerActionListener(this, removeTrack));
                builder.setNegativeButton(R.string.cancel, new DrawerDismissListener(this));
                builder.create().show();
                break;
            case R.id.linear_ChnageFav:
                // Request code 20 is the value onActivityResult checks. Until a RESULT_OK comes
                // back for it, the drawer stays open.
                final Intent transferIntent = new Intent(this, Transfer_Video.class)
                        .putExtra("EXTRA_TRACK", (Parcelable) track);
                startActivityForResult(transferIntent, 20);
                break;
            case R.id.linear_videoShare:
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + track.path));
                // The chooser is shown only when canResolveIntent accepts the intent; otherwise a
                // toast is shown. The drawer closes in both cases.
                if (MediaUtils.canResolveIntent(this, shareIntent)) {
                    final Intent chooser = Intent.createChooser(shareIntent, getResources().getString(R.string.share));
                    startActivity(chooser);
                } else {
                    Toast.makeText(this, R.string.cannot_share, Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
            case R.id.linear_folderName:
                // Builds a fresh VideoItem instead of passing the video. The folder name goes into
                // both title and trackId, and duration carries the fixed value "newmxtech".
                // Item_List receives it as EXTRA_TRACK.
                final VideoItem item = new VideoItem();
                item.title = track.folder;
                item.trackId = track.folder;
                item.duration = "newmxtech";
                final Intent folderIntent = new Intent(this, Item_List.class)
                        .putExtra("EXTRA_TRACK", (Parcelable) item);
                startActivity(folderIntent);
                finish();
                break;
            case R.id.linear_deletVideo:
                final VideoItem deleteVideo = track;
                final String title = deleteVideo.title;
                final String filePath = deleteVideo.path;
                final String trackId = deleteVideo.trackId;
                final AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(this);
                // The prefix ends in a space and serves as both dialog title and message start.
                // The message is prefix, title, " ?", a newline, then the full path.
                final String titlePrefix = getString(R.string.dialog_delete_from_media_title) + " ";
                deleteBuilder.setTitle(titlePrefix);
                deleteBuilder.setMessage(titlePrefix + title + " ?" + "\n" + filePath);
                // The delete listener gets this activity twice, plus the id and path of the file,
                // so it can act on the file without reading track again.
                deleteBuilder.setPositiveButton(R.string.ok, new DeleteFileDrawerListener(this, this, trackId, filePath));
                deleteBuilder.setNegativeButton(R.string.cancel, new ClosePopupListener(this));
                deleteBuilder.create().show();
                break;
            case R.id.linear_videoDetails:
                // With an empty or null path nothing is shown and the drawer stays open.
                final String filename = track.title, path = track.path;
                if (!TextUtils.isEmpty(path)) {
                    final StringBuilder sb = new StringBuilder();
                    String s;
                    // Declared outside the try so the finally block can release it on every exit.
                    MediaMetadataRetriever mRetriever = null;
                    try {
                        final File mFile = new File(path);
                        final String absolutePath = mFile.getAbsolutePath();
                        try {
                            mRetriever = new MediaMetadataRetriever();
                            // try-with-resources closes the stream as soon as setDataSource
                            // returns. The retriever has already taken the data source from the
                            // descriptor, so the extract calls below still work.
                            try (FileInputStream inputStream = new FileInputStream(mFile)) {
                                mRetriever.setDataSource(inputStream.getFD());
                            }

                            // extractMetadata gives null for keys the file lacks, so width and
                            // height lines appear only when present.
                            s = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            if (!TextUtils.isEmpty(s)) {
                                sb.append(MediaUtils.getResourceString(this, R.string.video_width)).append(": ").append(s).append("<br>");
                            }
                            s = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                            if (!TextUtils.isEmpty(s)) {
                                sb.append(MediaUtils.getResourceString(this, R.string.video_height)).append(": ").append(s).append("<br>");
                            }
                            int duration;
                            try {
                                // The duration string is in milliseconds, e.g. "125000" gives 125
                                // seconds to formatDuration. A missing value makes Integer.valueOf
                                // throw, and the catch only drops this line.
                                duration = Integer.valueOf(mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                                sb.append(MediaUtils.getResourceString(this, R.string.duration)).append(": ").append(MediaUtils.formatDuration(duration / 1000)).append("<br>");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // Wrapped separately so a failing size lookup drops just the size
                                // line and the dialog still appears.
                                s = MediaUtils.formatFileSize(mFile.length());
                                sb.append(MediaUtils.getResourceString(this, R.string.size)).append(": ").append(s).append("<br>");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The permission rows are always added, each showing the yes or no
                            // string.
                            s = (mFile.canRead()) ? getString(R.string.yes) : getString(R.string.no);
                            sb.append(MediaUtils.getResourceString(this, R.string.can_read)).append(": ").append(s).append("<br>");

                            s = (mFile.canWrite()) ? getString(R.string.yes) : getString(R.string.no);
                            sb.append(MediaUtils.getResourceString(this, R.string.can_write)).append(": ").append(s).append("<br>");

                            s = (mFile.canExecute()) ? getString(R.string.yes) : getString(R.string.no);
                            sb.append(MediaUtils.getResourceString(this, R.string.can_execute)).append(": ").append(s).append("<br>");


                            final Date date = new Date(mFile.lastModified());
                            // Pattern gives day, short month name and year, then 24-hour time in
                            // brackets, in the device's default locale.
                            final SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy (HH:mm)", Locale.getDefault());
                            sb.append(MediaUtils.getResourceString(this, R.string.modified)).append(": ").append(format.format(date)).append("<br>");

                            if (!TextUtils.isEmpty(absolutePath)) {
                                sb.append(MediaUtils.getResourceString(this, R.string.fullPath)).append(": ").append(absolutePath).append("<br>");
                            }

                            AlertDialog.Builder detailsBuilder = new AlertDialog.Builder(Botom_Drawer.this);
                            detailsBuilder.setTitle(filename + "");
                            // The lines are joined with <br>, so Html.fromHtml is needed to turn
                            // them into line breaks in the dialog.
                            detailsBuilder.setMessage(Html.fromHtml(sb.toString()));
                            // The only button is Close, wired to DrawerCloseListener, which
                            // receives this activity.
                            detailsBuilder.setNegativeButton(R.string.close, new DrawerCloseListener(this));
                            detailsBuilder.create().show();
                        } catch (Exception e) {
                            // metadata could not be read: show only the file attributes
                            e.printStackTrace();

                            // Reached mainly when setDataSource or the retriever fails. The size,
                            // permission, modified-time and path lines are then built the same
                            // way, without width, height or duration.
                            try {
                                s = MediaUtils.formatFileSize(mFile.length());
                                sb.append(MediaUtils.getResourceString(this, R.string.size)).append(": ").append(s).append("<br>");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }


                            s = (mFile.canRead()) ? getString(R.string.yes) : getString(R.string.no);
                            sb.append(MediaUtils.getResourceString(this, R.string.can_read)).append(": ").append(s).append("<br>");

                            s = (mFile.canWrite()) ? getString(R.string.yes) : getString(R.string.no);
                            sb.append(MediaUtils.getResourceString(this, R.string.can_write)).append(": ").append(s).append("<br>");

                            s = (mFile.canExecute()) ? getString(R.string.yes) : getString(R.string.no);
                            sb.append(MediaUtils.getResourceString(this, R.string.can_execute)).append(": ").append(s).append("<br>");

                            final Date date = new Date(mFile.lastModified());
                            final SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy (HH:mm)", Locale.getDefault());
                            sb.append(MediaUtils.getResourceString(this, R.string.modified)).append(": ").append(format.format(date)).append("<br>");

                            if (!TextUtils.isEmpty(absolutePath)) {
                                sb.append(MediaUtils.getResourceString(this, R.string.fullPath)).append(": ").append(absolutePath).append("<br>");
                            }

                            // Same dialog as the success path, so both paths end with a Close
                            // button tied to DrawerCloseListener.
                            AlertDialog.Builder detailsBuilder = new AlertDialog.Builder(this);
                            detailsBuilder.setTitle(filename + "");
                            detailsBuilder.setMessage(Html.fromHtml(sb.toString()));
                            detailsBuilder.setNegativeButton(R.string.close, new DrawerCloseListener(this));
                            detailsBuilder.create().show();

                        }
                    } finally {
                        // Runs after either dialog is shown. The retriever is null only when its
                        // constructor threw, and a failing release is logged rather than thrown.
                        if (mRetriever != null) {
                            try {
                                mRetriever.release();
                                Log.i("mRetriever", "mRetriever release()");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.i("mRetriever", "mRetriever is null");
                        }
                    }
                }
                break;
            case R.id.chnage_videoName:
                final VideoItem renameTrack = track;
                final LayoutInflater inflater = LayoutInflater.from(this);
                // Inflated with no parent because the dialog takes ownership of the view through
                // setView below.
                final View dialogView = inflater.inflate(R.layout.player_editname, null);
                EditText editText = (EditText) dialogView.findViewById(R.id.text_enter);
                try {
                    final String currentName = renameTrack.title;
                    editText.setText(currentName);
                    // Puts the cursor after the last character, e.g. a title "clip" gives
                    // selection 4, so typing continues the current name.
                    editText.setSelection(currentName.length());
                } catch (Exception e) {
                    // the field simply stays without a prefilled name
                }
                final AlertDialog.Builder renameBuilder = new AlertDialog.Builder(this);
                renameBuilder.setTitle(R.string.rename);
                // The OK listener gets the EditText itself, so it reads whatever text is there
                // when OK is pressed, along with the video being renamed.
                renameBuilder.setPositiveButton(R.string.ok, new NewFolderDrawerListener(this, editText, renameTrack));
                renameBuilder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
                renameBuilder.setView(dialogView);
                // Builder.show creates and displays the dialog in one call.
                renameBuilder.show();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the transfer request (20) with RESULT_OK closes the drawer, after sending the
        // favourite-update broadcast. Any other result leaves it open.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
            finish();
        }
    }


}
