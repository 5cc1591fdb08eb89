/*
 * Activity that asks for a name in a dialog-sized window and returns it to the caller. When the
 * field has text, the positive button puts it in the result under "EXTRA_ALBUM_TITLE" with
 * RESULT_OK and finishes. When the field is empty, it shows a toast and the screen stays open. The
 * negative button finishes without setting a result, so the caller sees RESULT_CANCELED. The
 * keyboard is asked for shortly after creation.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;

public class Create_Folder extends Activity {
    public TextView headerText;
    public EditText nameInput;

    public Button positiveButton;

    public View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String name = nameInput.getText().toString();
            // An empty field gives an empty string and is rejected, but a name made only of spaces
            // passes.
            if (name != null && name.length() > 0) {
                Create_Folder.this.setResult(RESULT_OK, new Intent().putExtra("EXTRA_ALBUM_TITLE", name));
                Create_Folder.this.finish();
            } else {
                Toast.makeText(Create_Folder.this, R.string.empty_field, Toast.LENGTH_LONG).show();
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        Dialog dialog = new Dialog(this);

        // Must run before setContentView, because requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.create_folder);

        // Full screen width, with the height fitted to the layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        headerText = findViewById(R.id.dialog_header_text);
        nameInput = findViewById(R.id.playlist_icon);

        // The keyboard is asked for 200 ms later rather than at once in onCreate, when the field
        // is not yet on screen.
        nameInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) Create_Folder.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(nameInput, 0);
            }
        }, 200);

        positiveButton = findViewById(R.id.dialog_positive_button);
        positiveButton.setOnClickListener(positiveClickListener);

        View negativeButton = findViewById(R.id.dialog_negative_button);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Create_Folder.this.finish();
            }
        });
        // Any format placeholder in the string is filled with an empty string.
        String initialPlaylistName = String.format(getString(R.string.create_playlist), "");
        headerText.setText(initialPlaylistName);


    }


}
