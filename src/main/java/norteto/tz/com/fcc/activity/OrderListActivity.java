/*
 * Shows the signed-in user's orders in one list, choosing by the global user type whether it loads
 * the user's own orders (customer role) or the delivery orders (courier role). Each load sends a
 * GET with the shared bearer token, parses the JSON array reply into Order or DeliveryOrder
 * objects and hands them to a fresh adapter on the single RecyclerView. A date picked in the
 * options menu reloads the list through a date query. Courier search filters the delivery adapter
 * and restores the full list from the last raw delivery reply kept in memory and
 * SharedPreferences. Rating and delivery-confirmation dialogs post to the server and then reload
 * the list; the rating path reads the review and stars from fields that its dialog must set first.
 */
package norteto.tz.com.fcc.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norteto.tz.com.R;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.fcc.adapter.AdapterCustomerListOrder;
import norteto.tz.com.fcc.adapter.AdapterDeliveryListOrder;
import norteto.tz.com.fcc.model.DeliveryOrder;
import norteto.tz.com.fcc.model.Order;
import norteto.tz.com.fcc.model.OrderItem;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.snackbar.Snackbar;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListActivity extends AppCompatActivity {

    /**
     * Set to true when a rating or delivery confirmation post succeeds, and to false when either
     * fails or starts offline.
     */
    private boolean isRatingUpdated;
    /**
     * Customer list adapter, built anew by each displayCustomerOrders call; it stays null until
     * customer orders have been shown once.
     */
    private AdapterCustomerListOrder mCAdapter;
    /**
     * Delivery list adapter, replaced by displayDeliveryOrders and again each time the search view
     * opens; the search listeners call its filter.
     */
    private AdapterDeliveryListOrder mDAdapter;
    /**
     * Passed unchanged to both adapters; initComponent fixes it at 1 before any list is built.
     */
    private int animation_type;
    private MaterialRippleLayout clearFilter;
    /**
     * Scratch item and item list shared by both parsers; a new list is made for each order that
     * has productOrders, so two orders never end up holding the same list object.
     */
    private OrderItem orderItem;
    private ArrayList<OrderItem> orderItemArrayList;
    /**
     * Rebuilt from scratch by every getCustomerJson call, so it only ever holds the last parsed
     * reply.
     */
    private ArrayList<Order> orderList;
    /**
     * Starts as an empty list so the search view can build an adapter over it before any delivery
     * reply has arrived.
     */
    private ArrayList<DeliveryOrder> deliveryList = new ArrayList<>();
    private RecyclerView recyclerView;
    private RelativeLayout orderListLayout;
    private LinearLayoutManager layoutManager;
    private TextView noInternetTextView, noOrderTextView, noOrderByDateTextView, dateSelected;
    private ImageView refresh;
    /**
     * The trimmed review text and star value from the rating dialog; submitRatingToUrl reads both,
     * so they must be filled before it is called.
     */
    private String getReview;
    private float ratings;

    /**
     * Name of the private preferences file that also holds the cached delivery reply under the key
     * deliveryOrders.
     */
    private String MY_PREFS_DETAILS = "DETAILS";
    private SharedPreferences prefsdetails;
    /**
     * Raw JSON text of the delivery list that search rebuilds from; an empty string here makes the
     * rebuild throw a JSONException, which the search listeners catch and print.
     */
    private String sPrDeliveryOrderList;

    /**
     * Holds the last picked date so the picker reopens there; it starts at the current time.
     */
    private Calendar myCalendar;
    private DatePickerDialog.OnDateSetListener date;
    /**
     * The picked date as yyyy-MM-dd text, sent to the server as delivered_date.
     */
    private String filteredDate;
    private int categoryIdChoosen;

    /**
     * Container made visible once a date query reply parses and hidden again by the clear-filter
     * button.
     */
    private LinearLayout filters;

    public OrderListActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locale is applied before setContentView so the inflated layout and toolbar titles come
        // from the chosen language's resources.
        super.onCreate(savedInstanceState);
        // Any exception here is printed and swallowed, so a failed setup leaves the screen partly
        // built rather than closing the app.
        try {
            setLanguageForApp(NorteToApp.appLang);
            setContentView(R.layout.activity_order_list);

            // initComponent must finish before fetchOrdersFromUrl, because the request handlers
            // show and hide the views found there.
            initToolbar();
            initComponent();
            fetchOrdersFromUrl();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // A courier's up action sends a home-screen intent with a new-task flag instead of
        // finishing, so this screen stays in its task; any other role gets normal back behaviour.
        // True is returned on both paths.
        if (NorteToApp.userType.equals(NortetoEndpoints.courierRole)) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
        return true;
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // getSupportActionBar is non-null only after this call, which the role branches below rely
        // on.
        setSupportActionBar(toolbar);
        // Customers get an up arrow and the my-orders title; couriers get no arrow and the
        // delivery title; any other role keeps the toolbar's default title.
        if (NorteToApp.userType.equals(NortetoEndpoints.customerRole)) {
            getSupportActionBar().setTitle(R.string.my_orders);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } else if (NorteToApp.userType.equals(NortetoEndpoints.courierRole)) {
            getSupportActionBar().setTitle(getString(R.string.delivery_orders));
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
        NortetoEndpoints.setSystemBarColor(this);
    }

    private void initComponent() {

        prefsdetails = getSharedPreferences(MY_PREFS_DETAILS, MODE_PRIVATE);
        // Replaced by the delivery fetch's answer, which search falls back to.
        sPrDeliveryOrderList = prefsdetails.getString("deliveryOrders", "");
        myCalendar = Calendar.getInstance();

        orderListLayout = findViewById(R.id.orderListLayout);

        filters = findViewById(R.id.filters);

        refresh = findViewById(R.id.refresh);
        clearFilter = findViewById(R.id.clearFilter);
        noInternetTextView = findViewById(R.id.noInternetTextView);
        noOrderTextView = findViewById(R.id.noOrderTextView);
        noOrderByDateTextView = findViewById(R.id.noOrderByDateTextView);
        dateSelected = findViewById(R.id.dateSelected);
        recyclerView = findViewById(R.id.recyclerView);
        // The list size can change but the RecyclerView's own dimensions are fixed by the layout,
        // which this flag tells it.
        recyclerView.setHasFixedSize(true);

        //set list layout
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        animation_type = 1;

        // DatePicker months are zero-based like Calendar.MONTH, so the picked values are stored as
        // given; month index 2 formats as 03 with the yyyy-MM-dd pattern. Locale.US keeps the
        // digits ASCII whatever the app language is.
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                dateSelected.setText(sdf.format(myCalendar.getTime()));
                // The query value is read back from the label, so what the server gets always
                // matches what the user sees.
                filteredDate = dateSelected.getText().toString();
                filterOrdersByDate();
            }
        };

        // Reloads the full, unfiltered list for the current role without clearing any shown date
        // filter state.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fetchOrdersFromUrl();
            }
        });

        // Hides the date filter strip and its empty message, then reloads the full list;
        // myCalendar keeps the last picked date so the picker reopens on it.
        clearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    filters.setVisibility(View.GONE);
                    noOrderByDateTextView.setVisibility(View.GONE);
                    fetchOrdersFromUrl();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Loads the whole order list for the current role. The progress dialog cannot be cancelled by
     * the user, so each handler path below dismisses it itself. A new client is made on every
     * call, and the token is read at call time, so a refreshed token is picked up on the next
     * load.
     */
    private void fetchOrdersFromUrl() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_orders));
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();

        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout is in milliseconds, so requests give up after 20 seconds.
        client.setTimeout(20000);
        // The same bearer-token and form content-type headers are added on every request this
        // screen makes, except the delivery confirmation, which skips the content type.
        client.addHeader("Authorization", "bearer " + NortetoEndpoints.accessToken);
        client.addHeader("Content-Type", "application/x-www-form-urlencoded");

        // Only the customer and courier roles send a request; the two branches differ in endpoint
        // and in whether the reply is cached.
        if (NorteToApp.userType.equals(NortetoEndpoints.customerRole)) {

            client.get(NortetoEndpoints.customerGetMyOrders, params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();

                            // The offline check only updates the UI; it does not cancel the
                            // request, so the failure handler can still run afterwards.
                            if (!NorteToApp.isOnline()) {
                                progressDialog.dismiss();
                                noInternetTextView.setVisibility(View.VISIBLE);
                                refresh.setVisibility(View.VISIBLE);
                                showErrorSnackbar(getString(R.string.no_internet), getString(R.string.retry));
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headerArray, byte[] responseBody) {
                            try {
                                // The reply must be a top-level JSON array; anything else throws
                                // here and ends in the catch, which closes the dialog and shows
                                // the error.
                                String responseOrder = new String(responseBody, "UTF-8");
                                Log.i("responseOrders?: ", responseOrder);
                                JSONArray ordersJsonArray = new JSONArray(responseOrder);
                                // An empty array shows the no-orders message and leaves the
                                // current adapter and list visibility as they were.
                                if (ordersJsonArray.length() != 0) {
                                    // getCustomerJson parses the text again and installs a new
                                    // adapter, so the dismiss after it runs only once the list is
                                    // built.
                                    getCustomerJson(responseOrder);
                                    progressDialog.dismiss();
                                } else {
                                    noOrderTextView.setVisibility(View.VISIBLE);
                                    progressDialog.dismiss();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                                showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headerArray, byte[] errorResponse, Throwable e) {
                            // Failures with no response body (for example a timeout) close the
                            // dialog and show the same error.
                            if (errorResponse != null) {
                                try {
                                    // Logs the status code directly followed by the body, with no
                                    // separator, for example 404 followed by the server's error
                                    // text.
                                    Log.e("failureOrder", statusCode + new String(errorResponse, "UTF-8"));
                                    progressDialog.dismiss();
                                    showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                                } catch (Exception e1) {
                                    progressDialog.dismiss();
                                    e1.printStackTrace();
                                }

                            } else {
                                progressDialog.dismiss();
                                showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                            }
                        }
                    });

        } else if (NorteToApp.userType.equals(NortetoEndpoints.courierRole)) {
            client.get(NortetoEndpoints.getAllDeliveryOrders, params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();

                            // Same offline handling as the customer branch; the request goes ahead
                            // regardless.
                            if (!NorteToApp.isOnline()) {
                                progressDialog.dismiss();
                                noInternetTextView.setVisibility(View.VISIBLE);
                                refresh.setVisibility(View.VISIBLE);
                                showErrorSnackbar(getString(R.string.no_internet), getString(R.string.retry));
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headerArray, byte[] responseBody) {
                            try {
                                String responseDeliveryOrder = new String(responseBody, "UTF-8");
                                Log.i("responseDelOrders?: ", responseDeliveryOrder);
                                // The in-memory copy is replaced even when the reply is empty, so
                                // after a reply of [] search restores an empty list while the
                                // preferences keep the older non-empty one.
                                sPrDeliveryOrderList = responseDeliveryOrder;

                                JSONArray ordersJsonArray = new JSONArray(responseDeliveryOrder);
                                if (ordersJsonArray.length() != 0) {
                                    // Only a non-empty delivery list is cached.
                                    SharedPreferences.Editor editor = prefsdetails.edit();
                                    editor.putString("deliveryOrders", responseDeliveryOrder);
                                    editor.apply();
                                    getDeliveryJson(responseDeliveryOrder);
                                    progressDialog.dismiss();
                                } else {
                                    // An empty delivery list shows the general no-orders message,
                                    // not the date-filter one.
                                    noOrderTextView.setVisibility(View.VISIBLE);
                                    progressDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                                showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headerArray, byte[] errorResponse, Throwable e) {
                            if (errorResponse != null) {
                                try {
                                    Log.e("failureOrder", statusCode + new String(errorResponse, "UTF-8"));
                                    progressDialog.dismiss();
                                    showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                                } catch (Exception e1) {
                                    progressDialog.dismiss();
                                    e1.printStackTrace();
                                }

                            } else {
                                progressDialog.dismiss();
                                showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                            }
                        }
                    });
        }
    }

    /**
     * Reloads the list limited to the picked date, for customers and couriers alike, using
     * filteredDate, which the picker listener sets just before calling this.
     */
    private void filterOrdersByDate() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_orders));
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();
        // Sent as a query-string parameter of the GET, in yyyy-MM-dd form.
        params.put("delivered_date", filteredDate);

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(20000);
        client.addHeader("Authorization", "bearer " + NortetoEndpoints.accessToken);
        client.addHeader("Content-Type", "application/x-www-form-urlencoded");

        client.get(NortetoEndpoints.getAllDeliveryOrdersByDate, params,
                new AsyncHttpResponseHandler() {
                    // Runs the same date query for every user type; the picked date goes to the
                    // server as the "delivered_date" parameter, and a customer's orders are shown
                    // as their own list.
                    @Override
                    public void onStart() {
                        super.onStart();

                        if (!NorteToApp.isOnline()) {
                            progressDialog.dismiss();
                            noInternetTextView.setVisibility(View.VISIBLE);
                            refresh.setVisibility(View.VISIBLE);
                            showErrorSnackbar(getString(R.string.no_internet), getString(R.string.retry));
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headerArray, byte[] responseBody) {
                        try {
                            String responseDeliveryOrder = new String(responseBody, "UTF-8");
                            Log.e("responseDelOrders?: ", responseDeliveryOrder);

                            JSONArray deliveryOrdersJsonArray = new JSONArray(responseDeliveryOrder);
                            // The filter strip is shown as soon as the reply parses as an array,
                            // whether it holds orders or not, so the user can clear the filter
                            // either way.
                            filters.setVisibility(View.VISIBLE);

                            if (deliveryOrdersJsonArray.length() != 0) {
                                // The customer branch hides the date message itself; the delivery
                                // branch leaves that to displayDeliveryOrders, which toggles it by
                                // item count.
                                if (NorteToApp.userType.equals(NortetoEndpoints.customerRole)) {
                                    getCustomerJson(responseDeliveryOrder);
                                    noOrderByDateTextView.setVisibility(View.GONE);
                                } else {
                                    getDeliveryJson(responseDeliveryOrder);
                                }
                                progressDialog.dismiss();

                            } else {
                                // Hides the list rather than swapping in an empty adapter, so the
                                // previous adapter is still attached and reappears if a later load
                                // shows the list.
                                noOrderByDateTextView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headerArray, byte[] errorResponse, Throwable e) {
                        if (errorResponse != null) {
                            try {
                                // A failure with a body and one without end the same way on
                                // screen; the snackbar's retry reloads the full list, not the date
                                // query.
                                Log.e("failureOrder", statusCode + new String(errorResponse, "UTF-8"));
                                progressDialog.dismiss();
                                showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                            } catch (Exception e1) {
                                progressDialog.dismiss();
                                e1.printStackTrace();
                            }

                        } else {
                            progressDialog.dismiss();
                            showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                        }
                    }
                });
    }

    /**
     * Turns the customer reply into Order objects and shows them. The keys id, orderNumber, price,
     * paid, delivered and createdTime are required: a missing one throws out of this method before
     * display, so the caller's catch shows the error and the old list stays. Rating and review are
     * read only when present.
     */
    private void getCustomerJson(String customerJsonString) throws JSONException {
        JSONArray orderCustomerArray = new JSONArray(customerJsonString);
        orderList = new ArrayList<>();
        Order customerOrder;

        for (int i = 0; i < orderCustomerArray.length(); i++) {

            if (orderCustomerArray.length() == 0) {
                noOrderTextView.setVisibility(View.VISIBLE);
            } else {
                // getJSONObject throws if an element is not an object, failing the whole parse the
                // same way as a missing key.
                JSONObject orderCustomerObject = orderCustomerArray.getJSONObject(i);

                customerOrder = new Order();

                //set order id
                int orderId = orderCustomerObject.getInt("id");
                customerOrder.setOrderId(orderId);

                //set order number
                String orderNumber = orderCustomerObject.getString("orderNumber");
                customerOrder.setOrderNumber(orderNumber);

                //set order total price
                double orderTotal = orderCustomerObject.getDouble("price");
                customerOrder.setPrice(orderTotal);

                //set order status (paid)
                boolean orderStatus = orderCustomerObject.getBoolean("paid");
                customerOrder.setPaidStatus(orderStatus);

                boolean orderDeliveryStatus = orderCustomerObject.getBoolean("delivered");
                customerOrder.setDeliveredStatus(orderDeliveryStatus);

                //set order created time
                String createdTime = orderCustomerObject.getString("createdTime");
                customerOrder.setCreatedTime(createdTime);

                // has() checks only that the key is present, so orders without a rating or review
                // keep whatever the Order object holds by default.
                if (orderCustomerObject.has("rating")) {
                    double rating = orderCustomerObject.getDouble("rating");
                    customerOrder.setRating(rating);
                }

                if (orderCustomerObject.has("review")) {
                    String review = orderCustomerObject.getString("review");
                    customerOrder.setReview(review);
                }

                //get items in an order
                if (orderCustomerObject.has("productOrders")) {
                    try {
                        JSONArray itemArray = orderCustomerObject.getJSONArray("productOrders");
                        orderItemArrayList = new ArrayList<>();
                        for (int j = 0; j < itemArray.length(); j++) {
                            orderItem = new OrderItem();
                            JSONObject itemObject = itemArray.getJSONObject(j);

                            JSONObject productOrder = itemObject.getJSONObject("product");

                            String name = productOrder.getString("productName");
                            orderItem.setName(name);

                            // getString also accepts a JSON number and returns its text, so a
                            // numeric price 1500 becomes the string 1500 before the currency
                            // prefix is added.
                            String price = itemObject.getString("price");
                            // The price shown per item is the currency string resource followed by
                            // the raw value, with nothing inserted between them.
                            orderItem.setPrice(getString(R.string.tshs) + price);

                            String quantity = itemObject.getString("quantity");
                            orderItem.setQuantity(quantity);

                            // The unit comes from the nested product object, while price and
                            // quantity come from the line entry itself; the item dialog later
                            // joins quantity and unit with a space.
                            String unit = productOrder.getString("productUnit");
                            orderItem.setUnit(unit);

                            orderItemArrayList.add(orderItem);
                        }
                        customerOrder.setOrderItemArrayList(orderItemArrayList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                orderList.add(customerOrder);
            }
        }
        // Display runs once after the loop, so nothing is shown until every order parsed.
        displayCustomerOrders(orderList);
    }

    /**
     * Turns a delivery reply into DeliveryOrder objects and shows them; called by the full load,
     * the date query and the search restore. It requires the same keys as the customer parser,
     * and, when a customer object is present, its name, phoneNumber and address, whose absence
     * throws out of the method. The client email is optional and its errors are caught locally.
     */
    private void getDeliveryJson(String delJsonString) throws JSONException {
        JSONArray orderDeliveryArray = new JSONArray(delJsonString);
        // A new list object replaces the field, so an adapter built earlier over the old list
        // keeps showing the old contents until it is replaced.
        deliveryList = new ArrayList<>();
        DeliveryOrder deliveryOrder;

        for (int i = 0; i < orderDeliveryArray.length(); i++) {
            if (orderDeliveryArray.length() == 0) {
                noOrderByDateTextView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                JSONObject orderDeliveryObject = orderDeliveryArray.getJSONObject(i);

                deliveryOrder = new DeliveryOrder();

                //set order id
                int orderId = orderDeliveryObject.getInt("id");
                deliveryOrder.setDeliveryId(orderId);

                //set order number
                String orderNumber = orderDeliveryObject.getString("orderNumber");
                deliveryOrder.setOrderNo(orderNumber);

                //set order total price
                double orderTotal = orderDeliveryObject.getDouble("price");
                deliveryOrder.setOrderTotalPrice(orderTotal);

                //set order status (paid)
                boolean orderStatus = orderDeliveryObject.getBoolean("paid");
                deliveryOrder.setPaid(orderStatus);

                //set order delivery status
                boolean orderDeliveryStatus = orderDeliveryObject.getBoolean("delivered");
                deliveryOrder.setDelivered(orderDeliveryStatus);

                //set order date create
                String dateCreated = orderDeliveryObject.getString("createdTime");
                deliveryOrder.setDateCreated(dateCreated);

                //set ratings
                if (orderDeliveryObject.has("rating")) {
                    double orderRatings = orderDeliveryObject.getDouble("rating");
                    deliveryOrder.setRatings(orderRatings);
                }

                //set review
                if (orderDeliveryObject.has("review")) {
                    String review = orderDeliveryObject.getString("review");
                    deliveryOrder.setReview(review);
                }

				/* get items in an order */
                if (orderDeliveryObject.has("productOrders")) {
                    try {
                        JSONArray itemDeliveryArray = orderDeliveryObject.getJSONArray("productOrders");
                        orderItemArrayList = new ArrayList<>();

                        for (int j = 0; j < itemDeliveryArray.length(); j++) {
                            orderItem = new OrderItem();
                            JSONObject deliveryObj = itemDeliveryArray.getJSONObject(j);
                            JSONObject productOrder = deliveryObj.getJSONObject("product");

                            String name = productOrder.getString("productName");
                            orderItem.setName(name);

                            String price = deliveryObj.getString("price");
                            orderItem.setPrice(getString(R.string.tshs) + price);

                            String quantity = deliveryObj.getString("quantity");
                            orderItem.setQuantity(quantity);

                            String unit = productOrder.getString("productUnit");
                            orderItem.setUnit(unit);

                            orderItemArrayList.add(orderItem);
                        }
                        deliveryOrder.setOrderItemArrayList(orderItemArrayList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Unlike the items and client blocks, errors here are not caught, so a customer
                // object missing any of its three fields fails the whole parse.
                if (orderDeliveryObject.has("customer")) {
                    JSONObject customer = orderDeliveryObject.getJSONObject("customer");
                    String clientName = customer.getString("name");
                    deliveryOrder.setClientName(clientName);

                    String contactNo = customer.getString("phoneNumber");
                    deliveryOrder.setClientPhoneNo(contactNo);

                    String clientAdd = customer.getString("address");
                    // One space is appended to the address text before it is stored.
                    deliveryOrder.setClientAddress(clientAdd + " ");
                }

                // Read separately from the customer object; a missing emailAddress is caught and
                // leaves the email unset.
                if (orderDeliveryObject.has("client")) {
                    try {
                        JSONObject client = orderDeliveryObject.getJSONObject("client");
                        String email = client.getString("emailAddress");
                        deliveryOrder.setClientEmail(email);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                deliveryList.add(deliveryOrder);
            }
        }

        // As with customers, nothing is shown until every order in the array has parsed.
        displayDeliveryOrders(deliveryList);
    }

    /**
     * Shows a long red snackbar on the root layout whose action always reloads the full order
     * list, whichever request failed, so a failed date query or rating post is retried as a plain
     * reload.
     */
    private void showErrorSnackbar(String errorMsg, String btnText) {
        Snackbar snackbar = Snackbar
                .make(orderListLayout, errorMsg, Snackbar.LENGTH_LONG)
                .setAction(btnText, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fetchOrdersFromUrl();
                    }
                });

        snackbar.setActionTextColor(getResources().getColor(R.color.colorWhite));
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
        snackbar.show();
    }

    /**
     * Installs a new adapter over the given list and swaps the list and the no-orders message by
     * item count; with zero items the list is hidden and the message shown.
     */
    private void displayCustomerOrders(ArrayList<Order> orderProducts) {
        mCAdapter = new AdapterCustomerListOrder(this, orderProducts, animation_type);
        recyclerView.setAdapter(mCAdapter);
        if (mCAdapter.getItemCount() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noOrderTextView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noOrderTextView.setVisibility(View.VISIBLE);
        }
        mCAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(mCAdapter);
    }

    /**
     * Unlike the customer path, an empty result detaches the adapter and shows the
     * no-orders-for-date message rather than the general one.
     */
    private void displayDeliveryOrders(ArrayList<DeliveryOrder> orderProducts) {
        mDAdapter = new AdapterDeliveryListOrder(this, orderProducts, animation_type);

        if (mDAdapter.getItemCount() != 0) {
            recyclerView.setAdapter(mDAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            noOrderByDateTextView.setVisibility(View.GONE);
        } else {
            recyclerView.setAdapter(null);
            recyclerView.setVisibility(View.GONE);
            noOrderByDateTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a dialog listing an order's items in three ListViews whose rows line up by index:
     * name, quantity with unit, and price. The price argument is shown with the total-currency
     * prefix and is not computed from the items.
     */
    public void showOrderProductItemDialog(final String price, final List<OrderItem> orderItemList) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_product_list);
        dialog.setCancelable(true);

        ArrayList<String> productListName = new ArrayList<>();
        ArrayList<String> productQuantity = new ArrayList<>();
        ArrayList<String> productPrice = new ArrayList<>();
        // One pass fills all three lists, so they always have the same length and row i of each
        // describes the same item; quantity 2 with unit kg becomes 2 kg.
        for (OrderItem item : orderItemList) {
            productListName.add(item.getName());
            productQuantity.add(item.getQuantity() + " " + item.getUnit());
            productPrice.add(item.getPrice());
        }

        ArrayAdapter<String> productAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                productListName);
        ArrayAdapter<String> quantityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                productQuantity);
        ArrayAdapter<String> priceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, productPrice);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the dialog window's current attributes so only the width and height below
        // change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        ListView productListView = dialog.findViewById(R.id.recyclerView);
        ListView productQuantityView = dialog.findViewById(R.id.recyclerView1);
        ListView priceListView = dialog.findViewById(R.id.recyclerView2);

        TextView totalPrice = dialog.findViewById(R.id.price);
        totalPrice.setText(getString(R.string.total_tshs) + price);

        productListView.setAdapter(productAdapter);
        productQuantityView.setAdapter(quantityAdapter);
        priceListView.setAdapter(priceAdapter);

        dialog.findViewById(R.id.bt_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // The full-width size is applied after show(), once the window exists in its shown state.
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * orderId is sent to the server as "order_id".
     */
    public void showDialogRating(final int orderId) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_review);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        final EditText et_post = dialog.findViewById(R.id.et_post);
        final AppCompatRatingBar rating_bar = dialog.findViewById(R.id.rating_bar);

        dialog.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The review is trimmed, so text of only spaces counts as empty and gets the
                // warning toast instead of being sent.
                getReview = et_post.getText().toString().trim();

                if (getReview.isEmpty()) {
                    NortetoEndpoints.displayToastGlobal(OrderListActivity.this,
                            getString(R.string.write_review), R.color.bootstrap_brand_warning);
                } else {
                    // The bar's float value and the trimmed review are stored in fields before the
                    // call, because submitRatingToUrl takes only the order id and reads the rest
                    // from them.
                    ratings = rating_bar.getRating();
                    Log.e("ratings?: ", String.valueOf(ratings));
                    submitRatingToUrl(orderId);
                }
                // The dialog closes on both paths, so after the empty-review warning the user must
                // open it again to rate.
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Posts the current ratings and getReview values for the given order, packed into one JSON
     * object sent as the value of the single form field order_rate with keys rate, order_id and
     * review.
     */
    private void submitRatingToUrl(int orderId) {

        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.submitting));
            progressDialog.setCancelable(false);
            progressDialog.show();

            JSONObject formData = new JSONObject();
            // A JSONException from building the object skips the request entirely, but the
            // progress dialog has already been shown by then.
            formData.put("rate", ratings);
            formData.put("order_id", orderId);
            formData.put("review", getReview);

            RequestParams params = new RequestParams();
            params.put("order_rate", formData);

            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(20000);
            client.addHeader("Authorization", "bearer " + NortetoEndpoints.accessToken);
            client.addHeader("Content-Type", "application/x-www-form-urlencoded");

            client.post(NortetoEndpoints.submitRatings, params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();

                    // As elsewhere, the offline check only updates the UI and does not stop the
                    // request.
                    if (!NorteToApp.isOnline()) {
                        isRatingUpdated = false;
                        progressDialog.dismiss();
                        noInternetTextView.setVisibility(View.VISIBLE);
                        refresh.setVisibility(View.VISIBLE);
                        showErrorSnackbar(getString(R.string.no_internet), getString(R.string.retry));

                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headerArray, byte[] responseBody) {
                    try {
                        String responseRating = new String(responseBody, "UTF-8");
                        isRatingUpdated = true;
                        Log.e("responseRatings?: ", responseRating);
                        progressDialog.dismiss();

                        NortetoEndpoints.displayToastGlobal(OrderListActivity.this,
                                getString(R.string.rating_comment_submitted), R.color.bootstrap_brand_success);
                        // The reload is asynchronous, so the notify call that follows acts on the
                        // current adapter before the new data arrives.
                        fetchOrdersFromUrl();
                        mCAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headerArray, byte[] errorResponse, Throwable e) {
                    isRatingUpdated = false;
                    progressDialog.dismiss();

                    // Only failures that carry a body show the toast and snackbar; without a body
                    // the dialog just closes with no message.
                    if (errorResponse != null) {
                        try {
                            NortetoEndpoints.displayToastGlobal(OrderListActivity.this,
                                    getString(R.string.retry), R.color.bootstrap_brand_danger);
                            Log.e("failureProducts", statusCode + new String(errorResponse, "UTF-8"));
                            refresh.setVisibility(View.VISIBLE);
                            showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the order with this order number as delivered through a form-field POST and, on
     * success, reloads the list with a confirmation toast.
     */
    public void confirmDeliveredOrder(String orderNumber) {

        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.confirming));
            progressDialog.setCancelable(false);
            progressDialog.show();

            RequestParams params = new RequestParams();
            // The order number goes as the form field order_number; unlike the other requests no
            // content-type header is added, so the library's default form encoding applies.
            params.put("order_number", orderNumber);

            // Logs the encoded parameters, for example order_number followed by the given number.
            Log.e("jsonobj2: ", String.valueOf(params));

            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(20000);
            client.addHeader("Authorization", "bearer " + NortetoEndpoints.accessToken);

            client.post(NortetoEndpoints.confirmDeliveredOrder, params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();

                    if (!NorteToApp.isOnline()) {
                        isRatingUpdated = false;
                        progressDialog.dismiss();
                        noInternetTextView.setVisibility(View.VISIBLE);
                        refresh.setVisibility(View.VISIBLE);
                        showErrorSnackbar(getString(R.string.no_internet), getString(R.string.retry));

                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headerArray, byte[] responseBody) {
                    try {
                        String response = new String(responseBody, "UTF-8");
                        isRatingUpdated = true;
                        Log.i("responseconfirmorder?: ", response);
                        progressDialog.dismiss();

                        NortetoEndpoints.displayToastGlobal(OrderListActivity.this,
                                getString(R.string.order_confirmed), R.color.bootstrap_brand_success);
                        fetchOrdersFromUrl();
                        // mCAdapter is only set once customer orders were shown; a delivery user
                        // has none.
                        if (mCAdapter != null) {
                            mCAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headerArray, byte[] errorResponse, Throwable e) {
                    isRatingUpdated = false;
                    progressDialog.dismiss();

                    // As with ratings, a failure without a body only closes the dialog and shows
                    // nothing else.
                    if (errorResponse != null) {
                        try {
                            NortetoEndpoints.displayToastGlobal(OrderListActivity.this,
                                    getString(R.string.retry), R.color.bootstrap_brand_danger);
                            Log.e("failureProducts", statusCode + new String(errorResponse, "UTF-8"));
                            refresh.setVisibility(View.VISIBLE);
                            showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the app's language before any layout is inflated: the value not-set keeps the device
     * default, anything else is used as a language code to build a Locale. It also becomes the
     * process default locale, which affects later locale-dependent formatting except where a
     * Locale is passed explicitly, as in the date picker's formatter.
     */
    public void setLanguageForApp(String language) {
        Locale myLocale;
        if (language.equals("not-set")) {
            myLocale = Locale.getDefault();

        } else {
            myLocale = new Locale(language);

        }
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // The new configuration is built from scratch with only the locale set, then pushed into
        // the base context's resources so string lookups after this point use it.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared main menu is inflated and then trimmed to what this screen uses.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        final MenuItem myActionFilter = menu.findItem(R.id.action_filter);
        final MenuItem myActionLogout = menu.findItem(R.id.action_logout);
        final MenuItem myActionShare = menu.findItem(R.id.action_share);
        final MenuItem myActionCart = menu.findItem(R.id.action_cart);
        final MenuItem myActionAbout = menu.findItem(R.id.action_about);
        final MenuItem myActionClearCart = menu.findItem(R.id.action_clear_cart);


        // Search and date filter are hidden while the "no orders" message shows; the check below
        // turns them back on for delivery users regardless, and keeps search off for others.
        if (noOrderTextView.getVisibility() == View.VISIBLE) {
            myActionFilter.setVisible(false);
            myActionMenuItem.setVisible(false);
        } else if (noOrderTextView.getVisibility() == View.GONE) {
            myActionFilter.setVisible(true);
            myActionMenuItem.setVisible(true);
        }

        // Delivery users always keep search and the date filter, even when their list is empty.
        // Search finds deliveries by client, so no other user has it.
        if (NorteToApp.userType.equals(NortetoEndpoints.courierRole)) {
            myActionMenuItem.setVisible(true);
            myActionFilter.setVisible(true);
        } else {
            myActionMenuItem.setVisible(false);
        }

        // The listeners below are attached regardless of role, but the search item stays hidden
        // for non-courier users, so only couriers can reach them.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.i("onQueryTextSubmit", query);
                mDAdapter.getFilter().filter(query);
                if (mDAdapter.getItemCount() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                Log.i("onQueryTextChange", query);
                // Each keystroke filters the delivery adapter; the list is made visible again when
                // the adapter reports items, undoing a hide from an empty date query.
                mDAdapter.getFilter().filter(query);
                if (mDAdapter.getItemCount() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // Clearing the query rebuilds the full list from the last raw delivery reply,
                // replacing the filtered adapter with a new one.
                if (query.length() == 0) {
                    try {
                        getDeliveryJson(sPrDeliveryOrderList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });

        // Closing the search also restores the full list from the same raw reply; returning false
        // lets the SearchView do its own default close as well.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                try {
                    getDeliveryJson(sPrDeliveryOrderList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh adapter over the current deliveryList (empty until deliveries load)
                // replaces one a previous search may have narrowed.
                mDAdapter = new AdapterDeliveryListOrder(OrderListActivity.this, deliveryList, animation_type);
                recyclerView.setAdapter(mDAdapter);
                if (mDAdapter.getItemCount() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                }

            }
        });

        // Of the items set here, only logout ends visible, because the later call turns it back
        // on.
        myActionLogout.setVisible(false);
        myActionShare.setVisible(false);
        myActionCart.setVisible(false);
        myActionLogout.setVisible(true);
        myActionAbout.setVisible(false);
        myActionClearCart.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The picker opens on myCalendar's date, which is today at first and the last picked date
        // after that; the listener set in initComponent runs the date query. This branch returns
        // nothing itself, so the call falls through to the superclass.
        if (id == R.id.action_filter) {
            new DatePickerDialog(this, date, myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show();
        }

        // Logout is handed to the shared app helper and consumed here.
        if (id == R.id.action_logout) {
            NorteToApp.logoutMethod(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
