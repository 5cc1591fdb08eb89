/*
 * Dialog button handler that stores the drag-reordered order of dragAdapter.videoIds. It builds
 * one FAVORITE_URI update per id, writing the id's list index into a position column chosen from
 * the playlist name. All updates are applied as one batch on the calling thread, and each result's
 * row count is logged. Afterwards, whether or not the batch succeeded, listcontainer_frame is
 * replaced with a new PlaylistFragment and the dialog is dismissed.
 */
package app.playlist.browse;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.DialogInterface;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapters.PlaylistAdapter;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Provider_Path;

import java.util.ArrayList;
import java.util.LinkedList;

public class SavePositionsListener implements DialogInterface.OnClickListener {

    public final PlaylistFragment playlistFragment;
    public final PlaylistAdapter dragAdapter;
    public final Activity activity;

    public SavePositionsListener(PlaylistFragment playlistFragment, PlaylistAdapter dragAdapter, Activity activity) {
        this.playlistFragment = playlistFragment;
        this.dragAdapter = dragAdapter;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LinkedList<String> videoIds = dragAdapter.videoIds;
        Context context = activity;
        String playlistName = playlistFragment.playlistName;
        ArrayList<ContentProviderOperation> batchOperations = new ArrayList<>();
        // The index in videoIds becomes the stored position. The first id gets "0", the second
        // "1", and so on.
        for (int n = 0; n < videoIds.size(); n++) {
            String videoId = videoIds.get(n);
            // The position column depends on which list is being reordered
            String positionColumn = !TextUtils.isEmpty(playlistName) ? (playlistName.equals("---newmxtech---")) ? "position_video" : "position_playlist" : "position";

            batchOperations.add(ContentProviderOperation.newUpdate(Provider_Path.FAVORITE_URI)
                    .withValue(positionColumn, String.valueOf(n))
                    .withSelection("_id = " + videoId, null).build());
        }
        try {
            // The batch goes to the provider by its authority string, and results come back one
            // per operation in list order.
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.fensabex.hdxplayer.allformatvidplayer2021.authorities_my_provider", batchOperations);

            for (final ContentProviderResult result : results) {
                Log.i("setNewPosition()", "" + result.count);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        FragmentManager fragmentManager = playlistFragment.getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The current list view is replaced by a new PlaylistFragment instance.
        fragmentTransaction.replace(R.id.listcontainer_frame, new PlaylistFragment());
        fragmentTransaction.commit();
        dialog.dismiss();
    }

}
