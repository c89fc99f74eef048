/*
 * Shows the locally stored cart in a list, keeps its total up to date and places the order with
 * the server. onCreateView wires the views, takes the DAO session from the application and calls
 * displayCart, which reloads every Cart row into cartList and rebuilds AdapterListCart. deleteItem
 * (when a row is found), clearCart and a successful order all end in displayCart again. The
 * checkout button fetches a bearer token if NortetoEndpoints holds none, then checks login,
 * shipping address and the customer's balance against the adapter's grand total before asking for
 * confirmation. confirmSubmittingCheckout turns cartList into a JSON list of product, quantity and
 * packaging entries and posts it with the token, emptying the cart table on success. Token, login
 * flag and balance are static fields of NortetoEndpoints shared with the rest of the app, and
 * request failures show a snackbar whose retry repeats the token or order request.
 */
package norteto.tz.com.fcc.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norteto.tz.com.R;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.farmsurvey.models.DaoSession;
import norteto.tz.com.fcc.activity.Main;
import norteto.tz.com.fcc.adapter.AdapterListCart;
import norteto.tz.com.fcc.model.Cart;
import norteto.tz.com.fcc.model.CartDao;
import norteto.tz.com.fcc.model.ShippingAddress;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartFragment extends Fragment {

    /**
     * Rows loaded from the cart table. The same list object is given to each new adapter and is
     * serialized for the order, so displayCart refills it in place instead of replacing it.
     */
    private ArrayList<Cart> cartList;
    /**
     * Rebuilt on every displayCart call; its grandTotal supplies both the shown total and the
     * amount compared with the balance at checkout.
     */
    private AdapterListCart mAdapter;
    private DaoSession daoSession;
    /**
     * Used by deleteItem; displayCart and clearCart fetch the DAO from the session again.
     */
    private CartDao cartDao;
    private RecyclerView recyclerView;
    private SharedPreferences prefsdetails;
    private norteto.tz.com.fcc.model.Package aPackage;
    /**
     * Read on each checkout click. Shipment type, landmark, district and street must all be filled
     * in before an order can be confirmed.
     */
    ShippingAddress mShippingAddress;
    private RelativeLayout cartLayout;
    private TextView noItemsTextView;
    private CardView checkoutBox;
    private MaterialRippleLayout checkoutBtn;
    private TextView cartTotalPrice;
    /**
     * The fragment argument representing the section number for a fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Key under which the shipping address is kept in the fragment arguments.
     */
    private static final String ARG_SHIPPING_ADDRESS = "shipping_address";
    /**
     * Name of the private shared-preferences file whose "packages" entry is read in onCreateView.
     */
    private static final String MY_PREFS_DETAILS = "DETAILS";
    /**
     * packages is the stored preference string passed to the adapter, "" when absent;
     * confirmPassword holds the text typed into the password dialog until
     * confirmPasswordToCheckout sends it.
     */
    private String packages, confirmPassword;

    public CartFragment() {
    }

    /**
     * The package is set on a field only; the shipping address is also placed in the arguments
     * Bundle, so it survives the fragment being recreated with the section number.
     */
    public static CartFragment newInstance(int sectionNumber, norteto.tz.com.fcc.model.Package aPackage,
                                           ShippingAddress mShippingAddress) {
        // Arguments must be set before the fragment is attached, which is why this happens here
        // and not in onCreateView.
        CartFragment fragment = new CartFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putSerializable(ARG_SHIPPING_ADDRESS, mShippingAddress);
        fragment.setArguments(args);
        fragment.aPackage = aPackage;
        fragment.mShippingAddress = mShippingAddress;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cart_list, container, false);
        // The options menu is only built for this fragment once setHasOptionsMenu is true, which
        // is what makes onCreateOptionsMenu and onOptionsItemSelected run.
        getActivity().setTitle(R.string.my_cart);
        setHasOptionsMenu(true);

        prefsdetails = getContext().getSharedPreferences(MY_PREFS_DETAILS, Context.MODE_PRIVATE);
        packages = prefsdetails.getString("packages", "");
        // Reading the address back from the arguments gives the field a value again after the
        // fragment is recreated, when only the Bundle survives.
        mShippingAddress = (ShippingAddress) getArguments().getSerializable(ARG_SHIPPING_ADDRESS);
        cartLayout = rootView.findViewById(R.id.cartLayout);
        checkoutBox = rootView.findViewById(R.id.checkoutBox);
        cartTotalPrice = rootView.findViewById(R.id.cartTotalPrice);
        checkoutBtn = rootView.findViewById(R.id.checkoutBtn);
        noItemsTextView = rootView.findViewById(R.id.noItemsTextView);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // The DAO session comes from the application object, so the activity must belong to a
        // NorteToApp.
        daoSession = ((NorteToApp) getActivity().getApplication()).getDaoSession();
        cartDao = daoSession.getCartDao();
        // Starts empty; displayCart at the end of this method fills it.
        cartList = new ArrayList<>();

        checkoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no token yet, getAccessToken fetches one and its success handler clicks
                // this button again, so the later branches run on the second pass.
                if (NortetoEndpoints.accessToken == null) {
                    getAccessToken();
                } else if (NortetoEndpoints.loggedIn) {
                    // The shipment type counts as missing when it matches the "not selected"
                    // label, compared without regard to case. Any one of the four missing fields
                    // stops checkout with a prompt to add shipping details.
                    if (mShippingAddress.getShipmentTypeId().equalsIgnoreCase(getString(R.string.not_selected)) ||
                            mShippingAddress.getLandmark().isEmpty()||
                            mShippingAddress.getDistrictId().isEmpty()||
                            mShippingAddress.getStreetName().isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(getString(R.string.please_add_shipping));
                        builder.setMessage(getString(R.string.go_to_add_shipping));
                        builder
                                .setCancelable(true)
                                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else if (NortetoEndpoints.customersBalanceAmount.isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(getString(R.string.error_occured)+" "+getString(R.string.logout_login_continue));
                        builder
                                .setCancelable(true)
                                .setPositiveButton(R.string.logout, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        NorteToApp.logoutMethod(getActivity());
                                    }
                                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else if (Double.parseDouble(NortetoEndpoints.customersBalanceAmount) == 0.0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.visit_mlipa);
                        builder
                                .setCancelable(true)
                                .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else if (Double.parseDouble(NortetoEndpoints.customersBalanceAmount) >= mAdapter.grandTotal()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(getString(R.string.confirm_order));
                        builder
                                .setCancelable(true)
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Confirming goes straight to the order request; no
                                        // password is asked for on this path.
                                        confirmSubmittingCheckout();
                                    }
                                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {
                        ((Main) getActivity()).displayToast(getString(R.string.insufficient_balance),
                                R.color.bootstrap_brand_danger);
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.please_login));
                    builder
                            .setCancelable(true)
                            .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    NorteToApp.logoutMethod(getActivity());
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });

        // Loads the cart before the view is returned, so mAdapter exists by the time the options
        // menu is built.
        displayCart();
        return rootView;
    }

    /**
     * Asks for the password in a masked text field; OK stores it and starts the password check,
     * after whose success the order is submitted.
     */
    private void enterPassword() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        alert.setTitle("Title");
        final EditText input = new EditText(getActivity());
        // Specify the type of input expected; this, for example, sets the input as a password, and will mask the text
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        alert.setView(input);

        alert.setPositiveButton(getActivity().getString(R.string.okay), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Kept in a field so confirmPasswordToCheckout, which takes no arguments, can send
                // it.
                confirmPassword = input.getText().toString();
                confirmPasswordToCheckout();
            }
        });
        alert.setNegativeButton(getActivity().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        alert.show();
    }

    /**
     * Replaces the list contents with every stored row, attaches a new adapter and switches
     * between the list with its total and the empty message. Any exception is only printed, which
     * leaves the views as they were.
     */
    private void displayCart() {
        try {
            cartList.clear();
            CartDao cartDao = daoSession.getCartDao();
            cartList.addAll(cartDao.loadAll());

            mAdapter = new AdapterListCart(getActivity(), cartList, CartFragment.this, packages);
            recyclerView.setAdapter(mAdapter);

            // Empty cart: the list and the checkout box are hidden and only the no items text
            // shows.
            if (mAdapter.getItemCount() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noItemsTextView.setVisibility(View.GONE);
                // The total uses the device locale's number format after the currency label, so
                // 12500.5 shows as 12,500.5 in an English locale.
                cartTotalPrice.setText((getActivity().getString(R.string.tshs) + "" + NumberFormat.getInstance().format(mAdapter.grandTotal()) + ""));
                checkoutBox.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
                noItemsTextView.setVisibility(View.VISIBLE);
                checkoutBox.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public so code holding this fragment, such as the adapter it is handed to, can refresh the
     * shown total after a quantity changes.
     */
    public void setGrandTotal() {
        mAdapter.grandTotal();
        mAdapter.notifyDataSetChanged();
        cartTotalPrice.setText((getActivity().getString(R.string.tshs) + "" + NumberFormat.getInstance().format(mAdapter.grandTotal()) + ""));
    }

    /**
     * Returns true only when a row with this id was found and deleted; the cart is then reloaded.
     * A missing row shows a toast and returns false, and an exception from the query or delete is
     * printed and also gives false.
     */
    public boolean deleteItem(Long id) {
        boolean finished = false;

        try {
            // unique() expects at most one row for the id and returns null when there is none.
            Cart cart = cartDao.queryBuilder().where(CartDao.Properties.Id.eq(id)).build().unique();
            if (cart != null) {
                cartDao.delete(cart);
                finished = true;
                displayCart();
            } else {
                ((Main) getActivity()).displayToast(getString(R.string.item_not_deleted),
                        R.color.bootstrap_brand_danger);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return finished;
    }

    /**
     * Sends the typed password with the bearer token; on success it moves on to
     * confirmSubmittingCheckout, which builds and posts the order itself.
     */
    private void confirmPasswordToCheckout() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Built the same way as in confirmSubmittingCheckout, though this request only carries the
        // password.
        List<JSONObject> cartListParam = new ArrayList<>();

        try {
            String jsonCartList = new Gson().toJson(cartList);
            JSONArray jsonArray = new JSONArray(jsonCartList);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject cartObject = jsonArray.getJSONObject(i);
                String productId = cartObject.getString("cartProdId");
                String cartQuantity = cartObject.getString("cartItemCount");
                Log.e("cartListParam?: ", cartObject.getString("cartItemCount"));


                JSONObject cartProductItem = new JSONObject();
                cartProductItem.put("productId", Integer.parseInt(cartObject.getString("cartProdId")));
                cartProductItem.put("quantity", Integer.parseInt(cartObject.getString("cartItemCount")));
                cartProductItem.put("packagingId", 0);
                Log.e("productIdCart?: ", cartObject.getString("cartProdId"));
                cartListParam.add(cartProductItem);

            }
            Log.e("cartListParam1?: ", "" + cartListParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("password", confirmPassword);

        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout in milliseconds, so 20 seconds.
        client.setTimeout(20000);
        client.addHeader("Authorization", "Bearer " + NortetoEndpoints.accessToken);
        client.addHeader("Content-Type", "application/x-www-form-urlencoded");
        client.post("urlToConfirmPassword", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();

                        // Offline is detected before sending: the progress dialog closes and a
                        // toast asks to retry.
                        if (!NorteToApp.isOnline()) {
                            progressDialog.dismiss();
                            ((Main) getActivity()).displayToast(getString(R.string.no_internet) + getString(R.string.retry),
                                    R.color.bootstrap_brand_warning);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            String responsePassSubmit = new String(responseBody, "UTF-8");

                            Log.i("responsePswrdSubmit?: ", responsePassSubmit);
                            confirmSubmittingCheckout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        progressDialog.dismiss();

                        // Without a response body, as on a timeout, only the progress dialog is
                        // closed and no message is shown.
                        if (responseBody != null) {
                            try {
                                String responseFailureSubmit = new String(responseBody, "UTF-8");
                                Log.e("failurepass", statusCode + responseFailureSubmit);
                                ((Main) getActivity()).displayToast(
                                        getString(R.string.error_occured),
                                        R.color.bootstrap_brand_danger);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Posts the cart as an order using the current bearer token. Success clears the cart and shows
     * a success toast; failure with a body shows the retry snackbar.
     */
    private void confirmSubmittingCheckout() {
        String jsonString = new Gson().toJson(cartList);
        Log.e("cartListSending?: ", "" + jsonString);

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.setCancelable(false);
        progressDialog.show();

        List<JSONObject> cartListParam = new ArrayList<>();

        try {
            // Serializing with Gson and parsing back yields one JSON object per Cart, keyed by its
            // field names, so cartProdId and cartItemCount can be read generically.
            String jsonCartList = new Gson().toJson(cartList);
            JSONArray jsonArray = new JSONArray(jsonCartList);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject cartObject = jsonArray.getJSONObject(i);
                String productId = cartObject.getString("cartProdId");
                String cartQuantity = cartObject.getString("cartItemCount");
                Log.e("cartListParam?: ", cartObject.getString("cartItemCount"));


                JSONObject cartProductItem = new JSONObject();
                // Example: a row with cartProdId 12 and cartItemCount 3 becomes
                // {"productId":12,"quantity":3,"packagingId":0}. getString returns numbers as text
                // and parseInt turns them back into integers.
                cartProductItem.put("productId", Integer.parseInt(cartObject.getString("cartProdId")));
                cartProductItem.put("quantity", Integer.parseInt(cartObject.getString("cartItemCount")));
                cartProductItem.put("packagingId", 0);
                Log.e("productIdCart?: ", cartObject.getString("cartProdId"));
                cartListParam.add(cartProductItem);

            }
            Log.e("cartListParam1?: ", "" + cartListParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        // The whole list goes as one form field; List.toString joins the JSONObject texts as a
        // JSON array, e.g. [{"productId":12,...}, {"productId":7,...}].
        params.put("products", cartListParam.toString());

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(20000);
        // Uses whatever token NortetoEndpoints holds at send time, normally the one stored by
        // getAccessToken.
        client.addHeader("Authorization", "Bearer " + NortetoEndpoints.accessToken);
        client.addHeader("Content-Type", "application/x-www-form-urlencoded");
        client.post(NortetoEndpoints.customerMakeOrder, params,
                new AsyncHttpResponseHandler() {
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
                            String responseSubmit = new String(responseBody, "UTF-8");

                            Log.i("responseSubmit?: ", responseSubmit);
                            // The local cart is emptied only after the server accepted the order,
                            // then the list is redrawn as empty.
                            clearCart();
                            progressDialog.dismiss();
                            ((Main) getActivity()).displayToast(getString(R.string.order_submit_success),
                                    R.color.bootstrap_brand_success);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        progressDialog.dismiss();

                        // A failure with no body only closes the progress dialog; with a body the
                        // error is logged and the retry snackbar offers to resend.
                        if (responseBody != null) {
                            try {
                                String responseFailureSubmit = new String(responseBody, "UTF-8");
                                Log.e("failurecategories", statusCode + responseFailureSubmit);
                                showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Deletes every cart row and redraws, which hides the list and checkout box.
     */
    private void clearCart() {
        daoSession.getCartDao().deleteAll();
        displayCart();
    }

    /**
     * Requests a token with the password grant, authenticating the client with the basic-auth pair
     * from NortetoEndpoints.
     */
    private void getAccessToken() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();
        params.put("username", "YOUR_USERNAME");
        params.put("password", "YOUR_PASSWORD");
        // grant_type password means the username and password fields above are what the server
        // checks for this token.
        params.put("grant_type", "password");

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(20000);
        client.setBasicAuth(NortetoEndpoints.basicAuthUsername, NortetoEndpoints.basicAuthPassword);
        client.post(NortetoEndpoints.requestToken, params,
                new AsyncHttpResponseHandler() {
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
                            String responseToken = new String(responseBody, "UTF-8");

                            // The dialog is closed before parsing, so it also closes when the
                            // response lacks the expected keys.
                            progressDialog.dismiss();

                            JSONObject object = new JSONObject(responseToken);
                            // The tokens are stored in static fields on NortetoEndpoints, so
                            // every later request in the process sends this bearer token.
                            // getString throws if either key is missing, and the exception is then
                            // only printed.
                            NortetoEndpoints.accessToken = object.getString("access_token");
                            NortetoEndpoints.refreshToken = object.getString("refresh_token");
                            // With the token held, checkout runs again through the login,
                            // shipping and balance checks of the checkout button.
                            checkoutBtn.getChildView().performClick();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        progressDialog.dismiss();

                        // A failure with a body shows the snackbar, whose retry calls
                        // getAccessToken again because the token is still null.
                        if (responseBody != null) {
                            try {
                                String responseFailure = new String(responseBody, "UTF-8");
                                Log.e("failurecategories", statusCode + responseFailure);
                                showErrorSnackbar(getString(R.string.error_occured), getString(R.string.retry));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Shows an error bar that stays until it is dismissed. Its retry action asks for the token
     * again while none is held, and otherwise resubmits the order.
     */
    private void showErrorSnackbar(String message, String actionMessage) {
        // Attached to the cart layout and shown until the user acts, so the retry stays on screen.
        Snackbar snackbar = Snackbar
                .make(cartLayout, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(
                        actionMessage, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (NortetoEndpoints.accessToken == null) {
                                    getAccessToken();
                                } else {
                                    confirmSubmittingCheckout();
                                }
                            }
                        });

        // White action text on the danger background colour set below.
        snackbar.setActionTextColor(getResources().getColor(R.color.colorWhite));
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
        snackbar.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        myActionMenuItem.setVisible(false);
        MenuItem clearCartActionMenuItem = menu.findItem(R.id.action_clear_cart);
        clearCartActionMenuItem.setVisible(true);
        MenuItem filterActionMenuItem = menu.findItem(R.id.action_filter);
        filterActionMenuItem.setVisible(true);
        MenuItem logoutActionMenuItem = menu.findItem(R.id.action_logout);
        logoutActionMenuItem.setVisible(true);
        MenuItem cartActionMenuItem = menu.findItem(R.id.action_cart);
        cartActionMenuItem.setVisible(false);
        MenuItem aboutActionMenuItem = menu.findItem(R.id.action_about);
        aboutActionMenuItem.setVisible(false);
        MenuItem shareActionMenuItem = menu.findItem(R.id.action_share);
        shareActionMenuItem.setVisible(false);
        // Overrides the earlier setting: clear cart only shows while the cart has items.
        if (mAdapter.getItemCount() != 0) {
            clearCartActionMenuItem.setVisible(true);
        } else {
            clearCartActionMenuItem.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_search) {
            return false;
        } else if (itemId == R.id.action_clear_cart) {
            // Clearing is destructive, so it waits for a yes in this dialog before deleting all
            // rows.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.clear_cart));
            builder
                    .setCancelable(true)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            clearCart();
                        }
                    }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            return true;
        } else if (itemId == R.id.action_logout) {
            NorteToApp.logoutMethod(getActivity());

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
