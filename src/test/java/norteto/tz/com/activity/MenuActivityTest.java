/*
 * Checks what MenuActivity fetches from the local server, both at start-up and on request. The
 * first test reads the lookup lists saved in the LoginPreferences shared preferences and compares
 * the saved ward list with the rows written to the ward table. It then starts the menu again to
 * check the wards are not stored twice. The second test compares the product count the server
 * reports with the rows the catalogue card writes, both on the first download and after the table
 * flag is reset.
 */
package norteto.tz.com.activity;

import android.content.Context;
import android.content.SharedPreferences;

import norteto.tz.com.R;
import norteto.tz.com.TestHost;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.fcc.model.Product;
import norteto.tz.com.model.Ward;
import norteto.tz.com.model.WardDao;

import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void menuFetchesLookupListsAndWards() throws Exception {
        MenuActivity menu = Survey.menu();
        SharedPreferences prefs = menu.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Each list must be a JSON array whose first entry has an orderNumber. The "[]" default
        // makes a missing list fail on getJSONObject(0).
        for (String list : new String[]{"district_list", "amcos_list", "umiliki_mashamba_list", "mfumo_wakulima_list", "mazao_list"})
            assertTrue(list, new JSONArray(prefs.getString(list, "[]")).getJSONObject(0).has("orderNumber"));
        // The ward rows are written asynchronously, so the wait ends when the table holds as many
        // rows as the saved ward_list.
        assertTrue(TestHost.waitFor(() -> Survey.db().getWardDao().count() == new JSONArray(prefs.getString("ward_list", "[]")).length()));
        JSONArray wards = new JSONArray(prefs.getString("ward_list", null));
        for (int i = 0; i < wards.length(); i++) {
            JSONObject w = wards.getJSONObject(i);
            // Each saved ward is looked up by its ward_id, and unique() fails if two stored rows
            // share that id.
            Ward stored = Survey.db().getWardDao().queryBuilder()
                    .where(WardDao.Properties.Ward_id.eq(w.getInt("ward_id"))).unique();
            assertEquals(w.getString("ward_name"), stored.getWard_name());
            assertEquals(w.getInt("district_id"), stored.getDistrict_id());
        }
        Survey.menu(); // as after a restart: the flags start false, the stored wards stay
        // Once the flag is set again the count must still equal the list's length, so the second
        // start has not added the wards again.
        assertTrue(TestHost.waitFor(() -> NorteToApp.isWardTableCreated));
        assertEquals(wards.length(), Survey.db().getWardDao().count());
    }

    @Test
    public void catalogueDownloadFillsProductTable() throws Exception {
        MenuActivity menu = Survey.menu();
        // The server's count is read directly, so the expected size follows whatever catalogue the
        // server holds.
        long onServer = Long.parseLong(new Scanner(new URL(NortetoEndpoints.getProductCountUrl).openStream()).next());
        // Nothing is downloaded until the card is tapped.
        assertEquals(0, Survey.db().getProductDao().count());
        menu.findViewById(R.id.fetchProductsCard).performClick();
        assertTrue(TestHost.waitFor(() -> Survey.db().getProductDao().count() == onServer));
        Product p = Survey.db().getProductDao().loadAll().get(0);
        assertTrue(p.getProductName().length() > 0 && p.getPricePerUnit() > 0 && p.getProductTypeName().length() > 0);
        NorteToApp.isProductTableCreated = false; // as after a restart
        menu.findViewById(R.id.fetchProductsCard).performClick();
        // Downloading again after the flag is reset must leave the same count, not double it.
        assertTrue(TestHost.waitFor(() -> NorteToApp.isProductTableCreated));
        assertEquals(onServer, Survey.db().getProductDao().count());
    }
}
