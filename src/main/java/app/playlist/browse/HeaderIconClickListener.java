/*
 * Handles taps on the playlist screen's header icons by view id, and each opens an AlertDialog
 * over the owner's activity. The dialogs are a delete prompt with a checkbox, a rename box
 * prefilled with the current name, and a reorder list built over the grid's cursor. The work
 * itself is left to the OK listeners, which receive the owner, the dialog's input view or adapter,
 * and the activity; Cancel gets its own listener. It reads owner.playlistName and
 * owner.gridAdapter, which the fragment's spinner selection sets, so it always acts on the
 * playlist currently selected.
 */
package app.playlist.browse;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;

import androidx.fragment.app.FragmentActivity;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.sortVideoList;

import app.adapters.PlaylistAdapter;

    public final class HeaderIconClickListener implements View.OnClickListener {

        public final PlaylistFragment owner;

        @Override
        public final void onClick(View view) {
            AlertDialog dialog;
            int id = view.getId();
            if (id == R.id.delet_image_icon) {
                // Nothing opens when no playlist name is set (null or empty). While "all videos"
                // is selected the fragment hides this icon, although it stores a non-empty marker
                // name then.
                if (!TextUtils.isEmpty(owner.playlistName)) {
                    FragmentActivity activity = owner.getActivity();
                    // The tapped view is no longer needed, so the variable is reused for the
                    // dialog's content. A null parent is passed because the dialog hosts the
                    // layout.
                    view = LayoutInflater.from(activity)
                            .inflate(R.layout.check_box, null);
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_box);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // The title is the delete prompt text, a space, the playlist name and " ?",
                    // for example "<prompt> Road trip ?".
                    builder.setTitle(owner.getString(R.string.dialog_delete_playlist_body) + " " + owner.playlistName + " ?");
                    // The checkbox itself is handed over rather than its state, so its value when
                    // OK is pressed is what the listener sees.
                    builder.setPositiveButton(R.string.ok, new ClearFavoritesListener(owner, checkBox, activity));
                    builder.setNegativeButton(R.string.cancel, new DismissDialogListener(owner));

                    dialog = builder.create();
                    dialog.setView(view);
                    dialog.show();

                    // getButton returns null before show(), so buttons are colored only after it.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#ffffff"));
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#ffffff"));
                }
            } else if (id == R.id.name_image_icon) {
                FragmentActivity activity = owner.getActivity();
                view = LayoutInflater.from(activity)
                        .inflate(R.layout.player_editname, null);
                EditText editText = (EditText) view.findViewById(R.id.text_enter);
                editText.setText(owner.playlistName);
                // Placing the selection at the name's length puts the cursor after the last
                // character, ready for editing.
                editText.setSelection(owner.playlistName.length());
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle((int) R.string.dialog_edit_playlist);
                // The listener gets the EditText so the text typed before OK is pressed can be
                // read then.
                builder.setPositiveButton(R.string.ok, new RenamePlaylistListener(owner, editText, activity));
                builder.setNegativeButton(R.string.cancel, new CancelDialogListener(owner));
                dialog = builder.create();
                dialog.setView(view);
                dialog.show();

                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#ffffff"));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#ffffff"));
            } else if (id == R.id.updown_image_icon) {
                FragmentActivity activity = owner.getActivity();
                // The reorder dialog needs an adapter with a cursor; if either is missing the tap
                // does nothing.
                SimpleCursorAdapter gridAdapter = owner.gridAdapter;
                if (gridAdapter != null) {
                    Cursor cursor = gridAdapter.getCursor();
                    if (cursor != null) {
                        View dragView = LayoutInflater.from(activity)
                                .inflate(R.layout.drag_frag, null);
                        // Each drag row shows the track_name column in its video_name view.
                        String[] from = new String[]{"track_name"};
                        int[] to = new int[]{R.id.video_name};
                        // The reorder adapter reuses the grid adapter's cursor instead of querying
                        // again, so it lists the same rows in the same order.
                        PlaylistAdapter playlistAdapter = new PlaylistAdapter(activity,
                                R.layout.drag_itemlist, cursor, from, to, 0);
                        ((sortVideoList) dragView.findViewById(R.id.video_list)).setAdapter(
                                playlistAdapter);
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                        // The OK listener is given the reorder adapter, which backs the list the
                        // user rearranges.
                        builder1.setPositiveButton(
                                R.string.ok, new SavePositionsListener(owner, playlistAdapter,
                                        activity));
                        builder1.setNegativeButton(R.string.cancel, new DismissPanelListener(owner));
                        AlertDialog alertDialog = builder1.create();
                        alertDialog.setView(dragView);
                        alertDialog.show();

                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#ffffff"));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }
        }

        /**
         * The owner supplies the activity, the strings, the selected name and the grid adapter
         * used by every branch.
         */
        public HeaderIconClickListener(PlaylistFragment owner) {
            this.owner = owner;
        }
    }
