/*
 * Shows one member's details, passed as a serialized UserDTO in the Intent, inside a collapsing
 * toolbar with the profile picture as backdrop. extractMembers must succeed before the layout is
 * set; otherwise the screen finishes at once. The intent key it finds decides whether a birthday
 * row, an anniversary row or neither is shown. Calling goes through makeCall, which asks for
 * CALL_PHONE when it is denied and retries from onRequestPermissionsResult once it is granted.
 */
package com.renteno.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteno.app.config.AppConstants;
import com.renteno.app.config.StringUtils;
import com.renteno.app.model.UserDTO;
import com.renteno.app.views.NestedScrollViewBehavior;
import com.renteno.app.views.TextView;
import com.squareup.picasso.Picasso;

public class MembersDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.backdrop)
    ImageView backdrop;
    @BindView(R.id.nScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.tvFulName)
    TextView tvFulName;
    @BindView(R.id.tvNative)
    TextView tvNative;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvContactNumber)
    TextView tvContactNumber;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvBirthDate)
    TextView tvBirthDate;
    @BindView(R.id.vgBirthday)
    ViewGroup vgBirthday;

    private UserDTO member;
    /**
     * Set by extractMembers from which intent key is present. At most one of the two flags can be
     * true.
     */
    private boolean isRequestBirthday;
    private boolean isRequestAnniversary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a member, no layout is inflated and the activity finishes.
        if (extractMembers()) {
            setContentView(R.layout.activity_member_details);
            ButterKnife.bind(this);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            collapsingToolbar.setTitle(member.getFirstName());

            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            lp.setBehavior(new NestedScrollViewBehavior());

            if (!StringUtils.isEmpty(member.getProfilePic())) {
                Picasso.with(mActivity)
                        .load(member.getProfilePic())
                        .into(backdrop);
            }

            // The "(NRI) " prefix is added whenever the country differs from AppConstants.INDIA,
            // ignoring case.
            String name = (member.getCountry().equalsIgnoreCase(AppConstants.INDIA) ? "" : "(NRI) ") + member.getFullName();
            tvFulName.setText(name);
            tvNative.setText(member.getNativeCity());
            tvCurrent.setText(member.getCurrentCity());
            tvAddress.setText(member.getFullAddress());
            tvContactNumber.setText(member.getWhatsAppMobileNumber());

            // The row is hidden for a plain directory open, which uses the MEMBER_BASIC_DETAILS
            // key.
            vgBirthday.setVisibility(isRequestAnniversary || isRequestBirthday ? View.VISIBLE : View.GONE);
            if (isRequestAnniversary) {
                tvDate.setText(R.string.label_aniversary);
                tvBirthDate.setText(member.getFamily().getDoa());
            } else if (isRequestBirthday) {
                tvDate.setText(R.string.birthday);
                tvBirthDate.setText(member.getDateOfBirth());
            }
        } else {
            finish();
        }
    }

    @OnClick({R.id.btnMakeCall, R.id.tvContactNumber})
    public void onClickCall() {
        makeCall();
    }

    @OnClick(R.id.backdrop)
    public void onClickImage() {
        if (!StringUtils.isEmpty(member.getProfilePic())) {
            Intent i = new Intent(mActivity, ImageDetailActivity.class);
            i.putExtra("IMAGE_URL", member.getProfilePic());
            startActivity(i);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home acts as back, and the superclass result is still returned.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean extractMembers() {
        // The assignment inside the condition records which key matched. The birthday key wins,
        // and the anniversary key is checked only when the birthday key is absent.
        if ((isRequestBirthday = getIntent().hasExtra("MEMBER_BIRTHDAY_DETAILS"))) {
            member = (UserDTO) getIntent().getSerializableExtra("MEMBER_BIRTHDAY_DETAILS");
        } else if ((isRequestAnniversary = getIntent().hasExtra("MEMBER_ANNIVERSARY_DETAILS"))) {
            member = (UserDTO) getIntent().getSerializableExtra("MEMBER_ANNIVERSARY_DETAILS");
        } else {
            member = (UserDTO) getIntent().getSerializableExtra("MEMBER_BASIC_DETAILS");
        }
        // This is false when the chosen extra is missing or not a UserDTO.
        return (member != null);
    }

    private void makeCall() {
        int permissionCheck = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.CALL_PHONE);
        // When permission is denied on API levels below 23, nothing happens and no message is
        // shown.
        if (PackageManager.PERMISSION_DENIED == permissionCheck) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // REQUEST_CALL must match the case in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, AppConstants.REQUEST_CALL);
            }
        } else {
            // It dials the text shown on screen, which is the member's WhatsApp number set in
            // onCreate.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvContactNumber.getText().toString()));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case AppConstants.REQUEST_CALL:
                // A denial or an empty result, such as a cancelled dialog, is ignored without
                // feedback.
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                }
                break;
        }
    }
}
