/*
 * Fragment that only inflates the fragment_main layout without attaching it to the container and
 * holds no state.
 */
package com.elvanex.m.sciencedictionary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment showing the main layout.
 */
public class MainActivityFragment extends Fragment {

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public MainActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        return rootView;
    }
}
