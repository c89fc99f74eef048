/*
 * Robolectric tests drive the farmer questionnaire from the menu or the farmer list, answering
 * through the Survey helper's chained calls, signing on SignatureActivity and handing the result
 * back to the list, then reading the saved Mkulima rows from the database. The field list holds
 * the MainActivity the questionnaire was opened from; open() or the wakala test set it, and
 * saved() replies to it, so it must be set before saved() runs. The static
 * NorteToApp.newUserProfile carries over between tests, which is why setUp clears it. A
 * questionnaire must be open before juma, photo or sign run, and each helper ends by advancing a
 * page.
 */
package norteto.tz.com.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import norteto.tz.com.R;
import norteto.tz.com.TestHost;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.model.Mkulima;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FarmerFormTest {

    private MainActivity list;

    @Before
    public void setUp() throws Exception {
        Survey.MediaStandIn.install();
        // Photo waits poll until this is non-null, so it has to start null for them to see only
        // this test's photo.
        NorteToApp.newUserProfile = null;
    }

    @Test
    public void farmerRegisteredFromMenuIsListed() throws Exception {
        MenuActivity menu = Survey.menu();
        menu.findViewById(R.id.usajiliCard).performClick();
        UsajiliActivity usajili = Survey.opened(menu, UsajiliActivity.class);
        usajili.findViewById(R.id.mkulimaLayout).performClick();
        MainActivity main = Survey.opened(usajili, MainActivity.class);
        main.findViewById(R.id.questionnaireButton).performClick();
        Survey s = Survey.opened(main);
        juma(s);
        Survey.reply(main, s.activity);

        // Takes the first row, which the assertions below expect to be Juma's.
        Mkulima m = Survey.db().getMkulimaDao().loadAll().get(0);
        // The middle name typed as "" is saved as "", the date picked as month index 2 is saved as
        // March, and the upload flag starts at 0.
        assertEquals(Arrays.asList("Juma", "", "Mussa", "Mwanaume", "1980-03-25", "0712345678", "2", "5", "Ngaramtoni",
                "NDIYO", "2", "2", "2.5", "3", "2", 0), Arrays.asList(m.getFirst_name(), m.getMiddle_name(), m.getSurname(),
                m.getGender(), m.getBirth_date(), m.getMobile(), m.getDistrict_id(), m.getWard_id(), m.getVillage_id(),
                m.getAgriculture_type(), m.getLand_ownership(), m.getAmcos_id(), m.getLand_size(), m.getLand_number(),
                m.getMazao_list(), m.getIsUploaded()));
        assertTrue(m.getProfile_image().length() > 0);
        assertTrue(new File(m.getSignature_image()).length() > 0);
        // The one saved farmer appears as one row, showing the first name with its send button
        // visible.
        List<View> rows = Survey.rows(main);
        assertEquals(1, rows.size());
        assertEquals("Juma", ((TextView) rows.get(0).findViewById(R.id.jinaLaMhusika)).getText().toString());
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.sendFormBtn).getVisibility());
    }

    @Test
    public void requiredAnswersAndTenDigitPhoneHoldBackContinue() throws Exception {
        Survey.menu();
        Survey s = open();
        assertFalse(s.canContinue());
        // An answer of only spaces still blocks Continue.
        s.type("   ");
        assertFalse(s.canContinue());
        s.text("Asha");
        // The middle-name page allows Continue with nothing typed.
        assertTrue("optional middle name", s.canContinue());
        s.text("").text("Hamisi");
        assertFalse("no gender chosen", s.canContinue());
        s.radio("Mwanamke");
        assertFalse("no date picked", s.canContinue());
        s.date(1990, 0, 1);
        // Nine digits, eleven digits and an empty answer are each refused; the ten-digit
        // "0754000111" moves on to question "7".
        for (String phone : new String[]{"071234567", "07123456789", ""}) {
            s.type(phone);
            assertFalse(phone, s.canContinue());
        }
        s.text("0754000111");
        assertEquals("7", s.question());
    }

    @Test
    public void hapanaSkipsFarmQuestionsAndSignatureIsRequired() throws Exception {
        Survey.menu();
        Survey s = open();
        juma(s);
        Survey.reply(list, s.activity);
        // Opens a second questionnaire from the same list for another farmer.
        list.findViewById(R.id.questionnaireButton).performClick();
        s = Survey.opened(list);
        s.text("Neema").text("").text("Lyimo").radio("Mwanamke").date(1985, 5, 5).text("0788000222")
                .pick("Hai").pick("Masama Magharibi").text("Nronga").radio("HAPANA");
        // Answering "HAPANA" jumps straight to question "15", and the skipped farm answers are
        // saved as "".
        assertEquals("15", s.question());
        s.pick("Kahawa").next();
        s.page().findViewById(R.id.button_continue).performClick();
        // Continue without a signature stays on question "17".
        assertEquals("unsigned", "17", s.question());
        sign(s);
        s.finish();
        Mkulima m = saved(s);
        assertEquals("no photo, not the farmer's before", Arrays.asList("Neema", "HAPANA", "", "", "", "", "1", null),
                Arrays.asList(m.getFirst_name(), m.getAgriculture_type(), m.getLand_ownership(), m.getAmcos_id(),
                        m.getLand_size(), m.getLand_number(), m.getMazao_list(), m.getProfile_image()));
    }

    @Test
    public void wakalaRowAsksTheWakalaFormAndTakesACameraPhoto() throws Exception {
        Survey.menu();
        // Built directly rather than reached from the menu; the wakala row opens the MainActivity
        // kept in list so saved() can reply to it.
        UsajiliActivity usajili = Robolectric.buildActivity(UsajiliActivity.class).setup().get();
        usajili.findViewById(R.id.wakalaLayout).performClick();
        list = Survey.opened(usajili, MainActivity.class);
        list.findViewById(R.id.questionnaireButton).performClick();
        Survey s = Survey.opened(list);
        s.text("Amina").text("").text("Said").radio("Mwanamke").date(1992, 6, 7).text("0765000111").pick("Meru")
                .pick("Poli").text("Kikatiti").pick("Kilimo cha mvua").pick("Kumiliki").pick("Mruwia AMCOS").text("1.5").text("2");
        ((ViewGroup) s.page().findViewById(R.id.linearCheckboxes)).getChildAt(0).performClick();
        s.next();
        assertFalse("no photo yet", s.canContinue());
        s.page().findViewById(R.id.btnSignature).performClick();
        // Item 0 of the photo dialog requests the camera; photo() uses item 1 for the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Bitmap preview = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The camera result carries a 40x40 bitmap in the "data" extra, and Continue is expected
        // to work only once the app has processed it.
        Survey.reply(s.activity, Activity.RESULT_OK, new Intent().putExtra("data", preview));
        assertTrue(TestHost.waitFor(() -> NorteToApp.newUserProfile != null));
        s.next();
        sign(s);
        s.finish();
        Mkulima m = saved(s);
        assertEquals(Arrays.asList("Amina", "1", "1", "Korosho"),
                Arrays.asList(m.getFirst_name(), m.getAgriculture_type(), m.getLand_ownership(), m.getMazao_list()));
        assertTrue(m.getProfile_image().length() > 0);
    }

    /** The farmer questionnaire opened from the farmer list. */
    private Survey open() {
        // Sets list so that saved() later replies to this activity.
        list = Survey.farmers();
        list.findViewById(R.id.questionnaireButton).performClick();
        return Survey.opened(list);
    }

    private Mkulima saved(Survey s) {
        Survey.reply(list, s.activity);
        List<Mkulima> all = Survey.db().getMkulimaDao().loadAll();
        // Takes the last loaded row as the one just saved.
        return all.get(all.size() - 1);
    }

    /** Juma's answers, with a photo and a signature, then finish. */
    private static void juma(Survey s) throws Exception {
        s.text("Juma").text("").text("Mussa").radio("Mwanaume").date(1980, 2, 25).text("0712345678").pick("Meru");
        // After the district is picked, the ward question lists a prompt entry followed by three
        // wards.
        assertEquals(Arrays.asList("Chagua kata", "Nkoaranga", "Poli", "Usa River"), s.choices());
        s.pick("Poli").text("Ngaramtoni").radio("NDIYO").pick("Kukodi").pick("Mruwia AMCOS").text("2.5").text("3").pick("Mahindi");
        photo(s);
        sign(s);
        s.finish();
    }

    /** Picks a photo from the gallery (the media store). */
    private static void photo(Survey s) throws Exception {
        // Puts a small bitmap into the media store to get a content URI to return as the picked
        // image.
        String picked = MediaStore.Images.Media.insertImage(RuntimeEnvironment.getApplication().getContentResolver(),
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), "shamba", null);
        s.page().findViewById(R.id.btnSignature).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent chooser = shadowOf(s.activity).peekNextStartedActivityForResult().intent;
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Survey.reply(s.activity, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
        // Waits up to 20 s for the picked image to be processed before moving on.
        assertTrue(TestHost.waitFor(() -> NorteToApp.newUserProfile != null));
        s.next();
    }

    /** Signs on SignatureActivity's pad and saves. */
    private static void sign(Survey s) {
        s.page().findViewById(R.id.btnSignature).performClick();
        SignatureActivity pad = Survey.opened(s.activity, SignatureActivity.class);
        View view = ((ViewGroup) pad.findViewById(R.id.signatureContainer)).getChildAt(0);
        // All three events share time t, making one stroke: down, move, up.
        long t = SystemClock.uptimeMillis();
        int[][] stroke = {{MotionEvent.ACTION_DOWN, 20, 20}, {MotionEvent.ACTION_MOVE, 80, 60}, {MotionEvent.ACTION_UP, 120, 30}};
        for (int[] e : stroke) view.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], e[2], 0));
        pad.findViewById(R.id.btnSaveSignature).performClick();
        // Returns the pad's result to the questionnaire, then moves past the signature page.
        Survey.reply(s.activity, pad);
        s.next();
    }
}
