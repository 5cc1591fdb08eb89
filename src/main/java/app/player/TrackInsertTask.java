/*
 * Runnable that inserts one row into Provider_Path.LAST_VIEW_URI through the context's
 * ContentResolver, holding the track's trackId under track_id.
 */
package app.player;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.fensabex.hdxplayer.allformatvidplayer2021.model.Provider_Path;

public final class TrackInsertTask implements Runnable
{
    public final Context context;
    public final VideoItem track;

    @Override
    public void run()
    {
        try
        {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put("track_id", track.getTrackId());
            // The inner catch covers only the insert, while the outer one also catches failures
            // before it, such as a null track at getTrackId. Both print and swallow, so run never
            // throws.
            try
            {
                resolver.insert(Provider_Path.LAST_VIEW_URI, values);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public TrackInsertTask(Context context, VideoItem track)
    {
        this.context = context;
        this.track = track;
    }
}
