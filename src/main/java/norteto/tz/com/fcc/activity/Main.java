/*
 * Runs the signed-in shopping screen. It sends a user who is not logged in to LoginActivity,
 * switches between category, cart and profile views from a bottom navigation bar, and loads the
 * customer's data from the backend. On start it reads the launch extra that tells how the user
 * arrived. A card sign-in first trades the card number for tokens, and then both paths fetch the
 * balance, the customer details and the product count. Parsing the details starts two background
 * requests, for role and shipment address, that fill the shared user and shippingAddress fields,
 * and the role may redirect a customer to the order list. Tokens, flags and results live in static
 * fields of NortetoEndpoints and NorteToApp, failures show a red snackbar whose retry repeats the
 * matching request, and a Remote Config check may show a blocking update prompt.
 */
package norteto.tz.com.fcc.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import norteto.tz.com.R;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.farmsurvey.models.DaoSession;
import norteto.tz.com.fcc.adapter.AdapterListProduct;
import norteto.tz.com.fcc.fragment.CartFragment;
import norteto.tz.com.fcc.fragment.CategoryFragment;
import norteto.tz.com.fcc.fragment.UserDetailsFragment;
import norteto.tz.com.fcc.model.Cart;
import norteto.tz.com.fcc.model.CartDao;
import norteto.tz.com.fcc.model.Product;
import norteto.tz.com.fcc.model.ShippingAddress;
import norteto.tz.com.fcc.model.User;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appinvite.FirebaseAppInvite;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * The activity is its own bottom navigation listener, so onNavigationItemSelected receives tab
 * taps once handleOnClicks has registered it, which happens only on the signed-in path.
 */
public class Main extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * View that anchors every error snackbar shown by showErrorSnackbar.
     */
    private RelativeLayout mainLayout;
    private BottomNavigationView bottomNavigation;
    private ArrayList<User> userList;
    /**
     * Built fresh by getCustomerDetailsJson on each details response. The role task and the
     * profile tab read this same object, so it stays null until the first details response has
     * been parsed.
     */
    private User user;
    /**
     * Created empty in initComponents and handed unchanged to every new CartFragment built by the
     * cart tab.
     */
    private norteto.tz.com.fcc.model.Package aPackage;
    /**
     * Created empty by getCustomerDetailsJson and filled later by the shipment task, so the cart
     * and profile tabs may receive a null or partly filled address depending on when they are
     * tapped.
     */
    private ShippingAddress shippingAddress;
    private DaoSession daoSession;
    /**
     * DAO for local cart rows. saveCart inserts through it, while isAlreadyAddedToCart asks the
     * session for the DAO again.
     */
    private CartDao cartDao;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Card number used for the card sign-in, and reused when a snackbar retry repeats that
     * sign-in.
     */
    private String card_no;
    /**
     * How the user reached this screen, taken from the src extra. A value of 2 means a card
     * sign-in still has to happen here, and 1 means tokens already exist. It also decides which
     * request a snackbar retry repeats.
     */
    private int source;

    private SplitInstallManager splitInstallManager = null;


    @Override
    protected void onCreate(Bundle savedInstance) {
        try {
            super.onCreate(savedInstance);
            //Set language of app
            setLanguageForApp(NorteToApp.appLang);

            // The locale is changed before the layout is inflated, so the views pick up strings in
            // the chosen language.
            setContentView(R.layout.activity_main_page);

            // Toolbar and components are set up before the login check, so even the redirect path
            // inflates the layout and opens the DAO session.
            initToolbar();
            initComponents();

            //Checks whether the user has already been logged in
            if (!NortetoEndpoints.loggedIn){
               //go to login page
                Intent loginIntent = new Intent(this, LoginActivity.class);
                // finish removes this activity, so pressing Back on the login screen does not
                // return to an empty Main.
                startActivity(loginIntent);
                finish();
            }else{
                //Asyctask to check if there is new version of app available in play store
                new ForceUpdateApp().execute();
                // Reading the extras starts the token and details requests asynchronously. The
                // category fragment below is shown at once, without waiting for them.
                getFromPreviousIntent();
                // Entry 1 commits without a back stack entry, so the category list becomes the
                // root fragment.
                loadFragment(new CategoryFragment(), 1);
                handleOnClicks();
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Shows the toolbar Up arrow only while the fragment back stack holds at least one entry, for
     * example after the cart tab pushed one. The home icon is shown in either case, and both calls
     * need the action bar set in initToolbar.
     */
    public void shouldDisplayHomeUp(){
        //Enable Up button only if there are entries in the back stack
        boolean canback = getSupportFragmentManager().getBackStackEntryCount()>0;
        getSupportActionBar().setDisplayHomeAsUpEnabled(canback);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Back never pops fragments or finishes this activity. It launches the launcher home screen in
     * a new task and leaves this activity in place, so back stack entries are not popped by the
     * Back key here.
     */
    @Override
    public void onBackPressed() {
        //Implicit Intent, opens phone home screen without closing app
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //***********************************************
    //           <-- INITIALIZATION -->
    //***********************************************
    private void initToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setLogo(R.mipmap.ic_launcher_round);
        // After this call getSupportActionBar returns this toolbar, which shouldDisplayHomeUp
        // depends on.
        setSupportActionBar(toolbar);

        NortetoEndpoints.setSystemBarColor(this);
    }

    /**
     * Must run before any cart method, because saveCart uses cartDao and isAlreadyAddedToCart uses
     * daoSession, both taken here from the application's DaoSession.
     */
    private void initComponents(){
        //ADD FIREBASE ENABLE ANALTYCS
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        mainLayout = findViewById(R.id.mainLayout);
        bottomNavigation = findViewById(R.id.bottomNavigation);

        daoSession = ((NorteToApp)getApplication()).getDaoSession();
        cartDao = daoSession.getCartDao();
        aPackage = new norteto.tz.com.fcc.model.Package();
    }

    private void handleOnClicks(){
        bottomNavigation.setOnNavigationItemSelectedListener(this);
    }

    /**
     * When the launch intent has no extras, getExtras returns null and the getInt call throws. The
     * catch then falls back to the card number and source kept on NorteToApp and NortetoEndpoints,
     * and no request starts. A source other than 1 or 2 also starts nothing.
     */
    private void getFromPreviousIntent(){
        Intent intent = getIntent();
        try {
            source = intent.getExtras().getInt("src");
            // Stored globally as well, so the fallback path of a later launch reads the same
            // value.
            NortetoEndpoints.source = source;

            // Source 2 signs in with the card number first, and its success handler then makes the
            // same two loads that source 1 makes directly.
            if(source == 2){
                card_no = intent.getExtras().getString("card_no");
                getEmployeeInfos(card_no);
            }else if(source == 1){
                fetchBalanceAndUserDetailsFromUrl();
                getTotalNoOfProducts();
            }
        }catch (Exception e){
            card_no = NorteToApp.card_no;
            source = NortetoEndpoints.source;
        }
        // Cleared on every path, including the fallback in the catch.
        NortetoEndpoints.waitingResponse = false;
    }

    /**
     * OAuth password grant against the token endpoint, using the card number as username, a shared
     * card password and client basic auth. On success the tokens are stored on NortetoEndpoints
     * and the details and product count are loaded.
     */
    private void getEmployeeInfos(final String cardNo){
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyProgressDialogStyle);

        progressDialog.setMessage(getString(R.string.logging));
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();
        params.put("username", cardNo);
        params.put("password", NortetoEndpoints.cardUserPassword);
        params.put("grant_type", "password");

        AsyncHttpClient client = new AsyncHttpClient();
        // 20 * 1000 gives a 20000 ms timeout, the same value every request in this class uses.
        client.setTimeout(20 * 1000);
        client.setBasicAuth(NortetoEndpoints.basicAuthUsername, NortetoEndpoints.basicAuthPassword);

        client.post(NortetoEndpoints.requestToken, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

                // The online check only closes the dialog and offers a retry. Passing 2, not 1,
                // makes the retry decide by the activity's own source field.
                if (!NorteToApp.isOnline()) {
                    progressDialog.dismiss();
                    showErrorSnackbar(getString(R.string.no_internet),
                            getString(R.string.retry), 2);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject responseObject;
                    String response = new String(responseBody, "UTF-8");

                    Log.e("responseLoginMain?: ", "status " + statusCode);
                    responseObject = new JSONObject(response);

                    // loggedIn is set before the token keys are read. If either key is missing,
                    // getString throws and the catch resets loggedIn to false and closes the
                    // screen.
                    NortetoEndpoints.loggedIn = true;
                    NortetoEndpoints.accessToken = responseObject.getString("access_token");
                    NortetoEndpoints.refreshToken = responseObject.getString("refresh_token");
                    progressDialog.dismiss();

                    // Details and product count are requested only after the tokens are stored,
                    // because both send the access token as a bearer header.
                    fetchBalanceAndUserDetailsFromUrl();
                    getTotalNoOfProducts();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    showErrorSnackbar(getString(R.string.incorrect_username_password),
                            getString(R.string.retry), 2);
                    NortetoEndpoints.loggedIn = false;
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    progressDialog.dismiss();
                    // When there is no response body, for example after a timeout, only the dialog
                    // is closed and the user stays here with no message or retry.
                    if (responseBody != null) {
                        Log.e("failureMainn", statusCode + new String(responseBody, "UTF-8"));
                        showErrorSnackbar(getString(R.string.incorrect_username_password),
                                getString(R.string.retry), 2);
                        NortetoEndpoints.loggedIn = false;
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //***********************************************
    //                   <-- FRAGMENTS -->
    //***********************************************
    private void loadFragment(Fragment fragment, int entry){
        // Every call replaces the content of the single fragment_container. Entry 1 commits
        // without history, and any other value adds a back stack entry that shouldDisplayHomeUp
        // counts.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);

        if (entry == 1)
            transaction.commit();
        else
            transaction.addToBackStack(null).commit();
    }

    /**
     * Returning true marks the tapped tab as selected, and an unknown id returns false and leaves
     * the selection unchanged. Home resets to a root category list, while cart and favourites push
     * onto the back stack.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment fragment;
        switch (item.getItemId()){
            case R.id.navigation_home:
                fragment = new CategoryFragment();
                loadFragment(fragment, 1);
                return true;

            case R.id.navigation_cart:
                // Receives code 3 and the aPackage and shippingAddress references held at tap
                // time. The address is still null if no details response has been parsed yet.
                fragment = CartFragment.newInstance(3, aPackage, shippingAddress);
                loadFragment(fragment, 0);
                return true;

            case R.id.navigation_fav:
                // Favourites opens a category list like home does, but pushes it with a back stack
                // entry.
                fragment = new CategoryFragment();
                loadFragment(fragment, 0);
                return true;

            case R.id.navigation_profile:
                // The profile is shown as a dialog fragment tagged profile, not swapped into the
                // container. It receives code 4 and the current user, which is null until the
                // details have loaded.
                UserDetailsFragment.newInstance(4, user, shippingAddress).show(getSupportFragmentManager(), "profile");
                return true;
        }
        return false;
    }

    //***********************************************
    //              <-- CUSTOM FUNCTIONS -->
    //***********************************************

    private void getAccessToken() {
        // Password grant with the stored account username and password. In this class it is
        // reached only from a snackbar retry with source 1, and on success it reloads the customer
        // details but not the product count.
        final ProgressDialog progressDialog = new ProgressDialog(this,
                R.style.MyProgressDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();
        params.put("username", NortetoEndpoints.fccUsername);
        params.put("password", NortetoEndpoints.fccPassword);
        params.put("grant_type", "password");

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(20 * 1000);
        client.setBasicAuth("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");

        client.post(NortetoEndpoints.requestToken, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

                // An offline start offers a retry with source 1, which calls this method again.
                if(!NorteToApp.isOnline()){
                    progressDialog.dismiss();
                    showErrorSnackbar(getString(R.string.no_internet),
                            getString(R.string.retry), 1);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try{
                    JSONObject responseObject;
                    String response = new String(responseBody, "UTF-8");
                    // The dialog closes before parsing, so a malformed body or a missing token key
                    // is only printed, with no snackbar.
                    progressDialog.dismiss();

                    Log.i("responseToken?: ", "status " + statusCode);
                    responseObject = new JSONObject(response);
                    NortetoEndpoints.accessToken = responseObject.getString("access_token");
                    NortetoEndpoints.refreshToken = responseObject.getString("refresh_token");

                    fetchBalanceAndUserDetailsFromUrl();

                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                progressDialog.dismiss();
                if(responseBody != null){
                    try{
                        Log.e("failurecategories", statusCode + new String(responseBody, "UTF-8"));
                        showErrorSnackbar("Error occurred.", "Retry", 1);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Gets the balance and customer record with the current bearer token. getCustomerDetailsJson
     * parses the body and in turn starts the role and shipment tasks. Retries from its snackbars
     * pass 0, which falls through to the activity's source field.
     */
    public void fetchBalanceAndUserDetailsFromUrl(){
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.customer_details));
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(20 * 1000);
        // The access token must already be stored before this runs, so callers run this only after
        // a token response has been handled or the tokens existed at launch.
        client.addHeader("Authorization", "bearer " + NortetoEndpoints.accessToken);
        client.addHeader("Content-Type", "application/x-www-form-urlencoded");

        client.get(NortetoEndpoints.customerBalanceAndDetailsUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

                if(!NorteToApp.isOnline()){
                    progressDialog.dismiss();
                    showErrorSnackbar(getString(R.string.no_internet),
                            getString(R.string.retry), 0);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try{
                    String response = new String(responseBody, "UTF-8");
                    Log.e("responseUserDetails?: ", "status " + statusCode);

                    getCustomerDetailsJson(response);
                    // The dialog closes only after parsing succeeds. A JSONException goes to the
                    // catch, which closes it and offers a retry.
                    progressDialog.dismiss();

                    NortetoEndpoints.displayToastGlobal(Main.this,
                            getString(R.string.success), R.color.bootstrap_brand_success);

                } catch(Exception e){
                    e.printStackTrace();
                    progressDialog.dismiss();
                    showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry), 0);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                progressDialog.dismiss();
                if (responseBody != null){
                    try{
                        Log.e("failureBalanceCus?: ", statusCode + new String(responseBody, "UTF-8"));
                        showErrorSnackbar(getString
                                (R.string.error_occured), getString(R.string.retry), 0);
                    } catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches the product count as a plain-text integer and stores it on NortetoEndpoints, so a
     * body of 42 sets totalNoOfProducts to 42.
     */
    public void getTotalNoOfProducts(){
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.getting_products));
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(20 * 1000);
        client.addHeader("Authorization", "bearer " + NortetoEndpoints.accessToken);
        client.addHeader("Content-Type", "application/x-www-form-urlencoded");

        client.get(NortetoEndpoints.getProductCountUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

                if(!NorteToApp.isOnline()){
                    progressDialog.dismiss();
                    showErrorSnackbar(getString(R.string.no_internet),
                            getString(R.string.retry), 0);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try{
                    String response = new String(responseBody, "UTF-8");

                    // Any non-numeric body, including quoted or padded text, makes parseInt throw
                    // NumberFormatException, which the catch prints.
                    NortetoEndpoints.totalNoOfProducts = Integer.parseInt(response);
                    progressDialog.dismiss();
                } catch(Exception e){e.printStackTrace();}
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                progressDialog.dismiss();
                if (responseBody != null){
                    try{
                        Log.e("failureprodcount?: ", statusCode + new String(responseBody, "UTF-8"));
                        showErrorSnackbar(getString(R.string.error_occured) ,
                                getString(R.string.retry), 0);
                    } catch(Exception e){e.printStackTrace();}
                }
            }
        });
    }

    private void getCustomerDetailsJson(String responseBody) throws JSONException {
        // Order matters here. The role request starts before balance is read, so a missing balance
        // key throws to the caller's error snackbar after the role request has begun but before
        // the shipment request.
        userList = new ArrayList<>();
        JSONObject userDetails = new JSONObject(responseBody);
        user = new User();
        // Both objects exist before the tasks start. Each task's onPostExecute runs on the main
        // thread only after this method returns, so the role task already sees the username and
        // password filled in below.
        shippingAddress = new ShippingAddress();
        // Stays null when the customer has no region object, and string concatenation then ends
        // the address with ", null".
        String regionName=null;

        //Calling customer role
        new gettingUserRole().execute(NortetoEndpoints.getUSerDetailsShortUrl);

        //get balance
        NortetoEndpoints.customersBalanceAmount = userDetails.getString("balance");

        //get shipments for the logged in user
        new getCustomerShipmentInfo().execute(NortetoEndpoints.getCustomerShipmentsUrl);

        //get customer details
        if (userDetails.has("customer")) {
            // Each of these customer keys is required. A missing one throws JSONException to the
            // caller, which leaves user partly filled and not added to userList.
            JSONObject jCustomer = userDetails.getJSONObject("customer");
            user.setId(jCustomer.getInt("id"));
            user.setFullName(jCustomer.getString("name"));
            user.setAccountCode(jCustomer.getString("accountCode"));
            user.setAccountNo(jCustomer.getString("accountNumber"));
            user.setPhoneNo(jCustomer.getString("phoneNumber"));
            user.setEmail(jCustomer.getString("email"));
            // This response supplies no image, so the image is set to an empty string.
            user.setImage("");

            //assigned region of the customer
            if (jCustomer.has("region")) {
                JSONObject jRegion = jCustomer.getJSONObject("region");
                regionName = jRegion.getString("regionName");
            }
            // Without a client object the client name is the literal NONE.
            if (jCustomer.has("client")) {
                JSONObject jClient = jCustomer.getJSONObject("client");
                user.setClientName(jClient.getString("clientName"));
            }else{
                user.setClientName("NONE");
            }
            // Username and password are copied only when a nested user object exists. The role
            // task later copies them into the login fields for the detected role.
            if (jCustomer.has("user")) {
                JSONObject jUser = jCustomer.getJSONObject("user");
                user.setUsername(jUser.getString("username"));
                user.setPassword(jUser.getString("password"));
            }

            user.setPermAddress(jCustomer.getString("address") + ", " + regionName);
        }

        // userList holds just this one user and is published on NortetoEndpoints.
        userList.add(user);
        NortetoEndpoints.userDetails = userList;
    }

    //source 1 retries the access token; any other value retries the card login (which loads the details)
    //after a card sign-in, else loads the details again
    private void showErrorSnackbar(String msg, String action, final int source){
        Snackbar snackbar = Snackbar.make(mainLayout, msg, Snackbar.LENGTH_LONG)
                .setAction(action, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first check reads the parameter, which shadows the field, while the second
                // reads the activity's field through Main.this. A parameter of 0 or 2 therefore
                // behaves the same.
                if (source == 1){getAccessToken();}
                else if (Main.this.source == 2){getEmployeeInfos(card_no);}
                else{fetchBalanceAndUserDetailsFromUrl();}
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.colorWhite));
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
        snackbar.show();
    }

    /**
     * Adds a product to the local cart only once. A duplicate product id is rejected with a
     * message, a successful insert tints the row's cart icon in the success color, and a failed
     * insert shows a warning toast.
     */
    public void addingToCart(AdapterListProduct.ProductViewHolder holder, Product product){
        if(!isAlreadyAddedToCart(product.getProductId())){
            if(saveCart(product)){
                //If item is saved add green color to the cart button
                NortetoEndpoints.displayToastGlobal(Main.this,
                        getString(R.string.added_to_cart), R.color.bootstrap_brand_success);
                holder.addToCart.setColorFilter(getResources().getColor(R.color.bootstrap_brand_success));
            }else{
                NortetoEndpoints.displayToastGlobal(Main.this,
                        getString(R.string.cannot_add_to_cart), R.color.bootstrap_brand_warning);
            }
        }else{
            //Dont add it to the cart again
            NortetoEndpoints.displayToastGlobal(Main.this,
                    getString(R.string.item_already_added), R.color.bootstrap_brand_success);
        }
    }

    /**
     * Queries cart rows whose product id equals prodId. Any match, even a single row, counts as
     * already added.
     */
    public boolean isAlreadyAddedToCart(int prodId){
        List<Cart> list = daoSession.getCartDao().queryBuilder().where(CartDao.Properties.CartProdId.eq(prodId)).list();
        return list.size() >= 1;
    }

    /**
     * Inserts one cart row with quantity 1, so the total starts equal to the unit price; for
     * example, 2500 per unit gives a 2500 total. If any getter or the insert throws, it returns
     * false after closing the dialog.
     */
    private boolean saveCart(Product product){
        ProgressDialog progressDialog = new ProgressDialog(this);
        try{
            progressDialog.setMessage(getString(R.string.saving_cart));
            progressDialog.setCancelable(false);
            progressDialog.show();

            Cart cart = new Cart();
            cart.setCartProdName(product.getProductName());
            cart.setCartProdId(product.getProductId());
            cart.setCartCatName(product.getProductTypeName());
            cart.setCartProdImage(product.getProductImage());
            cart.setCartItemCount(1);
            cart.setCartItemPrice(product.getPricePerUnit());
            cart.setCartProdUnit(product.getProductUnit());
            cart.setCartTotalPrice(product.getPricePerUnit());
            cart.setCartPckgName(product.getPackageName());
            cart.setCartPckgSize(product.getPackageSize());
            // Creation time is the device clock at insert.
            cart.setDateCreated(new Date());

            cartDao.insert(cart);
            progressDialog.dismiss();
        } catch(Exception e){e.printStackTrace(); progressDialog.dismiss(); return false;}
        return true;
    }


    /**
     * The background step does nothing and returns null. Its only effect is that remoteConfig runs
     * on the main thread in onPostExecute, which cannot run before onCreate has returned.
     */
    private class ForceUpdateApp extends AsyncTask<String, Void, String>{

        @Override
        protected String doInBackground(String... params){
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values){}

        @Override
        protected void onPostExecute(String result){
            remoteConfig();
        }

        @Override
        protected void onPreExecute(){}

    }

    /**
     * Fetches the shipment record with the bearer token on a background thread, then copies
     * street, landmark, district and shipment type into the shared shippingAddress on the main
     * thread.
     */
    public class getCustomerShipmentInfo extends AsyncTask<String, Void, Void> {
        /**
         * Each task instance owns a blocking client, and since an AsyncTask runs once, a new task
         * is created for every request.
         */
        private final HttpClient httpClient = new DefaultHttpClient();
        private ProgressDialog dialog = new ProgressDialog(Main.this);
        private String err=null;
        private String content;

        protected void onPreExecute() {
            // Offline shows a toast. The dialog is shown in both cases and is closed in
            // onPostExecute however the request ends.
            if(!NorteToApp.isOnline()){
                NortetoEndpoints.displayToastGlobal(Main.this,
                        getString(R.string.no_internet), R.color.bootstrap_brand_danger);
            }else{
                dialog.setMessage(getString(R.string.loading_shipments));
            }
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... urls) {
            try {
                HttpGet httpGet = new HttpGet(urls[0]);
                httpGet.addHeader("Authorization", "bearer " + NortetoEndpoints.accessToken);
                BasicResponseHandler handler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as text and throws for status codes of 300
                // and above, which ends up in the catch blocks below.
                content = httpClient.execute(httpGet, handler);

            } catch (ClientProtocolException e) {
                err = e.getMessage();
                // Cancelling makes the framework call onCancelled instead of onPostExecute.
                this.cancel(true);
            } catch (IOException e) {
                err = e.getMessage();
                this.cancel(true);
            }
            return null;
        }

        /**
         * Forwarding to onPostExecute keeps a single exit path: the dialog closes and, because err
         * is set, the error toast appears.
         */
        @Override
        protected void onCancelled() { onPostExecute(null); }

        protected void onPostExecute(final Void unused) {
            dialog.dismiss();

            if(err != null) {
                NortetoEndpoints.displayToastGlobal(Main.this,
                        getString(R.string.error_occured), getResources().getColor(R.color.bootstrap_brand_danger));
            } else {
                try{
                    // A missing streetAddress, inputArea, shipmentAddress or district stops
                    // parsing at that key, and fields set before it keep their values.
                    JSONObject shipmentDetails = new JSONObject(content);
                    Log.e("customerShipments?: ", content);

                    shippingAddress.setStreetName(shipmentDetails.getString("streetAddress") + ", " + shipmentDetails.getString("inputArea"));
                    shippingAddress.setLandmark(shipmentDetails.getString("shipmentAddress"));
                    //get district of this shipment
                        JSONObject jsDistrict = shipmentDetails.getJSONObject("district");
                        shippingAddress.setDistrictId(jsDistrict.getString("districtName"));
                    //check shipmentType, otherwise mark it as not selected
                    if(!shipmentDetails.getString("shipmentType").equalsIgnoreCase("null") && !shipmentDetails.getString("shipmentType").isEmpty() && shipmentDetails.getString("shipmentType") != null){
                        JSONObject jsShipmentType = shipmentDetails.getJSONObject("shipmentType");
                        shippingAddress.setShipmentTypeId(jsShipmentType.getString("typeName"));
                    } else{
                        shippingAddress.setShipmentTypeId(getString(R.string.not_selected));
                    }

                } catch (JSONException e) {e.printStackTrace();}
            }
        }
    }

    //get User role
    private class gettingUserRole extends AsyncTask<String, Void, Void> {
        /**
         * Same request pattern as the shipment task, against the short user-details endpoint. On
         * success the returned role decides where the user goes next.
         */
        private final HttpClient httpClient = new DefaultHttpClient();
        private ProgressDialog dialog = new ProgressDialog(Main.this);
        private String err=null;
        private String content;

        protected void onPreExecute() {
            if(!NorteToApp.isOnline()){
                NortetoEndpoints.displayToastGlobal(Main.this,
                        getString(R.string.no_internet), R.color.bootstrap_brand_danger);
            }else{
                dialog.setMessage(getString(R.string.customer_details));
            }
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... urls) {
            try {
                HttpGet httpGet = new HttpGet(urls[0]);
                httpGet.addHeader("Authorization", "bearer " + NortetoEndpoints.accessToken);
                BasicResponseHandler handler = new BasicResponseHandler();
                content = httpClient.execute(httpGet, handler);

            } catch (ClientProtocolException e) {
                err = e.getMessage();
                this.cancel(true);
            } catch (IOException e) {
                err = e.getMessage();
                this.cancel(true);
            }
            return null;
        }

        @Override
        protected void onCancelled() { onPostExecute(null); }

        protected void onPostExecute(final Void unused) {
            dialog.dismiss();

            if(err != null) {
                NortetoEndpoints.displayToastGlobal(Main.this,
                        getString(R.string.error_occured), getResources().getColor(R.color.bootstrap_brand_danger));
            } else {
                try{
                    JSONObject customerDetails = new JSONObject(content);

                    //role
                    user.setRole(customerDetails.getString("role"));

                    // Role comparisons ignore case. A customer role stores this user's credentials
                    // as the delivery login, records the role and replaces Main with the order
                    // list. A courier role stores them as the account login used by getAccessToken
                    // and stays here, and any other role is only set on the user.
                    if (user.getRole().equalsIgnoreCase(NortetoEndpoints.customerRole)) {
                        NortetoEndpoints.deliveryLoginUsername = user.getUsername();
                        NortetoEndpoints.deliveryLoginPassword = user.getPassword();
                        // store logged in user role
                        NorteToApp.userType = user.getRole();
                        //customers go to the order list
                        Intent intent = new Intent(Main.this, OrderListActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (user.getRole().equalsIgnoreCase(NortetoEndpoints.courierRole)) {
                        NortetoEndpoints.fccUsername = user.getUsername();
                        NortetoEndpoints.fccPassword = user.getPassword();

                        NorteToApp.userType = user.getRole();
                    }
                } catch (JSONException e) {e.printStackTrace();}
            }
        }
    }

    /**
     * Reads a pending dynamic link from the launch intent. With no data it logs and returns;
     * otherwise it logs any invitation id and opens the link as an ACTION_VIEW intent.
     */
    public void getDeepLink() {
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        if (pendingDynamicLinkData == null) {
                            Log.d("MAin?: ", "getInvitation: no data");
                            return;
                        } else {
                            deepLink = pendingDynamicLinkData.getLink();
                        }

                        Log.d("MAin?: ", "getInvitation: " + deepLink);
                        FirebaseAppInvite invite = FirebaseAppInvite.getInvitation(pendingDynamicLinkData);
                        if (invite != null) {
                            String invitationId = invite.getInvitationId();
                            Log.d("MAin?: ", "getInvitation: " + invitationId);
                        }

                        // Handle the deep link
                        Log.d("MAin?: ", "deepLink:" + deepLink);
                        if (deepLink != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // setPackage keeps the view intent inside this app, so no other app is
                            // offered for the link.
                            intent.setPackage(getPackageName());
                            intent.setData(deepLink);

                            startActivity(intent);
                        }

                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d("MAin?: ", "getDynamicLink:onFailure", e);
                    }
                });
    }

    // Set new system locale
    public void setLanguageForApp(String lang){
        // The marker not-set keeps the device default, and any other value is taken as a language
        // code; for example, en gives new Locale("en"). Both the default locale and the base
        // context's resources are updated, so resources read afterwards use it.
        Locale locale;

        if(lang.equals("not-set")) {
            locale = Locale.getDefault();
        } else{
            locale = new Locale(lang);
        }

        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources()
                .updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * A prompt that cannot be cancelled. The positive button opens the store link and the negative
     * one finishes this activity, so the user must pick one to dismiss it.
     */
    private void updateDialog(final String url) {
        //Alert user to update App
        new AlertDialog.Builder(this)
                .setTitle(R.string.new_version_available)
                .setMessage(R.string.please_update_app)
                .setCancelable(false)
                .setPositiveButton(R.string.Sasisha, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        redirectStore(url);
                    }
                })
                .setNegativeButton(R.string.hapana_ahsante, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .create()
                .show();
    }

    private void redirectStore(String url) {
        //open this app in play store
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the store open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The defaults set the remote version equal to this build's, so when no remote value is
     * available the comparison below finds no newer version.
     */
    public void remoteConfig(){
        // Get Firebase Remote Config instance
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();

        // Set default Remote Config values
        final Map<String, Object> defaults = new HashMap<>();
        defaults.put("force_update_required", true);
        defaults.put("force_update_current_version", NortetoEndpoints.currentVersion);
        defaults.put("force_update_store_url", NortetoEndpoints.nortetoFccAppUrl);

        firebaseRemoteConfig.setDefaults(defaults);

        firebaseRemoteConfig.setConfigSettings(configSettings);

        // The argument is the number of seconds to keep the cached settings
        // before requesting new values from the server.
        firebaseRemoteConfig.fetch(60L)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // The remote value is read as a long and narrowed to int. For example,
                            // build 12 against remote 13 shows the update dialog, while 12 against
                            // 12 or 11 does nothing, and a failed fetch shows nothing.
                            int forceUpdateCurrentVersion = (int) firebaseRemoteConfig.getLong("force_update_current_version");
                            Log.d("Activity?: ", "remote config is fetched.: " + forceUpdateCurrentVersion);

                            // compare the remote version against this build's version
                            if (NortetoEndpoints.currentVersion < forceUpdateCurrentVersion) {
                                updateDialog(NortetoEndpoints.nortetoFccAppUrl);
                            }
                        }
                    }
                });
    }

    /**
     * color is a color resource id, resolved through getResources. The custom layout shows white
     * text on a card of that color for the short duration.
     */
    public void displayToast(String text, int color) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.custom_toast_layout_id));

        TextView txt = layout.findViewById(R.id.text);
        txt.setTextColor(Color.WHITE);
        txt.setText(text);

        CardView lyt = layout.findViewById(R.id.lyt_card);
        lyt.setCardBackgroundColor(getResources().getColor(color));

        // Built from the application context with a custom view instead of makeText, so the
        // inflated layout is what appears.
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
