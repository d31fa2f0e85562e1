/*
 * Subclasses only supply getLayoutId. The base class inflates that layout, binds it in
 * onCreateView and unbinds it in onDestroyView. Bound fields are therefore usable only between
 * those two callbacks. The progress dialog is created on first use and reused for every later show
 * and dismiss.
 */
package com.renteno.app.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutId() and binds its views, so subclasses can use
 * them from onViewCreated. Also shows one modal progress dialog and shows dialog fragments.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    /**
     * Layout inflated as this fragment's view.
     */
    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept because onDestroyView needs it to clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so code running after the view is destroyed
        // must not touch them.
        unbinder.unbind();
    }

    /**
     * Shows the progress dialog. It cannot be cancelled; only dismissProgressDialog closes it.
     */
    public void showProgressDialog() {
        // Created once and reused, so repeated calls never build a second dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        // The isShowing check stops a second call from showing the same dialog again.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the dialog itself rather than through the host activity.
     */
    public void showDialog(DialogFragment dialog) {
        // Tagged with the class's simple name, so all instances of one dialog class share the same
        // tag.
        dialog.show(getFragmentManager(), dialog.getClass().getSimpleName());
    }
}
