/*
 * A fragment whose only behaviour is returning fragment_chairman from getLayoutId.
 */
package com.renteno.app.fragments;

import com.renteno.app.R;

public class ChairmanFragment extends BaseFragment {


    public ChairmanFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chairman;
    }
}
