/*
 * Shows a menu screen and, on start, asks for camera and storage permissions, then loads server
 * data for later screens. An access token is posted for first; only when it arrives is the
 * lookup-list request sent, so the two requests always run in that order. The lookup lists are
 * copied into the shared nortetoEndpoints object, persisted to the "LoginPreferences" file, and
 * the ward list is seeded into the local database by a background task. A separate card fetches
 * the product catalogue on demand and stores it through a second background task. The static
 * NorteToApp flags isWardTableCreated and isProductTableCreated, set only by those tasks, decide
 * whether another save is started.
 */
package norteto.tz.com.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import norteto.tz.com.R;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.farmsurvey.models.DaoSession;
import norteto.tz.com.fcc.model.Product;
import norteto.tz.com.fcc.model.ProductDao;
import norteto.tz.com.model.Ward;
import norteto.tz.com.model.WardDao;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuActivity extends AppCompatActivity {

private CardView usajiliCard;
private CardView fetchProductsCard;
private Toolbar toolbar;
/**
 * Supplies the request URLs read by every network call here, and receives the lookup-list strings
 * that getAppDetails copies in.
 */
private NortetoEndpoints nortetoEndpoints;
private LinearLayoutManager layoutManager;
/**
 * The "LoginPreferences" file, written by both updateAccessToken (the token) and getAppDetails
 * (the lookup lists).
 */
private SharedPreferences loginPreferences;
/**
 * Reassigned to a fresh editor before each batch of writes; apply() commits in the background, so
 * the values are visible in memory at once but reach disk later.
 */
private SharedPreferences.Editor myPrefsEdit;
private String ward_list, amcos_list, districts, umiliki_mashamba_list, mfumo_wakulima_list, mazao_list, access_token;

    @Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_menu);
         // initComponents has to run first: the click handlers attach to the cards it looks up,
         // and updateAccessToken reads nortetoEndpoints and loginPreferences. The permission
         // prompt does not block, so the token request starts whether or not permissions are
         // granted.
         initComponents();
    handleOnClicks();
        checkPermission();
        updateAccessToken();
}

    private void initComponents() {
        nortetoEndpoints = new NortetoEndpoints(this);
        loginPreferences = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
usajiliCard = findViewById(R.id.usajiliCard);
fetchProductsCard = findViewById(R.id.fetchProductsCard);

        }

private void handleOnClicks() {

// Opens UsajiliActivity with a bare intent; nothing is passed to it.
usajiliCard.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        Intent usajiliIntent = new Intent(MenuActivity.this, UsajiliActivity.class);
            startActivity(usajiliIntent);
    }
});

    // Each tap sends a new catalogue request; while the non-cancelable progress dialog is showing,
    // the card cannot be tapped again.
    fetchProductsCard.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            fetchProducts();

        }
    });

}

    // camera/external storage/read permissions are requested at start
    protected void checkPermission() {
        // The Android constants are PERMISSION_GRANTED = 0 and PERMISSION_DENIED = -1, so the sum
        // is 0 only when all three are granted. For example, 0 + 0 + (-1) = -1 triggers a request,
        // while 0 + 0 + 0 skips to the toast.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                + ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                != PackageManager.PERMISSION_GRANTED) {
            // A rationale dialog is shown first if the system reports that any one of the three
            // permissions should be explained to the user.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setMessage("Camera, Read Gallery and Write External Storage permissions are required to do the task.");
                alertBuilder.setTitle("Please grant those permissions");
                alertBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the same request code 123 as the direct request below, so
                                // onRequestPermissionsResult handles both paths in one case.
                                ActivityCompat.requestPermissions(MenuActivity.this,
                                        new String[]{Manifest.permission.CAMERA,
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        123);
                            }
                        });
                // Cancel only closes the dialog: nothing is requested, and the check runs again
                // only at the next onCreate.
                alertBuilder.setNeutralButton("Cancel", null);
                AlertDialog alert = alertBuilder.create();
                alert.show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        123);
            }
        } else {
            Toast.makeText(this, "Permissions already granted", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 123 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 123:
                // As in checkPermission, the sum of the results is 0 only when each of them equals
                // PERMISSION_GRANTED.
                if (grantResults.length > 0
                        && (grantResults[0]
                        + grantResults[1]
                        + grantResults[2]) == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permissions granted.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Permissions denied.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Posts the credentials as a JSON body and stores the returned access_token, then chains into
     * getAppDetails. The lookup lists are therefore fetched only after a token has been received
     * in this launch.
     */
    private void updateAccessToken() {
        try {
            String url = nortetoEndpoints.ACCESS_TOKEN_PATH;
            RequestParams params = new RequestParams();
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("username", "YOUR_USERNAME");
            jsonParam.put("password", "YOUR_PASSWORD");
            StringEntity entity = new StringEntity(jsonParam.toString());
            AsyncHttpClient client = new AsyncHttpClient();
            // 20-second timeout, shorter than the 60 seconds allowed for the larger app-details
            // response.
            client.setTimeout(20000);
            client.post(getApplicationContext(), url, entity, "application/json",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onStart() {
                            // called before request is started
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            // called when response HTTP status is "200 OK"
                            try {
                                String response = new String(responseBody, "UTF-8");

                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws if "access_token" is absent. The catch below
                                // then skips both the preference write and getAppDetails, so no
                                // lookup lists are loaded this launch.
                                access_token = jsonObject.getString("access_token");

                                Log.d("splashAccessToken: ", "received");

                                // write it to the preferences
                                myPrefsEdit = loginPreferences.edit();
                                myPrefsEdit.putString("accessToken", access_token);
                                myPrefsEdit.apply();
                               // Called only after the token is queued for saving, which keeps the
                               // token-then-details order.
                               getAppDetails();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                            //  this method is called when response HTTP status is "4XX" (eg. 401, 403, 404)
                            try {
                                // The decoded body is discarded. A failed token request leaves no
                                // message, no retry and no getAppDetails call.
                                new String(responseBody, "UTF-8");
                            } catch (Exception error) {
                                error.printStackTrace();
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This fetches the lookup lists, copies them into nortetoEndpoints, persists them to
     * LoginPreferences, and seeds the ward table while it is empty.
     */
    private void getAppDetails() {
        // Fetches the lookup lists. Each key present in the response overwrites the matching
        // nortetoEndpoints field; all six fields plus the raw body are then persisted, and the
        // ward task is started if the ward flag is still false.
        try {

            // The dialog is non-cancelable, so the user waits until success or failure dismisses
            // it.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading");
            progressDialog.setCancelable(false);
            progressDialog.show();

            String applicationDetailPath = nortetoEndpoints.appDataDetails;

            RequestParams params = new RequestParams();
            // The form field src=1 is the only parameter sent; no token is attached here.
            params.put("src", 1);
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(60000);
            client.post(applicationDetailPath, params, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    // called before request is started
                    super.onStart();
                    Toast.makeText(MenuActivity.this, "starting... ", Toast.LENGTH_LONG).show();

                    // Being offline only dismisses the dialog and shows a toast; the request
                    // itself is not cancelled here.
                    if (!NorteToApp.isOnline()) {
                        progressDialog.dismiss();
                        Log.i("internet?: ", "no...");
                        Toast.makeText(MenuActivity.this, "no internet ", Toast.LENGTH_LONG).show();
                    }
                }


                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        // called when response HTTP status is "200 OK"
                        String detailsResponse = new String(responseBody, "UTF-8");
                        Log.i("responseDeets?: ", detailsResponse);

                        JSONObject jsonObject = new JSONObject(detailsResponse);

                         //districts
                        if(jsonObject.has("district_list")) {
                            nortetoEndpoints.districts = jsonObject.getString("district_list");

                            Log.i("districts?: ", nortetoEndpoints.districts);
                        }

                        //amcos_list

                        if(jsonObject.has("amcos_list")) {
                            nortetoEndpoints.amcosList = jsonObject.getString("amcos_list");
                            Log.i("amcos_list?: ", nortetoEndpoints.amcosList);
                        }

                        //ward_list

                        if(jsonObject.has("ward_list")) {
                            nortetoEndpoints.wards = jsonObject.getString("ward_list");
                            Log.i("ward_list?: ", nortetoEndpoints.wards);
                        }

                        //umiliki_mashamba_list
                        if(jsonObject.has("umilikishamba_list")) {
                            // The response key "umilikishamba_list" is saved under the preference
                            // key "umiliki_mashamba_list", and "mfumowakulima_list" under
                            // "mfumo_wakulima_list". Readers must use the preference names.
                            nortetoEndpoints.umilikiShambaList = jsonObject.getString("umilikishamba_list");

                            Log.i("umilikishamba_list?: ", nortetoEndpoints.umilikiShambaList);
                        }

                        // mfumo_wakulima_list
                        if(jsonObject.has("mfumowakulima_list")) {
                            nortetoEndpoints.mfumoWakulimaList = jsonObject.getString("mfumowakulima_list");

                            Log.i("mfumowakulima_list?: ", nortetoEndpoints.mfumoWakulimaList);
                        }

                        //mazao_list
                        if(jsonObject.has("mazao_list")) {
                            nortetoEndpoints.mazaoList = jsonObject.getString("mazao_list");

                            Log.i("mazao_list?: ", nortetoEndpoints.mazaoList);
                        }

                        // write it to the preferences
                        myPrefsEdit =  loginPreferences.edit();
                        // The whole response body is kept under "response" alongside the separate
                        // lists.
                        myPrefsEdit.putString("response", detailsResponse);

                        myPrefsEdit.putString("district_list", nortetoEndpoints.districts);
                        myPrefsEdit.putString("amcos_list", nortetoEndpoints.amcosList);
                        myPrefsEdit.putString("ward_list", nortetoEndpoints.wards);
                        myPrefsEdit.putString("umiliki_mashamba_list", nortetoEndpoints.umilikiShambaList);
                        myPrefsEdit.putString("mfumo_wakulima_list", nortetoEndpoints.mfumoWakulimaList);
                        myPrefsEdit.putString("mazao_list", nortetoEndpoints.mazaoList);
                        myPrefsEdit.apply();

                        Log.i("isTableCreated?: ", String.valueOf(NorteToApp.isWardTableCreated));
                        // The flag is static and process-wide, and only saveWards sets it. Until a
                        // save finishes, each successful response starts another task, and the
                        // task's row-count check keeps the wards from being stored twice.
                        if(!NorteToApp.isWardTableCreated) {
                            // Passes the nortetoEndpoints.wards field, which may hold a value from
                            // an earlier response if this one had no "ward_list".
                            new saveWards(nortetoEndpoints.wards, getApplicationContext()).execute();
                        }
                        progressDialog.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // called when response HTTP status is "4XX" (eg. 401, 403, 404)
                    progressDialog.dismiss();

                    // Only a non-null body is decoded and logged together with the status code.
                    if (responseBody != null) {
                        try {
                            String detailsResponse = new String(responseBody, "UTF-8");
                            Log.i("failuredata", statusCode + " =" + detailsResponse);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the ward JSON array and inserts all wards in one transaction. The constructor runs on
     * the calling thread, and doInBackground runs on a worker thread. The params are unused and
     * the result is always null, so nothing is reported back to the UI.
     */
    private class saveWards extends AsyncTask<String, Void, String> {

        private Context context;
        private String wardlists;
        private DaoSession daoSession;
        private WardDao wardDao;
        private Ward ward;
        private List<Ward> wardsLists;

        public saveWards(String wardlists,Context context) {
            this.context = context;
            this.wardlists = wardlists;
            // getApplication() here is the enclosing activity's, cast to NorteToApp to reach the
            // shared DaoSession.
            daoSession = ((NorteToApp) getApplication()).getDaoSession();
            ward = new Ward ();
            wardDao = daoSession.getWardDao();

        }
        @Override
        protected String doInBackground(String... params) {
            try {
                // wardlists must be JSON array text. If it is not, the exception goes to the outer
                // catch, nothing is stored and the flag stays false.
                JSONArray wardsArrayJson = new JSONArray(wardlists);
                wardsLists = new ArrayList<>();

                for (int i = 0; i < wardsArrayJson.length(); i++) {

                    JSONObject wardObject = wardsArrayJson.getJSONObject(i);

                    // Each element needs ward_name, ward_id and district_id. For example, with
                    // three wards where the second lacks district_id, getInt throws on i = 1, the
                    // batch is abandoned, and nothing is inserted.
                    String wardName = wardObject.getString("ward_name");
                    int wardId = wardObject.getInt("ward_id");
                    int district_id = wardObject.getInt("district_id");

                    Log.i("WardLists", wardName + "-" + wardId);

                    try {
                        // A new Ward is built for each element so the list holds separate objects,
                        // not one object overwritten.
                        ward = new Ward();
                        ward.setDistrict_id(district_id);
                        ward.setWard_id(wardId);
                        ward.setWard_name(wardName);
                        wardsLists.add(ward);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // insertInTx runs in one transaction, so either every ward is stored or none are.
                // An empty array inserts nothing but still sets the flag. Wards stored by an earlier
                // process are kept, not stored again.
                if (wardDao.count() == 0) wardDao.insertInTx(wardsLists);
                // Reached only if parsing, the count and the insert all succeeded. Any exception
                // leaves the flag false, so the next successful app-details response tries again.
                NorteToApp.isWardTableCreated = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return  null;
        }
    }

    /**
     * This fetches the product catalogue and saves it locally once, gated by
     * NorteToApp.isProductTableCreated and by the rows already stored.
     */
    private void fetchProducts() {

        // Fetches the product catalogue with a plain GET and hands the body to saveProducts unless
        // the product flag is already set.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestParams params = new RequestParams();

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(20000);
        // Sent with empty RequestParams and no token.
        client.get(nortetoEndpoints.fetchProductList, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                super.onStart();

                // The offline check mirrors getAppDetails: the dialog is dismissed but the request
                // is not cancelled.
                if (!NorteToApp.isOnline()) {
                    progressDialog.dismiss();
                    Log.i("internet?: ", "no...");
                    Toast.makeText(MenuActivity.this, "no internet ", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // called when response HTTP status is "200 OK"
                    String productsResponse = new String(responseBody, "UTF-8");
                    // The dialog closes before any parsing, so it goes away even if saving fails.
                    // The save continues in the background with no completion message.
                    progressDialog.dismiss();
                    Log.i("responseProducts?: ", productsResponse);
                    // save to the local DB, only once
                    if(!NorteToApp.isProductTableCreated) {
                        new saveProducts(productsResponse, getApplicationContext()).execute();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // called when response HTTP status is "4XX" (eg. 401, 403, 404)
                progressDialog.dismiss();
                // A failure body, if there is one, is only logged with the status code. The user
                // sees just the dialog closing.
                if (responseBody != null) {
                    try {
                        String response = new String(responseBody, "UTF-8");
                        Log.i("failurelogin", statusCode + response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Parses the catalogue JSON array into Product rows and inserts them in one transaction, then
     * sets the product flag. As with saveWards, the DAO is looked up on the calling thread and the
     * result is always null.
     */
    private class saveProducts extends AsyncTask<String, Void, String> {

        private Context context;
        private String productslists;
        private DaoSession daoSession;
        private ProductDao productDao;
        private Product product;
        private List<Product> productLists;

        public saveProducts(String productsLists,Context context) {
            this.context = context;
            this.productslists = productsLists;
            daoSession = ((NorteToApp) getApplication()).getDaoSession();
            product = new Product ();
            productDao = daoSession.getProductDao();

        }
        @Override
        protected String doInBackground(String... params) {
            try {
                JSONArray productsArrayJson = new JSONArray(productslists);
                productLists = new ArrayList<>();

                for (int i = 0; i < productsArrayJson.length(); i++) {
                    // Declared inside the loop so each product starts with an empty type name.
                    // Together with productTypeId = 0 below, this means a type from one product
                    // never carries over to the next.
                    String productTypeName = "";
                    JSONObject productObject = productsArrayJson.getJSONObject(i);

                    // id, productName, perishable, productDescription, productUnit and
                    // pricePerUnit are required. If any one is missing, the exception leaves the
                    // loop and the whole batch is not stored.
                    int productId = productObject.getInt("id");
                    String productName = productObject.getString("productName");
                    // org.json's getBoolean also accepts the strings "true" and "false", and
                    // getDouble accepts numeric strings, so quoted values parse too.
                    boolean perishable = productObject.getBoolean("perishable");
                    String productDesc = productObject.getString("productDescription");
                    String productUnit = productObject.getString("productUnit");
                    double pricePerUnit = productObject.getDouble("pricePerUnit");

                    boolean isProductType = productObject.has("productType");

                    int productTypeId = 0;


                    // productType is optional, and a malformed one is tolerated. For example,
                    // {"id":4} with no typeName keeps productTypeId 4 and leaves the name "",
                    // because the inner catch swallows the error. With no productType at all, the
                    // row gets 0 and "".
                    if(isProductType) {
                        try {
                            JSONObject productTypeObject = productObject.getJSONObject("productType");
                             productTypeId = productTypeObject.getInt("id");
                            Log.i("productTypeId?: ",String.valueOf(productTypeId));
                             productTypeName = productTypeObject.getString("typeName");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // TODO IMAGE is empty for now...
                    try {
                        // Builds a new Product for each element; the image is stored as an empty
                        // string.
                        product = new Product();
                        product.setProductId(productId);
                        product.setProductName(productName);
                        product.setProductDesc(productDesc);
                        product.setProductUnit(productUnit);
                        product.setPricePerUnit(pricePerUnit);
                        product.setPerishable(perishable);
                        product.setProductTypeId(productTypeId);
                        product.setProductTypeName(productTypeName);
                        product.setProductImage("");
                        productLists.add(product);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // This is all-or-nothing in one transaction; a database error is caught below like a
                // parse error. A catalogue already stored (by an earlier process, or by a task queued
                // before this one: tasks run one after another) is not stored again.
                if (productDao.count() == 0) productDao.insertInTx(productLists);
                // This is set after the insert, so it blocks further product saves in this process;
                // after a restart the stored rows hold them back.
                NorteToApp.isProductTableCreated = true;
            } catch (Exception e) {
                // Parse and database errors alike end here. The flag stays false, so the next
                // successful fetch queues another save.
                e.printStackTrace();
            }
            return  null;
        }
    }
}
