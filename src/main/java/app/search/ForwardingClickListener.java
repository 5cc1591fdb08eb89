package app.search;

import android.view.View;

/**
 * Passes every click to the fragment's performSearch; the view is ignored.
 */
public final class ForwardingClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public ForwardingClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.performSearch();
    }
}
