/*
 * Shows a two-column grid of products that comes from one of two sources. When the intent's "src"
 * extra is 0, the products of one category are fetched from the server; otherwise a product JSON
 * list cached in shared preferences is parsed. Both paths end in getProductJson, which rebuilds
 * productList from a JSON array and gives it to a fresh adapter through displayProducts. The JSON
 * text last used is kept in sPrPrdctsFromSubCatList, so clearing or closing the search box can
 * rebuild the full list from it. addingToCart writes a Cart row through the DAO session unless one
 * with the same product id already exists.
 */
package norteto.tz.com.fcc.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norteto.tz.com.R;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.config.SpacingItemDecoration;
import norteto.tz.com.farmsurvey.models.DaoSession;
import norteto.tz.com.fcc.adapter.AdapterListProduct;
import norteto.tz.com.fcc.model.Cart;
import norteto.tz.com.fcc.model.CartDao;
import norteto.tz.com.fcc.model.Package;
import norteto.tz.com.fcc.model.Product;
import norteto.tz.com.fcc.model.ProductDao;

import com.google.android.material.snackbar.Snackbar;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListActivity extends AppCompatActivity {
    private View parent_view;
    private RelativeLayout productListLayout;
    /**
     * JSON text the full list is rebuilt from when the search is cleared or closed; it holds the
     * server response on the category path and productDetails on the cached path.
     */
    private String sPrPrdctsFromSubCatList;
    /**
     * productDetails holds the JSON stored under "allProducts", or an empty string when that key
     * is absent.
     */
    private String titleName, productDetails;
    private int categoryIdChoosen;
    private DaoSession daoSession;
    private ProductDao productDao;
    private String MY_PREFS_DETAILS = "DETAILS";
    private SharedPreferences prefsdetails;
    private LinearLayoutManager layoutManager;
    private ArrayList<Product> productList;
    private ArrayList<Package> packageList;
    private AdapterListProduct mAdapter;
    private RecyclerView recyclerView;
    /**
     * src and clickSrc come from intent extras and are passed unchanged to every adapter this
     * activity creates; src also picks the data source in initComponent.
     */
    private int animation_type, src, clickSrc;
    private CartDao cartDao;
    private String categoryNameChoosen;
    private TextView noProductsTextView, noInternetTextView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Set once the scroll listener starts loadMore and cleared by loadMore's delayed task, so
     * reaching the bottom again before then does not start a second load.
     */
    private boolean isLoading = false;
    private HashMap<String, String> hashmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup shares one try block, so an exception in any step is only printed and the
        // steps after it, such as the scroll listener, are skipped.
        try {
            // The locale is applied before setContentView so that strings in the inflated layout
            // and toolbar resolve in the chosen language.
            setLanguageForApp(NorteToApp.appLang);
            setContentView(R.layout.activity_product_list);
            initToolbar();
            initComponent();
            initScrollListener();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        NortetoEndpoints.setSystemBarColor(this);
    }

    private void initComponent() throws JSONException {
        parent_view = findViewById(android.R.id.content);
        productListLayout = findViewById(R.id.productListLayout);
        gridLayoutManager=new GridLayoutManager(this, 2);
        noInternetTextView = findViewById(R.id.noInternetTextView);
        noProductsTextView = findViewById(R.id.noProductsTextView);
        prefsdetails = getSharedPreferences(MY_PREFS_DETAILS, Context.MODE_PRIVATE);
        // Both cached JSON strings default to an empty string when never saved; an empty
        // productDetails selects the no-products view on the cached path.
        productDetails = prefsdetails.getString("allProducts", "");
        sPrPrdctsFromSubCatList = prefsdetails.getString("productsFromSubCat", "");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration(2, NortetoEndpoints.dpToPx(this, 8), true));
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        daoSession = ((NorteToApp) getApplication()).getDaoSession();
        productDao = daoSession.getProductDao();
        cartDao = daoSession.getCartDao();
        animation_type = 1;
        // Bundle.getInt returns 0 for a missing key, so an intent without "src" takes the
        // server-fetch path below.
        src = (getIntent().getExtras().getInt("src"));
        clickSrc = (getIntent().getExtras().getInt("clickSrc"));
        productList = new ArrayList<>();
        mAdapter = new AdapterListProduct(this, productList, animation_type, src, clickSrc);
        Log.e("src?:", src + "");
        // src 0 means one category from the server; any other value shows the locally cached full
        // product list.
        if (src == 0) {
            titleName = getIntent().getExtras().getString("categoryNameChoosen");
            categoryIdChoosen = getIntent().getExtras().getInt("categoryIdChoosen");
            getSupportActionBar().setTitle(titleName);
            fetchProductsFromUrl();
        } else {
            getSupportActionBar().setTitle(getString(R.string.all_products));
            // The cached list also becomes the search-reset source, so clearing a search rebuilds
            // from the same data that was first shown.
            sPrPrdctsFromSubCatList = productDetails;
            if (!productDetails.isEmpty()) {
                getProductJson(productDetails);
            } else {
                recyclerView.setVisibility(View.GONE);
                noProductsTextView.setVisibility(View.VISIBLE);
            }
        }
        // On the cached path categoryIdChoosen is never assigned and keeps its default 0, so 0 is
        // what gets published.
        NortetoEndpoints.choosedCatId = categoryIdChoosen;
    }

    /**
     * Posts the category id as "type" and shows the result; the non-cancellable dialog is
     * dismissed in onStart when offline, in onSuccess, and in onFailure.
     */
    private void fetchProductsFromUrl() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_products));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final RequestParams requestParams = new RequestParams();
        final AsyncHttpClient client = new AsyncHttpClient();
        // Connection and response timeout of 20 seconds.
        client.setTimeout(20 * 1000);
        requestParams.put("type", categoryIdChoosen);
        client.post(NortetoEndpoints.filterProductByCategory, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // When offline, the dialog is closed and a retry snackbar appears; the post
                // already started still ends in onSuccess or onFailure.
                if (!NorteToApp.isOnline()) {
                    progressDialog.dismiss();
                    showErrorSnackbar(getString(R.string.no_internet), getString(R.string.retry));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String response = new String(responseBody, "UTF-8");
                    // The raw response is stored before it is parsed, so later search resets reuse
                    // exactly this text.
                    sPrPrdctsFromSubCatList = response;
                    progressDialog.dismiss();
                    JSONArray jsonArray = new JSONArray(response);
                    // Only a non-empty array is cached under "productsFromSubCat" and displayed;
                    // an empty array hides the grid and shows the no-products text. Any parse
                    // error lands in the catch and shows a retry snackbar.
                    if (jsonArray.length() != 0) {
                        //save all products values for subcategories into shared prefs
                        SharedPreferences.Editor editor = prefsdetails.edit();
                        editor.putString("productsFromSubCat", response);
                        editor.apply();
                        getProductJson(response);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noProductsTextView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                progressDialog.dismiss();
                showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                // The body may be null when no response arrived at all, for example after the
                // timeout, so it is only logged when present.
                if (responseBody != null) {
                    try {
                        String response = new String(responseBody, "UTF-8");
                        Log.e("failurelogin", statusCode + response);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Replaces productList and packageList with one Product and one Package per array element,
     * both carrying the element's "id". The keys id, productName, productDescription, productUnit,
     * pricePerUnit, perishable and imgExtension are required: a missing one throws out of the
     * method and ends the loop. The optional productType and productPackagings blocks each have
     * their own catch, so a malformed one skips only that block.
     */
    private void getProductJson(String products) throws JSONException {
        JSONArray jsonArray = new JSONArray(products);
        productList = new ArrayList<>();
        packageList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            Product product = new Product();
            Package productPackage = new Package();
            product.setProductId(item.getInt("id"));
            productPackage.setProductId(item.getInt("id"));
            product.setProductName(item.getString("productName"));
            product.setProductDesc(item.getString("productDescription"));
            product.setProductUnit(item.getString("productUnit"));
            // The price arrives as a string and is parsed, e.g. "1500" becomes 1500.0; non-numeric
            // text throws NumberFormatException, which is not a JSONException and so is not caught
            // by the catch blocks below.
            product.setPricePerUnit(Double.parseDouble(item.getString("pricePerUnit")));
            product.setPerishable(item.getBoolean("perishable"));
            // Builds the image URL from the endpoint base, the id and the extension, e.g. id 42
            // and "png" give the base followed by "42.png".
            product.setProductImage(NortetoEndpoints.getProductImagesUrl + product.getProductId() + '.' + item.getString("imgExtension"));
            product.setIsFavorited(false);

            if (item.has("productType")) {
                try {
                    JSONObject productTypeObj = item.getJSONObject("productType");
                    product.setProductTypeName(productTypeObj.getString("typeName"));
                    product.setProductTypeId(productTypeObj.getInt("id"));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            if (item.has("productPackagings")) {
                try {
                    JSONArray packageArray = item.getJSONArray("productPackagings");
                    // Every packaging entry overwrites the same fields, so with two entries the
                    // product ends up with the second entry's id, name and size.
                    for (int j = 0; j < packageArray.length(); j++) {
                        JSONObject pckg = packageArray.getJSONObject(j);
                        product.setProdMainPckgId(pckg.getInt("id"));
                        JSONObject packagingObj = pckg.getJSONObject("packaging");
                        productPackage.setPackageName(packagingObj.getString("packageName"));
                        productPackage.setPackageSize(packagingObj.getDouble("packageSize"));
                        product.setPackageName(productPackage.getPackageName());
                        product.setPackageSize(productPackage.getPackageSize());
                        productPackage.setPackageId(packagingObj.getInt("id"));
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            packageList.add(productPackage);
            productList.add(product);
            // The adapter is rebuilt after each parsed item, so if a later element throws, the
            // items parsed before it stay on screen.
            displayProducts();
        }
    }

    /**
     * The snackbar stays until its action is tapped; the action always re-runs the category fetch
     * with the current categoryIdChoosen, whichever request led to the error.
     */
    private void showErrorSnackbar(String content, String hint) {
        Snackbar snackbar = Snackbar.make(parent_view, content, Snackbar.LENGTH_INDEFINITE)
                .setAction(hint, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchProductsFromUrl();
                    }
                });
        snackbar.setActionTextColor(getResources().getColor(R.color.colorWhite));
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
        snackbar.show();
    }

    /**
     * A new adapter over the current productList replaces the old one, so a filter applied to the
     * previous adapter no longer shows; the grid and the no-products text are toggled on the item
     * count.
     */
    private void displayProducts() {
        mAdapter = new AdapterListProduct(this, productList, animation_type, src, clickSrc);
        recyclerView.setAdapter(mAdapter);
        if (mAdapter.getItemCount() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noProductsTextView.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(mAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            noProductsTextView.setVisibility(View.VISIBLE);
        }
    }

    public void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The recycler's layout manager is a GridLayoutManager, which extends
                // LinearLayoutManager, so this cast holds.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires only on a downward scroll while no load is pending, and only once the last
                // item is fully visible, e.g. with 12 products when position 11 is fully shown.
                if (!isLoading && dy > 0) {
                    Log.e("dfghjkl?: ", String.valueOf(isLoading));
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == productList.size() - 1) {
                        //bottom of list!
                        Log.e("dfghjkl?: ", "dfghjk");
                        loadMore();
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Shows the adapter's loading footer, then removes it 2000 ms later on the thread that called
     * this and clears isLoading. The Handler is bound to that thread's looper, here the main
     * thread of the scroll callback.
     */
    private void loadMore() {
        mAdapter.addLoadingFooter();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("dfghjkl?: ", "dfghjk");
                //remove loading item
                mAdapter.removeLoadingFooter();
                int currentSize = productList.size();
                int nextLimit = currentSize + 10;
                // The condition i - 1 < nextLimit lets i run up to nextLimit, e.g. a size of 12
                // logs 12 through 22, eleven values; productList itself is left unchanged.
                for (int i = currentSize; i - 1 < nextLimit; i++) {
                    Log.e("dfghjkl?: ", String.valueOf(i));
                }
                mAdapter.notifyDataSetChanged();
                isLoading = false;
            }
        }, 2000);
    }

    /**
     * color is a color resource id, resolved through getResources before it tints the card behind
     * the message.
     */
    public void displayToast(String message, int color) {
        final View toastView = getLayoutInflater().inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.custom_toast_layout_id));
        TextView myMsg = toastView.findViewById(R.id.text);
        myMsg.setTextColor(Color.WHITE);
        myMsg.setText(message);
        CardView lyt_card = toastView.findViewById(R.id.lyt_card);
        lyt_card.setCardBackgroundColor(getResources().getColor(color));
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * Takes a view holder of AdapterListProduct. When the product id is already in the cart, only
     * the already-added toast is shown and nothing is inserted. On a successful insert, the
     * holder's add-to-cart icon is tinted with the success color.
     */
    public void addingToCart(AdapterListProduct.ProductViewHolder holder, Product productToAdd) {
        if (!isAlreadyAddedToCart(productToAdd.getProductId())) {
            if (saveCart(productToAdd)) {
                mAdapter.notifyDataSetChanged();
                displayToast(getString(R.string.added_to_cart), R.color.bootstrap_brand_success);
                holder.addToCart.setColorFilter(getResources().getColor(R.color.bootstrap_brand_success));
            } else {
                displayToast(getString(R.string.cannot_add_to_cart), R.color.bootstrap_brand_warning);
            }
        } else {
            displayToast(getString(R.string.item_already_added), R.color.bootstrap_brand_success);
        }
    }

    /**
     * Sends the product id, a packaging id of "0" and a quantity of 1 as form data, with the
     * stored access token as a bearer Authorization header.
     */
    private void addItemToCart(Product productToAdd) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final RequestParams requestParams = new RequestParams();
        requestParams.put("product_id", productToAdd.getProductId());
        requestParams.put("packaging_id", "0");
        requestParams.put("quantity", 1);
        final AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(20 * 1000);
        client.addHeader("Authorization", "bearer " + NortetoEndpoints.accessToken);
        client.addHeader("Content-Type", "application/x-www-form-urlencoded");
        client.post(NortetoEndpoints.addItemToCart, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                if (!NorteToApp.isOnline()) {
                    progressDialog.dismiss();
                    showErrorSnackbar(getString(R.string.no_internet), getString(R.string.retry));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String response = new String(responseBody, "UTF-8");
                    progressDialog.dismiss();
                    Log.i("responseCart?: ", response);
                    displayToast(getString(R.string.added_to_cart), R.color.bootstrap_brand_success);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                progressDialog.dismiss();
                // Without a response body, the dialog is closed and nothing else is shown.
                if (responseBody != null) {
                    try {
                        String response = new String(responseBody, "UTF-8");
                        Log.e("failurecategories", statusCode + response);
                        showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Any Cart row whose CartProdId equals productId counts as already added.
     */
    public boolean isAlreadyAddedToCart(int productId) {
        List<Cart> listCartProducts = daoSession.getCartDao()
                .queryBuilder()
                .where(CartDao.Properties.CartProdId.eq(productId))
                .list();
        if (listCartProducts.size() < 1) {
            return false;
        }
        return true;
    }

    /**
     * Builds the cart row from the product with a count of 1, so the item price and the total are
     * the same, e.g. 2500.0 each. Returns false only if building or inserting throws; the dialog
     * is shown and dismissed on the same thread around the insert.
     */
    private boolean saveCart(Product productToAdd) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        try {
            progressDialog.setMessage(getString(R.string.saving_cart));
            progressDialog.setCancelable(false);
            progressDialog.show();
            Cart productCart = new Cart();
            productCart.setCartProdName(productToAdd.getProductName());
            productCart.setCartProdId(productToAdd.getProductId());
            productCart.setCartCatName(productToAdd.getProductTypeName());
            productCart.setCartProdImage(productToAdd.getProductImage());
            productCart.setCartItemCount(1);
            productCart.setCartItemPrice(productToAdd.getPricePerUnit());
            productCart.setCartProdUnit(productToAdd.getProductUnit());
            productCart.setCartTotalPrice(productToAdd.getPricePerUnit());
            productCart.setCartPckgName(productToAdd.getPackageName());
            productCart.setCartPckgSize(productToAdd.getPackageSize());
            productCart.setDateCreated(new Date());
            cartDao.insert(productCart);
            progressDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
            progressDialog.dismiss();
            return false;
        }
        return true;
    }

    /**
     * "not-set" keeps the device's default locale; any other value is used as a language code,
     * e.g. "sw" gives new Locale("sw"). The choice also becomes the JVM default locale, and a
     * configuration holding only that locale is applied to the base context's resources.
     */
    public void setLanguageForApp(String langId) {
        Locale locale;
        if (langId.equals("not-set")) {
            locale = Locale.getDefault();
        } else {
            locale = new Locale(langId);
        }
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        final MenuItem logoutItem = menu.findItem(R.id.action_logout);
        final MenuItem shareItem = menu.findItem(R.id.action_share);
        final MenuItem cartItem = menu.findItem(R.id.action_cart);
        final MenuItem searchItem = menu.findItem(R.id.action_search);//search
        MenuItem filterItem = menu.findItem(R.id.action_filter);
        MenuItem clearCartItem = menu.findItem(R.id.action_clear_cart);
        // Search and logout end up visible (logout is hidden, then shown again below); filter,
        // share, cart and clear-cart stay hidden.
        searchItem.setVisible(true);
        filterItem.setVisible(false);
        logoutItem.setVisible(false);
        shareItem.setVisible(false);
        cartItem.setVisible(false);
        logoutItem.setVisible(true);
        clearCartItem.setVisible(false);
        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.i("onQueryTextSubmit", query);
                mAdapter.getFilter().filter(query);
                if (mAdapter.getItemCount() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.i("onQueryTextChange", newText);
                mAdapter.getFilter().filter(newText);
                if (mAdapter.getItemCount() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // Empty search text rebuilds the full list from the saved JSON, which also
                // replaces the filtered adapter with a new one.
                if (newText.length() == 0) {
                    try {
                        getProductJson(sPrPrdctsFromSubCatList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                try {
                    getProductJson(sPrPrdctsFromSubCatList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Returning false lets the SearchView carry out its default close handling after
                // the list is rebuilt.
                return false;
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the search swaps in a fresh adapter over the current productList, so
                // filtering starts from the full list.
                mAdapter = new AdapterListProduct(ProductListActivity.this, productList, animation_type, src, clickSrc);
                recyclerView.setAdapter(mAdapter);
                if (mAdapter.getItemCount() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Logout empties "LoginPreferences" and clears the logged-in flag. It then opens
        // LoginActivity with flags that clear the task, so Back cannot return to this screen, and
        // finishes this activity.
        if (id == R.id.action_logout) {
            SharedPreferences preferences = getSharedPreferences("LoginPreferences", android.content.Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.apply();
            NortetoEndpoints.loggedIn = false;
            Toast.makeText(this, getString(R.string.log_out_success), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
