/*
 * Runs the shop's Main activity against the local server. It checks the cart in three places: the
 * CartDao of the app's DaoSession, the cart tab's RecyclerView and the balance the server returns.
 * Signing in, row lookup and tapping come from CatalogueTest, toast text from LoginActivityTest,
 * and raw HTTP calls and tokens from OrdersTest. answer() checks a dialog's title before pressing
 * a button, so a test fails at the first unexpected dialog. Checkout tests save a shipping address
 * on the server before shop() signs in.
 */
package norteto.tz.com.fcc;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import norteto.tz.com.R;
import norteto.tz.com.TestHost;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.fcc.activity.Main;
import norteto.tz.com.fcc.fragment.CartFragment;
import norteto.tz.com.fcc.model.Cart;
import norteto.tz.com.fcc.model.CartDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static norteto.tz.com.TestHost.waitFor;
import static norteto.tz.com.fcc.CatalogueTest.productRow;
import static norteto.tz.com.TestHost.rows;
import static norteto.tz.com.fcc.CatalogueTest.shop;
import static norteto.tz.com.fcc.CatalogueTest.tap;
import static norteto.tz.com.fcc.CatalogueTest.text;
import static norteto.tz.com.fcc.LoginActivityTest.toastText;
import static norteto.tz.com.fcc.OrdersTest.call;
import static norteto.tz.com.fcc.OrdersTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main's cart as a signed-in courier uses it: adding, the cart tab's lines, checkout and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void setUp() throws Exception {
        TestHost.startServer();
        // Snackbars recorded by earlier tests are dropped, so each test sees only its own.
        TestHost.forgetSnackbars();
    }

    @Test
    public void productIsAddedToCartOnceAndDuplicateRefused() throws Exception {
        Main main = shop("courier1", "courier123");
        productRow(main, "Maize flour").findViewById(R.id.addToCart).performClick();
        assertEquals(main.getString(R.string.added_to_cart), toastText());
        List<Cart> lines = cart(main).loadAll();
        assertEquals(1, lines.size());
        // Maize flour is product 1, priced at 1500, as the line's stored values show.
        assertEquals(1, lines.get(0).getCartProdId());
        assertEquals(1, lines.get(0).getCartItemCount());
        assertEquals(1500.0, lines.get(0).getCartTotalPrice(), 0.001);

        // A second add of the same product is refused, leaving one line rather than a quantity of
        // 2.
        productRow(main, "Maize flour").findViewById(R.id.addToCart).performClick();
        assertEquals(main.getString(R.string.item_already_added), toastText());
        assertEquals(1, cart(main).count());
    }

    @Test
    public void cartLineQuantityChangesAndPackagesAreOffered() throws Exception {
        Main main = shop("courier1", "courier123");
        productRow(main, "Maize flour").findViewById(R.id.addToCart).performClick();
        RecyclerView list = openCart(main);

        // Plus raises the line to 2, which is stored at once. The checkout total becomes 2 × 1500
        // = "Tshs 3,000", with a comma grouping the thousands.
        rows(list).get(0).findViewById(R.id.addBtn).performClick();
        assertEquals("2", text(rows(list).get(0), R.id.cartItemCount));
        assertEquals(2, cart(main).loadAll().get(0).getCartItemCount());
        assertEquals("Tshs 3,000", text(main.findViewById(R.id.checkoutBox), R.id.cartTotalPrice));
        // Minus from 2 back to 1 stays at or above 1, so no removal dialog appears.
        rows(list).get(0).findViewById(R.id.removeBtn).performClick();
        assertEquals(1, cart(main).loadAll().get(0).getCartItemCount());
        assertEquals("Tshs 1,500", text(main.findViewById(R.id.checkoutBox), R.id.cartTotalPrice));

        Spinner packages = rows(list).get(0).findViewById(R.id.packageSpinner);
        List<Object> offered = new ArrayList<>();
        for (int i = 0; i < packages.getCount(); i++) offered.add(packages.getItemAtPosition(i));
        // The package list starts with a prompt entry, followed by the product's packages.
        assertEquals(Arrays.asList("-choose package", "1 kg bag", "5 kg bag"), offered);
        // Selects without animation. Idling then lets the selection listener run.
        packages.setSelection(2, false);
        shadowOf(getMainLooper()).idle();
        assertEquals("5 kg bag", packages.getSelectedItem());
    }

    @Test
    public void cartLineIsDeletedAndCartCleared() throws Exception {
        Main main = shop("courier1", "courier123");
        productRow(main, "Maize flour").findViewById(R.id.addToCart).performClick();
        productRow(main, "Kyela rice").findViewById(R.id.addToCart).performClick();
        RecyclerView list = openCart(main);
        assertEquals(2, rows(list).size());

        // lowering a line below 1 asks to remove it
        CatalogueTest.row(list, R.id.cartProdName, "Maize flour").findViewById(R.id.removeBtn).performClick();
        // At 1, minus asks to remove the line. Pressing the positive button deletes it, leaving
        // only Kyela rice, which is product 3.
        answer(main.getString(R.string.cart_confirm_delete), DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.cart_item_delete_success), toastText());
        assertEquals(Arrays.asList("Kyela rice"), CatalogueTest.texts(list, R.id.cartProdName));
        assertEquals(3, cart(main).loadAll().get(0).getCartProdId());

        // Clearing the cart also asks first. Once the cart is empty, the empty text shows and the
        // checkout box is hidden.
        shadowOf(main).clickMenuItem(R.id.action_clear_cart);
        answer(main.getString(R.string.clear_cart), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, cart(main).count());
        assertEquals(View.VISIBLE, main.findViewById(R.id.noItemsTextView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.checkoutBox).getVisibility());
    }

    @Test
    public void checkoutLowersBalanceAndEmptiesCart() throws Exception {
        saveShippingAddress("courier1", "courier123");
        Main main = shop("courier1", "courier123");
        // balance() uses the access token that shop() left in NortetoEndpoints, so it is read only
        // after signing in.
        double before = balance();
        productRow(main, "Maize flour").findViewById(R.id.addToCart).performClick();
        openCart(main);

        tap(main.findViewById(R.id.checkoutBtn));
        answer(main.getString(R.string.confirm_order), DialogInterface.BUTTON_POSITIVE);
        // The order is sent asynchronously, so the test waits until the cart is empty and
        // CatalogueTest reports nothing pending.
        assertTrue(waitFor(() -> cart(main).count() == 0 && CatalogueTest.settled()));
        // One line of 1500 at quantity 1 costs exactly 1500.
        assertEquals(before - 1500, balance(), 0.001);
        assertEquals(main.getString(R.string.order_submit_success), toastText());
        assertEquals(View.VISIBLE, main.findViewById(R.id.noItemsTextView).getVisibility());
    }

    @Test
    public void checkoutBeyondBalanceIsRefusedAndCartKept() throws Exception {
        saveShippingAddress("courier1", "courier123");
        Main main = shop("courier1", "courier123");
        double before = balance();
        // The refusal check needs a positive balance to exceed.
        assertTrue("courier1 has no balance to shop with", before > 0);
        productRow(main, "Urea fertilizer").findViewById(R.id.addToCart).performClick();
        RecyclerView list = openCart(main);
        // Raises the quantity until the line total first exceeds the balance. For example, a price
        // of 900 with a balance of 2000 stops at quantity 3, a total of 2700.
        while (cart(main).loadAll().get(0).getCartTotalPrice() <= before)
            rows(list).get(0).findViewById(R.id.addBtn).performClick();

        tap(main.findViewById(R.id.checkoutBtn));
        // The refusal shows as a toast, and neither the cart nor the server balance changes.
        assertEquals(main.getString(R.string.insufficient_balance), toastText());
        assertEquals(1, cart(main).count());
        assertEquals(before, balance(), 0.001);
    }

    @Test
    public void emptyCartOffersNoCheckoutAndMissingAddressStopsIt() throws Exception {
        // this card account has no shipping address (its profile test keeps it so)
        Main main = shop("10010002", "YOUR_DEFAULT_PASSWORD");
        // A cart with no lines shows the empty text and hides the checkout box.
        openCart(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.noItemsTextView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.checkoutBox).getVisibility());

        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_home);
        // Going back to home reloads the products, so the test waits for them before looking up a
        // row.
        assertTrue(waitFor(() -> CatalogueTest.settled() && !CatalogueTest.products(main).isEmpty()));
        productRow(main, "Maize flour").findViewById(R.id.addToCart).performClick();
        openCart(main);
        tap(main.findViewById(R.id.checkoutBtn));
        // Without an address, checkout stops at this dialog and the cart keeps its line.
        answer(main.getString(R.string.please_add_shipping), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, cart(main).count());

        // a checkout begun with no token held fetches one and then stops at the same check
        NortetoEndpoints.accessToken = null;
        tap(main.findViewById(R.id.checkoutBtn));
        // The token fetch finishes asynchronously, and the same address dialog follows once it has
        // settled.
        assertTrue(waitFor(CatalogueTest::settled));
        answer(main.getString(R.string.please_add_shipping), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, cart(main).count());
    }

    @Test
    public void cartRebuiltByTheSystemStillChecksOut() throws Exception {
        saveShippingAddress("courier1", "courier123");
        Main main = shop("courier1", "courier123");
        productRow(main, "Maize flour").findViewById(R.id.addToCart).performClick();
        openCart(main);

        // after a rotation the system makes the fragment anew from its saved arguments
        Parcel saved = Parcel.obtain();
        // Writing the arguments to a Parcel and reading them back reproduces how the system
        // restores them, so the rebuilt fragment gets only what survives parcelling.
        saved.writeBundle(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getArguments());
        saved.setDataPosition(0);
        // Reading with CartFragment's class loader lets the app's classes in the bundle be
        // resolved.
        Bundle args = saved.readBundle(CartFragment.class.getClassLoader());
        saved.recycle();
        CartFragment rebuilt = new CartFragment();
        rebuilt.setArguments(args);
        // commitNow puts the rebuilt fragment in place synchronously, before the checkout tap.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, rebuilt).commitNow();

        tap(main.findViewById(R.id.checkoutBtn));
        // Reaching this dialog shows that the rebuilt fragment can still start a checkout.
        // Declining it leaves the line in the cart.
        answer(main.getString(R.string.confirm_order), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, cart(main).count());
    }

    // ------------------------------------------------------------ helpers

    private static CartDao cart(Main main) {
        // The cart lines live in the app's database, reached through the same DaoSession the
        // activity uses.
        return ((NorteToApp) main.getApplication()).getDaoSession().getCartDao();
    }

    /** The bottom navigation's cart tab, its lines laid out. */
    private static RecyclerView openCart(Main main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_cart);
        shadowOf(getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        rows(list);
        return list;
    }

    /** Checks the dialog now showing by its title and presses one of its buttons. */
    private static void answer(String title, int button) {
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // The title is read from the alertTitle view of the AppCompat alert layout.
        assertEquals(title, ((TextView) shown.findViewById(R.id.alertTitle)).getText().toString());
        ((AlertDialog) shown).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        // Whichever button is pressed, the dialog must close.
        assertFalse(shown.isShowing());
    }

    /** The signed-in user's balance as the server now holds it. */
    private static double balance() throws Exception {
        // Asks the server with the current access token, so the value includes any order already
        // charged.
        return new JSONObject(call("GET", "/api/customers/me/balance", NortetoEndpoints.accessToken, null)).getDouble("balance");
    }

    /** Gives the account a full shipping address on the server before the shop loads it. */
    private static void saveShippingAddress(String username, String password) throws Exception {
        // Posts a form-encoded address with a token fetched for this account, separate from the
        // one shop() will set.
        call("POST", "/api/customers/me/shipping-address", token(username, password),
                "street_address=Sokoine+Road&popular_area=Clock+Tower&district_id=1&shipment_type_id=2");
    }

}
