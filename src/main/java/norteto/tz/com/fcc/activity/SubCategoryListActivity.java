/*
 * Shows the subcategories of one main category in a two-column grid, loaded over HTTP by the
 * category id passed in the launching intent. onCreate applies the app language, then sets up the
 * toolbar and views and starts the fetch. A non-empty JSON array answer is saved in shared
 * preferences under "subCategoryOrders", kept in sPrSubCategoryList, and parsed into SubCategory
 * items that replace the grid's adapter. The options-menu search view filters that adapter, and
 * clearing or closing the search re-parses sPrSubCategoryList to rebuild the full list. A failed
 * request shows an indefinite snackbar whose retry action reruns the fetch, and the logout item
 * clears the login preferences and restarts at LoginActivity.
 */
package norteto.tz.com.fcc.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norteto.tz.com.R;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.config.SpacingItemDecoration;
import norteto.tz.com.farmsurvey.models.DaoSession;
import norteto.tz.com.fcc.adapter.AdapterListSubCategory;
import norteto.tz.com.fcc.model.CartDao;
import norteto.tz.com.fcc.model.CategoryDao;
import norteto.tz.com.fcc.model.SubCategory;

import com.google.android.material.snackbar.Snackbar;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCategoryListActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private View parent_view;
    private int animation_type;
    private TextView noInternetTextView,
            noItemsTextView,
            noProductsTextView;
    private RelativeLayout productListLayout;
    private LinearLayoutManager layoutManager;
    private int src;
    private int clickSrc;
    /**
     * Main category id read from the intent extra "mainCategoryIdChoosen"; it is appended straight
     * onto the filter endpoint URL and copied into NortetoEndpoints.choosedCatId.
     */
    private int categoryIdChoosen;
    private String categoryNameChoosen;
    private String titleName;
    private DaoSession daoSession;
    private CategoryDao categoryDao;
    private HashMap<String, String> hashmap ;
    private GridLayoutManager gridLayoutManager;
    private String productDetails;
    private SharedPreferences prefsdetails;
    private String MY_PREFS_DETAILS = "DETAILS";
    /**
     * Raw JSON array text of the latest answer. Until a fetch succeeds it holds the text saved
     * earlier, so a search reset re-parses that. If nothing was saved it is an empty string, whose
     * parse throws a JSONException that the callers catch and print.
     */
    private String sPrSubCategoryList;
    /**
     * Replaced, not cleared, on each parse, so the adapter built by the search-click listener
     * always gets the most recently parsed list.
     */
    private ArrayList<SubCategory> subCatList;
    /**
     * Recreated by displaySubCategories and by the search-click listener; the query listeners
     * filter whichever instance is current.
     */
    private AdapterListSubCategory mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is caught and printed, so a failure in the language, layout
        // or view setup leaves the activity open instead of crashing it.
        try {
            // Runs before setContentView so the inflated layout and its strings resolve against
            // the chosen locale.
            setLanguageForApp(NorteToApp.appLang);
            setContentView(R.layout.activity_sub_cat_list);
            initToolbar();
            initComponent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow acts like Back, returning to the previous screen; returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    private void initToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        NortetoEndpoints.setSystemBarColor(this);
    }

    private void initComponent() {
        parent_view = findViewById(R.id.parent_view);

        // Two columns; the same span count goes to SpacingItemDecoration, and this manager is
        // later handed to the scroll listener.
        gridLayoutManager = new GridLayoutManager(this, 2);
        prefsdetails = getSharedPreferences(MY_PREFS_DETAILS, MODE_PRIVATE);
        // Replaced by this screen's own fetch, whose answer the search resets below rebuild from.
        sPrSubCategoryList = prefsdetails.getString("subCategoryOrders", "");

        subCatList = new ArrayList<>();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(2, NortetoEndpoints.dpToPx(this, 8), true));
        // Tells RecyclerView that adapter changes don't change its own size, so it skips
        // re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // set animation type for the adapter
        animation_type = 1;
       noInternetTextView = findViewById(R.id.noInternetTextView);
        noProductsTextView = findViewById(R.id.noProductsTextView);
        noItemsTextView = findViewById(R.id.noItemsTextView);

        daoSession = ((NorteToApp) getApplication()).getDaoSession();
        categoryDao = daoSession.getCategoryDao();

       // The launching intent must carry extras. The name is used only in the toolbar title, and a
       // missing int extra reads as 0.
       titleName = getIntent().getExtras().getString("mainCategoryNameChoosen");
        categoryIdChoosen = getIntent().getExtras().getInt("mainCategoryIdChoosen");
        getSupportActionBar().setTitle("Category: "+titleName);

        // The request is asynchronous, so choosedCatId below is set as soon as the request is
        // queued, before any answer arrives.
        fetchSubCategoriesFromUrl();

        NortetoEndpoints.choosedCatId = categoryIdChoosen;
    }

    private void fetchSubCategoriesFromUrl() {
        // The non-cancelable dialog blocks the screen until onStart's offline branch or one of the
        // result callbacks dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_products));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        // 20000 ms; a request that times out ends in onFailure with no error body.
        client.setTimeout(20000);
        // The id is concatenated as text, so id 7 adds "7" to the end of
        // filterSubCategoriesByCategoryId; the empty params add nothing to the URL.
        client.get(NortetoEndpoints.filterSubCategoriesByCategoryId + categoryIdChoosen , params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
                // The offline branch only dismisses the dialog and offers retry. It does not
                // cancel this request, whose own success or failure callback still runs later.
                if (!NorteToApp.isOnline()) {
                    progressDialog.dismiss();
                    showErrorSnackbar(getString(R.string.no_internet), getString(R.string.retry));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // called when response HTTP status is "200 OK"
                try {
                    String responseStr = new String(response, "UTF-8");
                    // The raw text is stored before its length is checked, so even an empty array
                    // becomes the text that the search resets re-parse.
                    sPrSubCategoryList = responseStr;
                    progressDialog.dismiss();
                    Log.i("responseSubCatPrd?: ", responseStr);
                    JSONArray jsonArray = new JSONArray(responseStr);
                    // Only a non-empty array is written to preferences and displayed. An empty one
                    // hides the grid and shows the no-products text, leaving the saved preference
                    // value as it was.
                    if (jsonArray.length() != 0) {
                        SharedPreferences.Editor editor = prefsdetails.edit();
                        editor.putString("subCategoryOrders", responseStr);
                        editor.apply();
                        getSubCategoryJson(responseStr);
                    }
                    else {
                        recyclerView.setVisibility(View.GONE);
                        noProductsTextView.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

                // called when response HTTP status is "4XX" (eg. 401, 403, 404)
                progressDialog.dismiss();
                // Shown with or without an error body (none comes on a timeout), so the user always
                // gets the retry button.
                showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                // The status code is prefixed with no separator, so 404 with body "x" logs "404x".
                if (errorResponse != null) {
                    try {
                        Log.e("failurelogin", statusCode + new String(errorResponse, "UTF-8"));
                    }
                    catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds SubCategory items from the id and typeName of each object. The image URL is
     * getSubCatImagesUrl + id + ".jpg", so id 12 ends in "12.jpg". It throws JSONException on
     * malformed text or a missing key, and every caller catches and prints it.
     */
    private void getSubCategoryJson(String responseString) throws JSONException {
        JSONArray jsonArray = new JSONArray(responseString);

        subCatList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject rec = jsonArray.getJSONObject(i);
            SubCategory subCategory = new SubCategory();
            subCategory.setSubCatId(rec.getInt("id"));
            subCategory.setSubCatName(rec.getString("typeName"));
            subCategory.setSubCatImage(NortetoEndpoints.getSubCatImagesUrl + rec.getInt("id") + ".jpg");
            subCatList.add(subCategory);
            displaySubCategories(subCatList);
        }
    }


    /**
     * Indefinite length keeps the message up until it is dismissed or its action is tapped. The
     * action reruns the whole fetch, including a new progress dialog and offline check.
     */
    private void showErrorSnackbar(String message, String actionName) {
        Snackbar snackbar = Snackbar
                .make(parent_view, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(actionName, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fetchSubCategoriesFromUrl();
                    }
                });

        snackbar.setActionTextColor(getResources().getColor(R.color.colorWhite));
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
        snackbar.show();

    }

    /**
     * Builds a new adapter over the list passed in and, by its item count, shows either the grid
     * or the no-products text.
     */
    private void displaySubCategories(final ArrayList<SubCategory> subCatList) {
        mAdapter = new AdapterListSubCategory(this, subCatList, animation_type);
        recyclerView.setAdapter(mAdapter);


        // check whether the list has items or not
        if (mAdapter.getItemCount() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noProductsTextView.setVisibility(View.GONE);

            mAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(mAdapter);
            // The previous list's listener goes, so one listens at a time.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    Log.e("endingReachedSub?: ", "page: "+page + " totalItemsCount: "+ totalItemsCount);
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
            noProductsTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * color must be a color resource id, because it goes through getResources().getColor to tint
     * the card behind the message.
     */
    public void displayToast(String s, int color) {
        LayoutInflater inflater = getLayoutInflater();

        View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.custom_toast_layout_id));

        TextView text = layout.findViewById(R.id.text);
        text.setTextColor(Color.WHITE);
        text.setText(s);

        // Toast color
        CardView lyt_card = layout.findViewById(R.id.lyt_card);
        lyt_card.setCardBackgroundColor(getResources().getColor(color));

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();

    }


    /**
     * True when at least one cart row has this product id; the query loads every matching row just
     * to count them.
     */
    public boolean isAlreadyAddedToCart(int idValue) {
        return (daoSession.getCartDao().queryBuilder().where(CartDao.Properties.CartProdId.eq(idValue))
                .list().size() >= 1);
    }

    /**
     * The value "not-set" falls back to the device locale. Anything else is taken as a language,
     * so "sw" gives new Locale("sw"). It also replaces the JVM default locale and updates the base
     * context's resources, so later getString calls resolve in that language.
     */
    public void setLanguageForApp(String language) {
        Locale locale;
        if (language.equals("not-set")) locale = Locale.getDefault(); // if no language selected, by default it will get locale from device setting
        else locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Only search and logout end up visible; logout's last setVisible call is the one that
        // takes effect, so it is shown.
        MenuItem logoutItem = menu.findItem(R.id.action_logout);
        MenuItem shareItem = menu.findItem(R.id.action_share);
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem filterItem = menu.findItem(R.id.action_filter);
        MenuItem clearCartItem = menu.findItem(R.id.action_clear_cart);
        searchItem.setVisible(true);
        filterItem.setVisible(false);
        logoutItem.setVisible(false);
        shareItem.setVisible(false);
        cartItem.setVisible(false);
        logoutItem.setVisible(true);
        clearCartItem.setVisible(false);


        // The search item's action view must be an android.widget.SearchView for this cast to
        // hold.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.i("onQueryTextSubmit", query);
                mAdapter.getFilter().filter(query);
                // check whether the list has items or not
                if (mAdapter.getItemCount() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.i("onQueryTextChange", newText);
                mAdapter.getFilter().filter(newText);
                // check whether the list has items or not
                if (mAdapter.getItemCount() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // An empty query re-parses the stored JSON, which rebuilds the adapter with the
                // full, unfiltered list.
                if (newText.length() == 0) {
                    try {
                        getSubCategoryJson(sPrSubCategoryList);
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
                    // Restores the full list when the search view closes. Returning false lets
                    // SearchView carry on with its default close handling.
                    getSubCategoryJson(sPrSubCategoryList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening search swaps in a fresh adapter over the current subCatList, so
                // filtering starts from the complete parsed list.
                mAdapter = new AdapterListSubCategory(SubCategoryListActivity.this, subCatList, animation_type);
                recyclerView.setAdapter(mAdapter);
                // check whether the list has items or not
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

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_logout) {

            // Clears every key in LoginPreferences, and the shared loggedIn flag is reset below.
            SharedPreferences sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
            SharedPreferences.Editor spe = sp.edit();
            spe.clear();
            spe.apply();

            NortetoEndpoints.loggedIn = false;

            Toast.makeText(this, getString(R.string.log_out_success), Toast.LENGTH_SHORT).show();

            Intent i = new Intent(this, LoginActivity.class);
            // CLEAR_TASK together with NEW_TASK empties the whole back stack, so Back from the
            // login screen cannot return here; finish() closes this activity as well.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
