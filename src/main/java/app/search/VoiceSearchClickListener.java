/*
 * A click builds a free-form speech recognition intent and starts it from the fragment, not its
 * activity, so the result returns to that fragment under code 10.
 */
package app.search;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

/**
 * Starts speech recognition; SearchFragment receives the results under request code 10.
 */
public final class VoiceSearchClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public VoiceSearchClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        fragment.startActivityForResult(intent, 10);
    }
}
