/*
 * Reacts to a category spinner choice by opening a FolderVideosFragment for the chosen folder name
 * and remembering the chosen position for later restoration.
 */
package app.navigation.actions;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import app.ui.fragments.FolderVideosFragment;
import app.util.MediaUtils;

public class CategorySelectListener implements AdapterView.OnItemSelectedListener {

	public final CategorySpinnerFragment owner;

	public CategorySelectListener(CategorySpinnerFragment owner) {
		this.owner = owner;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		String folderName= (String) parent.getItemAtPosition(position);
		int catPosition = position;
		Bundle args = new Bundle();
		args.putString("EXTRA_ID", folderName);
		Fragment fragment = new FolderVideosFragment();
		fragment.setArguments(args);
		owner.openFragment(fragment);
		// Saved under the same key CategorySpinnerFragment reads when its folders load; position 0
		// is the All entry, which FolderVideosFragment lists without a folder filter.
		MediaUtils.saveIntPreference(owner.getActivity(), "SPINNER_POSITION_CATEGORIES",catPosition);
	}

	public void onNothingSelected(AdapterView<?> parent) {
		// Do nothing.
	}

}
