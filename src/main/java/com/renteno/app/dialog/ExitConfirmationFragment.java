/*
 * A two-button dialog that confirms leaving. The caller registers an OnExit before showing it.
 * Cancel only closes the dialog. Exit closes it and then notifies the listener, if one is set.
 */
package com.renteno.app.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteno.app.R;

/**
 * Asks whether to leave the app. Exit tells the OnExit listener; Cancel only closes the dialog.
 */
public class ExitConfirmationFragment extends BaseDialogFragment {

    private OnExit onExit;

    /**
     * Fragments need an empty public constructor so the framework can recreate them.
     */
    public ExitConfirmationFragment() {
    }

    public interface OnExit {
        void onExit();
    }

    public void setOnExit(OnExit onExit) {
        this.onExit = onExit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background shows only the inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_exit_confirmation, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btnCancel)
    public void onClickCancel() {
        dismiss();
    }

    @OnClick(R.id.btnExit)
    public void onClickExit() {
        // Dismisses before notifying, so the dialog is already closing when the listener runs its
        // exit step.
        dismiss();
        if (onExit != null) {
            onExit.onExit();
        }
    }
}
