/*
 * Collects one child's name, date of birth, gender and optional notes and hands them to the
 * Listener as a FamilyMemberDTO. The date picker fills the age and DOB fields and the gender popup
 * fills tvGender, then onOkClicked checks name, age and gender in that order before building the
 * record. The Listener must be set before OK is pressed, otherwise OK validates but leaves the
 * dialog open.
 */
package com.renteno.app.dialog;

import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteno.app.R;
import com.renteno.app.adapter.StringPopupAdatper;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.model.FamilyMemberDTO;
import com.renteno.app.views.CustomAutoCompletePopup;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DialogAddChildren extends BaseDialogFragment{
    @BindView(R.id.etName) EditText etName;
    @BindView(R.id.etAge) EditText etAge;
    @BindView(R.id.tvGender) TextView tvGender;
    @BindView(R.id.etOtherInfo) EditText etOtherInfo;
    @BindView(R.id.btnLayout) LinearLayout llButtonLayout;
    @BindView(R.id.tvDOB) TextView tvDOB;

    private StringPopupAdatper genderPopupAdapter;
    private CustomAutoCompletePopup genderPopup;

    public DialogAddChildren() {

    }

    private Listener listener;

    public interface Listener {
        void onClickOk(FamilyMemberDTO familyMember);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shapes show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_add_children, container, false);
        ButterKnife.bind(this, view);

        // Back press and outside taps can't close it; only Cancel or a successful OK do.
        setCancelable(false);

        return view;
    }

    @OnClick(R.id.panelDOB)
    public void onClickDOB(){
        // c starts at the current moment, and that value also becomes the picker's maximum, so a
        // future birth date can't be picked.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dateDialog = new DatePickerDialog(getActivity(),R.style.datepicker, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                try {
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, month);
                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // Age is the difference of calendar years only: a birth year eight years
                    // before the current one gives 8, whatever the month and day.
                    etAge.setText(String.valueOf(mYear-year));

                    // The callback's month is zero-based, hence +1: day 5 with month index 2 gives
                    // the prefix 05-03. Parsing and re-formatting with dd-MM-yyyy yields the same
                    // text.
                    String dateString = String.format("%02d-%02d-%04d", dayOfMonth, month+1,year);
                    DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                    Date date = df.parse(dateString);

                    tvDOB.setText(df.format(date));

                } catch (ParseException e) {
                    // A parse failure is only logged, leaving the DOB field unchanged although
                    // etAge was already set above.
                    e.printStackTrace();
                }
            }
        }, mYear, mMonth,mDay);
        dateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
        // Applied before show, using c while it still holds the current moment.
        dateDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        dateDialog.show();
    }
    @OnClick(R.id.btnCancel)
    public void onCancelClicked() {
        dismiss();
    }

    @OnClick(R.id.btnOk)
    public void onOkClicked() {

        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            SnackbarUtils.showSnackBar(llButtonLayout,"Enter name");
            return;
        }

        // An empty age means no date was picked, so the message asks for the date of birth.
        String age = etAge.getText().toString();
        if (TextUtils.isEmpty(age)) {
            SnackbarUtils.showSnackBar(llButtonLayout,"Select Date Of Birth");
            return;
        }
        String gender = tvGender.getText().toString();
        // The field counts as unset while its text equals gender, ignoring case.
        if (gender.equalsIgnoreCase("gender")) {
            SnackbarUtils.showSnackBar(llButtonLayout,"Select gender");
            return;
        }

        if (listener != null) {
            // The record takes the displayed DOB text and the untrimmed notes.
            listener.onClickOk(new FamilyMemberDTO(name, Integer.parseInt(age),etOtherInfo.getText().toString(),gender, tvDOB.getText().toString()));
            dismiss();
        }
    }

    @OnClick(R.id.panelGender)
    public void onClickGender(){
        // A new popup and adapter are built on each tap; the callback writes the choice into
        // tvGender and closes that popup.
        genderPopup = new CustomAutoCompletePopup(getActivity());
        List<String> genderList = new ArrayList<>();
        genderList.add("Male");
        genderList.add("Female");
        genderPopup.setAnchorView(tvGender);
        genderPopupAdapter = new StringPopupAdatper(getActivity(),new StringPopupAdatper.ListItemClick() {
            @Override
            public void OnSelectedKeywords(String keyword) {
                tvGender.setText(keyword);
                genderPopup.dismiss();
            }
        });
        genderPopupAdapter.addKeywordsToList(genderList);
        genderPopup.setAdapter(genderPopupAdapter);
        genderPopup.show();
    }
}
