/*
 * Gives BaseFragment the fragment_ndw layout and adds no behaviour of its own.
 */
package com.renteno.app.fragments;

import com.renteno.app.R;

public class NDWFragment extends BaseFragment{

    public NDWFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ndw;
    }
}
