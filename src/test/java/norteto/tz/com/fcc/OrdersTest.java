/*
 * Drives the order list screen through Robolectric against a local test server, covering a
 * customer's own orders (items dialog, delivery confirmation, rating, date filter) and a courier's
 * deliveries (search, confirmation, date filter), plus fetch failures, row expansion, unreadable
 * times and logout. Each test first gets real access tokens and places orders through HTTP helpers
 * that call the server the way the app does. It then opens the activity with the static session
 * fields set for the chosen role. Server state is checked back through the same HTTP route, while
 * UI checks poll with waitFor because loading happens asynchronously. The session is static and
 * shared, so setUp and tearDown reset it around every test.
 */
package norteto.tz.com.fcc;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;

import norteto.tz.com.R;
import norteto.tz.com.TestHost;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.fcc.activity.LoginActivity;
import norteto.tz.com.fcc.activity.OrderListActivity;
import norteto.tz.com.fcc.adapter.AdapterCustomerListOrder;
import norteto.tz.com.fcc.adapter.AdapterDeliveryListOrder;
import norteto.tz.com.fcc.model.DeliveryOrder;
import norteto.tz.com.fcc.model.Order;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static norteto.tz.com.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A customer's orders and a courier's deliveries (OrderListActivity), and logging out. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * token() asserts a 200 answer, so the test server has to accept these credentials.
     */
    private static final String CUSTOMER = "0712345678", CUSTOMER_PASSWORD = "pass1234";

    @Before
    public void setUp() throws Exception {
        // Each test starts from the shared test server with recorded snackbars forgotten and the
        // login session reset.
        TestHost.startServer();
        TestHost.forgetSnackbars();
        LoginActivityTest.resetSession();
    }

    @After
    public void tearDown() {
        // Resetting again afterwards keeps the token and role that orders() wrote into static
        // fields from reaching the next test class.
        LoginActivityTest.resetSession();
    }

    @Test
    public void customerSeesOrderItemsAndConfirmsDelivery() throws Exception {
        String token = token(CUSTOMER, CUSTOMER_PASSWORD);
        String number = placeOrder(token);
        OrderListActivity list = orders(token, NortetoEndpoints.customerRole);
        // The test expects the order just placed to be the first row.
        View row = rows(list).get(0);
        assertEquals(number, text(row, R.id.orderNumber));
        assertEquals(list.getString(R.string.not_delivered_status), text(row, R.id.deliveredStatus));

        // Tapping the price opens a dialog with two list views whose positions match: product
        // names in one and quantities in the other, so placeOrder's quantity of 2 shows as "2 kg".
        row.findViewById(R.id.price).performClick();
        Dialog items = ShadowDialog.getLatestDialog();
        assertEquals("Maize flour", ((ListView) items.findViewById(R.id.recyclerView)).getAdapter().getItem(0));
        assertEquals("2 kg", ((ListView) items.findViewById(R.id.recyclerView1)).getAdapter().getItem(0));
        items.findViewById(R.id.bt_done).performClick();

        // The delivered button is a ripple wrapper, so tap() clicks its child view.
        tap(row.findViewById(R.id.deliveredBtn));
        // The server is checked first, then the row, because the row's status changes only after
        // the confirm request returns.
        assertTrue(waitFor(() -> mine(token, number).getBoolean("delivered")));
        assertTrue(waitFor(() -> text(rows(list).get(0), R.id.deliveredStatus).equals(list.getString(R.string.delivered_status))));
    }

    @Test
    public void customerRatesDeliveredOrder() throws Exception {
        String token = token(CUSTOMER, CUSTOMER_PASSWORD);
        String number = placeOrder(token);
        // Confirming straight on the server makes the order delivered before the list loads, so
        // the rating button is already shown.
        call("POST", "/api/deliveries/confirm", token, "order_number=" + number);
        OrderListActivity list = orders(token, NortetoEndpoints.customerRole);
        View row = rows(list).get(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.giveRatings).getVisibility());

        row.findViewById(R.id.giveRatings).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) rate.findViewById(R.id.et_post)).setText("Fresh and on time");
        rate.findViewById(R.id.bt_submit).performClick();

        // Waits until the server has a rating at all, then reads the exact values with separate
        // fetches.
        assertTrue(waitFor(() -> mine(token, number).has("rating")));
        assertEquals(4.0, mine(token, number).getDouble("rating"), 0.01);
        assertEquals("Fresh and on time", mine(token, number).getString("review"));
        // Once the rating is submitted, the row hides its rating button.
        assertTrue(waitFor(() -> rows(list).get(0).findViewById(R.id.giveRatings).getVisibility() == View.GONE));
    }

    @Test
    public void courierFindsDeliveryBySearchAndConfirmsIt() throws Exception {
        String customer = token(CUSTOMER, CUSTOMER_PASSWORD);
        String number = placeOrder(customer);
        // An order from a second account gives the courier's list more than one client, so the
        // searches below have rows to exclude.
        placeOrder(token("YOUR_USERNAME", "YOUR_PASSWORD"));
        OrderListActivity list = orders(token("courier1", "courier123"), NortetoEndpoints.courierRole);

        // The search view lives in the toolbar menu, and setIconified(false) opens it so query
        // changes reach the list.
        SearchView search = (SearchView) ((Toolbar) list.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.setIconified(false);
        // The count taken before any query is the baseline that the empty query must restore.
        int all = rows(list).size();
        search.setQuery("no such customer", false);
        assertTrue(waitFor(() -> rows(list).isEmpty()));
        // clearing shows the whole list again
        search.setQuery("", false);
        assertTrue(waitFor(() -> rows(list).size() == all));
        // a query changed without clearing it searches the whole list, not the last matches
        search.setQuery("Norteto", false);
        assertTrue(waitFor(() -> named(list, "Norteto Field Office")));
        search.setQuery("Asha", true);
        assertTrue(waitFor(() -> named(list, "Asha Mushi")));
        // After the search, only this customer's deliveries remain, and the first is the order
        // placed at the start.
        View row = rows(list).get(0);
        assertEquals(number, text(row, R.id.orderNumber));

        // Unlike the customer's button, the courier's opens an AlertDialog whose positive button
        // sends the confirmation; the result is checked through the customer's own orders.
        tap(row.findViewById(R.id.deliveredBtn));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> mine(customer, number).getBoolean("delivered")));
    }

    @Test
    public void courierFiltersDeliveriesByDateAndSeesTheirItems() throws Exception {
        String customer = token(CUSTOMER, CUSTOMER_PASSWORD), courier = token("courier1", "courier123");
        String delivered = placeOrder(customer), waiting = placeOrder(customer);
        // One order is confirmed and one left waiting, so today's filter is expected to show only
        // the confirmed one.
        call("POST", "/api/deliveries/confirm", courier, "order_number=" + delivered);
        OrderListActivity list = orders(courier, NortetoEndpoints.courierRole);

        List<String> shown = pickToday(list);
        assertTrue(shown.contains(delivered));
        assertFalse(shown.contains(waiting));

        // indexOf maps the order number back to its row, because pickToday reads rows in display
        // order; a delivered row hides its confirm button.
        View row = rows(list).get(shown.indexOf(delivered));
        assertEquals(View.GONE, row.findViewById(R.id.deliveredBtn).getVisibility());
        row.findViewById(R.id.viewList).performClick();
        Dialog items = ShadowDialog.getLatestDialog();
        assertEquals("Maize flour", ((ListView) items.findViewById(R.id.recyclerView)).getAdapter().getItem(0));
    }

    @Test
    public void customerFiltersOwnOrdersByDateAndHasNoDeliverySearch() throws Exception {
        String customer = token(CUSTOMER, CUSTOMER_PASSWORD);
        String delivered = placeOrder(customer), waiting = placeOrder(customer);
        // Here the customer confirms their own order, unlike the courier test above.
        call("POST", "/api/deliveries/confirm", customer, "order_number=" + delivered);
        OrderListActivity list = orders(customer, NortetoEndpoints.customerRole);
        // search finds deliveries by client, a courier's task
        assertFalse(((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).isVisible());

        List<String> shown = pickToday(list);
        assertFalse(shown.contains(waiting));
        // shown as the customer's own orders, which can be rated
        View row = rows(list).get(shown.indexOf(delivered));
        assertEquals(list.getString(R.string.delivered_status), text(row, R.id.deliveredStatus));
        // A delivered order of the customer's own offers rating.
        assertEquals(View.VISIBLE, row.findViewById(R.id.giveRatings).getVisibility());
    }

    /** Picks a day in the date filter (it opens on today) and gives the order numbers then shown. */
    private static List<String> pickToday(OrderListActivity list) throws Exception {
        // The date picker starts on today, so accepting it with the positive button filters to
        // today.
        shadowOf(list).clickMenuItem(R.id.action_filter);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Rows are read only once the filters bar is shown and no loading dialog remains, meaning
        // the filtered fetch has finished.
        assertTrue(waitFor(() -> list.findViewById(R.id.filters).isShown() && LoginActivityTest.noDialogShowing()));
        List<String> shown = new ArrayList<>();
        for (View r : rows(list)) shown.add(text(r, R.id.orderNumber));
        return shown;
    }

    @Test
    public void failedOrderFetchClosesItsDialogAndShowsTheError() throws Exception {
        // Both endpoint URLs are static and shared, so they are saved here and restored in the
        // finally block.
        String mine = NortetoEndpoints.customerGetMyOrders, deliveries = NortetoEndpoints.getAllDeliveryOrders;
        int gone;
        // Binding to port 0 gets a free port from the system; closing it at once leaves a port
        // with nothing listening, so a request there cannot connect.
        try (ServerSocket free = new ServerSocket(0)) {
            gone = free.getLocalPort();
        }
        try {
            // the network drops: no answer at all
            NortetoEndpoints.customerGetMyOrders = "http://localhost:" + gone + "/api/orders/mine";
            errorShown(orders(token(CUSTOMER, CUSTOMER_PASSWORD), NortetoEndpoints.customerRole));
            // an answer that is not a list of orders; the courier can still open search
            NortetoEndpoints.getAllDeliveryOrders = NortetoEndpoints.serverUrl + "/api/customers/me/balance";
            // The balance route answers with 200, so the failure comes from reading its body as
            // orders.
            OrderListActivity list = orders(token("courier1", "courier123"), NortetoEndpoints.courierRole);
            errorShown(list);
            ((SearchView) ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search)
                    .getActionView()).setIconified(false);
            // After the failure the list has no rows, and opening search over it adds none.
            assertTrue(rows(list).isEmpty());
        } finally {
            // Restored in finally so that a failed assertion does not leave later tests pointing
            // at the dead port or the wrong route.
            NortetoEndpoints.customerGetMyOrders = mine;
            NortetoEndpoints.getAllDeliveryOrders = deliveries;
        }
    }

    @Test
    public void eachOrderRowExpandsOnItsOwn() throws Exception {
        String customer = token(CUSTOMER, CUSTOMER_PASSWORD);
        // Two orders give at least two rows for expandFirstTwo in both roles; the courier list is
        // expected to include these orders too.
        placeOrder(customer);
        placeOrder(customer);
        expandFirstTwo(orders(customer, NortetoEndpoints.customerRole));
        expandFirstTwo(orders(token("courier1", "courier123"), NortetoEndpoints.courierRole));
    }

    @Test
    public void orderWhoseTimeCannotBeReadStillShows() throws Exception {
        OrderListActivity list = orders(token(CUSTOMER, CUSTOMER_PASSWORD), NortetoEndpoints.customerRole);
        // The test sets its own adapters on the loaded list's RecyclerView instead of fetching,
        // and makes the view visible first so its rows can be read.
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        rv.setVisibility(View.VISIBLE);
        // an ISO time with a "Z" zone, which the app's pattern does not read
        Order order = new Order();
        order.setOrderNumber("ORD-Z");
        order.setCreatedTime("2021-03-05T10:15:30.000Z");
        rv.setAdapter(new AdapterCustomerListOrder(list, new ArrayList<>(Arrays.asList(order)), 1));
        assertEquals("ORD-Z", text(rows(list).get(0), R.id.orderNumber));
        // The time that cannot be read leaves the created time blank, while the row itself still
        // shows.
        assertEquals("", text(rows(list).get(0), R.id.createdTime));
        DeliveryOrder delivery = new DeliveryOrder();
        delivery.setOrderNo("ORD-Z");
        delivery.setDateCreated("2021-03-05T10:15:30.000Z");
        // The delivery adapter gets the same check, using the delivery model's own setters.
        rv.setAdapter(new AdapterDeliveryListOrder(list, new ArrayList<>(Arrays.asList(delivery)), 1));
        assertEquals("ORD-Z", text(rows(list).get(0), R.id.orderNumber));
        assertEquals("", text(rows(list).get(0), R.id.createdTime));
    }

    @Test
    public void logoutClearsPreferencesAndReturnsToSignIn() throws Exception {
        OrderListActivity list = orders(token("courier1", "courier123"), NortetoEndpoints.courierRole);
        // Storing a token first gives logout something to remove, so the empty check below shows
        // it cleared stored values.
        list.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit().putString("accessToken", "x").commit();

        shadowOf(list).clickMenuItem(R.id.action_logout);

        assertTrue(list.isFinishing());
        assertFalse(NortetoEndpoints.loggedIn);
        assertTrue(list.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).getAll().isEmpty());
        Intent back = LoginActivityTest.next(list, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK clears the task before LoginActivity starts, so going back
        // cannot return to the order list.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Building LoginActivity from the same intent checks that it opens on the sign-in box, as
        // a signed-out user would see.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        assertTrue(login.findViewById(R.id.signInBox).isShown());
    }

    // ------------------------------------------------------------ helpers

    /** The order list as the app opens it for a signed-in user of this role, loaded. */
    private static OrderListActivity orders(String token, String role) throws Exception {
        // These static fields are what the activity reads at startup; they outlive the test, which
        // is why the session is reset around each one.
        NortetoEndpoints.accessToken = token;
        NortetoEndpoints.loggedIn = true;
        NorteToApp.userType = role;
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // Returns only after the loading dialog closes, whether the first fetch succeeded or
        // failed.
        assertTrue(waitFor(LoginActivityTest::noDialogShowing));
        return list;
    }

    private static List<View> rows(OrderListActivity list) {
        return TestHost.rows(list.findViewById(R.id.recyclerView));
    }

    /** Every row shown is an order of this customer, and there is one. */
    private static boolean named(OrderListActivity list, String customer) {
        List<View> shown = rows(list);
        // A single row with another name gives false, and so does an empty list: rows named [A, A]
        // for customer A give true, [] gives false.
        for (View r : shown) if (!text(r, R.id.customerName).equals(customer)) return false;
        return !shown.isEmpty();
    }

    /** Expanding the first row and then the second leaves both open. */
    private static void expandFirstTwo(OrderListActivity list) {
        // rows() is called again for each step instead of being kept, so each check sees the views
        // as they are after both clicks.
        rows(list).get(0).findViewById(R.id.bt_expand).performClick();
        rows(list).get(1).findViewById(R.id.bt_expand).performClick();
        // The first row must still be open after the second expands, which shows that expansion is
        // kept per row.
        assertEquals(View.VISIBLE, rows(list).get(0).findViewById(R.id.lyt_expand).getVisibility());
        assertEquals(View.VISIBLE, rows(list).get(1).findViewById(R.id.lyt_expand).getVisibility());
    }

    /** The loading dialog is gone (orders() waited for that) and the error bar says what happened. */
    private static void errorShown(OrderListActivity list) {
        // Idling the main looper runs the posted UI work, so the snackbar exists before its text
        // is looked up.
        shadowOf(getMainLooper()).idle();
        // The snackbar's text view comes from the Material library's id, and is null when no
        // snackbar is shown.
        TextView bar = list.findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(bar);
        assertEquals(list.getString(R.string.error_occured), bar.getText().toString());
    }

    /** A tap on a ripple button reaches the view it wraps. */
    private static void tap(View button) {
        ((MaterialRippleLayout) button).getChildView().performClick();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Two 1 kg bags of maize flour, ordered through the server's own route; returns the order number. */
    private static String placeOrder(String token) throws Exception {
        // One line of the order as JSON; it is URL-encoded below because the form body cannot
        // carry its braces and quotes raw.
        String products = "[{\"productId\":1,\"packagingId\":1,\"quantity\":2}]";
        return new JSONObject(call("POST", "/api/orders", token, "products=" + URLEncoder.encode(products, "UTF-8")))
                .getString("orderNumber");
    }

    private static JSONObject mine(String token, String number) throws Exception {
        // Fetches all of the customer's orders and searches them one by one; an unknown number
        // ends in an AssertionError.
        JSONArray all = new JSONArray(call("GET", "/api/orders/mine", token, null));
        for (int i = 0; i < all.length(); i++)
            if (number.equals(all.getJSONObject(i).getString("orderNumber"))) return all.getJSONObject(i);
        throw new AssertionError("no order " + number);
    }

    static String token(String username, String password) throws Exception {
        // Password grant, with a null token so that call() authenticates as the app's client using
        // Basic auth; username and password are URL-encoded into the form.
        return new JSONObject(call("POST", "/oauth/token", null, "grant_type=password&username="
                + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")))
                .getString("access_token");
    }

    /** One request to the server as the app makes it (bearer token, or the app's client for a token). */
    static String call(String method, String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(NortetoEndpoints.serverUrl + path).openConnection();
        c.setRequestMethod(method);
        // With a token the request carries it as a bearer; without one it sends Base64 of
        // "username:password" built from the app's client credentials.
        c.setRequestProperty("Authorization", token != null ? "bearer " + token : "Basic " + Base64.getEncoder()
                .encodeToString((NortetoEndpoints.basicAuthUsername + ":" + NortetoEndpoints.basicAuthPassword).getBytes(StandardCharsets.UTF_8)));
        // A null form means no body, as with the GET in mine().
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The path is the assertion message, so a failure names the route; any status other than
        // 200 fails the test before the body is read.
        assertEquals(path, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // readAllBytes reads the whole body, which is decoded as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
