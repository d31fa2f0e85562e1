/*
 * Walks the three-page sign-up pager and the password dialog that follows it, then checks the
 * member the test server created and the user stored locally. Pages are looked up by fragment
 * class through page and fragment, which wait for the fragment to be attached. Each step is filled
 * and its Next pressed, and the pager's current item shows whether that step was accepted.
 * DataCache.userDTO is static state that can outlive one sign-up, so the first test seeds it with
 * a child that must not be sent.
 */
package com.renteno.app;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renteno.app.config.PreferenceUtil;
import com.renteno.app.dialog.DialogSetPassword;
import com.renteno.app.fragments.SignUp1Fragment;
import com.renteno.app.fragments.SignUp2Fragment;
import com.renteno.app.fragments.SignUp3Fragment;
import com.renteno.app.model.FamilyMemberDTO;
import com.renteno.app.utils.DataCache;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SignUpTest extends AppTestCase {

    private static final String EMAIL = "asha@renteno.test";

    /** Three steps and the password dialog create the member (state typed under "Other", landline as STD-number). */
    @Test
    public void signUpCreatesMemberAndOpensDashboard() {
        // A child left in the cache by an earlier sign-up is not sent with this one.
        DataCache.userDTO.setFamilyMembers(new ArrayList<>(List.of(new FamilyMemberDTO("Riya", 12, "", "Female", "01-05-2012"))));
        SignUpActivity signUp = open();
        View step1 = page(signUp, SignUp1Fragment.class);
        fillStep1(step1);
        click(step1, R.id.panelSelectState);
        pick("Other");
        // Picking Other shows the edit-mode panel where the state is typed.
        assertEquals(View.VISIBLE, step1.findViewById(R.id.panelSelectStateEditMode).getVisibility());
        type(step1, R.id.etState, "Sikkim");
        click(step1, R.id.btnNext);
        // The pager moving to item 1 means step 1 passed validation.
        assertEquals(1, signUp.<ViewPager>findViewById(R.id.mViewPager).getCurrentItem());

        View step2 = page(signUp, SignUp2Fragment.class);
        click(step2, R.id.panelBusinessCategory);
        pick("Banking");
        // The category popup still works once the page's view is made anew.
        step2 = rebuild(signUp, fragment(signUp, SignUp2Fragment.class));
        type(step2, R.id.etOrganisationNameLabel, "Asha Jewels");
        click(step2, R.id.panelBusinessCategory);
        // The category picked after the rebuild replaces the one chosen before it, as the stored
        // category confirms.
        pick("Jewellery");
        type(step2, R.id.etCity, "Pune");
        click(step2, R.id.btnNext);
        assertEquals(2, signUp.<ViewPager>findViewById(R.id.mViewPager).getCurrentItem());

        View step3 = page(signUp, SignUp3Fragment.class);
        type(step3, R.id.etGrandFatherName, "Mohan");
        type(step3, R.id.etGrandMotherName, "Sita");
        type(step3, R.id.etMotherName, "Geeta");
        click(step3, R.id.panelMaritialStatus);
        pick("Single");
        click(step3, R.id.cb);
        click(step3, R.id.btnReg);

        DialogSetPassword dialog = (DialogSetPassword) signUp.getSupportFragmentManager().findFragmentByTag("DialogSetPassword");
        View form = dialog.getView();
        // The password dialog is prefilled with the email entered on step 1.
        assertEquals(EMAIL, ((TextView) form.findViewById(R.id.etEmail)).getText().toString());
        type(form, R.id.etPassword, "secret1");
        type(form, R.id.etConfirmPassword, "secret1");
        click(form, R.id.btnOk);
        // A successful registration ends on the dashboard.
        next(signUp, DashboardActivity.class);

        JsonObject member = server.member(EMAIL);
        assertEquals("Asha", member.get("firstName").getAsString());
        assertEquals("Ramesh", member.get("fathersName").getAsString());
        assertEquals("12-05-1990", member.get("dateOfBirth").getAsString());
        assertEquals("Female", member.get("gender").getAsString());
        assertEquals("Other-Sikkim", member.get("state").getAsString());
        // The STD code is also stored as its own field, while the landline combines it with the
        // number.
        assertEquals("0141", member.get("stdCode").getAsString());
        assertEquals("0141-2345678", member.get("landLineNumber").getAsString());
        assertEquals("secret1", member.get("password").getAsString());
        JsonObject business = member.getAsJsonObject("business");
        assertEquals("Asha Jewels", business.get("name").getAsString());
        assertEquals("Jewellery", business.get("category").getAsString());
        assertEquals("Single", member.getAsJsonObject("family").get("maritalStatus").getAsString());
        // No familyMembers field is stored at all, so the child seeded into the cache was not
        // sent.
        assertNull(member.get("familyMembers"));
        assertEquals(member.get("token").getAsString(), PreferenceUtil.getUser().getToken());
    }

    /** Step 1 reports only its first failing field (labels count as unset) and stays on the page. */
    @Test
    public void step1ReportsFirstFailingField() {
        SignUpActivity signUp = open();
        View step1 = page(signUp, SignUp1Fragment.class);
        click(step1, R.id.btnNext);
        // An empty form reports the first name first, and nothing else.
        assertEquals(signUp.getString(R.string.enter_first_name), lastText(signUp));
        type(step1, R.id.etFirstName, "Asha");
        type(step1, R.id.etFatherName, "Ramesh");
        click(step1, R.id.btnNext);
        // With the names typed, the missing birthday is reported next.
        assertEquals(signUp.getString(R.string.select_bday), lastText(signUp));
        fillStep1(step1);
        type(step1, R.id.etPincode, "41100");
        click(step1, R.id.btnNext);
        // fillStep1 leaves the state unset and this pincode has only five digits; the state error
        // shows first, so the state is checked before the pincode.
        assertEquals(signUp.getString(R.string.select_state), lastText(signUp));
        click(step1, R.id.panelSelectState);
        pick("Goa");
        click(step1, R.id.btnNext);
        // Once a state is picked, the five-digit pincode is the remaining failure.
        assertEquals(signUp.getString(R.string.enter_valid_six_digit_pincode), lastText(signUp));
        // The pager never left the first page, so no failed attempt advanced it.
        assertEquals(0, signUp.<ViewPager>findViewById(R.id.mViewPager).getCurrentItem());
    }

    private static SignUpActivity open() {
        SignInActivity signIn = next(start(LauncherActivity.class), SignInActivity.class);
        click(signIn, R.id.btnSignUp);
        return next(signIn, SignUpActivity.class);
    }

    /** Everything on step 1 but the state. */
    private static void fillStep1(View step1) {
        type(step1, R.id.etFirstName, "Asha");
        type(step1, R.id.etFatherName, "Ramesh");
        click(step1, R.id.panelDOB);
        pickDate(1990, 5, 12);
        click(step1, R.id.panelGender);
        pick("Female");
        type(step1, R.id.etEmail, EMAIL);
        type(step1, R.id.etMobile1, "9876543210");
        type(step1, R.id.etStdCode, "0141");
        type(step1, R.id.etLandlineNumber, "2345678");
        type(step1, R.id.etNativeCity, "Jaipur");
        type(step1, R.id.etCurrentCity, "Pune");
        type(step1, R.id.etPincode, "411001");
        type(step1, R.id.etFullAddress, "12 MG Road");
    }

    /** The page's view: the steps share ids (btnNext, etState, etPincode), so each is searched on its own. */
    private static View page(SignUpActivity activity, Class<? extends Fragment> type) {
        return fragment(activity, type).getView();
    }

    private static Fragment fragment(SignUpActivity activity, Class<? extends Fragment> type) {
        // The fragment may not be attached yet, so the wait runs first; then the first fragment of
        // the requested class is returned.
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        // Reached only if no fragment of the type remains after the wait.
        throw new AssertionError();
    }
}
