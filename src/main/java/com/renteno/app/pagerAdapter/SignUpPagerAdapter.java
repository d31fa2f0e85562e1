/*
 * Pager adapter for the sign-up steps that reuses BdayAndAnniversaryPagerAdapter unchanged.
 */
package com.renteno.app.pagerAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.renteno.app.adapter.BdayAndAnniversaryPagerAdapter;

import java.util.List;

/**
 * One sign-up step per fragment, in list order. Takes its arguments in the opposite order to
 * BdayAndAnniversaryPagerAdapter, whose paging it shares.
 */
public class SignUpPagerAdapter extends BdayAndAnniversaryPagerAdapter {

    /**
     * Only swaps the arguments into the base constructor's order and adds no behaviour of its own.
     */
    public SignUpPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm, fragments);
    }
}
