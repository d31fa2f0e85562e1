/*
 * Asks for a 12-character Adhar card number split across three four-character fields and passes it
 * to the Listener joined with hyphens. onOkClicked checks each part in order, focusing the first
 * one that is not exactly four characters and showing a message anchored on viewLine.
 */
package com.renteno.app.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteno.app.R;
import com.renteno.app.config.SnackbarUtils;

public class DialogAdharCard extends BaseDialogFragment {

    @BindView(R.id.et1) EditText et1;
    @BindView(R.id.et2) EditText et2;
    @BindView(R.id.et3) EditText et3;
    @BindView(R.id.hiddenLine) View viewLine;

    private Listener listener;

    public DialogAdharCard() {
    }

    public interface Listener {
        void getNumber(String number);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background so only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_adhar_card, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.btnCancel)
    public void onCancelClicked() {
        dismiss();
    }

    @OnClick(R.id.btnOk)
    public void onOkClicked() {

        String etOne = et1.getText().toString().trim();
        String etTwo = et2.getText().toString().trim();
        String etThree = et3.getText().toString().trim();

        // Only the trimmed length is checked here: 123 fails and 1234 passes.
        if(etOne.length() != 4){
            et1.requestFocus();
            SnackbarUtils.showSnackBar(viewLine,"Please enter 12 digit Adhar Card Number");
            return;
        }
        if(etTwo.length() != 4){
            et2.requestFocus();
            SnackbarUtils.showSnackBar(viewLine,"Please enter 12 digit Adhar Card Number");
            return;
        }
        if(etThree.length() != 4){
            et3.requestFocus();
            SnackbarUtils.showSnackBar(viewLine,"Please enter 12 digit Adhar Card Number");
            return;
        }
        if(listener != null){
            // For example, 1234, 5678 and 9012 become 1234-5678-9012.
            String adharNumber = etOne+"-"+etTwo+"-"+etThree;
            listener.getNumber(adharNumber);
        }
        // Reached only after all three parts pass; the dialog closes whether or not a listener
        // received the number.
        dismiss();
    }
}
