/*
 * Robolectric tests of the shop's account flow against the local stub server: choosing a language,
 * registering with the SMS code, signing in with a password or a scanned card, and the role-based
 * routing into Main. SMS codes are read by reflection from the stub server's static pending map,
 * and fresh phone numbers keep each registration new. Session state lives in static fields of
 * NortetoEndpoints and NorteToApp and is reset before and after every test. Failure cases repoint
 * one endpoint URL at a time and restore it in a finally block. The static helpers at the end
 * start the screen, sign in, scan, and read toasts.
 */
package norteto.tz.com.fcc;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import norteto.tz.com.R;
import norteto.tz.com.TestHost;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.fcc.activity.LoginActivity;
import norteto.tz.com.fcc.activity.Main;
import norteto.tz.com.fcc.activity.OrderListActivity;
import norteto.tz.com.fcc.activity.ScannerActivity;
import norteto.tz.com.fcc.fragment.CategoryFragment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static norteto.tz.com.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's accounts: language, registration with the SMS code, sign-in, card login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestHost.startServer();
        TestHost.forgetSnackbars();
        resetSession();
        // Turns on the property before any spinner is built in the test, so selections below
        // behave as on a device.
        realSpinners(true);
    }

    /** Spinners select as on a device (the host's default calls the listener on every setSelection). */
    static void realSpinners(boolean on) {
        // The property is JVM-wide, so tearDown clears it again to keep it from reaching other
        // test classes.
        if (on) System.setProperty("robolectric.useRealSpinnerSelection", "true");
        else System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @After
    public void tearDown() {
        resetSession();
        realSpinners(false);
        // Puts the JVM default locale back to US for the tests that follow.
        Locale.setDefault(Locale.US);
    }

    /**
     * Unlike the catalogue tests' reset, this one leaves the page counter alone.
     */
    static void resetSession() {
        NortetoEndpoints.loggedIn = false;
        NortetoEndpoints.accessToken = null;
        NortetoEndpoints.codeSent = false;
        NortetoEndpoints.codeSubmitted = false;
        NorteToApp.userType = "";
        NorteToApp.appLang = "en";
    }

    @Test
    public void chosenLanguageIsSavedAndShownAfterRestart() throws Exception {
        LoginActivity login = start();
        // Choosing Swahili saves the choice and finishes the screen, which restarts itself in the
        // new language.
        choose(login, R.id.languageSpinner, login.getString(R.string.swahili));

        assertTrue(login.isFinishing());
        // The choice is saved under the "languageToLoad" preferences, key "lang", as the code
        // "sw".
        assertEquals("sw", login.getSharedPreferences("languageToLoad", Context.MODE_PRIVATE).getString("lang", null));
        // The restart intent that the finishing screen started is used to build the next one, as
        // the system would.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, next(login, LoginActivity.class)).setup().get();
        assertEquals("Ingia", ((TextView) again.findViewById(R.id.signInBtn)).getText().toString());
        // each later choice shows its own language too
        for (String[] pick : new String[][]{{"English", "Sign in"}, {"Kiswahili", "Ingia"}}) {
            choose(again, R.id.languageSpinner, pick[0]);
            again = Robolectric.buildActivity(LoginActivity.class, next(again, LoginActivity.class)).setup().get();
            // The chosen label serves as the failure message, so a failing pair is named in the
            // report.
            assertEquals(pick[0], pick[1], ((TextView) again.findViewById(R.id.signInBtn)).getText().toString());
        }
    }

    @Test
    public void newCustomerRegistersVerifiesSmsCodeAndSignsIn() throws Exception {
        // A new number each run, so the server never sees a registration for a number it already
        // holds.
        String phone = freshPhone();
        LoginActivity login = register(phone);
        ((TextView) login.findViewById(R.id.otp_view)).setText(smsCodeFor(phone));

        // Setting the code's text is all the step needs; the sign-in box appears once the server
        // accepts it.
        assertTrue(waitFor(() -> login.findViewById(R.id.signInBox).isShown()));
        assertTrue(NortetoEndpoints.codeSubmitted);
        Intent toMain = signIn(login, phone, "secret1");
        // A password sign-in marks the shop's intent with src = 1; a card sign-in marks it with 2.
        assertEquals(1, toMain.getIntExtra("src", 0));
        assertTrue(NortetoEndpoints.loggedIn);
    }

    @Test
    public void customerSignsInAndIsRoutedToOrders() throws Exception {
        Intent toMain = signIn(start(), "0712345678", "pass1234");
        Main main = Robolectric.buildActivity(Main.class, toMain).setup().get();

        // Main learns the customer role from the server and then starts the orders screen on its
        // own.
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        next(main, OrderListActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(NortetoEndpoints.customerRole, NorteToApp.userType);
    }

    @Test
    public void courierSignsInAndStaysInShop() throws Exception {
        Main main = shop("courier1", "courier123");

        assertFalse(main.isFinishing());
        // A courier's Main starts nothing more and stays on the category fragment.
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CategoryFragment);
    }

    @Test
    public void scannedCardSignsInWithItsNumber() throws Exception {
        Intent toMain = scan("10010002");
        assertEquals(2, toMain.getIntExtra("src", 0));
        // The scanned number is kept in NorteToApp.card_no before Main is opened.
        assertEquals("10010002", NorteToApp.card_no);
        Robolectric.buildActivity(Main.class, toMain).setup();
        assertTrue(waitFor(() -> NortetoEndpoints.courierRole.equals(NorteToApp.userType)));
        // The server, asked with the token the card sign-in obtained, names the card number as the
        // user.
        assertEquals("10010002", new JSONObject(OrdersTest.call("GET", "/api/users/me", NortetoEndpoints.accessToken, null)).getString("username"));
    }

    @Test
    public void cardTheServerRefusesLeavesTheAppSignedOut() throws Exception {
        // A card the server refuses makes Main finish instead of opening the shop.
        Main main = Robolectric.buildActivity(Main.class, scan("99999999")).setup().get();
        assertTrue(waitFor(main::isFinishing));
        assertFalse(NortetoEndpoints.loggedIn);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new sign-in screen opened afterwards does not forward to the shop on its own.
        assertNull("not sent on to the shop", shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void scannerAsksAgainForTheCameraAfterOneRefusal() {
        // Telling the package manager that a rationale should show stands for one earlier refusal
        // of the camera.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();

        assertEquals(scanner.getString(R.string.camera_permission_needed), ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void failedShipmentOrRoleFetchClosesItsDialog() throws Exception {
        String shipments = NortetoEndpoints.getCustomerShipmentsUrl, role = NortetoEndpoints.getUSerDetailsShortUrl;
        try {
            // one request at a time answers with an HTTP error (404), as a failing server would
            for (int broken = 0; broken < 2; broken++) {
                resetSession();
                NortetoEndpoints.getCustomerShipmentsUrl = broken == 0 ? shipments + "/none" : shipments;
                NortetoEndpoints.getUSerDetailsShortUrl = broken == 1 ? role + "/none" : role;
                Main main = Robolectric.buildActivity(Main.class, signIn(start(), "courier1", "courier123")).setup().get();

                assertTrue("request " + broken, waitFor(LoginActivityTest::noDialogShowing));
                // Whichever request failed, the screen shows the same error toast once its dialog
                // has closed.
                assertEquals(main.getString(R.string.error_occured), toastText());
            }
        } finally {
            NortetoEndpoints.getCustomerShipmentsUrl = shipments;
            NortetoEndpoints.getUSerDetailsShortUrl = role;
        }
    }

    @Test
    public void retryAfterADetailsErrorLoadsTheDetailsAgainAndStaysSignedIn() throws Exception {
        String details = NortetoEndpoints.customerBalanceAndDetailsUrl;
        // The action view id of a Material snackbar, used to find and press Retry.
        int retry = com.google.android.material.R.id.snackbar_action;
        try {
            // the details answer with an HTTP error (404) once, then as usual
            NortetoEndpoints.customerBalanceAndDetailsUrl = details + "/none";
            Main main = Robolectric.buildActivity(Main.class, signIn(start(), "courier1", "courier123")).setup().get();
            assertTrue(waitFor(() -> main.findViewById(retry) != null && noDialogShowing()));
            // The URL is restored before Retry is pressed, so the retried request succeeds.
            NortetoEndpoints.customerBalanceAndDetailsUrl = details;

            main.findViewById(retry).performClick();
            assertTrue(waitFor(() -> NortetoEndpoints.courierRole.equals(NorteToApp.userType) && noDialogShowing()));
            assertFalse(main.isFinishing());
            assertTrue(NortetoEndpoints.loggedIn);
        } finally {
            NortetoEndpoints.customerBalanceAndDetailsUrl = details;
        }
    }

    @Test
    public void repliesThatCannotBeReadCloseTheirDialog() throws Exception {
        String token = NortetoEndpoints.requestToken, reg = NortetoEndpoints.submitRegDetails,
                code = NortetoEndpoints.submitCodeForVerification, details = NortetoEndpoints.customerBalanceAndDetailsUrl;
        // successful answers of other requests: objects without the fields these read
        String other = NortetoEndpoints.serverUrl + "/api/app/details";
        try {
            NortetoEndpoints.requestToken = other;
            LoginActivity login = start();
            type(login, R.id.username, "0712345678");
            type(login, R.id.password, "pass1234");
            login.findViewById(R.id.signInBtn).performClick();
            assertTrue("sign-in", waitFor(() -> noDialogShowing() && ShadowToast.getLatestToast() != null));
            assertEquals(login.getString(R.string.incorrect_username_password), toastText());
            assertFalse(NortetoEndpoints.loggedIn);
            // Each URL is restored right after its own step, so the later steps reach their point
            // with the real endpoints.
            NortetoEndpoints.requestToken = token;

            NortetoEndpoints.submitRegDetails = other;
            fillRegistration(login, freshPhone());
            login.findViewById(R.id.registerBtn).performClick();
            assertTrue("registration", waitFor(() -> noDialogShowing() && login.getString(R.string.error_occured).equals(toastText())));
            NortetoEndpoints.submitRegDetails = reg;

            String phone = freshPhone();
            LoginActivity coded = register(phone);
            // Broken only after register() has reached the code step, so registration itself went
            // through.
            NortetoEndpoints.submitCodeForVerification = other;
            ((TextView) coded.findViewById(R.id.otp_view)).setText(smsCodeFor(phone));
            assertTrue("code", waitFor(() -> noDialogShowing() && coded.getString(R.string.error_occured).equals(toastText())));

            // The details request is pointed at the short user-details URL, whose answer lacks the
            // details' fields, and Retry must be offered.
            NortetoEndpoints.customerBalanceAndDetailsUrl = NortetoEndpoints.getUSerDetailsShortUrl;
            Main main = Robolectric.buildActivity(Main.class, signIn(start(), "courier1", "courier123")).setup().get();
            assertTrue("details", waitFor(() -> noDialogShowing() && main.findViewById(com.google.android.material.R.id.snackbar_action) != null));
        } finally {
            NortetoEndpoints.requestToken = token;
            NortetoEndpoints.submitRegDetails = reg;
            NortetoEndpoints.submitCodeForVerification = code;
            NortetoEndpoints.customerBalanceAndDetailsUrl = details;
        }
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity login = start();
        type(login, R.id.username, "0712345678");
        type(login, R.id.password, "wrong-pass");
        login.findViewById(R.id.signInBtn).performClick();

        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals(login.getString(R.string.incorrect_username_password), toastText());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(NortetoEndpoints.loggedIn);
    }

    @Test
    public void registrationRefusesPhoneWithoutTenDigits() throws Exception {
        LoginActivity login = start();
        // Nine digits ("071234567"), one short of the ten needed, so the field's error is set and
        // no code is requested.
        fillRegistration(login, "071234567");
        login.findViewById(R.id.registerBtn).performClick();

        assertEquals(login.getString(R.string.invalid_phone_number), ((TextView) login.findViewById(R.id.phoneNoTxt)).getError().toString());
        assertFalse(NortetoEndpoints.codeSent);
        assertFalse(login.findViewById(R.id.codeVerifyLayout).isShown());
    }

    @Test
    public void failedDistrictDownloadIsShownAndTheFormStillChecksTheDistrict() throws Exception {
        String districts = NortetoEndpoints.getDistrictsUrl;
        // the district list answers with an HTTP error (404)
        NortetoEndpoints.getDistrictsUrl = districts + "/none";
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
            assertEquals(login.getString(R.string.error_occured), toastText());

            fillRegistration(login, freshPhone());
            login.findViewById(R.id.registerBtn).performClick();
            // fillRegistration picks "Moshi", which is not in the spinner when the download
            // failed, so the district stays unset and the form reports empty fields.
            assertEquals(login.getString(R.string.empty_fields), toastText());
            assertFalse(NortetoEndpoints.codeSent);
        } finally {
            NortetoEndpoints.getDistrictsUrl = districts;
        }
    }

    @Test
    public void wrongSmsCodeIsRefusedAndTheCodeStepStays() throws Exception {
        String phone = freshPhone();
        LoginActivity login = register(phone);
        String right = smsCodeFor(phone), wrong = "1000";
        while (pendingCodes().containsKey(wrong)) wrong = String.valueOf(Integer.parseInt(wrong) + 1);
        ((TextView) login.findViewById(R.id.otp_view)).setText(wrong);

        // the registration's own toast may still be the latest one for a moment
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null && toastText().startsWith("Wrong verification code")));
        assertFalse(NortetoEndpoints.codeSubmitted);
        assertTrue(login.findViewById(R.id.codeVerifyLayout).isShown());
        // the code still works, and a new start of the screen opens on the code step
        assertEquals(right, smsCodeFor(phone));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(again.findViewById(R.id.codeVerifyLayout).isShown());
    }

    @Test
    public void districtsComeFromTheCacheOnSecondStart() throws Exception {
        start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network, a district download started by the second screen would fail.
        shadowOf(cm).setActiveNetworkInfo(null);
        // a download would start offline: it greys out sign-in before it could answer
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertTrue(second.findViewById(R.id.signInBtn).isEnabled());
        // The second screen has its five district entries without any request, read from what the
        // first start kept.
        assertEquals(5, ((Spinner) second.findViewById(R.id.eLocation)).getCount());
    }

    // ------------------------------------------------------------ helpers, also used by the other tests

    /** The sign-in screen with its districts loaded. */
    static LoginActivity start() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spinner districts = login.findViewById(R.id.eLocation);
        // Waits until the district spinner holds more than one entry, the sign of the district
        // download having arrived.
        assertTrue(waitFor(() -> districts.getCount() > 1));
        return login;
    }

    /** Signs in on the screen and returns the intent that opens the shop. */
    static Intent signIn(LoginActivity login, String username, String password) throws Exception {
        type(login, R.id.username, username);
        type(login, R.id.password, password);
        login.findViewById(R.id.signInBtn).performClick();
        assertTrue(waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        // Consumes the started intent and checks it opens Main.
        return next(login, Main.class);
    }

    /** Scans a card from the sign-in screen and returns the intent that opens the shop. */
    private static Intent scan(String card) throws Exception {
        LoginActivity login = start();
        login.findViewById(R.id.scanButton).performClick();
        // The camera is granted before the scanner is built, so setup does not ask for it.
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, next(login, ScannerActivity.class)).setup().get();
        // what the camera hands over when it reads the card's code
        scanner.handleResult(new Result(card, null, null, BarcodeFormat.QR_CODE));
        return next(scanner, Main.class);
    }

    /** The shop as a courier (who stays there), once its first requests have answered. */
    static Main shop(String username, String password) throws Exception {
        // Unlike the catalogue tests' shop, this one waits only for the role and for no dialog,
        // not for the product grid.
        Main main = Robolectric.buildActivity(Main.class, signIn(start(), username, password)).setup().get();
        assertTrue(waitFor(() -> NortetoEndpoints.courierRole.equals(NorteToApp.userType) && noDialogShowing()));
        return main;
    }

    /** No "loading" dialog left: the screen's requests have answered. */
    static boolean noDialogShowing() {
        // Same test as the catalogue tests' settled: any showing ProgressDialog means a request is
        // still out.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d instanceof android.app.ProgressDialog && d.isShowing()) return false;
        return true;
    }

    static Intent next(Activity from, Class<?> to) {
        // Consumes the intent, and fails with a NullPointerException when no screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Picks the row with this label, as a tap in the drop-down does. */
    static void choose(Object screen, int id, String label) {
        // Works on an Activity or a Dialog; any other object is cast to Dialog and fails.
        Spinner s = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((android.app.Dialog) screen).findViewById(id);
        for (int i = 0; i < s.getCount(); i++)
            if (label.equals(s.getItemAtPosition(i))) s.setSelection(i);
        s.measure(0, 0);
        // A measure and layout pass lets the spinner report its new selection to its listener, as
        // a drawn spinner would; idling then runs what that listener posted.
        s.layout(0, 0, 600, 100);
        shadowOf(getMainLooper()).idle();
    }

    static String toastText() {
        // Reads the text view inside the latest toast; with no toast yet the call fails with a
        // NullPointerException.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private static String freshPhone() {
        // "07" plus eight digits, always ten digits in all: microseconds mod 100,000,000,
        // zero-padded; e.g. 42 gives "0700000042".
        return String.format("07%08d", (System.nanoTime() / 1000) % 100_000_000);
    }

    private static void fillRegistration(LoginActivity login, String phone) {
        // Opens the registration form before its fields are filled.
        login.findViewById(R.id.registerTxtBtn).performClick();
        type(login, R.id.firstNameTxt, "Rehema");
        type(login, R.id.lastNameTxt, "Massawe");
        type(login, R.id.phoneNoTxt, phone);
        choose(login, R.id.eLocation, "Moshi");
        type(login, R.id.addressTxt, "Kiusa Street");
        type(login, R.id.passwordTxt, "secret1");
        type(login, R.id.confirmPasswordTxt, "secret1");
    }

    /** Registers, up to the code step. */
    private static LoginActivity register(String phone) throws Exception {
        LoginActivity login = start();
        fillRegistration(login, phone);
        login.findViewById(R.id.registerBtn).performClick();
        // Returns once the code step shows, i.e. the server has taken the details and holds a code
        // for this phone.
        assertTrue(waitFor(() -> login.findViewById(R.id.codeVerifyLayout).isShown()));
        return login;
    }

    /** The codes the server "sent" by SMS (it prints them), each with its pending registration. */
    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> pendingCodes() throws Exception {
        // Loads the server's class through the system class loader and reads its static "pending"
        // field.
        Field field = ClassLoader.getSystemClassLoader().loadClass("StubServer").getDeclaredField("pending");
        field.setAccessible(true);
        // Copied into a new map, so later changes on the server's side do not alter what the
        // caller iterates.
        return new HashMap<>((Map<String, Map<String, Object>>) field.get(null));
    }

    static String smsCodeFor(String phone) throws Exception {
        // Keys are the codes and values the pending registrations; the first entry whose
        // "phone_number" matches is returned, and none throws AssertionError.
        for (Map.Entry<String, Map<String, Object>> e : pendingCodes().entrySet())
            if (phone.equals(e.getValue().get("phone_number"))) return e.getKey();
        throw new AssertionError("no code for " + phone);
    }
}
