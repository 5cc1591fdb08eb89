/*
 * Looks up a stored thumbnail file for a video path in the private covers directory and, when it
 * exists and is readable, loads it into an ImageView with Picasso; otherwise the view is left as
 * it was.
 */
package app.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class ThumbnailLoader {

    public Context context;

    public ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<String, Object>();

    public File cacheDir;

    /**
     * Static, so each constructor call rewrites decode options shared by all instances.
     */
    public static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    public ThumbnailLoader(Context context) {
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        decodeOptions.inDither = false;


        this.context = context;
        BitmapFactory.decodeResource(context.getResources(), R.drawable.grey_shadow, decodeOptions);

        cacheDir = context.getDir("covers", Context.MODE_PRIVATE);
    }



    public void loadImage(String path, ImageView imageView) {

        String fileName = fileNameFor(path);
        if (!cache.containsKey(fileName)) {
            File file = new File(cacheDir, fileName);
            if (file.exists() && file.canRead()) {
                Picasso.with(context).load(Uri.parse("file:///" + file.getAbsolutePath())).into(imageView);
            }
        }
    }

    public static String fileNameFor(String url) {
        // Names come from String.hashCode, so "a" maps to video_97.png; different paths can share
        // a hash, and negative hashes keep their minus sign.
        return "video_" + url.hashCode() + ".png";
    }
}
