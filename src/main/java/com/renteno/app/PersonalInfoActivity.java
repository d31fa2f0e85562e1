/*
 * Shows the signed-in user's stored profile in an editable form and sends the edited profile back
 * to the server. onCreate loads the user from PreferenceUtil and fills either the Indian layout
 * (landline and Aadhaar panels shown) or the NRI layout (both hidden). Gender, blood group,
 * Aadhaar and birth date are picked through lazily built popups and dialogs that write straight
 * into their text views. The toolbar check mark runs updateData, which calls validate to copy
 * every view back into the same userDTO before the API request, then closes the screen whatever
 * the outcome.
 */
package com.renteno.app;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteno.app.adapter.StringPopupAdatper;
import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.AppConstants;
import com.renteno.app.config.PreferenceUtil;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.config.ToastUtils;
import com.renteno.app.dialog.DialogAdharCard;
import com.renteno.app.model.UserDTO;
import com.renteno.app.views.CustomAutoCompletePopup;
import com.renteno.app.views.EditText;
import com.renteno.app.views.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PersonalInfoActivity extends BaseActivityTabMenu{

	@BindView(R.id.etFirstName)			EditText etFirstName;
	@BindView(R.id.etFatherName)		EditText etFatherName;
	@BindView(R.id.tvDOB)				TextView tvDOB;
	@BindView(R.id.tvGender)			TextView tvGender;
	@BindView(R.id.etEmail)				EditText etEmail;
	@BindView(R.id.etWhatsAppNumber)	EditText etWhatsAppNumber;
	@BindView(R.id.etAlternateNumber)	EditText etAlternateNumber;
	@BindView(R.id.etStdCode)			EditText etSTDCode;
	@BindView(R.id.etLandlineNumber)	EditText etLandline;
	@BindView(R.id.tvBloodGroup)		TextView tvBloodGroup;
	@BindView(R.id.tvAdharCard)			TextView tvAdharCard;
	@BindView(R.id.panelAdharCard)		RelativeLayout panelAdharCard;
	@BindView(R.id.panelLandlineNumber)	LinearLayout panelLandlineNumber;
	@BindView(R.id.tvNationality)		TextView tvNationality;


	/**
	 * Shared by the date dialog setup and the date listener: it seeds the dialog's first date and
	 * upper limit, and keeps the last picked date.
	 */
	private Calendar c;
	private DatePickerDialog dateDialog;
	private CustomAutoCompletePopup genderPopup;
	private StringPopupAdatper genderPopupAdapter;
	private CustomAutoCompletePopup bloodPopup;
	private StringPopupAdatper bloodPopupAdapter;
	private DialogAdharCard dialogAdharCard;
	/**
	 * Loaded once in onCreate; validate writes the form into this same object, which is then sent
	 * to the API.
	 */
	private UserDTO userDTO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_info);
		ButterKnife.bind(mActivity);
		setUpToolbar(true);
		setToolbarTitle(R.string.toolbar_title_personal_info);
		userDTO = PreferenceUtil.getUser();
		c = Calendar.getInstance();
		genderPopup = new CustomAutoCompletePopup(mActivity);
		bloodPopup = new CustomAutoCompletePopup(mActivity);

		// The user type is compared without case, so any value other than AppConstants.INDIA,
		// including an unexpected one, shows the NRI form.
		if(userDTO.getUserType().toLowerCase().equals(AppConstants.INDIA.toLowerCase())){
			tvNationality.setText("Indian");
			fillIndianForm();
		}else{
			tvNationality.setText("NRI");
			fillNRIForm();
		}

	}

	/**
	 * Leaves the STD code, landline and Aadhaar views unfilled, so validate later reads them as
	 * empty, and the existing comment in validate keeps an empty landline.
	 */
	private void fillNRIForm() {
		etFirstName.setText(userDTO.getFirstName());
		etFatherName.setText(userDTO.getFathersName());
		tvDOB.setText(userDTO.getDateOfBirth());
		tvGender.setText(userDTO.getGender());
		etEmail.setText(userDTO.getEmailId());
		etWhatsAppNumber.setText(userDTO.getWhatsAppMobileNumber());
		etAlternateNumber.setText(userDTO.getMobileNumber());
		tvBloodGroup.setText(userDTO.getBloodGroup());
		panelAdharCard.setVisibility(View.GONE);
		panelLandlineNumber.setVisibility(View.GONE);
	}

	private void fillIndianForm() {
		etFirstName.setText(userDTO.getFirstName());
		etFatherName.setText(userDTO.getFathersName());
		tvDOB.setText(userDTO.getDateOfBirth());
		tvGender.setText(userDTO.getGender());
		etEmail.setText(userDTO.getEmailId());
		etWhatsAppNumber.setText(userDTO.getWhatsAppMobileNumber());
		etAlternateNumber.setText(userDTO.getMobileNumber());
		panelLandlineNumber.setVisibility(View.VISIBLE);
		// A stored "022-1234567" splits into "022" and "1234567"; a number with no dash fails on
		// arr[1] and a null number fails on split, and both fall back to the separate STD code
		// field and the whole number.
		try{
			String arr[] = userDTO.getLandLineNumber().split("-");
			etSTDCode.setText(arr[0]);
			etLandline.setText(arr[1]);
		}catch (Exception e){
			etSTDCode.setText(userDTO.getStdCode());
			etLandline.setText(userDTO.getLandLineNumber());
		}
		tvBloodGroup.setText(userDTO.getBloodGroup());
		panelAdharCard.setVisibility(View.VISIBLE);
		tvAdharCard.setText(userDTO.getAadhaarNumber());
	}

	@OnClick(R.id.panelGender)
	public void onClickGender(){
		// The adapter doubles as a first-use flag, so the anchor, list and listener are set up
		// only on the first tap and later taps just reopen the popup.
		if(genderPopupAdapter == null){
			List<String> genderList = new ArrayList<>();
			genderList.add("Male");
			genderList.add("Female");

			genderPopup.setAnchorView(tvGender);
			genderPopupAdapter = new StringPopupAdatper(mActivity, new StringPopupAdatper.ListItemClick() {
				@Override
				public void OnSelectedKeywords(String keyword) {
					tvGender.setText(keyword);
					genderPopup.dismiss();
				}
			});
			genderPopupAdapter.addKeywordsToList(genderList);
			genderPopup.setAdapter(genderPopupAdapter);
		}
		genderPopup.show();
	}

	@OnClick(R.id.panelBloodGroup)
	public void onClickBloodGrouup(){
		// Built on first tap, as for gender, with the list from AppConstants.BLOOD_GROUPS.
		if(bloodPopupAdapter == null){
			bloodPopup.setAnchorView(tvBloodGroup);
			bloodPopupAdapter = new StringPopupAdatper(mActivity, new StringPopupAdatper.ListItemClick() {
				@Override
				public void OnSelectedKeywords(String keyword) {
					tvBloodGroup.setText(keyword);
					bloodPopup.dismiss();
				}
			});
			bloodPopupAdapter.addKeywordsToList(AppConstants.BLOOD_GROUPS);
			bloodPopup.setAdapter(bloodPopupAdapter);
		}
		bloodPopup.show();
	}

	@OnClick(R.id.panelAdharCard)
	public void onClickPanelAdharCard(){
		// One dialog is kept for the life of the screen; its listener only puts the returned
		// number into tvAdharCard, and the user object is not updated until validate runs.
		if(dialogAdharCard == null){
			dialogAdharCard = new DialogAdharCard();
			dialogAdharCard.setListener(new DialogAdharCard.Listener() {
				@Override
				public void getNumber(String _12digitAdharNumber) {
					tvAdharCard.setText(_12digitAdharNumber);
				}
			});
		}
		showDialog(dialogAdharCard);
	}

	@OnClick(R.id.panelDOB)
	public void onClickDOB(){
		int mYear, mMonth, mDay;
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		// Built once, so the start date and the maximum date come from c at the first tap, when c
		// still holds the current time, which blocks future birth dates; later taps reopen the
		// same dialog with its own last selection.
		if(dateDialog == null){
			dateDialog = new DatePickerDialog(mActivity,
					R.style.datepicker, mDateSetListener, mYear, mMonth, mDay);

			dateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
			dateDialog.getDatePicker().setMaxDate(c.getTimeInMillis());

		}

		dateDialog.show();

	}

	private DatePickerDialog.OnDateSetListener mDateSetListener =new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year,
							  int month, int dayOfMonth) {
			try {
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, month);
				c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

				// The picker's month is zero-based, hence month + 1: 5 January 1990 arrives as
				// (1990, 0, 5) and becomes "05-01-1990".
				String dateString = String.format("%02d-%02d-%04d", dayOfMonth, month + 1, year);

				DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
				// Parsing and formatting with the same pattern returns the string unchanged, so
				// tvDOB ends up with the dd-MM-yyyy text built above.
				Date date = df.parse(dateString);
				tvDOB.setText(df.format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up closes without saving; the check mark saves. True is returned for every item,
		// including ones not handled here.
		switch (item.getItemId()) {
			case android.R.id.home:{
				finish();
				break;
			}
			case R.id.checkMark:{
				updateData();
				break;
			}
		}

		return true;
	}


	private void updateData() {
		// When validation fails a snackbar has already been shown and nothing is sent.
		if(validate()){
			showProgressDialog();
			App.getAPIHelper().updateUserDTO(userDTO, new BaseAPIHelper.OnRequestComplete<UserDTO>() {
				@Override
				public void onSuccess(UserDTO object) {
					dismissProgressDialog();
					// A null reply counts as an error; with or without a user, and on failure as
					// well, the screen finishes once the request ends, so the user is never left
					// on the form after saving.
					if(object != null){
						PreferenceUtil.setUser(object);
						ToastUtils.showToast(mActivity, R.string.information_updated_success_msg);
						finish();
					}else {
						ToastUtils.showToast(mActivity, R.string.error_something_went_wrong);
						finish();
					}
				}

				@Override
				public void onFailure(String errorMessage, int errorCode) {
					dismissProgressDialog();
					ToastUtils.showToast(mActivity, R.string.error_something_went_wrong);
					finish();
				}
			});
		}
	}

	/**
	 * Copies every view into userDTO first, so the object is changed even when a check below
	 * fails. Checks then run in order and only the first failing one shows its snackbar; email,
	 * alternate number, blood group and Aadhaar are not required.
	 */
	private boolean validate() {
		userDTO.setFirstName(etFirstName.getText().toString());
		userDTO.setFathersName(etFatherName.getText().toString());
		userDTO.setDateOfBirth(tvDOB.getText().toString());
		userDTO.setGender(tvGender.getText().toString());
		userDTO.setEmailId(etEmail.getText().toString());
		userDTO.setWhatsAppMobileNumber(etWhatsAppNumber.getText().toString());
		userDTO.setMobileNumber(etAlternateNumber.getText().toString());
		userDTO.setBloodGroup(tvBloodGroup.getText().toString());
		userDTO.setAadhaarNumber(tvAdharCard.getText().toString());
		// STD code and number are joined with a dash. When both are empty (always on the NRI form)
		// nothing is stored, so no lone dash comes back as the number.
		try{
			String landline = etSTDCode.getText().toString()+"-"+etLandline.getText().toString();
			userDTO.setLandLineNumber(landline.equals("-") ? "" : landline);
		}catch (Exception e){
			userDTO.setLandLineNumber(etLandline.getText().toString());
		}


		boolean isValidate = false;
		if(userDTO.getFirstName().isEmpty()){
			SnackbarUtils.showSnackBar(mActivity, R.string.enter_first_name);
		}else if(userDTO.getFathersName().isEmpty()){
			SnackbarUtils.showSnackBar(mActivity, R.string.enter_father_name);
		}else if(userDTO.getDateOfBirth().isEmpty() || userDTO.getDateOfBirth().toLowerCase().contains("birth")){
			SnackbarUtils.showSnackBar(mActivity, R.string.select_bday);
		}else if(userDTO.getGender().isEmpty() || userDTO.getGender().toLowerCase().contains("gender")){
			SnackbarUtils.showSnackBar(mActivity, R.string.select_gender);
		}else if(userDTO.getWhatsAppMobileNumber().isEmpty()){
			SnackbarUtils.showSnackBar(mActivity, R.string.enter_whats_app_number);
		}else {
			isValidate = true;
		}
		return isValidate;
	}
}
