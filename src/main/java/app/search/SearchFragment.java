/*
 * Runs a search screen over local videos. Typing in the auto-complete box queries MediaStore for
 * titles containing the text and offers them as suggestions. Choosing a suggestion, pressing Done
 * or picking a voice result calls performSearch, which passes the box's text as EXTRA_QUERY to a
 * new VideoListFragment in the show_search_video container. searchView and adapter are set in
 * onCreateView, so hideKeyboard, performSearch and onDestroy need it to have run.
 */
package app.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FilterQueryProvider;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;

import app.adapters.SearchCursorAdapter;
import app.ui.fragments.VideoListFragment;
import app.video.AdsManager;
import app.video.VideoListFragment2;

import java.util.ArrayList;

public class SearchFragment extends VideoListFragment2 {

	public static final int NO_REQUEST = 0;
	public SearchCursorAdapter adapter;
	public ImageView voiceButton;
	public AutoCompleteTextView searchView;

 public AlertDialog voiceDialog = null;
 public void showResultFragment(Fragment fragment) {
	 FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
	 FragmentTransaction transaction = supportFragmentManager.beginTransaction();

	 // replace drops the previous result fragment, and with no back stack entry, Back does not
	 // return to it.
	 transaction.replace(R.id.show_search_video, fragment);
	 transaction.commit();
 }

	public final void performSearch() {

		Log.i("performSearch() ","performSearch() ");

		// get query string
		String query = searchView.getText().toString();
		// close keyboard
		hideKeyboard();


		Bundle data = new Bundle();
		data.putString("EXTRA_QUERY", query);
		Fragment fragment = new VideoListFragment();
		fragment.setArguments(data);
		showResultFragment(fragment);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.search_screen, container, false);

		// Depending on checkInterNet, either loadFullInter runs with NoOpCallback.INSTANCE or
		// showNoInternetDialog is called.
		if (AdsManager.checkInterNet(getContext())) {
			AdsManager.getInstance().loadFullInter(getContext(), NoOpCallback.INSTANCE);
		} else {
			AdsManager.getInstance().showNoInternetDialog(getContext());
		}

		ImageView searchIcon = rootView.findViewById(R.id.search_image_icon);
			searchIcon.setOnClickListener(new ForwardingClickListener(this));

		searchView = (AutoCompleteTextView) rootView.findViewById(R.id.auto_searchview);
		// Starts without a cursor. The filter query provider supplies one for each typed
		// constraint.
		adapter = new SearchCursorAdapter(getActivity(), null, new String[]{MediaStore.Video.Media.TITLE},
				new int[]{R.id.video_name});
		adapter.setDropDownViewResource(R.layout.search_view);
		searchView.setAdapter(adapter);
		searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				performSearch();
			}
		});
		// set filter
		adapter.setFilterQueryProvider(new FilterQueryProvider() {
			@Override
			public Cursor runQuery(CharSequence constraint) {
				// Called by the adapter's Filter, on its worker thread, for each change in the
				// text.
				return getSuggestions(constraint);
			}
		});
		adapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
			@Override
			public CharSequence convertToString(Cursor cursor) {
				// The title becomes the box's text when a suggestion is chosen, which
				// performSearch then reads in the item-click listener.
				return cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
			}
		});
		searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					performSearch();
					return true;
				}
				// Actions other than Done return false and keep their default handling.
				return false;
			}
		});

		voiceButton = (ImageView) rootView.findViewById(R.id.image_btn_voicesearch);
		voiceButton.setOnClickListener(new VoiceSearchClickListener(this));

		return rootView;
	}

	private Cursor getSuggestions(CharSequence constraint) {
		// find videos containing query
		String selection = MediaStore.Video.Media.TITLE + " LIKE ? ";
		// Matches titles containing the text anywhere: typing cat gives %cat%. A typed % or _ also
		// acts as a LIKE wildcard.
		String[] selectionArgs = {"%" + constraint + "%"};
		// _ID is included because CursorAdapter needs an _id column. DATA is fetched along with
		// the title.
		String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA};

		return getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
				selection, selectionArgs, null);
	}

	public final void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context
				.INPUT_METHOD_SERVICE);
		// searchView supplies the window token, so the view must already exist.
		inputManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// checked if user clicked on voice recoginzing button
		if (requestCode == /* REQUEST_VOICE_SEARCH */10 && resultCode == Activity.RESULT_OK) {
			// get the list of matched results
			ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// When recognition returned no text, a toast is shown and no dialog opens.
			if (result == null || result.size() <= 0) {
				Toast.makeText(getActivity(), R.string.nothing_found, Toast.LENGTH_SHORT).show();
				return;
			}

			// show a dialog with list of results
			final Activity activity = getActivity();
			AlertDialog.Builder voiceDialogBuilder = new AlertDialog.Builder(activity);
			ListView voiceResults = new ListView(activity);
			ArrayAdapter<String> resultAdapter = new ArrayAdapter<String>(activity, android.R.layout
					.simple_list_item_1, result);
			voiceResults.setAdapter(resultAdapter);
			voiceResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// set the item in search view and perform search
					String searchItem = (String) parent.getItemAtPosition(position);
					// Putting the phrase in the box first lets performSearch read it like typed
					// text.
					searchView.setText(searchItem);
					performSearch();
					// voiceDialog is kept in a field so this listener, created before the dialog
					// exists, can dismiss it.
					voiceDialog.dismiss();
				}
			});
			voiceDialogBuilder.setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE);
			voiceDialog = voiceDialogBuilder.create();
			// The list view is set on the dialog after create and before show.
			voiceDialog.setView(voiceResults);
			voiceDialog.show();
			Log.i("REQUEST_VOICE_SEARCH", result.toString());
		}
	}

	// close the keyboard when screen is destoyed
	@Override
	public void onDestroy() {
		hideKeyboard();
		// changeCursor closes the last suggestion cursor.
		adapter.changeCursor(null);
		super.onDestroy();
	}
}
