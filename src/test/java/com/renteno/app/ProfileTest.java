/*
 * Exercises the member profile and its four editors: personal, address, business and family info.
 * Each test signs in, opens the profile inside the dashboard, and reaches an editor through
 * next(from, clicked, expected). Edits go in through type, click, pick and pickDate. save then
 * presses the toolbar check mark and waits for the editor to finish, while attemptSave covers
 * forms that must be refused and returns the message shown. Results are checked in the test
 * server's member record and again by reopening the editor, which reads back the saved values.
 */
package com.renteno.app;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renteno.app.config.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen and its four editors, opened the way the app opens them. */
public class ProfileTest extends AppTestCase {

    @Test
    public void profileShowsMemberAndOpensItsEditors() {
        DashboardActivity dashboard = openProfile(MEMBER, "pass1");
        String id = server.member(MEMBER).get("userId").getAsString();
        // The header joins the full name and the server's userId in brackets on a second line; the
        // whole text list serves as the failure message, to help diagnosis.
        assertTrue(texts(dashboard).toString(), texts(dashboard).contains("Suresh Bhanwarlal\n(" + id + ")"));
        // Each panel must open its own editor class, and all four are opened from the same
        // dashboard one after another.
        next(dashboard, R.id.personalInfoPanel, PersonalInfoActivity.class);
        next(dashboard, R.id.panelAddressInfo, AddressInfoActivity.class);
        next(dashboard, R.id.panelBusinessInfo, BusinessInfoActivity.class);
        next(dashboard, R.id.panelFamilyInfo, FamilyInfoActivity.class);
    }

    @Test
    public void personalInfoEditsAreSavedAndShownAgain() {
        DashboardActivity dashboard = openProfile(MEMBER, "pass1");
        PersonalInfoActivity info = next(dashboard, R.id.personalInfoPanel, PersonalInfoActivity.class);
        // The editor opens prefilled from the stored member, with the date shown as
        // day-month-year.
        assertTrue(texts(info).containsAll(List.of("Suresh", "Bhanwarlal", "03-01-1982", "Male", "9810000002")));
        type(info, R.id.etFirstName, "Naresh");
        click(info, R.id.panelDOB);
        // pickDate(1985, 6, 9) comes back stored as 09-06-1985, so the stored form is dd-MM-yyyy
        // with the month as passed to the helper.
        pickDate(1985, 6, 9);
        click(info, R.id.panelGender);
        pick("Female");
        type(info, R.id.etStdCode, "0291");
        type(info, R.id.etLandlineNumber, "2612345");
        click(info, R.id.panelAdharCard);
        // The identity number dialog is a fragment found by tag; its three fields take four digits
        // each and are stored joined with hyphens, as asserted below.
        View aadhaar = info.getSupportFragmentManager().findFragmentByTag("DialogAdharCard").getView();
        type(aadhaar, R.id.et1, "1234");
        type(aadhaar, R.id.et2, "5678");
        type(aadhaar, R.id.et3, "9012");
        click(aadhaar, R.id.btnOk);
        save(info);
        JsonObject stored = server.member(MEMBER);
        assertEquals("1234-5678-9012", stored.get("aadhaarNumber").getAsString());
        assertEquals("Naresh", stored.get("firstName").getAsString());
        assertEquals("09-06-1985", stored.get("dateOfBirth").getAsString());
        assertEquals("Female", stored.get("gender").getAsString());
        // The landline is stored as "STD-number" and split back into the two fields on reopening.
        assertEquals("0291-2612345", stored.get("landLineNumber").getAsString());
        // The saved landline also reaches the cached user returned by PreferenceUtil.getUser, not
        // only the server record.
        assertEquals("0291-2612345", PreferenceUtil.getUser().getLandLineNumber());
        info = next(dashboard, R.id.personalInfoPanel, PersonalInfoActivity.class);
        // The reopened editor splits the stored landline back into the STD code and the number
        // fields.
        assertTrue(texts(info).toString(), texts(info).containsAll(List.of("Naresh", "09-06-1985", "Female", "0291", "2612345")));
    }

    @Test
    public void nriPersonalInfoSaveStoresNoAadhaarLabel() {
        save(next(openProfile("member19@renteno.test", "pass19"), R.id.personalInfoPanel, PersonalInfoActivity.class));
        // For this member an untouched save stores an empty aadhaarNumber rather than any
        // placeholder text the screen shows.
        assertEquals("", server.member("member19@renteno.test").get("aadhaarNumber").getAsString());
    }

    @Test
    public void emptyLandlineStaysEmptyOverTwoSaves() {
        DashboardActivity dashboard = openProfile(MEMBER, "pass1");
        save(next(dashboard, R.id.personalInfoPanel, PersonalInfoActivity.class));
        // Two saves with no landline check that empty STD and number parts stay an empty string
        // across repeated saves, rather than being joined into a separator.
        save(next(dashboard, R.id.personalInfoPanel, PersonalInfoActivity.class));
        assertEquals("", server.member(MEMBER).get("landLineNumber").getAsString());
    }

    @Test
    public void personalInfoReportsFirstMissingFieldAndSendsNothing() {
        PersonalInfoActivity info = next(openProfile(MEMBER, "pass1"), R.id.personalInfoPanel, PersonalInfoActivity.class);
        type(info, R.id.etFirstName, "");
        type(info, R.id.etFatherName, "");
        // The checks run in the order first name, father's name, WhatsApp number, and only the
        // first failure is reported each time.
        assertEquals("Enter first name", attemptSave(info));
        type(info, R.id.etFirstName, "Naresh");
        type(info, R.id.etWhatsAppNumber, "");
        assertEquals("Enter father's name", attemptSave(info));
        type(info, R.id.etFatherName, "Bhanwarlal");
        assertEquals("Enter WhatsApp number", attemptSave(info));
        // firstName is still the seeded value, so none of the refused attempts reached the server.
        assertEquals("Suresh", server.member(MEMBER).get("firstName").getAsString());
    }

    @Test
    public void addressEditsWithOtherStateAreSavedAndShownAgain() {
        DashboardActivity dashboard = openProfile(MEMBER, "pass1");
        AddressInfoActivity address = next(dashboard, R.id.panelAddressInfo, AddressInfoActivity.class);
        // The address editor opens prefilled with the seeded cities and state.
        assertTrue(texts(address).containsAll(List.of("Jodhpur", "Mumbai", "Maharashtra")));
        type(address, R.id.etDistrict1, "Jodhpur");
        type(address, R.id.etDistrict2, "Mumbai Suburban");
        type(address, R.id.etPincode, "400053");
        type(address, R.id.etFullAddress, "5 Link Road");
        click(address, R.id.panelSelectState);
        // Choosing Other reveals a free-text state field; the state is stored as Other, a hyphen,
        // then the typed text.
        pick("Other");
        type(address, R.id.etState, "Sikkim");
        save(address);
        JsonObject stored = server.member(MEMBER);
        assertEquals("Other-Sikkim", stored.get("state").getAsString());
        assertEquals("Mumbai Suburban", stored.get("currentDistrict").getAsString());
        assertEquals("400053", stored.get("pincode").getAsString());
        assertEquals("5 Link Road", stored.get("fullAddress").getAsString());
        address = next(dashboard, R.id.panelAddressInfo, AddressInfoActivity.class);
        assertTrue(texts(address).toString(), texts(address).containsAll(List.of("Sikkim", "Mumbai Suburban", "400053")));
        // On reopen the picker label shows Other, while the typed state goes back into its text
        // field.
        assertEquals("Other", ((TextView) address.findViewById(R.id.tvState)).getText().toString());
    }

    @Test
    public void addressReportsFirstFailingFieldAndSendsNothing() {
        AddressInfoActivity address = next(openProfile(MEMBER, "pass1"), R.id.panelAddressInfo, AddressInfoActivity.class);
        type(address, R.id.etNativeCity, "");
        // The checks run in the order native city, native district, pincode, then a typed state
        // once Other is picked.
        assertEquals("Enter native city", attemptSave(address));
        type(address, R.id.etNativeCity, "Jodhpur");
        assertEquals("Enter native district", attemptSave(address));
        type(address, R.id.etDistrict1, "Jodhpur");
        type(address, R.id.etDistrict2, "Mumbai");
        type(address, R.id.etPincode, "40005");
        // 40005 has five digits, so it fails the six-digit pincode check.
        assertEquals("Enter a valid six digit pincode", attemptSave(address));
        click(address, R.id.panelSelectState);
        pick("Other");
        assertEquals("Enter state", attemptSave(address));
        // The state is still the seeded value, so none of the refused saves was sent.
        assertEquals("Maharashtra", server.member(MEMBER).get("state").getAsString());
    }

    @Test
    public void businessEditsAreSavedAndShownAgain() {
        DashboardActivity dashboard = openProfile(MEMBER, "pass1");
        BusinessInfoActivity business = next(dashboard, R.id.panelBusinessInfo, BusinessInfoActivity.class);
        assertTrue(texts(business).containsAll(List.of("Sahyog Infotech", "Computer & IT Services")));
        // rb1 is the option stored as type business; reopening must check it again.
        click(business, R.id.rb1);
        click(business, R.id.panelBusinessCategory);
        pick("Real Estate");
        type(business, R.id.etOrganisationNameLabel, "Jain Estates");
        type(business, R.id.etDesignation, "Partner");
        type(business, R.id.etOfferNumber, "022-26300000");
        type(business, R.id.etCity, "Thane");
        save(business);
        // The business fields are kept in a nested business object in the member record.
        JsonObject stored = server.member(MEMBER).getAsJsonObject("business");
        assertEquals("business", stored.get("type").getAsString());
        assertEquals("Real Estate", stored.get("category").getAsString());
        assertEquals("Jain Estates", stored.get("name").getAsString());
        assertEquals("Partner", stored.get("designation").getAsString());
        assertEquals("022-26300000", stored.get("officeNumber").getAsString());
        assertEquals("Thane", stored.get("city").getAsString());
        business = next(dashboard, R.id.panelBusinessInfo, BusinessInfoActivity.class);
        assertTrue(((RadioButton) business.findViewById(R.id.rb1)).isChecked());
        assertTrue(texts(business).toString(), texts(business).containsAll(List.of("Real Estate", "Jain Estates", "Partner", "Thane")));
    }

    @Test
    public void businessCategoryOthersIsTheTypedText() {
        DashboardActivity dashboard = openProfile("member20@renteno.test", "pass20");
        BusinessInfoActivity business = next(dashboard, R.id.panelBusinessInfo, BusinessInfoActivity.class);
        click(business, R.id.rb1);
        click(business, R.id.panelBusinessCategory);
        // With Others picked, the typed text becomes the stored category itself, not the word
        // Others.
        pick("Others");
        type(business, R.id.etOtherCategory, "Handicraft Exports");
        type(business, R.id.etOrganisationNameLabel, "Lalit Crafts");
        type(business, R.id.etCity, "Ludhiana");
        save(business);
        JsonObject stored = server.member("member20@renteno.test");
        assertEquals("Handicraft Exports", stored.getAsJsonObject("business").get("category").getAsString());
        // Reopened, the stored text shows under "Others" and is saved again unchanged.
        business = next(dashboard, R.id.panelBusinessInfo, BusinessInfoActivity.class);
        assertEquals("Others", ((TextView) business.findViewById(R.id.tvCategory)).getText().toString());
        // Saving again without touching the category must resend the typed text and not the label
        // Others.
        save(business);
        stored = server.member("member20@renteno.test");
        assertEquals("Handicraft Exports", stored.getAsJsonObject("business").get("category").getAsString());
    }

    @Test
    public void familyEditsAndMembersAreSavedAndShownAgain() {
        DashboardActivity dashboard = openProfile("member11@renteno.test", "pass11");
        FamilyInfoActivity family = next(dashboard, R.id.panelFamilyInfo, FamilyInfoActivity.class);
        // This member starts single, so the spouse and anniversary fields are filled only after
        // Married is picked.
        assertTrue(texts(family).containsAll(List.of("Family info", "Lata", "Single")));
        type(family, R.id.etGrandFatherName, "Mangilal");
        type(family, R.id.etGrandMotherName, "Kesar");
        click(family, R.id.panelMaritialStatus);
        pick("Married");
        type(family, R.id.etHusbandOrWifeName, "Pooja");
        click(family, R.id.panelAniversaryStatus);
        // pickDate(2015, 2, 14) is stored as 14-02-2015, in the same day-month-year form as the
        // birth date.
        pickDate(2015, 2, 14);
        addMember(family, "Riya", "Female");
        addMember(family, "Kabir", "Male");
        RecyclerView rows = family.findViewById(R.id.childrenLayout);
        // Deleting the first row removes the first member added, which leaves only the second to
        // be saved.
        rows.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        save(family);
        JsonObject stored = server.member("member11@renteno.test");
        JsonObject info = stored.getAsJsonObject("family");
        assertEquals("Married", info.get("maritalStatus").getAsString());
        assertEquals("Pooja", info.get("husbandWifeName").getAsString());
        assertEquals("14-02-2015", info.get("doa").getAsString());
        assertEquals("Mangilal", info.get("grandFathersName").getAsString());
        // Family members are kept as a top-level array beside the family object, not inside it.
        JsonArray members = stored.getAsJsonArray("familyMembers");
        assertEquals(1, members.size());
        assertEquals("Kabir", members.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Male", members.get(0).getAsJsonObject().get("gender").getAsString());
        family = next(dashboard, R.id.panelFamilyInfo, FamilyInfoActivity.class);
        // The add label carries the member count in brackets, which is 1 after the deletion.
        assertTrue(texts(family).toString(), texts(family).containsAll(List.of("Mangilal", "Married", "Pooja", "14-02-2015", "Add family member (1)")));
    }

    private static DashboardActivity openProfile(String email, String password) {
        DashboardActivity dashboard = signIn(email, password);
        // The profile opens inside the dashboard, so the same activity is returned and its panels
        // are clicked directly.
        click(dashboard, R.id.ll_profile);
        return dashboard;
    }

    private static <T extends Activity> T next(Activity from, int clicked, Class<T> expected) {
        click(from, clicked);
        return next(from, expected);
    }

    /** Adds a family member through the + dialog: name, date of birth, gender, OK. */
    private static void addMember(FamilyInfoActivity family, String name, String gender) {
        click(family, R.id.btnAdd);
        // The add dialog is a fragment found by tag in the family editor's fragment manager.
        View dialog = family.getSupportFragmentManager().findFragmentByTag("DialogAddChildren").getView();
        ((TextView) dialog.findViewById(R.id.etName)).setText(name);
        dialog.findViewById(R.id.panelDOB).performClick();
        pickDate(2012, 5, 1);
        dialog.findViewById(R.id.panelGender).performClick();
        pick(gender);
        dialog.findViewById(R.id.btnOk).performClick();
        // Idling lets the dialog dismiss and the new row reach the list before the next step.
        ShadowLooper.idleMainLooper();
    }

    /** Presses the check mark with a form that fails validation: returns the message shown. */
    private static String attemptSave(Activity editor) {
        shadowOf(editor).clickMenuItem(R.id.checkMark);
        ShadowLooper.idleMainLooper();
        // A refused form must leave the editor open; the message is then read with lastText.
        assertFalse(editor.isFinishing());
        return lastText(editor);
    }

    /** Presses the toolbar check mark and waits for the screen to close after the answer. */
    private static void save(Activity editor) {
        shadowOf(editor).clickMenuItem(R.id.checkMark);
        // The check waits for the editor to finish rather than idling once, because the editor
        // closes only after the server's answer arrives.
        idleUntil(editor::isFinishing);
    }
}
