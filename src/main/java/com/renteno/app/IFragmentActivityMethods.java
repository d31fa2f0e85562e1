/*
 * Declares how a host activity adds or replaces a fragment, given a tag, a back-stack flag and an
 * entry string, and how it shows a DialogFragment.
 */
package com.renteno.app;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

public interface IFragmentActivityMethods {

    void addFragment(Fragment fragment, String tag, boolean addToBackStack, String entry);

    void replaceFragment(Fragment fragment, String tag, boolean addToBackStack, String entry);

    void showDialog(DialogFragment dialog);
}
