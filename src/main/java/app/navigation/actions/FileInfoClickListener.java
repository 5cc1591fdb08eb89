/*
 * Shows a dialog describing the file behind the screen's current track. It opens the file, hands
 * its descriptor to a MediaMetadataRetriever, and builds an HTML message with one "label:
 * value<br>" line each for width, height, duration, size, read, write and execute access,
 * modification time and absolute path. If anything in the metadata path throws, the catch branch
 * appends the file-system lines and shows the same kind of dialog. The finally block releases the
 * retriever on both paths.
 */
package app.navigation.actions;

import static app.util.MediaUtils.getResourceString;

import android.app.AlertDialog;
import android.media.MediaMetadataRetriever;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Nevigation_Screen;

import app.util.MediaUtils;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileInfoClickListener implements View.OnClickListener {
    public final Nevigation_Screen screen;

    public FileInfoClickListener(Nevigation_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        String title = screen.track.title, path = screen.track.path;
        // A null or empty path skips everything, and no dialog is shown.
        if (!TextUtils.isEmpty(path)) {
            StringBuilder msg = new StringBuilder();
            File file = new File(path);
            // The absolute path is computed once, before the try, so both branches can print it. A
            // relative path is resolved against the process working directory.
            String fullPath = file.getAbsolutePath();
            // Declared outside the try so that the finally block can still reach it and release
            // it.
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                // The retriever does not need the descriptor once setDataSource returns, so the
                // stream is closed right away. A missing or unreadable file throws here and jumps
                // to the outer catch.
                try (FileInputStream inputStream = new FileInputStream(file)) {
                    retriever.setDataSource(inputStream.getFD());
                }

                // Width and height lines are added only when the retriever returns a non-empty
                // value. For example, a file with no video track yields neither line.
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                if (!TextUtils.isEmpty(value)) {
                    msg.append(getResourceString(screen, R.string.video_width))
                            .append(": ").append(value).append("<br>");
                }
                value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                if (!TextUtils.isEmpty(value)) {
                    msg.append(getResourceString(screen, R.string.video_height))
                            .append(": ").append(value).append("<br>");
                }
                try {
                    // The duration is in milliseconds. A missing key makes Integer.valueOf throw,
                    // and the catch below drops only this line. Integer division cuts off the
                    // remainder, so "125999" reaches formatDuration as 125 seconds.
                    final int duration = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    msg.append(getResourceString(screen, R.string.duration))
                            .append(": ").append(MediaUtils.formatDuration(duration / 1000)).append("<br>");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    // File.length gives 0 rather than throwing when the file does not exist, so a
                    // size line is normally written.
                    final String fileSize = MediaUtils.formatFileSize(file.length());
                    msg.append(getResourceString(screen, R.string.size))
                            .append(": ").append(fileSize).append("<br>");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Each access check reflects this process's own permissions and is shown with the
                // localized yes or no string.
                final String fileCanReadTxt = (file.canRead() ? screen.getString(R.string.yes) : screen.getString(R.string.no));
                msg.append(getResourceString(screen, R.string.can_read))
                        .append(": ").append(fileCanReadTxt).append("<br>");

                final String fileCanWriteTxt = (file.canWrite() ? screen.getString(R.string.yes) : screen.getString(R.string.no));
                msg.append(getResourceString(screen, R.string.can_write))
                        .append(": ").append(fileCanWriteTxt).append("<br>");

                final String fileCanExecuteTxt = (file.canExecute() ? screen.getString(R.string.yes) : screen.getString(R.string.no));
                msg.append(getResourceString(screen, R.string.can_execute))
                        .append(": ").append(fileCanExecuteTxt).append("<br>");
                final Date d = new Date(file.lastModified());
                // Uses the device locale: the day without a leading zero, the abbreviated month, a
                // four-digit year, and 24-hour time in parentheses. A missing file has
                // lastModified 0, which prints the epoch.
                final SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy (HH:mm)", Locale.getDefault());
                msg.append(getResourceString(screen, R.string.modified))
                        .append(": ").append(sdf.format(d)).append("<br>");
                if (!TextUtils.isEmpty(fullPath)) {
                    msg.append(getResourceString(screen, R.string.fullPath))
                            .append(": ").append(fullPath).append("<br>");
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(screen);
                // Concatenating with "" turns a null title into the text "null" instead of passing
                // null.
                builder.setTitle("" + title);
                String message = msg.toString();
                // Html.fromHtml turns the <br> separators into line breaks in the dialog text.
                builder.setMessage(Html.fromHtml(message));
                builder.setNegativeButton(R.string.close, new CloseNavDialogListener(screen));
                AlertDialog alert = builder.create();
                alert.show();
            } catch (Exception e) {
                // Metadata could not be read: show only the plain file details
                e.printStackTrace();
                // msg is not reset here. Any lines the try branch appended before the exception
                // stay ahead of the lines added by this branch.
                try {
                    final String fileSize = MediaUtils.formatFileSize(file.length());
                    msg.append(getResourceString(screen, R.string.size))
                            .append(": ").append(fileSize).append("<br>");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                final String fileCanReadTxt = (file.canRead() ? screen.getString(R.string.yes) : screen.getString(R.string.no));
                msg.append(getResourceString(screen, R.string.can_read))
                        .append(": ").append(fileCanReadTxt).append("<br>");

                final String fileCanWriteTxt = (file.canWrite() ? screen.getString(R.string.yes) : screen.getString(R.string.no));
                msg.append(getResourceString(screen, R.string.can_write))
                        .append(": ").append(fileCanWriteTxt).append("<br>");

                final String fileCanExecuteTxt = (file.canExecute() ? screen.getString(R.string.yes) : screen.getString(R.string.no));
                msg.append(getResourceString(screen, R.string.can_execute))
                        .append(": ").append(fileCanExecuteTxt).append("<br>");
                final Date d = new Date(file.lastModified());
                final SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy (HH:mm)", Locale.getDefault());
                msg.append(getResourceString(screen, R.string.modified))
                        .append(": ").append(sdf.format(d)).append("<br>");
                if (!TextUtils.isEmpty(fullPath)) {
                    msg.append(getResourceString(screen, R.string.fullPath))
                            .append(": ").append(fullPath).append("<br>");
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(screen);
                builder.setTitle("" + title);
                String message = msg.toString();
                builder.setMessage(Html.fromHtml(message));
                builder.setNegativeButton(R.string.close, new CloseNavDialogListener(screen));
                AlertDialog alert = builder.create();
                alert.show();
            } finally {
                // Runs on every path, including a failed setDataSource. retriever stays null only if the
                // constructor threw. Errors from release are logged and swallowed.
                try {
                    if (retriever != null) {
                        retriever.release();
                        Log.i("mRetriever", "mRetriever release()");
                    } else {
                        Log.i("mRetriever", "mRetriever is null");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
