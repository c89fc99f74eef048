/*
 * Shows a horizontal strip of categories and a two-column product grid, filled from JSON arrays
 * that come either from the server or from strings cached in the "DETAILS" SharedPreferences file.
 * onCreateView wires the views, then handleOnClicks loads categories and the first product page,
 * parsing the cached string when one exists and fetching otherwise, then setOptionsSpinner lets
 * the user pick one of five product lists. Each download ends in getProductsJson or
 * getCategoriesJson, which build model objects, replace each product's stored packages through the
 * DAO session and hand the lists to the adapters. Shared fields tie these together: productList
 * backs the product grid, optionSelected picks the cache key when a response lands, and the static
 * NortetoEndpoints.pageNo counts pages asked for by scrolling. The search menu filters both
 * adapters and restores the products shown before it when the query is cleared or the search
 * closes.
 */
package norteto.tz.com.fcc.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norteto.tz.com.R;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.config.SpacingItemDecoration;
import norteto.tz.com.farmsurvey.models.DaoSession;
import norteto.tz.com.fcc.activity.EndlessRecyclerViewScrollListener;
import norteto.tz.com.fcc.adapter.AdapterListCategory;
import norteto.tz.com.fcc.adapter.AdapterListProduct;
import norteto.tz.com.fcc.model.Category;
import norteto.tz.com.fcc.model.PackageDao;
import norteto.tz.com.fcc.model.Product;
import norteto.tz.com.fcc.model.ProductDao;

import com.google.android.material.snackbar.Snackbar;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.HttpGet;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views, cached response strings and paging flags are all fields, because the asynchronous
 * callbacks and inner tasks below read and update them after onCreateView has returned.
 */
public class CategoryFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the section number.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private RecyclerView categoryRecyclerView, productRecyclerView;
    private ProgressDialog progressDialog;
    private LinearLayout spinnerLinearLayout, loadItemsProgress;
    /**
     * Still 0 when initComponents builds the first product adapter; it becomes 1 a few lines
     * later, and that is the value the adapters built on a search click receive.
     */
    private int animation_type;
    private AdapterListCategory categoryMAdapter;
    private AdapterListProduct productMAdapter;
    private LinearLayoutManager linearLayoutManager;
    private TextView noInternetTextView,txtAllProducts,noProductTextView;
    private Product product;
    /**
     * The list object given to every AdapterListProduct built here. It is cleared, appended to and
     * refilled in place, each time followed by notifyDataSetChanged, and never replaced by a new
     * list.
     */
    private ArrayList<Product> productList = new ArrayList<>();
    /**
     * Copy of productList taken when the search view opens; showProductsBeforeSearch copies it
     * back when the query is cleared or the search closes.
     */
    private ArrayList<Product> productsBeforeSearch = new ArrayList<>();
    private DaoSession daoSession;
    private  PackageDao packageDao;
    private  ProductDao productDao;
    /**
     * Rebuilt from scratch by each getCategoriesJson call and reused for the adapter built when
     * search opens.
     */
    private ArrayList<Category> categoryList;
    private ArrayList<norteto.tz.com.fcc.model.Package> packageList;
    private SharedPreferences prefsdetails;
    /**
     * The five product strings and the category string are read once in initComponents. Only
     * sPrCategoryList is updated afterwards, by categoriesFromUrl, so a product list cached later
     * in this view's life is first seen by the spinner branches when the view is created again.
     */
    private String MY_PREFS_DETAILS = "DETAILS",sPrProductlist,sPrCategoryList,sPrHighLowProd,sPrLowHighProd, sPrMostRecentProd,sPrQuickAvailableProd;
    private Spinner optionSpinner;
    private String[] options;
    /**
     * Index of the chosen spinner option, 0 to 4 in the order of the options array; it starts at
     * 0.
     */
    private int optionSelected;
    private GridLayoutManager gridLayoutManager;
    private ProgressBar progressBar;
    private ImageView refresh;
    private ArrayAdapter<String> adapter;
    private View parent_view;

    /**
     * Paging state read by loadFirstPage and loadNextPage to decide whether a loading footer
     * follows the items just added; currentPage starts at PAGE_START, which is 0.
     */
    private static final int PAGE_START = 0;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 3;
    private int currentPage = PAGE_START;

    private String cardNo;

    /**
     * Stores the section number in the arguments Bundle, which the framework keeps when it
     * recreates the fragment, instead of passing it through a constructor.
     */
    public static CategoryFragment newInstance(int sectionNumber) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_category_list, container, false);
        getActivity().setTitle(getResources().getString(R.string.app_name));
        // Without this flag onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        // Order matters: initComponents must run first, since handleOnClicks uses the refresh
        // button, cached strings and product adapter it sets up, and setOptionsSpinner needs
        // optionSpinner and the options array.
        initComponents(rootView);
        handleOnClicks();
        setOptionsSpinner();
        return rootView;
    }
    /**
     * Finds the views, reads every cached response string and builds the layout managers, the
     * product adapter and the DAO handles. getString returns the given empty default when a key
     * has never been written, and the callers treat an empty string as the cue to fetch.
     */
    private void initComponents(View rootView) {
        parent_view = rootView.findViewById(R.id.parent_view);
        progressBar = rootView.findViewById(R.id.progressBar);
        spinnerLinearLayout = rootView.findViewById(R.id.spinnerLinearLayout);
        // Horizontal manager for the category strip; the field is reassigned further down, but
        // categoryRecyclerView keeps this instance.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        // Private preferences file holding each cached JSON response under its own key.
        prefsdetails = getContext().getSharedPreferences(MY_PREFS_DETAILS, Context.MODE_PRIVATE);
        sPrCategoryList = prefsdetails.getString("categories", "");
        sPrMostRecentProd = prefsdetails.getString("mostRecentProd", "");
        sPrQuickAvailableProd = prefsdetails.getString("quickAvailableProd", "");
        sPrLowHighProd = prefsdetails.getString("lowHighProd", "");
        sPrHighLowProd = prefsdetails.getString("highLowProd", "");
        sPrProductlist = prefsdetails.getString("allProducts", "");
        optionSpinner = rootView.findViewById(R.id.optionSpinner);
        refresh = rootView.findViewById(R.id.refresh);
        // The order here fixes the spinner positions handled in setOptionsSpinner: 0 most recent,
        // 1 quick deliveries, 2 low to high price, 3 high to low price, 4 all products.
        options = new String[]{getString(R.string.most_recent_products), getString(R.string.quick_deliveries), getString(R.string.low_high_price_prod), getString(R.string.high_low_price_prod), getString(R.string.all_products)};

        categoryRecyclerView = rootView.findViewById(R.id.recyclerView);
        categoryRecyclerView.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells RecyclerView that the strip's size does not depend on its
        // contents, so item changes do not force a layout of the whole view.
        categoryRecyclerView.setHasFixedSize(true);
        categoryRecyclerView.setNestedScrollingEnabled(false);

        productRecyclerView = rootView.findViewById(R.id.recyclerView1);
        // Built over productList, so filling that list and notifying the adapter updates the grid.
        productMAdapter = new AdapterListProduct(getContext(), productList, animation_type,0,1);
        productRecyclerView.setAdapter(productMAdapter);


        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The product grid uses the two-column gridLayoutManager; displayProducts hands this same
        // manager to its scroll listener.
        productRecyclerView.setLayoutManager(gridLayoutManager);
        productRecyclerView.setAdapter(productMAdapter);
        // Span count 2 matches the grid's two columns; 8 dp is converted to pixels for the current
        // screen density.
        productRecyclerView.addItemDecoration(new SpacingItemDecoration(2, NortetoEndpoints.dpToPx(getActivity(), 8), true));
        productRecyclerView.setHasFixedSize(true);
        productRecyclerView.setNestedScrollingEnabled(false);

        animation_type = 1;
        noInternetTextView = rootView.findViewById(R.id.noInternetTextView);
        noProductTextView = rootView.findViewById(R.id.noProductTextView);
        // The cast requires the hosting Activity's Application to be NorteToApp, which supplies
        // the DAO session.
        daoSession = ((NorteToApp) getActivity().getApplication()).getDaoSession();
        productDao = daoSession.getProductDao();
        packageDao = daoSession.getPackageDao();
    }
    /**
     * Passes the adapter's current item count to Product.loadStoredPage, for example 10 when ten
     * items are shown. A footer is added while currentPage <= TOTAL_PAGES, so for every
     * currentPage from 0 to 3 with the values here.
     */
    private void loadFirstPage() {
        Log.e("Fetttingggg?:", "loadFirstPage: " );
        List<Product> products = Product.loadStoredPage(productMAdapter.getItemCount());
        progressBar.setVisibility(View.GONE);
        productMAdapter.addAll(products);

        if (currentPage <= TOTAL_PAGES) {
            productMAdapter.addLoadingFooter();
        }else {
            isLastPage = true;
        }
    }
    /**
     * The loading footer is removed before the new items are appended, so they follow the last
     * real item rather than the footer; isLoading is cleared at the same time.
     */
    private void loadNextPage() {
        List<Product> products = Product.loadStoredPage(productMAdapter.getItemCount());
        productMAdapter.removeLoadingFooter();
        isLoading = false;
        productMAdapter.addAll(products);

        // Unlike loadFirstPage this tests with !=, so the footer is left off only when currentPage
        // equals TOTAL_PAGES exactly, that is 3.
        if (currentPage != TOTAL_PAGES) {
            productMAdapter.addLoadingFooter();
        }else {
            isLastPage = true;
        }
    }
    /**
     * Besides wiring the refresh button, this starts the first data load: categories and
     * all-products are each parsed from their cached string when one exists and downloaded
     * otherwise.
     */
    private void handleOnClicks() {
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh always downloads again, even when categories are cached.
                new categoriesFromUrl().execute(NortetoEndpoints.mainCategoryList);
            }
        });
        if (sPrCategoryList.isEmpty()){
            new categoriesFromUrl().execute(NortetoEndpoints.mainCategoryList);
        }else {
            try {
                // A cached string that is not a JSON array throws JSONException here; it is only
                // logged, and the category strip stays as it was.
                getCategoriesJson(sPrCategoryList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (sPrProductlist.isEmpty()) {
            // First-page URL built from static NortetoEndpoints parts, using the current static
            // pageNo and noOfItemsPerPage. Because it starts with getProductPaginationPage,
            // productsFromUrl treats the answer as a page and does not cache it.
            new productsFromUrl().execute(NortetoEndpoints.getProductPaginationPage + NortetoEndpoints.pageNo + NortetoEndpoints.getProductPaginationSize + NortetoEndpoints.noOfItemsPerPage + NortetoEndpoints.getProductPaginationEnd);
        }else {
            try {
                // sPrProductlist is the string cached under "allProducts"; in this class only
                // option 4's download writes that key.
                getProductsJson(sPrProductlist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setOptionsSpinner() {
        // multiline_spinner draws the closed spinner; the platform's simple_spinner_dropdown_item
        // draws each row of the open list.
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.multiline_spinner, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        optionSpinner.setAdapter(adapter);
        // A Spinner reports its initial selection once it is laid out, so position 0 runs when the
        // screen first appears as well as on each user choice.
        optionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // optionSelected is set before the request starts. The response handlers read it
                // later to choose the preference key under which the result is cached. The grid
                // shows only the chosen option's products, and no others while they load.
                productList.clear();
                productMAdapter.notifyDataSetChanged();
                switch (position) {
                    case 0:
                        optionSelected = 0;
                        // Option 0 always downloads, through the unauthenticated productsFromUrl
                        // task; a string cached under "mostRecentProd" is never read back here.
                        new productsFromUrl().execute(NortetoEndpoints.getMostOrderedProducts + NortetoEndpoints.limitTo);
                        break;
                    case 1:
                        optionSelected = 1;
                        // Options 1 and 2 parse their cached string when present, and otherwise
                        // use the authenticated fetchProductsFromUrl, which caches the answer
                        // under the option's key.
                        if (sPrQuickAvailableProd.isEmpty()){
                            fetchProductsFromUrl(NortetoEndpoints.getQuickAvailableProducts);
                        }else {
                            try {
                                getProductsJson(sPrQuickAvailableProd);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 2:
                        optionSelected = 2;
                        if (sPrLowHighProd.isEmpty()){
                            fetchProductsFromUrl(NortetoEndpoints.getLowHighPriceProducts);
                        }else {
                            try {
                                getProductsJson(sPrLowHighProd);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 3:
                        optionSelected = 3;
                        // Option 3 always downloads, even though fetchProductsFromUrl caches under
                        // "highLowProd" and initComponents reads that key.
                        fetchProductsFromUrl(NortetoEndpoints.getHighLowPriceProducts);
                        break;
                    case 4:
                        optionSelected = 4;
                        // Option 4 always downloads; productsFromUrl writes the result under
                        // "allProducts", the key handleOnClicks reads at start, when the URL is
                        // not a page URL.
                        new productsFromUrl().execute(NortetoEndpoints.fetchProductList);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Downloads categories with the async HTTP client and shows the shared progressDialog field,
     * which the offline branches of both AsyncTask classes dismiss when it is not null.
     */
    private void fetchCategoriesFromUrl() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading_categories));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout in milliseconds, so 20 seconds.
        client.setTimeout(20000);
        client.get(NortetoEndpoints.mainCategoryList, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The offline check only changes the screen and dismisses the dialog; the request
                // is not cancelled, so a success or failure callback may still follow.
                if (!NorteToApp.isOnline()) {
                    progressDialog.dismiss();
                    noInternetTextView.setVisibility(View.VISIBLE);
                    optionSpinner.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                    showErrorSnackbar(getString(R.string.no_internet), getString(R.string.retry));
                }
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body is decoded as UTF-8 before it is cached under "categories" and
                    // parsed.
                    String responseString = new String(responseBody, "UTF-8");
                    noInternetTextView.setVisibility(View.GONE);
                    // A successful category download hides the option spinner along with the
                    // offline text and the refresh button.
                    optionSpinner.setVisibility(View.GONE);
                    refresh.setVisibility(View.GONE);
                    Log.e("responseCategories?: ", responseString);
                    SharedPreferences.Editor editor = prefsdetails.edit();
                    editor.putString("categories", responseString);
                    editor.apply();
                    // sPrCategoryList is not updated here, so a later search clear re-parses the
                    // string read at start.
                    getCategoriesJson(responseString);
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Everything in this handler runs only when the failure carries a body.
                if (responseBody != null) {
                    try {
                        optionSpinner.setVisibility(View.GONE);
                        Log.i("failurecategories", statusCode + new String(responseBody, "UTF-8"));
                        showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                        progressDialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Authenticated product request using the bearer token held in NortetoEndpoints. The dialog
     * here is a local one, separate from the progressDialog field.
     */
    private void fetchProductsFromUrl(String productsUrl) {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.loading_products));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(20000);
        // The token is read from the static field when each request is built.
        client.addHeader("Authorization", "bearer " + NortetoEndpoints.accessToken);
        client.get(productsUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // Offline, the dialog is dismissed and the no-connection text shown, but the
                // request still goes on to a callback.
                if (!NorteToApp.isOnline()) {
                    progressDialog.dismiss();
                    noInternetTextView.setVisibility(View.VISIBLE);
                    showErrorSnackbar(getString(R.string.no_internet), getString(R.string.retry));
                }
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String responseString = new String(responseBody, "UTF-8");
                    // An empty body hides the category strip, not the product grid, and shows the
                    // no-products text.
                    if (responseString.length() == 0) {
                        categoryRecyclerView.setVisibility(View.GONE);
                        noProductTextView.setVisibility(View.VISIBLE);
                    } else {
                        Log.e("fresponseProducts",statusCode + responseString);
                        categoryRecyclerView.setVisibility(View.VISIBLE);
                        noProductTextView.setVisibility(View.GONE);
                        SharedPreferences.Editor editor = prefsdetails.edit();
                        // Only options 1 to 3 call this method, so only their keys are written;
                        // the editor is applied even when none matched.
                        if (optionSelected == 1){
                            editor.putString("quickAvailableProd", responseString);
                        }
                        if (optionSelected == 2){
                            editor.putString("lowHighProd", responseString);
                        }
                        if (optionSelected == 3){
                            editor.putString("highLowProd", responseString);
                        }
                        editor.apply();
                        try {
                            // The option's list replaces what the grid shows.
                            productList.clear();
                            getProductsJson(responseString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Dismissed and the retry shown before the body check, so both happen even when the
                // failure carries no body.
                progressDialog.dismiss();
                showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                if (responseBody != null) {
                    try {
                        Log.e("failureProducts",statusCode + new String(responseBody, "UTF-8"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

        });
    }

    /**
     * Parses a JSON array of products and appends one Product per element to productList,
     * refreshing the grid after each. Keys id, productName, productDescription, productUnit,
     * pricePerUnit, perishable and imgExtension are required: a missing one throws JSONException
     * out of the method and stops the loop, and the products already added stay.
     */
    private void getProductsJson(String responseString) throws JSONException {
        JSONArray jsonArray = new JSONArray(responseString);
        // packageList is rebuilt on every call, but productList is only emptied when a sort option
        // is chosen and when a fetched option's list arrives. Each other parse, such as a page
        // loaded by scrolling, adds to the products shown.
        packageList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject mObject = jsonArray.getJSONObject(i);
            product = new Product();
            norteto.tz.com.fcc.model.Package aPackage = new norteto.tz.com.fcc.model.Package();
            product.setProductId(mObject.getInt("id"));
            product.setProductName(mObject.getString("productName"));
            product.setProductDesc(mObject.getString("productDescription"));
            product.setProductUnit(mObject.getString("productUnit"));
            // The price is read as a string and then parsed, so both 1500 and "1500.50" work:
            // getString turns a number into its text, and parseDouble gives 1500.0 or 1500.5.
            product.setPricePerUnit(Double.parseDouble(mObject.getString("pricePerUnit")));
            product.setPerishable(mObject.getBoolean("perishable"));
            // The image URL is the base plus the id, a dot and the extension: id 42 with "png"
            // gives the base followed by "42.png".
            product.setProductImage(NortetoEndpoints.getProductImagesUrl + mObject.getInt("id") + "." + mObject.getString("imgExtension"));
            product.setIsFavorited(false);
            // productType is optional; a malformed one is logged, and only the type fields stay
            // unset.
            if (mObject.has("productType")) {
                try {
                    JSONObject productTypeJsonObject = mObject.getJSONObject("productType");
                    product.setProductTypeName(productTypeJsonObject.getString("typeName"));
                    product.setProductTypeId(productTypeJsonObject.getInt("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (mObject.has("productPackagings")) {
                try {
                    JSONArray productPackagings = mObject.getJSONArray("productPackagings");
                    // The product's stored packages are replaced by these, one row each, which the
                    // cart's package picker reads. On the product and on aPackage only the last
                    // packaging entry's values remain.
                    packageDao.queryBuilder().where(PackageDao.Properties.ProductId.eq(mObject.getInt("id")))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    for (int x = 0; x < productPackagings.length(); x++) {
                        JSONObject productPackaging = productPackagings.getJSONObject(x);
                        product.setProdMainPckgId(productPackaging.getInt("id"));
                        JSONObject packagingObject = productPackaging.getJSONObject("packaging");
                        Log.e("packages?: ", packagingObject.getString("packageName"));
                        aPackage.setProductId(mObject.getInt("id"));
                        aPackage.setPackageName(packagingObject.getString("packageName"));
                        aPackage.setPackageSize(packagingObject.getDouble("packageSize"));
                        aPackage.setPackageId(packagingObject.getInt("id"));
                        product.setPackageName(aPackage.getPackageName());
                        product.setPackageSize(aPackage.getPackageSize());
                        packageDao.insert(aPackage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SharedPreferences.Editor editor = prefsdetails.edit();
            editor.putString("packages", String.valueOf(packageList));
            editor.apply();
            packageList.add(aPackage);
            productList.add(product);
            // displayProducts runs once per element, so the grid is refreshed as each product is
            // added.
            displayProducts(productList);
        }
    }

    /**
     * Parses a JSON array of categories into a fresh categoryList and shows it. The id is read as
     * a string and parsed to int, so a numeric or a quoted id both work; an id that is not an
     * integer throws NumberFormatException.
     */
    private void getCategoriesJson(String responseString) throws JSONException {
        Log.e("peepingCats?: ", responseString);
        JSONArray jsonarray = new JSONArray(responseString);
        categoryList = new ArrayList<>();
        for (int i = 0; i < jsonarray.length(); i++) {
            JSONObject mObject = jsonarray.getJSONObject(i);
            Category category = new Category();
            category.setMainCatId(Integer.parseInt(mObject.getString("id")));
            category.setMainCatName(mObject.getString("categoryName"));
            // The category image URL is the base plus the id and ".jpg": id 7 gives the base
            // followed by "7.jpg".
            category.setMainCatImage(NortetoEndpoints.getMainCatImagesUrl + mObject.getString("id") + ".jpg");
            if (mObject.has("productTypes")) {
                try {
                    JSONArray secondLevelObjects = mObject.getJSONArray("productTypes");
                    // Each productTypes entry overwrites the sub-category name and id, so the
                    // category keeps only the last one; an empty array leaves them unset.
                    for (int x = 0; x < secondLevelObjects.length(); x++) {
                        JSONObject secondLevelObject = secondLevelObjects.getJSONObject(x);
                        category.setSubCatName(secondLevelObject.getString("typeName"));
                        category.setSubCatId(secondLevelObject.getInt("id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            categoryList.add(category);
                // The strip is rebuilt after each element; an empty array never reaches
                // displayCategories, so the strip and the offline text keep their previous
                // visibility.
                displayCategories(categoryList);
        }
    }

    /**
     * Builds a new category adapter over the given list and shows either the strip or the offline
     * text, depending on whether the adapter has any items.
     */
    private void displayCategories(ArrayList<Category> categoryList) {

        categoryMAdapter = new AdapterListCategory(getActivity(), categoryList, 1);
        categoryRecyclerView.setAdapter(categoryMAdapter);
        if (categoryMAdapter.getItemCount() != 0) {
            categoryRecyclerView.setVisibility(View.VISIBLE);
            noInternetTextView.setVisibility(View.GONE);
        } else {
            categoryRecyclerView.setVisibility(View.GONE);
            noInternetTextView.setVisibility(View.VISIBLE);
        }
        categoryMAdapter.notifyDataSetChanged();
        categoryRecyclerView.setAdapter(categoryMAdapter);
    }

    /**
     * Refills productList in place instead of replacing it, since the product adapters were built
     * over that object.
     */
    private void showProductsBeforeSearch() {
        productList.clear();
        productList.addAll(productsBeforeSearch);
        displayProducts(productList);
    }

    /**
     * Visibility follows the adapter's item count, not the list argument, which in every call here
     * is the productList field itself.
     */
    private void displayProducts(ArrayList<Product> productList) {
        if (productMAdapter.getItemCount() != 0) {
            productRecyclerView.setVisibility(View.VISIBLE);
        } else {
            productRecyclerView.setVisibility(View.GONE);
        }
        productMAdapter.notifyDataSetChanged();
        productRecyclerView.setAdapter(productMAdapter);
        // Listens through gridLayoutManager, the manager attached to productRecyclerView.
        productRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.e("endingReached?: ", "page: " + page + " totalItemsCount: " + totalItemsCount);
                // The request runs only when the reported page equals NortetoEndpoints.pageNo, and
                // pageNo is advanced before the request starts, so a repeated report of the same
                // page asks for nothing. For example, with pageNo 0, onLoadMore(0, …) sets pageNo
                // to 1 and requests page 1; a second onLoadMore(0, …) is ignored.
                if (NortetoEndpoints.pageNo == page) {
                    NortetoEndpoints.pageNo = page + 1;
                    new productsFromUrl().execute(NortetoEndpoints.getProductPaginationPage + NortetoEndpoints.pageNo + NortetoEndpoints.getProductPaginationSize + NortetoEndpoints.noOfItemsPerPage + NortetoEndpoints.getProductPaginationEnd);
                }
            }
        });
    }

    /**
     * The action button always starts categoriesFromUrl, whichever request failed; the snackbar is
     * anchored to parent_view.
     */
    private void showErrorSnackbar(String message, String buttonTxt) {
        Snackbar mSnackBar = Snackbar.make(parent_view, message, Snackbar.LENGTH_LONG).setAction(buttonTxt, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new categoriesFromUrl().execute(NortetoEndpoints.mainCategoryList);
            }
        });
        mSnackBar.setActionTextColor(getResources().getColor(R.color.colorWhite));
        View mView = mSnackBar.getView();
        mView.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
        mSnackBar.show();
    }
      /**
       * Only search and logout are shown in this screen's menu.
       */
      @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_search).setVisible(true);
        menu.findItem(R.id.action_clear_cart).setVisible(false);
        menu.findItem(R.id.action_filter).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(true);
        menu.findItem(R.id.action_cart).setVisible(false);
        menu.findItem(R.id.action_about).setVisible(false);
        menu.findItem(R.id.action_share).setVisible(false);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting hides the option spinner and filters both the category adapter and
                // the product adapter with the query.
                spinnerLinearLayout.setVisibility(View.GONE);
                Log.i("onQueryTextSubmitCat?:", query);
                categoryMAdapter.getFilter().filter(query);
                if (categoryMAdapter.getItemCount() != 0) {
                    categoryRecyclerView.setVisibility(View.VISIBLE);
                }
                Log.i("onQueryTextSubmitProd?:", query);
                productMAdapter.getFilter().filter(query);
                if (productMAdapter.getItemCount() != 0) {
                    productRecyclerView.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                spinnerLinearLayout.setVisibility(View.GONE);
                Log.i("onQueryTextChange", newText);
                categoryMAdapter.getFilter().filter(newText);
                if (categoryMAdapter.getItemCount() != 0) {
                    categoryRecyclerView.setVisibility(View.VISIBLE);
                }
                // Clearing the query re-parses the categories last fetched and shows again the
                // products shown before the search.
                if (newText.length() == 0) {
                    try {
                        getCategoriesJson(sPrCategoryList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.i("onQueryTextChange", newText);
                productMAdapter.getFilter().filter(newText);
                if (productMAdapter.getItemCount() != 0) {
                    productRecyclerView.setVisibility(View.VISIBLE);
                }
                if (newText.length() == 0) {
                    showProductsBeforeSearch();
                }
                return true;
            }
        });
        // Returning false lets SearchView run its default close, clearing the query and
        // collapsing, after the spinner, the strip, the categories and the pre-search products are
        // restored.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                spinnerLinearLayout.setVisibility(View.VISIBLE);
                categoryRecyclerView.setVisibility(View.VISIBLE);
                try {
                    getCategoriesJson(sPrCategoryList);
                    showProductsBeforeSearch();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening search hides the spinner and swaps in new adapters over the current
                // categoryList and productList. The snapshot is a copy, so later filtering and
                // clears leave it intact.
                spinnerLinearLayout.setVisibility(View.GONE);
                categoryRecyclerView.setVisibility(View.GONE);
                categoryMAdapter = new AdapterListCategory(getContext(), categoryList, animation_type);
                categoryRecyclerView.setAdapter(categoryMAdapter);
                productsBeforeSearch = new ArrayList<>(productList);
                if (categoryMAdapter.getItemCount() != 0) {
                    categoryRecyclerView.setVisibility(View.VISIBLE);
                }
                productMAdapter = new AdapterListProduct(getContext(), productList, animation_type,0,1);
                productRecyclerView.setAdapter(productMAdapter);
                if (productMAdapter.getItemCount() != 0) {
                    productRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item returns true without more work; its action view is the SearchView set up
        // in onCreateOptionsMenu.
        int id = item.getItemId();
        if (id == R.id.action_search) {
            return true;
        }
        else if (id == R.id.action_logout) {
            // Logout is handed to NorteToApp together with the hosting Activity.
            NorteToApp.logoutMethod(getActivity() );
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Downloads a product list on a background thread and, back on the UI thread, caches it under
     * the chosen option's key and appends it to the grid. An AsyncTask instance may run only once,
     * so every request creates a new one; its dialog is built with the task, so the task must be
     * created while the fragment has an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    @SuppressWarnings("deprecation")
    private class productsFromUrl extends AsyncTask<String, Void, Void> {
        private final HttpClient Client = new DefaultHttpClient();
        private String content;
        /**
         * Stays null on success; a non-null value sends onPostExecute to the error path.
         */
        private String error = null;
        // Set for a page of all products (the start's or one asked for by scrolling), which is no
        // sort option's list.
        private boolean page;
        private ProgressDialog dialog = new ProgressDialog(getActivity());

        protected void onPreExecute() {
            // Offline, the shared progressDialog field is dismissed if set and the no-connection
            // text shown; the task's own dialog is still shown, without a message, and the
            // download still runs.
            if (!NorteToApp.isOnline()) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                noInternetTextView.setVisibility(View.VISIBLE);
                showErrorSnackbar(getString(R.string.no_internet), getString(R.string.retry));
            } else {
                dialog.setMessage(getString(R.string.loading_products));
            }
            dialog.setCancelable(false);
            dialog.show();
        }

        protected Void doInBackground(String... urls) {
            page = urls[0].startsWith(NortetoEndpoints.getProductPaginationPage);
            try {
                HttpGet httpget = new HttpGet(urls[0]);
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string and throws
                // HttpResponseException, a ClientProtocolException, for any status of 300 or
                // above, so a 404 lands in the first catch with its reason phrase as the error.
                content = Client.execute(httpget, responseHandler);
            } catch (ClientProtocolException e) {
                error = e.getMessage();
                // Cancelling from the background thread makes AsyncTask call onCancelled, not
                // onPostExecute, once this method returns.
                cancel(true);
            } catch (IOException e) {
                error = e.getMessage();
                cancel(true);
            }
            return null;
        }

        protected void onPostExecute(Void unused) {
            // Dismissed first, so the dialog closes on every path, including the error path
            // reached through onCancelled.
            dialog.dismiss();
            if (error != null) {
                optionSpinner.setVisibility(View.GONE);
                showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
            } else if (content.length() == 0) {
                categoryRecyclerView.setVisibility(View.GONE);
                noProductTextView.setVisibility(View.VISIBLE);
            } else {
                categoryRecyclerView.setVisibility(View.VISIBLE);
                noProductTextView.setVisibility(View.GONE);
                SharedPreferences.Editor editor = prefsdetails.edit();
                // Cache key per option: 0 "mostRecentProd", 1 "quickAvailableProd", 2 "lowHighProd",
                // 3 "highLowProd", 4 "allProducts".
                if (optionSelected == 0){
                    editor.putString("mostRecentProd", content);
                }
                if (optionSelected == 1){
                    editor.putString("quickAvailableProd", content);
                }
                if (optionSelected == 2){
                    editor.putString("lowHighProd", content);
                }
                if (optionSelected == 3){
                    editor.putString("highLowProd", content);
                }
                if (optionSelected == 4){
                    editor.putString("allProducts", content);
                }
                // A page is kept under no option's key.
                if (!page) {
                    // For a page the strings above are put on the editor but never applied, so
                    // nothing is written.
                    editor.apply();
                }
                try {
                    // Parsing appends to productList, so a page extends the grid, while a sort
                    // option's list follows the clear done in onItemSelected.
                    getProductsJson(content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onCancelled() {
            // Routes cancellation through onPostExecute so the dialog is dismissed and, with error
            // set, the retry snackbar is shown.
            onPostExecute(null);
        }
    }

    /**
     * Same background download pattern as productsFromUrl, for the category list; offline it also
     * hides the option spinner and shows the refresh button.
     */
    @SuppressLint("StaticFieldLeak")
    @SuppressWarnings("deprecation")
    private class categoriesFromUrl extends AsyncTask<String, Void, Void> {
        private final HttpClient Client = new DefaultHttpClient();
        private String content;
        private String error = null;
        private ProgressDialog dialog = new ProgressDialog(getActivity());

        protected void onPreExecute() {
            if (!NorteToApp.isOnline()) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                noInternetTextView.setVisibility(View.VISIBLE);
                optionSpinner.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
                showErrorSnackbar(getString(R.string.no_internet), getString(R.string.retry));
            } else {
                dialog.setMessage(getString(R.string.loading_categories));
            }
            dialog.setCancelable(false);
            dialog.show();
        }

        protected Void doInBackground(String... urls) {
            try {
                HttpGet httpget = new HttpGet(urls[0]);
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                content = Client.execute(httpget, responseHandler);
            } catch (ClientProtocolException e) {
                error = e.getMessage();
                cancel(true);
            } catch (IOException e) {
                error = e.getMessage();
                cancel(true);
            }
            return null;
        }

        protected void onPostExecute(Void unused) {
            dialog.dismiss();
            // On error the task only logs and shows the snackbar; the strip keeps what it showed
            // before.
            if (error != null) {
                Log.i("responseCategories1?: ", error);
                optionSpinner.setVisibility(View.GONE);
                Log.i("failurecategories", error);
                showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
            }  else {
                // The success path hides the offline text and the refresh button. The answer is
                // kept only once it has been read as categories; one that cannot be shows the error.
                noInternetTextView.setVisibility(View.GONE);
                refresh.setVisibility(View.GONE);
                Log.i("responseCategories2?: ", content);
                try {
                    getCategoriesJson(content);
                    // Updated so that later search clears and closes re-parse this answer, not the
                    // string read at start.
                    sPrCategoryList = content;
                    SharedPreferences.Editor editor = prefsdetails.edit();
                    editor.putString("categories", content);
                    editor.apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                }
            }
        }

        @Override
        protected void onCancelled() {
            // Same routing as in productsFromUrl: the dialog is dismissed and the error path is
            // taken.
            onPostExecute(null);
        }
    }
}
