/*
 * Fragment that inflates fragment_search_result as its view and holds no state or behaviour of its
 * own.
 */
package com.media.id.indone.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.media.id.indone.R;

/**
 * A placeholder fragment containing a simple view.
 */
public class SearchResultActivityFragment extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public SearchResultActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }
}
