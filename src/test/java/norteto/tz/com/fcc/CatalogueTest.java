/*
 * Robolectric tests that drive the catalogue screens (Main, SubCategoryListActivity and
 * ProductListActivity) against the local server started through TestHost. Most tests first sign in
 * as a courier through LoginActivity with shop(). They then work the views directly with taps,
 * SearchView queries and spinner choices, and poll with waitFor until the screens' requests have
 * answered. A request counts as answered once no ProgressDialog is showing. Sign-in state and the
 * endpoint URLs are static fields of NortetoEndpoints and NorteToApp, so resetSession runs before
 * every sign-in. Tests that repoint a URL put it back in a finally block so later tests reach the
 * real endpoints.
 */
package norteto.tz.com.fcc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import norteto.tz.com.R;
import norteto.tz.com.TestHost;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.fcc.activity.LoginActivity;
import norteto.tz.com.fcc.activity.Main;
import norteto.tz.com.fcc.activity.ProductListActivity;
import norteto.tz.com.fcc.activity.SubCategoryListActivity;
import norteto.tz.com.fcc.adapter.AdapterListProduct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static norteto.tz.com.TestHost.rows;
import static norteto.tz.com.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's catalogue as a signed-in courier sees it in Main: browse, search, sort, page, details. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * Runs before every test, because each screen built below sends its requests as soon as
     * setup() returns, so the server must already be up.
     */
    @Before
    public void setUp() throws Exception {
        TestHost.startServer();
        TestHost.forgetSnackbars();
    }

    @Test
    public void categoriesLeadToSubCategoriesAndTheirProducts() throws Exception {
        Main main = shop("courier1", "courier123");
        RecyclerView categories = main.findViewById(R.id.recyclerView);
        // The order is the order in which the server lists the categories; texts only sees rows
        // that rows() has laid out.
        assertEquals(Arrays.asList("Grains and Pulses", "Fruits and Vegetables", "Farm Inputs"), texts(categories, R.id.name));
        // each row shows its own picture
        assertTrue(waitFor(() -> rows(categories).stream().allMatch(r ->
                ((ImageView) r.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable)));

        // The category row is a ripple wrapper, so tap clicks its first child, which carries the
        // listener.
        tap(row(categories, R.id.name, "Grains and Pulses"));
        // open consumes the Intent that Main started and builds the screen from it, so the chosen
        // category's extras arrive as a real tap would deliver them.
        SubCategoryListActivity sub = open(main, SubCategoryListActivity.class);
        assertEquals("Category: Grains and Pulses", sub.getSupportActionBar().getTitle());
        RecyclerView types = sub.findViewById(R.id.recyclerView);
        // The sub-categories come from a request the new screen sends on setup, so they are polled
        // for rather than read at once.
        assertTrue(waitFor(() -> texts(types, R.id.name).equals(Arrays.asList("Maize", "Rice", "Beans"))));

        tap(row(types, R.id.name, "Rice"));
        ProductListActivity list = open(sub, ProductListActivity.class);
        assertEquals("Rice", list.getSupportActionBar().getTitle());
        RecyclerView products = list.findViewById(R.id.recyclerView);
        // Reading texts before the adapter is set and filled would give an empty list, not a
        // failure.
        assertTrue(waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0));
        assertEquals(Arrays.asList("Kyela rice"), texts(products, R.id.prodName));
        // The pattern " +" allows one or more spaces between the currency and the amount, so
        // padding in the price text does not matter.
        assertTrue(text(row(products, R.id.prodName, "Kyela rice"), R.id.prodPrice).matches("Tshs +2,800"));
    }

    @Test
    public void searchFiltersCategoriesProductsAndSubCategories() throws Exception {
        Main main = shop("courier1", "courier123");
        // The grid's full product list before any query; clearing the search must bring back
        // exactly this list, in this order.
        List<String> shown = products(main);
        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // Expands the search field as a tap on the icon would, before text is set into it.
        search.setIconified(false);
        search.setQuery("beans", false);
        RecyclerView categories = main.findViewById(R.id.recyclerView);
        // a category is found by its product types (the row keeps the last one, here Beans)
        assertTrue(waitFor(() -> texts(categories, R.id.name).equals(Arrays.asList("Grains and Pulses"))
                && new HashSet<>(products(main)).equals(Collections.singleton("Red beans"))));
        // Adding Red beans tints its cart button; the tint check after the next query shows the
        // reused row is drawn fresh.
        productRow(main, "Red beans").findViewById(R.id.addToCart).performClick();
        // another query looks through all of them again; its row does not keep the cart's tint
        search.setQuery("tubers", false);
        assertTrue(waitFor(() -> texts(categories, R.id.name).equals(Arrays.asList("Fruits and Vegetables"))
                && new HashSet<>(products(main)).equals(Collections.singleton("Irish potatoes"))));
        assertNull(((ImageView) productRow(main, "Irish potatoes").findViewById(R.id.addToCart)).getColorFilter());
        // clearing shows again what the screen showed before the search
        search.setQuery("", false);
        // Three categories again and the same products in the same order as the snapshot.
        assertTrue(waitFor(() -> texts(categories, R.id.name).size() == 3 && products(main).equals(shown)));

        tap(row(categories, R.id.name, "Grains and Pulses"));
        SubCategoryListActivity sub = open(main, SubCategoryListActivity.class);
        RecyclerView types = sub.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 3));
        // The sub-category screen's search is found by its type in the view tree.
        SearchView subSearch = find(sub.getWindow().getDecorView(), SearchView.class);
        subSearch.setIconified(false);
        // "ri" keeps only Rice and "ma" keeps only Maize out of Maize, Rice and Beans, so the
        // match ignores case: "ri" meets the "Ri" of Rice.
        subSearch.setQuery("ri", false);
        assertTrue(waitFor(() -> texts(types, R.id.name).equals(Arrays.asList("Rice"))));
        subSearch.setQuery("ma", false);
        assertTrue(waitFor(() -> texts(types, R.id.name).equals(Arrays.asList("Maize"))));
        subSearch.setQuery("", false);
        assertTrue(waitFor(() -> texts(types, R.id.name).equals(Arrays.asList("Maize", "Rice", "Beans"))));
    }

    @Test
    public void productSearchFiltersASubCategorysProducts() throws Exception {
        Main main = shop("courier1", "courier123");
        tap(row(main.findViewById(R.id.recyclerView), R.id.name, "Fruits and Vegetables"));
        SubCategoryListActivity sub = open(main, SubCategoryListActivity.class);
        RecyclerView types = sub.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> texts(types, R.id.name).contains("Fruits")));
        tap(row(types, R.id.name, "Fruits"));
        ProductListActivity list = open(sub, ProductListActivity.class);
        RecyclerView products = list.findViewById(R.id.recyclerView);
        // The order in which the Fruits screen lists its products, used again after the search is
        // cleared.
        List<String> fruits = Arrays.asList("Bananas", "Avocado");
        assertTrue(waitFor(() -> texts(products, R.id.prodName).equals(fruits)));
        SearchView search = find(list.getWindow().getDecorView(), SearchView.class);
        search.setIconified(false);
        search.setQuery("avo", false);
        assertTrue(waitFor(() -> texts(products, R.id.prodName).equals(Arrays.asList("Avocado"))));
        row(products, R.id.prodName, "Avocado").findViewById(R.id.addToCart).performClick();
        search.setQuery("ban", false);
        assertTrue(waitFor(() -> texts(products, R.id.prodName).equals(Arrays.asList("Bananas"))));
        // The Bananas row is drawn after Avocado was added to the cart, and its button carries no
        // colour filter.
        assertNull(((ImageView) row(products, R.id.prodName, "Bananas").findViewById(R.id.addToCart)).getColorFilter());
        search.setQuery("", false);
        assertTrue(waitFor(() -> texts(products, R.id.prodName).equals(fruits)));
    }

    @Test
    public void allProductsScreenSearchesItsOwnList() throws Exception {
        // No sign-in happens here, so the static session is cleared by hand.
        resetSession();
        // src = 1 opens ProductListActivity on its all-products list instead of one sub-category.
        Intent all = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("src", 1);
        // nothing kept yet: the screen says so, and a search finds nothing
        ProductListActivity empty = Robolectric.buildActivity(ProductListActivity.class, all).setup().get();
        SearchView none = find(empty.getWindow().getDecorView(), SearchView.class);
        none.setIconified(false);
        none.setQuery("avo", false);
        none.setQuery("", false);
        // Runs the posted work of both queries so the visibility read next is final.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noProductsTextView).getVisibility());

        // all products kept, and the products of the sub-category opened last
        RuntimeEnvironment.getApplication().getSharedPreferences("DETAILS", Context.MODE_PRIVATE).edit()
                .putString("allProducts", OrdersTest.call("GET", "/api/products", null, null))
                .putString("productsFromSubCat", OrdersTest.call("POST", "/api/products/by-type", null, "type=5")).commit();
        // The lists are written to the "DETAILS" preferences before this screen is built, so setup
        // reads them without any request.
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, all).setup().get();
        RecyclerView products = list.findViewById(R.id.recyclerView);
        List<String> shown = texts(products, R.id.prodName);
        // The products answer holds twelve products, the same twelve names that the price order
        // below lists.
        assertEquals(12, shown.size());
        SearchView search = find(list.getWindow().getDecorView(), SearchView.class);
        search.setIconified(false);
        search.setQuery("avo", false);
        assertTrue(waitFor(() -> texts(products, R.id.prodName).equals(Arrays.asList("Avocado"))));
        search.setQuery("", false);
        assertTrue(waitFor(() -> texts(products, R.id.prodName).equals(shown)));
    }

    @Test
    public void sortOptionShowsOnlyItsProductsInOrder() throws Exception {
        Main main = shop("courier1", "courier123");
        // the pages asked for while the start's option (most ordered) loads are kept under no
        // option's name
        rows(main.findViewById(R.id.recyclerView1));
        assertTrue(waitFor(CatalogueTest::settled));
        List<String> mostOrdered = names(OrdersTest.call("GET", "/api/products/most-ordered?limit=10", null, null));
        // The start's sort option keeps its products under "mostRecentProd", in the same order the
        // server's most-ordered answer gives them.
        assertEquals(mostOrdered, names(main.getSharedPreferences("DETAILS", Context.MODE_PRIVATE).getString("mostRecentProd", "[]")));

        // choose selects the entry without animation and idles the looper, so the option's request
        // is already on its way.
        choose(main, R.id.optionSpinner, main.getString(R.string.low_high_price_prod));
        assertTrue(waitFor(CatalogueTest::settled));
        List<String> lowHigh = Arrays.asList("Avocado", "Cabbage", "Maize grain", "Irish potatoes", "Tomatoes",
                "Maize flour", "Kyela rice", "Red beans", "Hybrid maize seed", "Bananas", "Hand hoe", "Urea fertilizer");
        // pages loaded by scrolling may follow the chosen option's products
        assertEquals(lowHigh, products(main).subList(0, lowHigh.size()));

        choose(main, R.id.optionSpinner, main.getString(R.string.quick_deliveries));
        assertTrue(waitFor(CatalogueTest::settled));
        // The quick-delivery option's first five products, in the server's order.
        assertEquals(Arrays.asList("Maize flour", "Kyela rice", "Tomatoes", "Bananas", "Hand hoe"), products(main).subList(0, 5));
        // kept under the name the next home screen reads it from
        assertTrue(main.getSharedPreferences("DETAILS", Context.MODE_PRIVATE).getString("quickAvailableProd", "").contains("Hand hoe"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        Main main = shop("courier1", "courier123");
        RecyclerView grid = main.findViewById(R.id.recyclerView1);
        // Scrolling to the last item makes the grid's listener ask for the following page.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        // page 2 (size 10, by id) holds the last two products
        assertTrue(waitFor(() -> settled() && products(main).containsAll(Arrays.asList("Hybrid maize seed", "Hand hoe"))));
        // pageNo is the static page counter; it has moved past the first page once page 2 was
        // asked for.
        assertTrue(NortetoEndpoints.pageNo >= 2);
    }

    @Test
    public void productImageOpensItsDetails() throws Exception {
        Main main = shop("courier1", "courier123");
        // Clicking the product's image, not the row, opens the details dialog.
        productRow(main, "Maize flour").findViewById(R.id.prodImage).performClick();

        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        View shown = details.findViewById(R.id.parent_view);
        assertEquals("Maize flour", text(shown, R.id.prodName));
        assertEquals("Sifted maize flour (sembe)", text(shown, R.id.prodDesc));
        assertEquals("Category: Maize", text(shown, R.id.prodType));
        // The details show the price with one decimal and a per-unit suffix, e.g. "1500.0/kg",
        // unlike the grouped "2,800" in the list rows.
        assertTrue(text(shown, R.id.prodUnitAndPrice).matches("Tshs +1500\\.0/kg"));
        details.findViewById(R.id.bt_close).performClick();
        assertFalse(details.isShowing());
    }

    @Test
    public void failedCatalogueRequestsCloseTheirDialogAndOfferRetry() throws Exception {
        // All three URLs are saved first, because the finally block must restore each one even if
        // an assertion fails halfway.
        String highLow = NortetoEndpoints.getHighLowPriceProducts, allProducts = NortetoEndpoints.fetchProductList,
                categories = NortetoEndpoints.mainCategoryList;
        try {
            // no server at this address: the failure comes without a body
            NortetoEndpoints.getHighLowPriceProducts = "http://localhost:1/api/products/price-high-low";
            // A path the server does not serve, so this failure comes with an HTTP error answer
            // instead of no connection.
            NortetoEndpoints.fetchProductList = NortetoEndpoints.serverUrl + "/api/nothing";
            Main main = shop("courier1", "courier123");
            choose(main, R.id.optionSpinner, main.getString(R.string.high_low_price_prod));
            // The error message alone is not enough; the progress dialog must also have closed.
            assertTrue(waitFor(() -> settled() && shown(main, main.getString(R.string.error_occured)) != null));

            choose(main, R.id.optionSpinner, main.getString(R.string.all_products));
            assertTrue(waitFor(() -> settled() && shown(main, main.getString(R.string.error_occured)) != null));

            // The categories request is broken before Retry, so the retried request fails as well,
            // and its dialog must still close.
            NortetoEndpoints.mainCategoryList = NortetoEndpoints.serverUrl + "/api/nothing";
            shown(main, main.getString(R.string.retry)).performClick();
            assertTrue(waitFor(CatalogueTest::settled));
        } finally {
            NortetoEndpoints.getHighLowPriceProducts = highLow;
            NortetoEndpoints.fetchProductList = allProducts;
            NortetoEndpoints.mainCategoryList = categories;
        }
    }

    @Test
    public void homeOpenedOfflineSaysSo() throws Exception {
        Main main = shop("courier1", "courier123");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the new Main takes its offline path at setup.
        shadowOf(cm).setActiveNetworkInfo(null);
        // A fresh Main built from the signed-in courier's own intent, so only the network state
        // differs.
        Main offline = Robolectric.buildActivity(Main.class, main.getIntent()).setup().get();
        assertTrue(offline.findViewById(R.id.noInternetTextView).isShown());
        assertTrue(shown(offline, offline.getString(R.string.retry)) != null);
    }

    @Test
    public void categoriesAnswerThatIsNoListIsNotKept() throws Exception {
        String categories = NortetoEndpoints.mainCategoryList;
        try {
            // a successful answer, a number
            NortetoEndpoints.mainCategoryList = NortetoEndpoints.getProductCountUrl;
            Main main = shop("courier1", "courier123");
            assertTrue(waitFor(() -> shown(main, main.getString(R.string.error_occured)) != null));
        } finally {
            NortetoEndpoints.mainCategoryList = categories;
        }
        // the next start asks again and shows them
        Main again = shop("courier1", "courier123");
        // After the URL is restored, a new sign-in fetches the categories again and shows all
        // three, so the bad answer was not cached in their place.
        assertEquals(3, texts(again.findViewById(R.id.recyclerView), R.id.name).size());
    }

    @Test
    public void listRequestWithNoAnswerOffersRetry() throws Exception {
        resetSession();
        String types = NortetoEndpoints.filterSubCategoriesByCategoryId, products = NortetoEndpoints.filterProductByCategory;
        try {
            // no server at this address: the failure comes without a body
            NortetoEndpoints.filterSubCategoriesByCategoryId = "http://localhost:1/api/subcategories?category_id=";
            NortetoEndpoints.filterProductByCategory = "http://localhost:1/api/products/by-type";
            // The extras that a tap on the Grains and Pulses category would have put on the
            // intent.
            SubCategoryListActivity sub = Robolectric.buildActivity(SubCategoryListActivity.class, new Intent()
                    .putExtra("mainCategoryNameChoosen", "Grains and Pulses").putExtra("mainCategoryIdChoosen", 1)).setup().get();
            assertTrue(waitFor(() -> settled() && shown(sub, sub.getString(R.string.retry)) != null));
            // The extras of a Rice tap; the product request goes to the dead address as well.
            ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, new Intent()
                    .putExtra("categoryNameChoosen", "Rice").putExtra("categoryIdChoosen", 2)).setup().get();
            assertTrue(waitFor(() -> settled() && shown(list, list.getString(R.string.retry)) != null));
        } finally {
            NortetoEndpoints.filterSubCategoriesByCategoryId = types;
            NortetoEndpoints.filterProductByCategory = products;
        }
    }

    // ------------------------------------------------------------ helpers, also used by CartTest

    /** The product names of a products answer. */
    static List<String> names(String json) throws Exception {
        // Each array element must have a "productName" field; a missing one makes getString throw.
        JSONArray all = new JSONArray(json);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) out.add(all.getJSONObject(i).getString("productName"));
        return out;
    }

    /** The text view in the window (a snackbar's message or action) with this text, or null. */
    static TextView shown(Activity a, String text) {
        // Idles the main looper first so that a snackbar shown by posted work is in the view tree
        // when it is searched.
        shadowOf(getMainLooper()).idle();
        List<TextView> all = new ArrayList<>();
        collect(a.getWindow().getDecorView(), all);
        // Only views still attached count, so a dismissed snackbar's text does not match; the
        // first match in tree order is returned.
        for (TextView t : all) if (t.isAttachedToWindow() && text.equals(t.getText().toString())) return t;
        return null;
    }

    /**
     * Depth-first walk of the view tree; a view that is not a ViewGroup ends the loop at once.
     */
    private static void collect(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++)
            collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    /** Signs in on LoginActivity and opens the Main it starts, once the role and catalogue have come. */
    static Main shop(String username, String password) throws Exception {
        // Clears the previous test's static sign-in state before signing in again.
        resetSession();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.username)).setText(username);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.signInBtn).performClick();
        // Waits until LoginActivity has started its next screen; peek leaves the intent in place
        // for the following call.
        assertTrue(waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        // getNextStartedActivity consumes the intent, so open() or a later peek will not see it
        // again.
        return shop(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Builds Main from a sign-in's intent and waits for the courier role, for no progress dialog
     * and for a non-empty product grid.
     */
    static Main shop(Intent toMain) throws Exception {
        Main main = Robolectric.buildActivity(Main.class, toMain).setup().get();
        // All three must hold at once: the role alone may arrive before the catalogue requests do.
        assertTrue(waitFor(() -> NortetoEndpoints.courierRole.equals(NorteToApp.userType) && settled()
                && ((RecyclerView) main.findViewById(R.id.recyclerView1)).getAdapter().getItemCount() > 0));
        // a frame of the grid, whose scroll listener then asks for the pages it shows the end of
        rows(main.findViewById(R.id.recyclerView1));
        assertTrue(waitFor(CatalogueTest::settled));
        return main;
    }

    static void resetSession() {
        NortetoEndpoints.loggedIn = false;
        NortetoEndpoints.accessToken = null;
        NortetoEndpoints.codeSent = false;
        NortetoEndpoints.codeSubmitted = false;
        // Unlike the sign-in tests' reset, this one also puts the page counter back to the first
        // page, which the paging test relies on.
        NortetoEndpoints.pageNo = 1;
        NorteToApp.userType = "";
        NorteToApp.appLang = "en";
    }

    /** No progress dialog is up: every request started so far has answered. */
    static boolean settled() {
        // Any showing ProgressDialog means a request is still out; with no dialogs at all the
        // screen counts as settled.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d instanceof android.app.ProgressDialog) return false;
        return true;
    }

    /** The product grid's products, in order. */
    static List<String> products(Main main) {
        // Reads the adapter's data, not its views, so it also lists products scrolled out of
        // sight.
        AdapterListProduct grid = (AdapterListProduct) ((RecyclerView) main.findViewById(R.id.recyclerView1)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getItemCount(); i++) out.add(grid.getItem(i).getProductName());
        return out;
    }

    static View productRow(Main main, String name) {
        // Finds the row among laid-out rows only and throws AssertionError when the product is not
        // on screen.
        return row(main.findViewById(R.id.recyclerView1), R.id.prodName, name);
    }

    /** A tap on a MaterialRippleLayout reaches the click listener it hands to its child. */
    static void tap(View ripple) {
        ((android.view.ViewGroup) ripple).getChildAt(0).performClick();
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Pre-order search: the root itself is checked first, then each child subtree in order;
        // null if no view of the type exists.
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of this view in the list's rows (a loading row has none). */
    static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Rows without the view, such as a loading row, are skipped instead of failing.
        for (View r : rows(rv)) if (r.findViewById(id) != null) out.add(text(r, id));
        return out;
    }

    static View row(RecyclerView rv, int id, String text) {
        // Returns the first row whose view has exactly this text; there is no partial match.
        for (View r : rows(rv)) if (r.findViewById(id) != null && text(r, id).equals(text)) return r;
        throw new AssertionError("no row " + text);
    }

    static String text(View v, int id) {
        // A missing id makes findViewById return null, so the call fails with a
        // NullPointerException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Picks the entry with this label, as a tap in the drop-down does. */
    static void choose(Activity a, int spinnerId, String label) {
        Spinner s = a.findViewById(spinnerId);
        // Every entry with the label is selected in turn, so the last one wins; if none matches,
        // the selection stays as it was. The looper is then idled so the selection listener runs.
        for (int i = 0; i < s.getCount(); i++) if (label.equals(s.getItemAtPosition(i))) s.setSelection(i, false);
        shadowOf(getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        // Consumes the next started intent and checks it targets the expected screen before
        // building that screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
