/*
 * Registers one form of each of nine kinds from UsajiliActivity, each through the same six-answer
 * survey, and checks the row that each kind stores in its own DAO. For each kind the loop clicks
 * the menu row, walks the survey with Survey and hands the result back. It then turns the stored
 * entity into JSON with Gson and reads its fields by name. The last form's result is delivered to
 * a recreated activity, so a result still has to land after a configuration change.
 */
package norteto.tz.com.activity;

import android.content.Intent;

import norteto.tz.com.R;
import norteto.tz.com.model.KatibuTarafa;
import norteto.tz.com.model.KatibuTawalaMkoa;
import norteto.tz.com.model.MjumbeWaEneo;
import norteto.tz.com.model.MkurugenziHalmashauri;
import norteto.tz.com.model.MkuuWaMkoa;
import norteto.tz.com.model.MkuuWaWilaya;
import norteto.tz.com.model.MtendajiKata;
import norteto.tz.com.model.MtendajiKijiji;
import norteto.tz.com.model.MtendajiKitongoji;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaderFormsTest {

    @Test
    public void eachLeaderFormStoresItsAnswers() {
        // Each pair is the menu row to click and the entity class expected to store that form.
        Object[][] forms = {{R.id.mkuuMkoaLayout, MkuuWaMkoa.class}, {R.id.mkuuWilayaLayout, MkuuWaWilaya.class},
                {R.id.katibuTawalaLayout, KatibuTawalaMkoa.class}, {R.id.halmashauriLayout, MkurugenziHalmashauri.class},
                {R.id.katibuTarafaLayout, KatibuTarafa.class}, {R.id.mtendajiKataLayout, MtendajiKata.class},
                {R.id.mtendajiKijijiLayout, MtendajiKijiji.class}, {R.id.mtendajiKitongojiLayout, MtendajiKitongoji.class},
                {R.id.mjumbeEneoLayout, MjumbeWaEneo.class}};
        // The controller is kept so the activity can be recreated on the last pass.
        ActivityController<UsajiliActivity> screen = Robolectric.buildActivity(UsajiliActivity.class).setup();
        UsajiliActivity usajili = screen.get();
        for (int i = 0; i < forms.length; i++) {
            usajili.findViewById((Integer) forms[i][0]).performClick();
            Survey s = Survey.opened(usajili);
            // The answers carry the loop index, so each form's values differ. The third answer is
            // empty, to check that an empty field is stored as "" and not dropped.
            s.text("Mahali " + i).text("Jina" + i).text("").text("Ukoo" + i).radio("Mwanamke").text("071000000" + i);
            s.finish();
            if (i == forms.length - 1) { // the phone turned while the last form was open
                // The pending request is taken from the old instance before recreate(), because
                // the new instance never made it. The result is then delivered to the new
                // instance.
                Intent request = shadowOf(usajili).getNextStartedActivityForResult().intent;
                usajili = screen.recreate().get();
                shadowOf(usajili).receiveResult(request, shadowOf(s.activity).getResultCode(), shadowOf(s.activity).getResultIntent());
                shadowOf(getMainLooper()).idle();
            } else Survey.reply(usajili, s.activity);

            // Each kind has its own DAO, so exactly one stored row means this form reached the
            // right table and no other form landed there.
            List<?> stored = Survey.db().getDao((Class<?>) forms[i][1]).loadAll();
            assertEquals(forms[i][1].toString(), 1, stored.size());
            // Gson names the JSON members after the entity's Java fields, so the checks below use
            // those field names. The place answer is matched anywhere in the JSON rather than
            // under one field name.
            JsonObject row = new Gson().toJsonTree(stored.get(0)).getAsJsonObject();
            assertTrue(row.toString(), row.toString().contains("\"Mahali " + i + "\""));
            assertEquals("Jina" + i, row.get("jinaLaKwanza").getAsString());
            assertEquals("", row.get("jinaLaKati").getAsString());
            assertEquals("Ukoo" + i, row.get("jinaLaUkoo").getAsString());
            assertEquals("Mwanamke", row.get("jinsia").getAsString());
            assertEquals("071000000" + i, row.get("naYaSimu").getAsString());
        }
    }
}
