/*
 * Drives MainActivity's list of saved forms under Robolectric, against the local server that
 * TestHost starts. Each test first stores forms, either by filling them in through Survey's page
 * walker or by inserting them straight into the DaoSession. It then clicks a row's controls to
 * send, mark or delete that form. A send is checked on both sides: the row's isUploaded flag is
 * polled with TestHost.waitFor, and the server's static forms list is read through serverForms.
 * Tests that look for a new submission take the list's size before clicking, so the new form is at
 * that index whatever earlier tests left there.
 */
package norteto.tz.com.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import norteto.tz.com.R;
import norteto.tz.com.TestHost;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.model.AMCOS;
import norteto.tz.com.model.Mkulima;
import norteto.tz.com.model.MkuuWaMkoa;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FormListTest {

    /**
     * Starts from the clock and goes up by one on each farmer() call, so the farmer rows inserted
     * in one run never share a unique_no.
     */
    private static long nextNo = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        // Every test needs the server running, and most of them reach MainActivity through
        // Survey.list or Survey.farmers, which never pass through Survey.menu().
        TestHost.startServer();
    }

    @Test
    public void amcosRegisteredFromUsajiliIsListed() throws Exception {
        // Runs the menu's start-up fetch first, so the lookup lists and the ward table exist
        // before the survey reaches its drop-down pages.
        Survey.menu();
        UsajiliActivity usajili = Robolectric.buildActivity(UsajiliActivity.class).setup().get();
        // Robolectric records activity starts rather than running them, so Survey.opened builds
        // the started MainActivity from the recorded intent.
        usajili.findViewById(R.id.usajiliAmcosLayout).performClick();
        MainActivity main = Survey.opened(usajili, MainActivity.class);
        main.findViewById(R.id.questionnaireButton).performClick();
        // opened also presses continue on the intro page, so the first text() answers the first
        // real question.
        Survey s = Survey.opened(main);
        // Answers must follow the survey's page order: each call fills the current page and
        // presses continue. Adding or moving a question therefore shifts every later answer by one
        // page.
        s.text("Mruwia AMCOS").text("MAMCOS").text("AR/123").text("Mruwia, Arumeru").text("0272500100")
                .text("Elia Mbise").text("0754111222").radio("Mwanaume").text("Rose Nnko").text("0713222333")
                .radio("Mwanamke").pick("Moshi").pick("Mawenzi");
        s.finish();
        // Handing the finished survey's result back to MainActivity is the step that stores the
        // AMCOS and shows it in the list.
        Survey.reply(main, s.activity);

        // get(0) holds only because this is the sole AMCOS stored in this test's database.
        AMCOS a = Survey.db().getAMCOSDao().loadAll().get(0);
        // The drop-down answers are stored as ids, not labels: Moshi is saved as district_id "3"
        // and Mawenzi as ward_id "8". formType is the fixed "amcos".
        assertEquals(Arrays.asList("amcos", "Mruwia AMCOS", "MAMCOS", "AR/123", "Mruwia, Arumeru", "0272500100", "Elia Mbise",
                "0754111222", "Mwanaume", "Rose Nnko", "0713222333", "Mwanamke", "3", "8"), Arrays.asList(a.getFormType(),
                a.getName(), a.getAbbreviation(), a.getRegistration_number(), a.getPhysical_address(), a.getTelephone(),
                a.getChairman_name(), a.getChairman_contacts(), a.getChairman_gender(), a.getSecretary_name(),
                a.getSecretary_contacts(), a.getSecretary_gender(), a.getDistrict_id(), a.getWard_id()));
        // A row that has just been saved is unsent, so both its send button and its delete button
        // are visible.
        View row = Survey.rows(main).get(0);
        assertEquals("Mruwia AMCOS", ((TextView) row.findViewById(R.id.jinaLaMhusika)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.sendFormBtn).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.deleteItem).getVisibility());
    }

    @Test
    public void sentFarmerFormTurnsToSent() throws Exception {
        Mkulima m = farmer("Baraka");
        MainActivity main = Survey.farmers();
        // The size is taken before the click, so the new submission is at index before and not at
        // 0.
        int before = serverForms().size();
        Survey.rows(main).get(0).findViewById(R.id.sendFormBtn).performClick();
        // The upload finishes asynchronously, so waitFor polls the stored flag until it becomes 1.
        assertTrue(TestHost.waitFor(() -> Survey.db().getMkulimaDao().load(m.getId()).getIsUploaded() == 1));
        // The server keeps each submission as a map, with the form fields under "data" and the
        // signature's byte count under "signatureBytes". The 3-byte file that farmer() writes
        // gives a count above 0.
        Map<?, ?> received = (Map<?, ?>) serverForms().get(before);
        assertEquals("Baraka", ((Map<?, ?>) received.get("data")).get("first_name"));
        assertTrue(((Number) received.get("signatureBytes")).intValue() > 0);
        // The rows are fetched again after the upload. A sent row hides its send button and shows
        // the sent marker instead.
        View row = Survey.rows(main).get(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.sentStatus).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.sendFormBtn).getVisibility());
    }

    @Test
    public void sentAmcosFormTurnsToSent() throws Exception {
        AMCOS a = amcos("Usa River AMCOS");
        MainActivity main = Survey.list("usajili_wa_amcos.json", "AMCOS");
        int before = serverForms().size();
        Survey.rows(main).get(0).findViewById(R.id.sendFormBtn).performClick();
        // Same upload path as the farmer test, but here the AMCOS DAO's flag is polled and the
        // form's name is read from "data".
        assertTrue(TestHost.waitFor(() -> Survey.db().getAMCOSDao().load(a.getId()).getIsUploaded() == 1));
        assertEquals("Usa River AMCOS", ((Map<?, ?>) ((Map<?, ?>) serverForms().get(before)).get("data")).get("name"));
        assertEquals(View.VISIBLE, Survey.rows(main).get(0).findViewById(R.id.sentStatus).getVisibility());
    }

    @Test
    public void tappedAmcosRowIsMarkedSent() throws Exception {
        // The flag is checked straight after the click, without waitFor, so tapping the row body
        // must mark the form as sent synchronously.
        AMCOS a = amcos("Poli AMCOS");
        MainActivity main = Survey.list("usajili_wa_amcos.json", "AMCOS");
        Survey.rows(main).get(0).performClick();
        assertEquals(1, Survey.db().getAMCOSDao().load(a.getId()).getIsUploaded());
        assertEquals(View.VISIBLE, Survey.rows(main).get(0).findViewById(R.id.sentStatus).getVisibility());
    }

    @Test
    public void eachRowSendsItsOwnSignatureFile() throws Exception {
        // Three rows are set up: row 0 has a signature, row 1 has no signature path, and row 2 has
        // a path whose file is gone. Each row must send its own file and never a neighbour's.
        farmer("Daudi");
        Mkulima unsigned = farmer("Halima");
        // A null signature path still uploads, with zero signature bytes.
        unsigned.setSignature_image(null);
        Survey.db().getMkulimaDao().update(unsigned);
        Mkulima lost = farmer("Zawadi");
        // Deleting the file leaves a path that no longer exists, and sending that row must end in
        // a failure dialog.
        new File(lost.getSignature_image()).delete();
        MainActivity main = Survey.farmers();
        int before = serverForms().size();
        Survey.rows(main).get(1).findViewById(R.id.sendFormBtn).performClick();
        assertTrue(TestHost.waitFor(() -> Survey.db().getMkulimaDao().load(unsigned.getId()).getIsUploaded() == 1));
        // A count of zero shows that row 1 sent nothing, rather than row 0's file.
        assertEquals(0, ((Number) ((Map<?, ?>) serverForms().get(before)).get("signatureBytes")).intValue());

        Survey.rows(main).get(2).findViewById(R.id.sendFormBtn).performClick();
        assertTrue("failure shown", TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // Once the failure dialog is up, no progress dialog may still be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());
        // The failed row stays unsent.
        assertEquals(0, Survey.db().getMkulimaDao().load(lost.getId()).getIsUploaded());
    }

    @Test
    public void regionalCommissionerListShowsStoredForms() {
        // A form inserted directly, without going through the survey, is enough for the list to
        // show one row.
        Survey.db().getMkuuWaMkoaDao().insert(new MkuuWaMkoa("Arusha", "Asha", "", "Mollel", "Mwanamke", "0710000000", new Date()));
        MainActivity main = Survey.list("mkuu_wa_mkoa.json", "Mkuu wa Mkoa");
        assertEquals(1, Survey.rows(main).size());
    }

    @Test
    public void uploadTheServerRefusesShowsFailureAndStaysUnsent() throws Exception {
        Mkulima m = farmer("Zawadi");
        MainActivity main = Survey.farmers();
        // The endpoint is a public static field read when the form is sent, so pointing it at a
        // path the server rejects makes this one upload fail. The finally block restores it for
        // the tests that run after this one.
        String url = NortetoEndpoints.submitMkulimaDeets;
        NortetoEndpoints.submitMkulimaDeets = NortetoEndpoints.serverUrl + "/api/forms/unknown";
        try {
            Survey.rows(main).get(0).findViewById(R.id.sendFormBtn).performClick();
            assertTrue(TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing()));
        } finally {
            NortetoEndpoints.submitMkulimaDeets = url;
        }
        // The failure dialog puts its fixed message text in the standard android.R.id.message
        // view.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Imeshindikana kutuma fomu. Tafadhali jaribu tena",
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // A refused upload leaves the form unsent and keeps its send button visible, so the user
        // can try again.
        assertEquals(0, Survey.db().getMkulimaDao().load(m.getId()).getIsUploaded());
        assertEquals(View.VISIBLE, Survey.rows(main).get(0).findViewById(R.id.sendFormBtn).getVisibility());
    }

    @Test
    public void deleteOneFormKeepsTheOthers() throws Exception {
        farmer("Daudi");
        Mkulima kept = farmer("Halima");
        MainActivity main = Survey.farmers();
        // Row 0 is Daudi, the first one inserted. Deleting asks for confirmation, so nothing is
        // removed until confirm() presses the positive button.
        Survey.rows(main).get(0).findViewById(R.id.deleteItem).performClick();
        confirm();
        // Comparing id lists shows that exactly one row is left and that it is Halima's.
        assertEquals(Arrays.asList(kept.getId()), Arrays.asList(Survey.db().getMkulimaDao().loadAll().get(0).getId()));
        List<View> rows = Survey.rows(main);
        assertEquals(1, rows.size());
        assertEquals("Halima", ((TextView) rows.get(0).findViewById(R.id.jinaLaMhusika)).getText().toString());
    }

    @Test
    public void deleteAllEmptiesTheList() throws Exception {
        farmer("Daudi");
        farmer("Halima");
        MainActivity main = Survey.farmers();
        // The delete-all control shows while the list has rows and is hidden once the list is
        // empty.
        View deleteAll = main.findViewById(R.id.deleteAllItem);
        assertEquals(View.VISIBLE, deleteAll.getVisibility());
        deleteAll.performClick();
        confirm();
        assertEquals(0, Survey.db().getMkulimaDao().count());
        assertEquals(0, Survey.rows(main).size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.noItemsTextView).getVisibility());
        assertEquals(View.GONE, deleteAll.getVisibility());
    }

    /**
     * Inserts a minimal AMCOS with only formType, name and timestamp set. The insert gives it the
     * id that tests later use to load it back.
     */
    private static AMCOS amcos(String name) {
        AMCOS a = new AMCOS();
        a.setFormType("amcos");
        a.setName(name);
        a.setTimestamp(new Date());
        Survey.db().getAMCOSDao().insert(a);
        return a;
    }

    /** A farmer form saved on the device, as MainActivity saves one, with its signature file. */
    private static Mkulima farmer(String name) throws Exception {
        // A real 3-byte file gives uploads bytes to send, and tests can delete it to leave a path
        // pointing at nothing.
        File signature = File.createTempFile("sahihi", ".jpg");
        Files.write(signature.toPath(), new byte[]{1, 2, 3});
        Mkulima m = new Mkulima();
        m.setFormType("mkulima");
        m.setFirst_name(name);
        m.setMobile("0712345678");
        m.setUnique_no(String.valueOf(nextNo++));
        m.setSignature_image(signature.getPath());
        m.setTimestamp(new Date());
        Survey.db().getMkulimaDao().insert(m);
        return m;
    }

    /**
     * Presses the positive button on the newest dialog, then runs the main looper so the deletion
     * and the list refresh finish before the test checks them.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The forms the stand-in server has received so far. */
    private static List<?> serverForms() throws Exception {
        // Loads the class named StubServer from the system class loader and reads its static forms
        // field by reflection. Each element is one submission the running server has received.
        Field forms = ClassLoader.getSystemClassLoader().loadClass("StubServer").getDeclaredField("forms");
        forms.setAccessible(true);
        return (List<?>) forms.get(null);
    }
}
