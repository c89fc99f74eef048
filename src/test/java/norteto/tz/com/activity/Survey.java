/*
 * Holds the Robolectric steps the registration tests share. These are building an activity that
 * another one started, delivering a finished activity's result back, and opening MainActivity's
 * list for a given form file. A Survey instance wraps one SurveyActivity and its ViewPager. Each
 * answer method finds the page shown through AdapterFragmentQ, fills its control, presses continue
 * and idles the main looper, so calls must follow the survey's question order exactly.
 * MediaStandIn backs MediaStore image inserts with temporary files.
 */
package norteto.tz.com.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import norteto.tz.com.R;
import norteto.tz.com.TestHost;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.farmsurvey.SurveyActivity;
import norteto.tz.com.farmsurvey.adapters.AdapterFragmentQ;
import norteto.tz.com.farmsurvey.models.DaoSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Walks SurveyActivity page by page as a user does; shared by the registration tests. */
final class Survey {

    /**
     * Tests read the result code and result intent from this activity after finish().
     */
    final SurveyActivity activity;
    private final ViewPager pager;

    private Survey(SurveyActivity activity) {
        this.activity = activity;
        // The pager is looked up once, and every page lookup reads its current item.
        pager = activity.findViewById(R.id.pager);
    }

    /** The menu after its start-up fetch has filled the lookup lists and the ward table. */
    static MenuActivity menu() throws Exception {
        // Resets both table flags as a fresh app start would, so the menu runs its fetch again
        // even if an earlier test set them.
        TestHost.startServer();
        NorteToApp.isWardTableCreated = false;
        NorteToApp.isProductTableCreated = false;
        // Grants the camera and storage permissions before the activity starts, so it finds them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Returns only once at least one ward is stored, which means the start-up fetch has
        // written the ward table.
        assertTrue(TestHost.waitFor(() -> db().getWardDao().count() > 0));
        return menu;
    }

    static DaoSession db() {
        // The session comes from the Application that Robolectric made for this test, so the app
        // and the test read one database.
        return ((NorteToApp) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    /** Builds the activity that `from` has just started (for a result or not). */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        // A start for a result is checked first. Peeking leaves the start recorded, so reply() can
        // still take it from the same activity later.
        ShadowActivity.IntentForResult forResult = shadowOf(from).peekNextStartedActivityForResult();
        Intent intent = forResult != null ? forResult.intent : shadowOf(from).peekNextStartedActivity();
        // Fails before building anything if a different activity was started.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() creates, starts and resumes the activity with the intent the app sent, so its
        // extras arrive as they would in a real start.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the survey that `from` started for a result and leaves its intro page. */
    static Survey opened(Activity from) {
        Survey s = new Survey(opened(from, SurveyActivity.class));
        s.next();
        return s;
    }

    /** Answers the request `from` made last with what the finished activity `done` set. */
    static void reply(Activity from, Activity done) {
        // A result counts only once the activity has called finish().
        assertTrue(done.isFinishing());
        reply(from, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    static void reply(Activity from, int resultCode, Intent data) {
        // get, unlike peek, removes the recorded request, so each reply answers exactly one start.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, resultCode, data);
        // Idling lets the result's handling, such as saving the form and refreshing the list, run
        // before the caller checks it.
        shadowOf(getMainLooper()).idle();
    }

    /** The farmer list as UsajiliActivity's Mkulima row opens it. */
    static MainActivity farmers() {
        return list("sajili_mkulima.json", "Mkulima");
    }

    static MainActivity list(String file, String formName) {
        // MainActivity gets the form file and the form name through the fileNameToLoad and
        // formName extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("fileNameToLoad", file).putExtra("formName", formName);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    View page() {
        // Reads the page through the adapter's getItem for the pager's current position.
        return ((AdapterFragmentQ) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    String question() {
        return ((TextView) page().findViewById(R.id.questionNumber)).getText().toString();
    }

    boolean canContinue() {
        // next() asserts this, so a page whose continue button is not visible stops the walk with
        // that page's index in the message.
        return page().findViewById(R.id.button_continue).getVisibility() == View.VISIBLE;
    }

    Survey next() {
        assertTrue("continue on page " + pager.getCurrentItem(), canContinue());
        page().findViewById(R.id.button_continue).performClick();
        shadowOf(getMainLooper()).idle();
        return this;
    }

    void type(String text) {
        ((TextView) page().findViewById(R.id.editText_answer)).setText(text);
    }

    Survey text(String text) {
        type(text);
        return next();
    }

    Survey radio(String choice) {
        RadioGroup group = page().findViewById(R.id.radioGroup);
        // Clicks every button whose label matches. If none matches, the group is left as it was,
        // and next() then decides whether that page may go on.
        for (int i = 0; i < group.getChildCount(); i++)
            if (((TextView) group.getChildAt(i)).getText().toString().equals(choice)) group.getChildAt(i).performClick();
        next();
        return this;
    }

    Survey date(int year, int month, int day) {
        ((DatePicker) page().findViewById(R.id.datePicker)).updateDate(year, month, day);
        next();
        return this;
    }

    /** The drop-down's entries, prompt first. */
    List<String> choices() {
        Spinner spinner = page().findViewById(R.id.eLocation);
        List<String> out = new ArrayList<>();
        // Stops at once when the spinner has no adapter, giving an empty list.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++)
            out.add(String.valueOf(spinner.getAdapter().getItem(i)));
        return out;
    }

    Survey pick(String label) {
        int at = choices().indexOf(label);
        // at > 0 excludes index 0, the prompt, so choosing the prompt or an absent label fails.
        // For example, choices ["prompt", "Arusha", "Moshi"] put "Moshi" at 2.
        assertTrue(label + " in " + choices(), at > 0);
        ((Spinner) page().findViewById(R.id.eLocation)).setSelection(at);
        // Idling lets the selection listener run before continue is pressed.
        shadowOf(getMainLooper()).idle();
        next();
        return this;
    }

    /** The end page's finish button. */
    void finish() {
        // Finishing sets the survey's result, which reply() then passes on.
        page().findViewById(R.id.button_finish).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The rows MainActivity's list shows. */
    static List<View> rows(MainActivity main) {
        return TestHost.rows(main.findViewById(R.id.recyclerView));
    }

    /** The device's media store, which the host lacks: each inserted image is a file. */
    public static class MediaStandIn extends ContentProvider {
        /**
         * Position i holds the file for id i + 1.
         */
        private final List<File> files = new ArrayList<>();

        static void install() {
            // Registers this provider under MediaStore's authority, so inserts through the content
            // resolver reach it.
            Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
        }

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            try {
                File file = File.createTempFile("image", ".jpg");
                files.add(file);
                // Ids are 1-based positions: the third insert gets id 3, and its file is at index
                // 2.
                Uri image = ContentUris.withAppendedId(uri, files.size());
                ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
                // The shadow resolver serves streams for the new uri straight from the temporary
                // file, so an image the app writes can be read back.
                resolver.registerOutputStreamSupplier(image, () -> { try { return new FileOutputStream(file); }
                    catch (IOException e) { throw new IllegalStateException(e); } });
                resolver.registerInputStreamSupplier(image, () -> { try { return new FileInputStream(file); }
                    catch (IOException e) { throw new IllegalStateException(e); } });
                return image;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            // Answers only the DATA column, holding the file path. parseId minus 1 maps id 3 back
            // to index 2.
            c.addRow(new Object[]{files.get((int) ContentUris.parseId(uri) - 1).getPath()});
            return c;
        }

        /**
         * Updates and deletes report one row changed and leave the files untouched.
         */
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 1; }

        @Override public int delete(Uri uri, String s, String[] a) { return 1; }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
    }
}
