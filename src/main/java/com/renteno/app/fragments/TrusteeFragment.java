/*
 * Shows the fragment_trustee layout and adds nothing beyond what BaseFragment provides.
 */
package com.renteno.app.fragments;

import com.renteno.app.R;

public class TrusteeFragment extends BaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_trustee;
    }
}
