/*
 * Shows a user's profile in a bottom sheet and lets them edit their shipping address.
 * onCreateDialog inflates the sheet and fills it from the User and ShippingAddress given to
 * newInstance. It also builds district and shipment-type lists from JSON cached in
 * NortetoEndpoints, fetching the shipment types over HTTP when that cache is empty. Tapping the
 * address label opens a full-screen form whose searchable spinners are backed by those lists. The
 * form's submit handler validates input into fields that submitShippingAddressToUrl then posts. As
 * the sheet expands and collapses, it swaps a toolbar and a profile block.
 */
package norteto.tz.com.fcc.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import norteto.tz.com.R;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.fcc.activity.Main;
import norteto.tz.com.fcc.model.ShippingAddress;
import norteto.tz.com.fcc.model.User;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.HttpGet;
import com.loopj.android.http.RequestParams;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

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
 * The sheet is built in onCreateDialog rather than onCreateView, and its state callback resizes
 * the header views.
 */
public class UserDetailsFragment extends BottomSheetDialogFragment {

    /**
     * Taken from the sheet container in onCreateDialog, so onStart depends on onCreateDialog
     * having run first.
     */
    private BottomSheetBehavior mBehavior;
    private LinearLayout lyt_profile;
    private AppBarLayout app_bar_layout;
    /**
     * Read without null checks in onCreateDialog and when submitting, so setUser must run before
     * the dialog is created.
     */
    private User user;
    TextView shippingAddressTxt, shipmentMethod;
    /**
     * Trimmed form values, set only when the submit button is pressed and read afterwards by
     * submitShippingAddressToUrl.
     */
    private String getStreetNameTxt, getLandmarkTxt;
    /**
     * Ids from the spinner listeners; 0 means the prompt row is selected, which the submit handler
     * rejects. They persist across openings of the form.
     */
    private int getDistrictId, getShipmentTypeId;
    private ShippingAddress mshippingAddress;
    String districtValueText, shipmentValueText;
    /**
     * Display names, with the prompt string at index 0.
     */
    private List<String> spinnerDistricts, spinnerShipments;
    /**
     * Kept parallel to the name lists, so a spinner position indexes both; index 0 holds id 0 for
     * the prompt row.
     */
    private ArrayList<Integer> spinnerDistrictsId, spinnerShipmentsId;
    private ArrayAdapter<String> spinnerArrayAdapterDistricts, spinnerArrayAdapterShipments;

    public UserDetailsFragment() {
    }

    /**
     * The profile tab (section 4 of Main's bottom navigation). Shown with show(), not placed in a
     * container, as the sheet is built in onCreateDialog.
     */
    public static UserDetailsFragment newInstance(int sectionNumber, User user, ShippingAddress shippingAddress) {
        // sectionNumber is not read; only the user and address are stored on the new fragment.
        UserDetailsFragment fragment = new UserDetailsFragment();
        fragment.setUser(user);
        fragment.setMshippingAddress(shippingAddress);
        return fragment;
    }


    public void setMshippingAddress(ShippingAddress shippingAddress) {
        this.mshippingAddress = shippingAddress;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Reads user and mshippingAddress directly, so both must be set (newInstance does this) before
     * the framework calls it.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_bottom_sheet_user_dialog, null);
        dialog.setContentView(view);

        // The inflated view has no parent until setContentView, so this lookup must come after it;
        // the parent is the sheet container that carries the behavior.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        // PEEK_HEIGHT_AUTO lets the behavior choose the collapsed height instead of a fixed pixel
        // value.
        mBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);

        app_bar_layout = view.findViewById(R.id.app_bar_layout);
        lyt_profile = view.findViewById(R.id.lyt_profile);
        // New lists for each created dialog, so parsing below fills them from empty.
        spinnerDistricts = new ArrayList<>();
        spinnerDistrictsId = new ArrayList<>();
        spinnerShipments = new ArrayList<>();
        spinnerShipmentsId = new ArrayList<>();
        shippingAddressTxt = view.findViewById(R.id.shippingAddress);

        ((ImageView)view.findViewById(R.id.userImage)).setImageResource(R.drawable.ic_person);
        ((TextView)view.findViewById(R.id.fullName)).setText(user.getFullName());
        ((TextView)view.findViewById(R.id.name_toolbar)).setText(user.getFullName());
        ((TextView)view.findViewById(R.id.phoneNo)).setText(user.getPhoneNo());
        ((TextView)view.findViewById(R.id.email)).setText(user.getEmail());
        //Shipping
        if (mshippingAddress.getLandmark().isEmpty() || mshippingAddress.getStreetName().equalsIgnoreCase("NONE")) {
            // The placeholder is used when the landmark is empty or the street name is "NONE" in
            // any case.
            shippingAddressTxt.setText(R.string.add_shipping_address);
            shippingAddressTxt.setTextColor(getResources().getColor(R.color.grey_40));

        } else {
            // For example, street "Main Rd", landmark "Market" and district value "3" display as
            // "Main Rd" on one line and "Market, 3" on the next.
            shippingAddressTxt.setText(String.format("%s\n%s, %s",mshippingAddress.getStreetName(),
                    mshippingAddress.getLandmark(), mshippingAddress.getDistrictId()));
        }

        //Shipment Method
        shipmentMethod = view.findViewById(R.id.shipmentMethod);
        // A stored value matching the not-selected text in any case is replaced by the exact
        // resource string, so the equals check below can match it.
        shipmentMethod.setText((mshippingAddress.getShipmentTypeId().equalsIgnoreCase(getString(R.string.not_selected))) ?
                getString(R.string.not_selected) :mshippingAddress.getShipmentTypeId());
        if (shipmentMethod.getText().equals(getString(R.string.not_selected))) {
            shipmentMethod.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            shipmentMethod.setTextColor(getResources().getColor(R.color.grey_90));
        }

        //ClientName
        if (user.getClientName().isEmpty() || user.getClientName().equalsIgnoreCase("NONE")) {
            // An empty or "NONE" client name hides the row instead of showing an empty label.
            view.findViewById(R.id.clientName).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.clientName)).setText(String.format("%s %s", getActivity().getString(R.string.client_name), user.getClientName()));
        }
        ((TextView)view.findViewById(R.id.accountNo)).setText(user.getAccountNo());
        ((TextView)view.findViewById(R.id.location)).setText(user.getPermAddress());

        // Half the screen height as a minimum, so the content stays tall enough to scroll.
        view.findViewById(R.id.lyt_spacer).setMinimumHeight((NortetoEndpoints.getScreenHeight() / 2));
        // Starts with the toolbar at zero height, matching the collapsed state onStart requests.
        hideView(app_bar_layout);
        try {
            // Assumes districtList already holds a JSON array string; a parse failure falls
            // through to the catch and leaves the district spinner with only its prompt row.
            parseDistrictJSON(NortetoEndpoints.districtList);
            // Shipment types are cached as a raw JSON string in NortetoEndpoints. The network
            // fetch runs only while that cache is empty, and onPostExecute fills it.
            if (NortetoEndpoints.shipmentTypesList.isEmpty()) {
                new getShipmentTypeIdFromUrl()
                        .execute(NortetoEndpoints.getShipmentTypesUrl);

            } else {
                parseShipmentTypeJSON(NortetoEndpoints.shipmentTypesList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The form reads the lists as they are when it opens, so shipment types appear only after
        // the cached parse or the fetch has filled them.
        shippingAddressTxt.setOnClickListener(v -> {
            try {
                displayShippingAddressForm();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Expanded shows the toolbar at action-bar height and collapses the profile block
                // to zero height; collapsed does the reverse.
                if (BottomSheetBehavior.STATE_EXPANDED == newState) {
                    showView(app_bar_layout, getActionBarSize());
                    hideView(lyt_profile);
                }
                if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    hideView(app_bar_layout);
                    showView(lyt_profile, getActionBarSize());
                }
                // Dragging the sheet away closes the fragment as well as the sheet.
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        view.findViewById(R.id.bt_close).setOnClickListener(v -> dismiss());

        return dialog;
    }

    private void displayShippingAddressForm() {
        // A plain Dialog on the activity, separate from the bottom sheet.
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_add_shipping_address);
        d.setCancelable(true);
        // The window attributes are copied here with width and height set to fill the screen, and
        // applied only after show() at the end.
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        dialogLayoutParams.copyFrom(d.getWindow().getAttributes());
        dialogLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        final TextInputEditText landmarkTxt = d.findViewById(R.id.landmarkTxt);
        final TextInputEditText streetNameTxt = d.findViewById(R.id.streetNameTxt);
        final SearchableSpinner districtId = d.findViewById(R.id.districtId);
        final SearchableSpinner shipmentTypeId = d.findViewById(R.id.shipmentTypeId);
        // Adapters and listeners are attached before the selections below are restored, so
        // restoring fires the listeners and fills getDistrictId and getShipmentTypeId.
        populateDistrictSpinner(districtId);
        populateShipmentSpinner(shipmentTypeId);
        landmarkTxt.setText(mshippingAddress.getLandmark());
        streetNameTxt.setText(mshippingAddress.getStreetName());
        // The position is found by matching the stored value against the display names;
        // ArrayAdapter.getPosition returns -1 when no name matches.
        if (mshippingAddress.getDistrictId() != null) {
            districtId.setSelection(((ArrayAdapter) districtId.getAdapter()).getPosition(mshippingAddress.getDistrictId()));
        }
        if (mshippingAddress.getShipmentTypeId() != null) {
            shipmentTypeId.setSelection(((ArrayAdapter) shipmentTypeId.getAdapter()).getPosition(mshippingAddress.getShipmentTypeId()));
        }


        d.findViewById(R.id.bt_cancel).setOnClickListener(v -> d.dismiss());

        // Checks run in order (landmark, street, district, shipment), and only the first failure
        // is reported.
        d.findViewById(R.id.address_submit).setOnClickListener(v -> {
            getLandmarkTxt = landmarkTxt.getText().toString().trim();
            getStreetNameTxt = streetNameTxt.getText().toString().trim();
            if (getLandmarkTxt.isEmpty()) {
                NortetoEndpoints.setErrorMsg(getString(R.string.enter_landmark), landmarkTxt);
            } else if (getStreetNameTxt.isEmpty()) {
                NortetoEndpoints.setErrorMsg(getString(R.string.enter_street_name), streetNameTxt);
            } else if (getDistrictId == 0) {
                NortetoEndpoints.displayToastGlobal(getActivity(), getString(R.string.choose_district),
                        R.color.bootstrap_brand_danger);
            } else if (getShipmentTypeId == 0) {
                NortetoEndpoints.displayToastGlobal(getActivity(), getString(R.string.choose_shipment_id),
                        R.color.bootstrap_brand_danger);
            } else {
                // The form closes only when every check passes; the request then uses the values
                // just stored in the fields.
                d.dismiss();
                submitShippingAddressToUrl();
            }
        });

        d.show();
        d.getWindow().setAttributes(dialogLayoutParams);

    }

    /**
     * Adds the prompt row, then one name and id per array element, using the "districtName" and
     * "id" keys.
     */
    private void parseDistrictJSON(String districtJSON) throws JSONException {
        JSONArray jsonArray = new JSONArray(districtJSON);
        // Example: [{"districtName":"A","id":7}] yields names [prompt, "A"] and ids [0, 7].
        spinnerDistricts.add(getString(R.string.choose_district));
        spinnerDistrictsId.add(0);
        for (int j = 0; j < jsonArray.length(); j++) {
            JSONObject district = jsonArray.getJSONObject(j);
            spinnerDistricts.add(district.getString("districtName"));
            spinnerDistrictsId.add(district.getInt("id"));
        }
    }

    /**
     * Each call builds a new adapter over spinnerDistricts and replaces the stored one.
     */
    private void populateDistrictSpinner(SearchableSpinner districtId) {
        // Creating adapter for spinner
        spinnerArrayAdapterDistricts = new ArrayAdapter<>(getActivity(), R.layout.multiline_spinner, spinnerDistricts);
        // Drop down layout style
        spinnerArrayAdapterDistricts.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);
        // attaching data adapter to spinner
        districtId.setAdapter(spinnerArrayAdapterDistricts);
        districtId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // On selecting a spinner item
                getDistrictId = spinnerDistrictsId.get(position);
                // The spinner position indexes spinnerDistrictsId directly. Example: position 1
                // with ids [0, 7] sets getDistrictId to 7, and position 0 sets it back to 0.
                if (spinnerDistrictsId.get(position) != 0) {
                    getDistrictId = spinnerDistrictsId.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Same layout as the district lists, using the "typeName" and "id" keys; a prompt row with id
     * 0 comes first.
     */
    private void parseShipmentTypeJSON(String shipmentJSON) throws JSONException {
        JSONArray jsonArray = new JSONArray(shipmentJSON);
        spinnerShipments.add(getString(R.string.choose_shipment_id));
        spinnerShipmentsId.add(0);
        for (int j = 0; j < jsonArray.length(); j++) {
            JSONObject shipmentType = jsonArray.getJSONObject(j);
            spinnerShipments.add(shipmentType.getString("typeName"));
            spinnerShipmentsId.add(shipmentType.getInt("id"));
        }
    }

    private void populateShipmentSpinner(SearchableSpinner shipmentTypeId) {
        //Creating adapter for spinner
        spinnerArrayAdapterShipments = new ArrayAdapter<>(getActivity(), R.layout.multiline_spinner, spinnerShipments);
        // Drop down layout style
        spinnerArrayAdapterShipments.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);
        // attaching data adapter to spinner
        shipmentTypeId.setAdapter(spinnerArrayAdapterShipments);

        // The selected position maps through spinnerShipmentsId, so index 0 leaves
        // getShipmentTypeId at 0 and blocks submission.
        shipmentTypeId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                getShipmentTypeId = spinnerShipmentsId.get(position);
                if (spinnerShipmentsId.get(position) != 0) {
                    getShipmentTypeId = spinnerShipmentsId.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Requests the collapsed state on every start, which puts the sheet back in the header layout
     * it was built with.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Hides the view by setting its layout height to 0, so it keeps its place in the hierarchy.
     */
    private void hideView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = 0;
        view.setLayoutParams(params);
    }

    /**
     * The size is in pixels; the callers pass getActionBarSize().
     */
    private void showView(View view, int size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = size;
        view.setLayoutParams(params);
    }

    /**
     * To get size of actionbar
     *
     * @return int
     */
    private int getActionBarSize() {
        int[] abSzAttr = new int[]{android.R.attr.actionBarSize};
        // This resolves the theme's actionBarSize to pixels and falls back to 0 if the attribute
        // is missing; the attribute array is recycled once read.
        TypedArray abSize = getContext().getTheme().obtainStyledAttributes(abSzAttr);
        int size = (int) abSize.getDimension(0, 0.0F);
        abSize.recycle();
        return size;
    }

    /**
     * Must run after the form validated and stored its fields, since it posts them without
     * checking them again.
     */
    private void submitShippingAddressToUrl() {
        try {

            // Not cancellable, so the sheet stays blocked until onSuccess or onFailure dismisses
            // it.
            final ProgressDialog progress = new ProgressDialog(getActivity());
            progress.setMessage("Updating shipping details...");
            progress.setCancelable(false);
            progress.show();

            // Sent form-encoded: the trimmed landmark and street, both chosen ids, and the user's
            // phone number.
            RequestParams params = new RequestParams();
            params.put("popular_area", getLandmarkTxt);
            params.put("street_address", getStreetNameTxt);
            params.put("district_id", getDistrictId);
            params.put("mobile_number", user.getPhoneNo());
            params.put("shipment_type_id", getShipmentTypeId);
            Log.e("jsonobj2: ", String.valueOf(params));

            AsyncHttpClient client = new AsyncHttpClient();
            // The timeout is in milliseconds, so 20000 is 20 seconds.
            client.setTimeout(20000);
            // The request is authorised with the bearer access token held in NortetoEndpoints.
            client.addHeader("Authorization", "bearer " + NortetoEndpoints.accessToken);
            client.addHeader("Content-Type", "application/x-www-form-urlencoded");
            client.post(NortetoEndpoints.submitShipmentsToUrl, params, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    // The check only shows a toast; the request still goes ahead when offline.
                    if (!NorteToApp.isOnline()) {
                        NortetoEndpoints.displayToastGlobal(getActivity(), getString(R.string.no_internet), R.color.bootstrap_brand_danger);
                    }
                }

                @Override
                public void onSuccess(int responseCode, Header[] headers, byte[] data) {
                    try {
                        String responseString = new String(data, "UTF-8");
                        Log.e("responseShippingAdd?: ", responseString);
                        // Asks the host activity to fetch shipment info again through its own
                        // task; the cast requires the host to be Main.
                        progress.dismiss();
                        ((Main) getActivity()).new getCustomerShipmentInfo()
                                .execute(NortetoEndpoints.getCustomerShipmentsUrl);

                        // Repeats the label rules from onCreateDialog, reading mshippingAddress as
                        // this fragment holds it.
                        if (mshippingAddress.getLandmark().isEmpty() || mshippingAddress.getStreetName().equalsIgnoreCase("NONE")) {
                            shippingAddressTxt.setText(R.string.add_shipping_address);
                            shippingAddressTxt.setTextColor(getResources().getColor(R.color.grey_40));

                        } else {
                            shippingAddressTxt.setText(String.format("%s\n%s, %s",mshippingAddress.getStreetName(),
                                    mshippingAddress.getLandmark(), mshippingAddress.getDistrictId()));
                        }

                        shipmentMethod.setText((mshippingAddress.getShipmentTypeId().equalsIgnoreCase(getString(R.string.not_selected))) ?
                            getString(R.string.not_selected) :mshippingAddress.getShipmentTypeId());
                        if (shipmentMethod.getText().equals(getString(R.string.not_selected))) {
                            shipmentMethod.setTextColor(getResources().getColor(R.color.colorPrimary));
                        } else {
                            shipmentMethod.setTextColor(getResources().getColor(R.color.grey_90));
                        }
                        NortetoEndpoints.displayToastGlobal(getActivity(), getString(R.string.success), R.color.bootstrap_brand_success);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headerArray, byte[] errorResponse, Throwable
                        e) {
                    // The progress dialog closes on every failure, but the toast appears only when
                    // the server returned a body.
                    progress.dismiss();
                    if (errorResponse != null) {
                        try {
                            NortetoEndpoints.displayToastGlobal(getActivity(),
                                    getString(R.string.error_occured) + " " + getString(R.string.retry),
                                    R.color.bootstrap_brand_danger);
                            Log.e("failureShippings", statusCode + new String(errorResponse, "UTF-8"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the shipment-type list once, stores the raw JSON in the shared cache and adds the
     * entries to this fragment's lists.
     */
    private class getShipmentTypeIdFromUrl extends AsyncTask<String, Void, Void> {
        private String content, error = null;
        /**
         * Each task instance owns its own blocking client, runs one GET and then shuts it down.
         */
        private final HttpClient httpClient = new DefaultHttpClient();

        /**
         * Only warns when offline; doInBackground still attempts the request.
         */
        protected void onPreExecute() {
            if (!NorteToApp.isOnline()) {
                NortetoEndpoints.displayToastGlobal(getActivity(),
                        getResources().getString(R.string.no_internet), getResources().getColor(R.color.bootstrap_brand_danger));
            }
        }

        /**
         * Uses only the first URL. The response body ends up in content, or the exception message
         * in error.
         */
        protected Void doInBackground(String... urls) {
            try {
                HttpGet httpGet = new HttpGet(urls[0]);
                // Create a response handler
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string and throws for status codes of
                // 300 and above; that exception goes to the ClientProtocolException branch.
                content = httpClient.execute(httpGet, responseHandler);
            } catch (ClientProtocolException e) {
                error = e.getMessage();
                cancel(true);
            } catch (IOException e) {
                error = e.getMessage();
                cancel(true);
            } finally {
                // Runs on success and failure alike, so this task's client is never reused.
                httpClient.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            // cancel(true) above skips onPostExecute, which shows the error.
            onPostExecute(null);
        }

        /**
         * When error is set, the cache stays empty, so the next onCreateDialog tries the fetch
         * again.
         */
        protected void onPostExecute(Void result) {
            if (error != null) {
                NortetoEndpoints.displayToastGlobal(getActivity(), getResources().getString(R.string.error_occured),
                        getResources().getColor(R.color.bootstrap_brand_danger));
            } else {
                // The cache is written before parsing, so later dialogs take the cached branch
                // even if this parse throws.
                NortetoEndpoints.shipmentTypesList = content;
                try {
                    parseShipmentTypeJSON(content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }


}
