/*
 * Tests the shop's profile sheet under Robolectric against the test server; each test signs in
 * through LoginActivityTest.shop, opens the profile tab and reads the text views of its dialog.
 * The first test fills in and submits the shipping address form. It then polls the server's
 * shipping-address endpoint with the app's access token until the save appears, and reopens the
 * profile to read the reloaded address. The second test checks the placeholders shown for a user
 * with no saved address, and that a submit without a landmark keeps the form open and saves
 * nothing.
 */
package norteto.tz.com.fcc;

import android.app.Dialog;
import android.widget.TextView;

import norteto.tz.com.R;
import norteto.tz.com.TestHost;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.fcc.activity.Main;
import norteto.tz.com.fcc.fragment.UserDetailsFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static norteto.tz.com.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main's profile tab (UserDetailsFragment) and its shipping address form. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        TestHost.startServer();
        TestHost.forgetSnackbars();
        LoginActivityTest.resetSession();
        LoginActivityTest.realSpinners(true);
    }

    @After
    public void tearDown() {
        LoginActivityTest.resetSession();
        LoginActivityTest.realSpinners(false);
    }

    @Test
    public void profileShowsUserAndSavesShippingAddress() throws Exception {
        Main main = LoginActivityTest.shop("courier1", "courier123");
        Dialog sheet = openProfile(main);
        assertEquals("Juma Lyimo", text(sheet, R.id.fullName));
        assertEquals("0765000003", text(sheet, R.id.phoneNo));
        assertEquals("juma@example.com", text(sheet, R.id.email));

        // The suffix runs from 0 to 999, so the landmark likely differs from one saved by an
        // earlier run against the same server, and the wait below cannot pass on old data.
        String landmark = "Opposite the market " + System.nanoTime() % 1000;
        Dialog form = openAddressForm(sheet);
        type(form, R.id.landmarkTxt, landmark);
        type(form, R.id.streetNameTxt, "Sokoine Road");
        LoginActivityTest.choose(form, R.id.districtId, "Meru");
        LoginActivityTest.choose(form, R.id.shipmentTypeId, "Home delivery");
        form.findViewById(R.id.address_submit).performClick();

        // waitFor polls until the server reports the new landmark, so the reads after it see the
        // saved record rather than an earlier one.
        assertTrue(waitFor(() -> landmark.equals(savedAddress().getString("shipmentAddress"))));
        assertEquals("Home delivery", savedAddress().getJSONObject("shipmentType").getString("typeName"));
        // the shop reloads the address; the profile opened again shows it
        assertTrue(waitFor(LoginActivityTest::noDialogShowing));
        sheet.findViewById(R.id.bt_close).performClick();
        Dialog again = openProfile(main);
        // The expected text is street and district on one line, then landmark and district on the
        // next.
        assertEquals("Sokoine Road, Meru\n" + landmark + ", Meru", text(again, R.id.shippingAddress));
        assertEquals("Home delivery", text(again, R.id.shipmentMethod));
    }

    @Test
    public void withoutShippingAddressProfileAsksForOneAndFormNeedsLandmark() throws Exception {
        Main main = LoginActivityTest.shop("10010002", "YOUR_DEFAULT_PASSWORD");
        Dialog sheet = openProfile(main);
        // User 10010002 has no saved address here, so both fields show the app's placeholder
        // strings.
        assertEquals(main.getString(R.string.add_shipping_address), text(sheet, R.id.shippingAddress));
        assertEquals(main.getString(R.string.not_selected), text(sheet, R.id.shipmentMethod));

        Dialog form = openAddressForm(sheet);
        LoginActivityTest.choose(form, R.id.districtId, "Moshi");
        LoginActivityTest.choose(form, R.id.shipmentTypeId, "Pick up at store");
        form.findViewById(R.id.address_submit).performClick();

        assertEquals(main.getString(R.string.enter_landmark), ((TextView) form.findViewById(R.id.landmarkTxt)).getError().toString());
        assertTrue(form.isShowing());
        // An empty shipmentAddress on the server shows that the rejected submit stored no
        // landmark.
        assertEquals("", savedAddress().getString("shipmentAddress"));
    }

    private static Dialog openProfile(Main main) {
        main.findViewById(R.id.navigation_profile).performClick();
        // Idling the main looper runs the pending fragment work, so the fragment can be found by
        // its "profile" tag and its dialog exists.
        shadowOf(getMainLooper()).idle();
        return ((UserDetailsFragment) main.getSupportFragmentManager().findFragmentByTag("profile")).getDialog();
    }

    /** Taps the address line, once the shipment types the form offers have arrived. */
    private static Dialog openAddressForm(Dialog sheet) throws Exception {
        // The form offers its shipment types from NortetoEndpoints.shipmentTypesList, so the tap
        // waits until that list has been filled.
        assertTrue(waitFor(() -> !NortetoEndpoints.shipmentTypesList.isEmpty()));
        sheet.findViewById(R.id.shippingAddress).performClick();
        // The form opens as a new dialog, so it is the latest one Robolectric recorded.
        return ShadowDialog.getLatestDialog();
    }

    /** What the server now holds as the signed-in user's address. */
    private static JSONObject savedAddress() throws Exception {
        // This read uses the app's current access token, so it returns the address of whichever
        // user the app signed in.
        return new JSONObject(OrdersTest.call("GET", "/api/customers/me/shipping-address", NortetoEndpoints.accessToken, null));
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * The text is set directly, without key events.
     */
    private static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }
}
