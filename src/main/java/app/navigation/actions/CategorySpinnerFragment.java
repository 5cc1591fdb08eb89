/*
 * Shows a spinner of video folders above a folder video list. onCreateView inflates the layout,
 * calls FbAdsManager's showFbInterstial with the no-op ManagerCallbackStub, and starts a loader
 * built by VideoAlbums.initVideosAlbums. When the set of folder names arrives, onLoadFinished
 * fills the spinner with the All label followed by the names, attaches CategorySelectListener and
 * restores the position that listener saved, so a selection opens a FolderVideosFragment through
 * openFragment.
 */
package app.navigation.actions;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.adapters.SpinnerAdapter;
import app.video.FbAdsManager;
import app.video.VideoAlbums;
import app.video.VideoListFragment2;
import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import app.util.MediaUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class CategorySpinnerFragment extends VideoListFragment2 {
	
	public Spinner categorySpinner;
	public ArrayAdapter<String> categoryAdapter;
	
	public static final int ALL_POSITION = 0;
	
	public LoaderManager.LoaderCallbacks<HashSet<String>> loaderCallbacks = new LoaderManager.LoaderCallbacks<HashSet<String>>() {
		@Override
		public Loader<HashSet<String>> onCreateLoader(int id, Bundle args) {
			Loader loader = VideoAlbums.initVideosAlbums(getActivity().getApplicationContext());	
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<HashSet<String>> loader, HashSet<String> folderNames) {
			if (null != folderNames) {

				ArrayList<String> spinnerArray = new ArrayList<String>();
				spinnerArray.add(getString(R.string.all));
				// HashSet iteration order is unspecified, so folder order, and with it the folder
				// a saved position points at, can differ between loads.
				for(String s:folderNames)
					spinnerArray.add(s);
				categoryAdapter = new SpinnerAdapter(getActivity(), spinnerArray.toArray(new String[]{}), SpinnerAdapter.SpinnerMode.FOLDERS);
				categoryAdapter.setDropDownViewResource(R.layout.set_spinner);
				categorySpinner.setAdapter(categoryAdapter);
				categorySpinner.setOnItemSelectedListener(new CategorySelectListener(CategorySpinnerFragment.this));
				
				// A saved position past the end, for instance 5 when only All and three folders
				// load (count 4), falls back to the All entry at position 0.
				int catPosition = MediaUtils.loadIntPreference(getActivity(), "SPINNER_POSITION_CATEGORIES", ALL_POSITION); 
				if(catPosition < categoryAdapter.getCount())
					categorySpinner.setSelection(catPosition);
				else
				categorySpinner.setSelection(ALL_POSITION);
			}

		}

		@Override
		public void onLoaderReset(Loader<HashSet<String>> loader) {
			
		}
	};
	
	public CategorySpinnerFragment() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.spinner_view, container, false);
        FbAdsManager.getInstance().showFbInterstial(getContext(), ManagerCallbackStub.INSTANCE);

		categorySpinner = (Spinner) root.findViewById(R.id.spinner_main);
		
		// forceLoad starts a fresh load even when initLoader hands back an existing loader with
		// this id from the activity's loader manager.
		getActivity().getLoaderManager().initLoader(-1621244147, savedInstanceState, loaderCallbacks).forceLoad();
		return root;
	}

}
