/*
 * Inflates fragment_web_view as this fragment's view; attachToRoot is false so the fragment
 * manager attaches it to the container itself.
 */
package com.media.id.indone.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.media.id.indone.R;

public class WebViewActivityFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_web_view, viewGroup, false);
    }
}
