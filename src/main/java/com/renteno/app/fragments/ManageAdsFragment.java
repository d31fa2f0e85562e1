/*
 * Gives BaseFragment the fragment_manage_ads layout through getLayoutId and adds nothing else.
 */
package com.renteno.app.fragments;

import com.renteno.app.R;

public class ManageAdsFragment extends BaseFragment {

    public ManageAdsFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manage_ads;
    }

}
