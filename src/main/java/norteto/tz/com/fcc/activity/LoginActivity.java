/*
 * The login screen signs a user in, registers a new account and checks the code sent after
 * registration. All three steps share one activity, and each is shown or hidden as a panel. A
 * login sends form fields with basic client credentials to the token endpoint, then stores the
 * tokens in static fields of NortetoEndpoints. Registration and code checks send form posts and
 * read a JSON reply holding "status" and "message". The static flags codeSent, codeSubmitted and
 * loggedIn carry the flow across activity restarts. The screen also fills a district picker from a
 * cached or downloaded JSON array, restarts itself when the language changes, and compares a
 * remote-config version number against the app's own to offer an update.
 */
package norteto.tz.com.fcc.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import norteto.tz.com.R;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.config.LocaleHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.HttpGet;
import com.loopj.android.http.RequestParams;
import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listeners are wired in handleOnClicks and the view fields are found in initComponent, so
 * initComponent must run first on each path through onCreate that shows this screen.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Holds the "DETAILS" preferences; initComponent reads the cached district JSON from its
     * "spDistricts" key, which getDistrictsFromUrl writes after a download.
     */
    private SharedPreferences prefsdetails;

    /**
     * Filled only by validateLogin and validateRegistration from the input fields; the submit
     * methods send these values, so a submit is reached only after its validation has run.
     */
    private String getUsername, getPassword, getfName, getlName, getPhoneNo, getAddress, getRegEmail, getRegPassword, getRegConfirmPassword;
    private TextView registerTxtBtn, or, countDown;
    private FloatingActionButton scanButton;
    private Button showSignIn, showRegister, validate_button, registerBtn, signInBtn, cancelBtn, backBtn;
    private TextInputEditText username, password, fNameTxt, lNameTxt, phoneNoTxt, addressTxt, emailTxt, passwordTxt, confirmPasswordTxt;
    /**
     * District picker; the listener set in populateSpinner copies the chosen row's id into
     * getDistrictId.
     */
    SearchableSpinner eLocation;

    private LinearLayout rloginLayout, signInBox, registerBox, codeVerifyLayout;

    private ImageView logo;

    private Spinner languageSpinner;
    private ArrayAdapter<String> adapter, spinnerArrayAdapterDistricts;
    /**
     * Index 0 holds a prompt and indexes 1 and 2 hold the two languages, matching the cases in the
     * language spinner listener.
     */
    String[] languages;

    OtpView otpView;

    /**
     * Raw district JSON as read from preferences; null when no download has ever been stored.
     */
    private String sPrDistricts;
    /**
     * Parallel to spinnerDistrictsId: the name at index i belongs to the id at index i, and index
     * 0 is the prompt row with id 0.
     */
    private List<String> spinnerDistricts;
    private ArrayList<Integer> spinnerDistrictsId;
    /**
     * District id sent on registration; 0, the int default and the prompt row's id, means no
     * district is chosen, and validateRegistration rejects it.
     */
    int getDistrictId;

    /**
     * Replaced by a new timer on each successful registration, so the field refers only to the
     * latest one.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_login);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // Registration finished but the code is not verified yet: show the verification step.
            if (NortetoEndpoints.codeSent && !NortetoEndpoints.codeSubmitted) {
                initComponent();
                handleOnClicks();
                // Hiding the main layout and showing the verification panel lets the user finish a
                // registration even after the activity has been recreated, for example by a
                // language change.
                rloginLayout.setVisibility(View.GONE);
                codeVerifyLayout.setVisibility(View.VISIBLE);
            } else {
                // The update check runs on both remaining paths, before any redirect, so a
                // signed-in user can also be shown the update dialog.
                new loadRemoteConfig().execute();
                if (NortetoEndpoints.loggedIn) {
                    // Couriers go to the order list and every other user type goes to Main. finish
                    // removes this screen so the back button does not return to login.
                    if (NorteToApp.userType.equals(NortetoEndpoints.courierRole)) {
                        startActivity(new Intent(LoginActivity.this, OrderListActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(LoginActivity.this, Main.class));
                        finish();
                    }
                } else {
                    initComponent();
                    handleOnClicks();
                }
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Finds every view and builds the language list from string resources, so the labels follow
     * the locale that attachBaseContext applied. It then starts filling the district picker.
     */
    private void initComponent() {

        languages = new String[]{getString(R.string.choose_language), getString(R.string.english), getString(R.string.swahili)};

        // Preferences are read here rather than at field creation because a Context is only usable
        // once the activity is set up.
        prefsdetails = getSharedPreferences("DETAILS", MODE_PRIVATE);
        sPrDistricts = prefsdetails.getString("spDistricts", null);

        rloginLayout = findViewById(R.id.rloginLayout);
        codeVerifyLayout = findViewById(R.id.codeVerifyLayout);
        or = findViewById(R.id.or);
        registerTxtBtn = findViewById(R.id.registerTxtBtn);
        scanButton = findViewById(R.id.scanButton);
        showSignIn = findViewById(R.id.showSignIn);
        showRegister = findViewById(R.id.showRegister);
        signInBox = findViewById(R.id.signInBox);
        registerBox = findViewById(R.id.registerBox);
        registerBtn = findViewById(R.id.registerBtn);
        signInBtn = findViewById(R.id.signInBtn);
        cancelBtn = findViewById(R.id.cancelBtn);
        backBtn = findViewById(R.id.backBtn);

        logo = findViewById(R.id.logo);

        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        fNameTxt = findViewById(R.id.firstNameTxt);
        lNameTxt = findViewById(R.id.lastNameTxt);
        phoneNoTxt = findViewById(R.id.phoneNoTxt);
        eLocation = findViewById(R.id.eLocation);
        addressTxt = findViewById(R.id.addressTxt);
        emailTxt = findViewById(R.id.emailTxt);
        passwordTxt = findViewById(R.id.passwordTxt);
        confirmPasswordTxt = findViewById(R.id.confirmPasswordTxt);
        languageSpinner = findViewById(R.id.languageSpinner);

        validate_button = findViewById(R.id.validate_button);
        otpView = findViewById(R.id.otp_view);
        countDown = findViewById(R.id.countDown);

        spinnerDistricts = new ArrayList<>();
        spinnerDistrictsId = new ArrayList<>();

        // The picker is filled from the cached string only when both the stored preference and
        // NortetoEndpoints.districtList hold something. Otherwise a fresh download runs, and its
        // onPostExecute fills the picker.
        if (sPrDistricts == null || NortetoEndpoints.districtList.isEmpty()) {
            new getDistrictsFromUrl().execute(NortetoEndpoints.getDistrictsUrl);
        } else {
            try {
                parseDistrictJSON(sPrDistricts);
            } catch (JSONException e) {e.printStackTrace();}
        }
    }

    /**
     * Loads the logo, then attaches listeners that switch between the sign-in, register and
     * verification panels and that start the network calls.
     */
    private void handleOnClicks() {

        // Glide shows the spinner drawable while the logo loads and the cloud-error drawable if
        // loading fails. The offline handlers later load the same error image into this view.
        Glide.with(LoginActivity.this).load(R.drawable.cibo_logo)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.placeholderOf(R.drawable.ic_progress_spinner))
                .apply(RequestOptions.errorOf(R.drawable.ic_cloud_error))
                .into(logo);

        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ScannerActivity.class);
                startActivity(intent);
            }
        });

        // Switches from the sign-in panel to the register panel; backBtn below reverses exactly
        // these four visibility changes.
        registerTxtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInBox.setVisibility(View.GONE);
                showSignIn.setVisibility(View.GONE);
                registerBox.setVisibility(View.VISIBLE);
                showRegister.setVisibility(View.VISIBLE);
            }
        });

        // validateLogin marks each bad field itself, so the toast is a general notice on top of
        // the per-field errors.
        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateLogin()) {
                    NortetoEndpoints.displayToastGlobal(LoginActivity.this, getString(R.string.empty_fields), R.color.bootstrap_brand_danger);
                } else {
                    submitLoginCredentials();
                }
            }
        });

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateRegistration()) {
                    NortetoEndpoints.displayToastGlobal(LoginActivity.this, getString(R.string.empty_fields), R.color.bootstrap_brand_danger);
                } else {
                    submitRegistrationDetails();
                }
            }
        });

        // Closes the sign-in box and brings back the scan button and the "or" divider, which this
        // listener is the only code here to show again.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanButton.setVisibility(View.VISIBLE);
                or.setVisibility(View.VISIBLE);
                signInBox.setVisibility(View.GONE);
                showSignIn.setVisibility(View.VISIBLE);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInBox.setVisibility(View.VISIBLE);
                showSignIn.setVisibility(View.VISIBLE);
                registerBox.setVisibility(View.GONE);
                showRegister.setVisibility(View.GONE);
            }
        });

        validate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The OTP view calls back once all its digits are filled, so the code is sent without a
        // button press.
        otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                submitCodeVerification(otp);
            }
        });


        // The closed spinner uses the multiline row layout and the open list uses the platform's
        // standard dropdown row.
        adapter = new ArrayAdapter<>(LoginActivity.this,
                R.layout.multiline_spinner, languages);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(adapter);

        // Spinners report their first selection when laid out. Position 0, the prompt, falls to
        // the default case, so showing the screen does not restart it. Picking 1 or 2 restarts the
        // activity through setLanguageForApp, and the new instance starts again at the prompt.
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 1:
                        setLanguageForApp("en");
                        Log.e("getLang?: ", "en");
                        languageSpinner.setSelection(position);
                        break;
                    case 2:
                        setLanguageForApp("sw");
                        Log.e("getLang?: ", "sw");
                        languageSpinner.setSelection(position);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Stores the language under "CommonPrefs" and applies it to this activity's resources at once,
     * then records it in NorteToApp.appLang.
     */
    private void saveLocale(String lang) {
        SharedPreferences sharedPreferences = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Language", lang);
        editor.apply();
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // updateConfiguration changes these Resources in place. Strings loaded afterwards by this
        // activity come out in the new language, but views already showing text keep it until they
        // are set again.
        configuration.locale = locale;
        resources.updateConfiguration(configuration,dm);
        NorteToApp.appLang = lang;
    }

    /**
     * Checks both fields and returns false if either is empty. Each field gets its error set or
     * cleared on its own, so both problems can show at once. It also stores the entered values for
     * submitLoginCredentials.
     */
    public boolean validateLogin() {
        boolean valid = true;
        getUsername = username.getText().toString();
        getPassword = password.getText().toString();

        if (getUsername.isEmpty()) {
            NortetoEndpoints.setErrorMsg(getString(R.string.username_not_empty), username);
            valid = false;
        } else {
            username.setError(null);
        }
        if (getPassword.isEmpty()) {
            NortetoEndpoints.setErrorMsg(getString(R.string.incorrect_password), password);
            valid = false;
        } else {
            password.setError(null);
        }
        return valid;
    }

    /**
     * Copies all inputs into fields, then checks each one, setting or clearing its error without
     * stopping at the first failure. The result is true only if every check passed.
     */
    public boolean validateRegistration() {
        boolean valid = true;
        getfName = fNameTxt.getText().toString();
        getlName = lNameTxt.getText().toString();
        getPhoneNo = phoneNoTxt.getText().toString();
        getAddress = addressTxt.getText().toString();
        getRegEmail = emailTxt.getText().toString();
        getRegPassword = passwordTxt.getText().toString();
        getRegConfirmPassword = confirmPasswordTxt.getText().toString();

        if (getfName.isEmpty()) {
            NortetoEndpoints.setErrorMsg(getString(R.string.fname_is_empty), fNameTxt);
            valid = false;
        } else {
            fNameTxt.setError(null);
        }
        if (getlName.isEmpty()) {
            NortetoEndpoints.setErrorMsg(getString(R.string.lname_is_empty), lNameTxt);
            valid = false;
        } else {
            lNameTxt.setError(null);
        }
        // The phone number must be exactly 10 characters: "0712345678" passes, while the
        // 9-character "712345678" and any 11-character entry fail. Content is not checked.
        if (getPhoneNo.length() != 10) {
            phoneNoTxt.setError(getString(R.string.invalid_phone_number));
            valid = false;
        } else {
            phoneNoTxt.setError(null);
        }
        // The spinner has no error field of its own, so the error goes on the selected row's
        // TextView. This needs populateSpinner to have set at least the prompt row, which the
        // error path of the district download also provides.
        if (getDistrictId == 0) {
            ((TextView) eLocation.getSelectedView()).setError(getString(R.string.choose_location));
            valid = false;
        } else {
            ((TextView) eLocation.getSelectedView()).setError(null);
        }
        if (getAddress.isEmpty()) {
            NortetoEndpoints.setErrorMsg(getString(R.string.address_is_empty), addressTxt);
            valid = false;
        } else {
            addressTxt.setError(null);
        }
        // Email is optional. An empty field clears its error and passes, while a non-empty one
        // must pass isEmailValid.
        if (getRegEmail.isEmpty()) {
            emailTxt.setError(null);
        } else if (!NortetoEndpoints.isEmailValid(getRegEmail)) {
            NortetoEndpoints.setErrorMsg(getString(R.string.invalid_email), emailTxt);
            valid = false;
        }
        // A password under 4 characters is rejected: "abc" fails and "abcd" passes.
        if (getRegPassword.isEmpty() || getRegPassword.length() < 4) {
            NortetoEndpoints.setErrorMsg(getString(R.string.incorrect_password), passwordTxt);
            valid = false;
        } else {
            passwordTxt.setError(null);
        }
        // An empty confirmation gets its own message before the equality check. Otherwise it must
        // equal the password exactly, case included.
        if (getRegConfirmPassword.isEmpty()) {
            NortetoEndpoints.setErrorMsg(getString(R.string.password_is_empty), confirmPasswordTxt);
            valid = false;
        } else if (!getRegConfirmPassword.equals(getRegPassword)) {
            NortetoEndpoints.setErrorMsg(getString(R.string.passwords_dont_match), confirmPasswordTxt);
            valid = false;
        } else {
            confirmPasswordTxt.setError(null);
        }
        return valid;
    }

    /**
     * Sends an OAuth 2 password-grant form to the token endpoint, with the client credentials as
     * HTTP basic auth and a 20-second timeout. A dialog that cannot be cancelled blocks the screen
     * until a callback closes it.
     */
    private void submitLoginCredentials() {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.logging));
            progressDialog.setCancelable(false);
            progressDialog.show();

            RequestParams loginParams = new RequestParams();
            loginParams.put("username", getUsername);
            loginParams.put("password", getPassword);
            // The password grant type tells the token endpoint to trade the username and password
            // directly for an access and refresh token.
            loginParams.put("grant_type", "password");

            AsyncHttpClient loginClient = new AsyncHttpClient();
            loginClient.setTimeout(20000);
            loginClient.setBasicAuth(NortetoEndpoints.basicAuthUsername, NortetoEndpoints.basicAuthPassword);
            loginClient.post(NortetoEndpoints.requestToken, loginParams, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    // When offline, the dialog is closed, the logo becomes the cloud-error image,
                    // both panel labels read "no internet. retry", and sign-in, register and scan
                    // are disabled. Nothing in this class enables them again, so only a new
                    // instance of the screen restores them.
                    if (!NorteToApp.isOnline()) {
                        progressDialog.dismiss();
                        Glide.with(LoginActivity.this).load(R.drawable.ic_cloud_error)
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                .apply(RequestOptions.placeholderOf(R.color.colorWhite))
                                .apply(RequestOptions.errorOf(R.color.colorWhite))
                                .into(logo);
                        showRegister.setText(String.format("%s. %s", getString(R.string.no_internet), getString(R.string.retry)));
                        showSignIn.setText(String.format("%s. %s", getString(R.string.no_internet), getString(R.string.retry)));
                        signInBtn.setEnabled(false);
                        registerTxtBtn.setEnabled(false);
                        scanButton.setEnabled(false);
                        NortetoEndpoints.displayToastGlobal(LoginActivity.this, getString(R.string.no_internet), R.color.bootstrap_brand_danger);
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    try {
                        // Decoding the bytes as UTF-8 and parsing them sit in separate try blocks,
                        // so only a parse or missing-key failure gets the wrong-credentials toast.
                        String responseLogin = new String(response, "UTF-8");
                        try {
                            JSONObject responseLoginObject = new JSONObject(responseLogin);
                            // loggedIn is set once both tokens are read. A reply that lacks one
                            // leaves the user signed out, with the dialog closed and the failure shown.
                            NortetoEndpoints.accessToken = responseLoginObject.getString("access_token");
                            NortetoEndpoints.refreshToken = responseLoginObject.getString("refresh_token");
                            NortetoEndpoints.loggedIn = true;

                            progressDialog.dismiss();
                            NortetoEndpoints.displayToastGlobal(LoginActivity.this, getString(R.string.success_login), R.color.bootstrap_brand_success);

                            // After a successful login this path always opens Main, whatever the
                            // user type, unlike the role check in onCreate.
                            Intent goToMain = new Intent(LoginActivity.this, Main.class);
                            goToMain.putExtra("src", 1);
                            startActivity(goToMain);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            NortetoEndpoints.displayToastGlobal(LoginActivity.this, getString(R.string.incorrect_username_password), R.color.bootstrap_brand_danger);
                        }
                    } catch (Exception e) {e.printStackTrace();}
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    try {
                        progressDialog.dismiss();
                        // A failure with no body, such as a timeout or a dropped connection, only
                        // closes the dialog and shows no message.
                        if (errorResponse != null) {
                            Log.e("failureLogins", statusCode + new String(errorResponse, "UTF-8"));
                            NortetoEndpoints.displayToastGlobal(LoginActivity.this, getString(R.string.incorrect_username_password), R.color.bootstrap_brand_danger);
                        }
                    } catch (Exception e1) {e1.printStackTrace();}
                }
            });
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Posts the validated registration fields, including the district id and a possibly empty
     * email, with a 20-second timeout. On a "success" status it moves to the verification panel
     * and starts the two-minute countdown.
     */
    private void submitRegistrationDetails() {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.registration));
            progressDialog.setCancelable(false);
            progressDialog.show();

            RequestParams postedParams = new RequestParams();
            postedParams.put("first_name", getfName);
            postedParams.put("last_name", getlName);
            postedParams.put("phone_number", getPhoneNo);
            postedParams.put("address", getAddress);
            postedParams.put("district_id", getDistrictId);
            postedParams.put("email", getRegEmail);
            postedParams.put("password", getRegPassword);

            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(20000);
            // Unlike the login request, this post carries no basic auth.
            client.post(NortetoEndpoints.submitRegDetails, postedParams, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    if (!NorteToApp.isOnline()) {
                        progressDialog.dismiss();
                        NortetoEndpoints.displayToastGlobal(LoginActivity.this, getString(R.string.no_internet), R.color.bootstrap_brand_danger);
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    try {
                        String responseReg = new String(response, "UTF-8");
                        Log.e("responseReg?: ", responseReg);
                        try {
                            JSONObject responseRegObj = new JSONObject(responseReg);
                            String status = responseRegObj.getString("status");
                            String message = responseRegObj.getString("message");
                            // Any other status closes the dialog and shows the reply, as onFailure does.
                            if (status.equalsIgnoreCase("success")) {
                                progressDialog.dismiss();
                                // Setting codeSent means a recreated activity reopens the
                                // verification panel through onCreate until the code is accepted.
                                NortetoEndpoints.codeSent = true;
                                NortetoEndpoints.displayToastGlobal(LoginActivity.this, message, R.color.bootstrap_brand_success);
                                codeVerifyLayout.setVisibility(View.VISIBLE);
                                rloginLayout.setVisibility(View.GONE);
                                countDownTimer();
                            } else {
                                progressDialog.dismiss();
                                NortetoEndpoints.displayToastGlobal(LoginActivity.this, message + ": " + status, R.color.bootstrap_brand_danger);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            NortetoEndpoints.displayToastGlobal(LoginActivity.this, getString(R.string.error_occured), R.color.bootstrap_brand_danger);
                        }
                    } catch (UnsupportedEncodingException e) {e.printStackTrace();}
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // An error body that is not JSON with "status" and "message" shows the
                    // general error instead.
                    try {
                        progressDialog.dismiss();
                        if (errorResponse != null) {
                            String responseError = new String(errorResponse, "UTF-8");
                            JSONObject JSONErrorResponse = new JSONObject(responseError);
                            String status = JSONErrorResponse.getString("status");
                            String message = JSONErrorResponse.getString("message");
                            Log.e("failureRegistration", statusCode + responseError);
                            NortetoEndpoints.displayToastGlobal(LoginActivity.this, message + ": " + status, R.color.bootstrap_brand_danger);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        NortetoEndpoints.displayToastGlobal(LoginActivity.this, getString(R.string.error_occured), R.color.bootstrap_brand_danger);
                    }
                }
            });
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Posts only the entered code. A "success" status sets codeSubmitted and returns to the
     * sign-in panel, where the user must still sign in, because no tokens are read here.
     */
    private void submitCodeVerification(String code) {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.verifying));
            progressDialog.setCancelable(false);
            progressDialog.show();

            RequestParams postedParams = new RequestParams();
            postedParams.put("code", code);

            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(20000);
            client.post(NortetoEndpoints.submitCodeForVerification, postedParams, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    if (!NorteToApp.isOnline()) {
                        progressDialog.dismiss();
                        NortetoEndpoints.displayToastGlobal(LoginActivity.this, getString(R.string.no_internet), R.color.bootstrap_brand_danger);
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    try {
                        String responseVerify = new String(response, "UTF-8");
                        Log.e("responseReg?: ", responseVerify);
                        try {
                            JSONObject responseVerifyObj = new JSONObject(responseVerify);
                            String status = responseVerifyObj.getString("status");
                            String message = responseVerifyObj.getString("message");
                            // As with registration, any other status closes the dialog and shows
                            // the reply.
                            if (status.equalsIgnoreCase("success")) {
                                // With codeSubmitted set, onCreate no longer takes the
                                // verification path, even though codeSent stays true.
                                NortetoEndpoints.codeSubmitted = true;
                                NortetoEndpoints.displayToastGlobal(LoginActivity.this, message, R.color.bootstrap_brand_success);
                                codeVerifyLayout.setVisibility(View.GONE);
                                rloginLayout.setVisibility(View.VISIBLE);
                                signInBox.setVisibility(View.VISIBLE);
                                showSignIn.setVisibility(View.VISIBLE);
                                registerBox.setVisibility(View.GONE);
                                showRegister.setVisibility(View.GONE);
                                // Unlike registration, this branch closes the dialog only after
                                // the panels have switched.
                                progressDialog.dismiss();
                            } else {
                                progressDialog.dismiss();
                                NortetoEndpoints.displayToastGlobal(LoginActivity.this, message + ": " + status, R.color.bootstrap_brand_danger);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            NortetoEndpoints.displayToastGlobal(LoginActivity.this, getString(R.string.error_occured), R.color.bootstrap_brand_danger);
                        }
                    } catch (UnsupportedEncodingException e) {e.printStackTrace();}
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    try {
                        progressDialog.dismiss();
                        // As with login, a failure without a body only closes the dialog. A body
                        // that is not the expected JSON is only printed here, with no toast.
                        if (errorResponse != null) {
                            String responseError = new String(errorResponse, "UTF-8");
                            JSONObject JSONErrorResponse = new JSONObject(responseError);
                            String status = JSONErrorResponse.getString("status");
                            String message = JSONErrorResponse.getString("message");
                            Log.e("failureCodeSubmit", statusCode + responseError);
                            NortetoEndpoints.displayToastGlobal(LoginActivity.this, message + ": " + status, R.color.bootstrap_brand_danger);
                        }
                    } catch (Exception e1) {e1.printStackTrace();}
                }
            });
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Counts down two minutes in one-second ticks and shows mm:ss in countDown; when it runs out,
     * the text asks the user to wait for the code message.
     */
    private void countDownTimer() {
        countDownTimer = new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Example: 95000 ms left gives 1 whole minute and 95 % 60 = 35 seconds, shown as
                // "01:35". The minutes % 60 never changes anything within the two-minute range.
                String msLeft = String.format(Locale.getDefault(), "%02d:%02d"
                        , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                        , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                countDown.setText(msLeft);
            }
            public void onFinish() {
                countDown.setText(R.string.wait_for_msg_code);
            }
        };
        countDownTimer.start();
    }

    /**
     * Works out a locale, makes it the process default, applies it to the base context's
     * resources, stores the code in "languageToLoad" under "lang", and restarts this activity so
     * every view is inflated again in that language.
     */
    public void setLanguageForApp(String langString) {
        Locale locale = Locale.getDefault();
        // Locale choice: "not-set" keeps the current default, and a code different from
        // NorteToApp.appLang builds a new Locale. A code equal to appLang also keeps the current
        // default. Example: with appLang "en", choosing "sw" gives new Locale("sw").
        if (langString.equals("not-set")) {
            locale = Locale.getDefault();
        } else if (!langString.equals(NorteToApp.appLang)) {
            locale = new Locale(langString);
        }

        Log.e("fghjkl?: ",langString);
        // appLang is updated before the restart, so the check above compares the next choice
        // against this one.
        NorteToApp.appLang = langString;

        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;

        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        SharedPreferences.Editor editor = getSharedPreferences("languageToLoad", MODE_PRIVATE).edit();
        editor.putString("lang", langString);
        editor.apply();

        // finish and then startActivity with the same intent recreates the screen. Passing 0, 0
        // for both transitions removes the exit and enter animations, so the restart looks
        // instant.
        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }

    /**
     * Expects a JSON array of objects with "districtName" and "id". The prompt row with id 0
     * always comes first, then one row per element in array order. Example:
     * [{"id":5,"districtName":"A"}] gives names [prompt, "A"] and ids [0, 5].
     */
    private void parseDistrictJSON(String districtsJson) throws JSONException {
        JSONArray jsonArray = new JSONArray(districtsJson);
        spinnerDistricts.add(getString(R.string.choose_district));
        spinnerDistrictsId.add(0);
        // Rows are appended to the lists without clearing them first; initComponent creates fresh
        // lists before the one parse of each activity instance.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject districtsJsonObject = jsonArray.getJSONObject(i);
            spinnerDistricts.add(districtsJsonObject.getString("districtName"));
            spinnerDistrictsId.add(districtsJsonObject.getInt("id"));
        }
        // The adapter is set only after the whole array has been read, so a parse error thrown
        // partway through leaves the picker with no adapter.
        populateSpinner();
    }

    /**
     * Binds the name list to the district picker and maps each selection back to its id by
     * position, which relies on the two lists staying parallel.
     */
    public void populateSpinner() {
        spinnerArrayAdapterDistricts = new ArrayAdapter<>(LoginActivity.this,
                R.layout.multiline_spinner, spinnerDistricts);
        spinnerArrayAdapterDistricts.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);
        eLocation.setAdapter(spinnerArrayAdapterDistricts);

        eLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the prompt row sets getDistrictId back to 0, so clearing a selection
                // makes validateRegistration fail again.
                getDistrictId = spinnerDistrictsId.get(position);
                if (spinnerDistrictsId.get(position) != 0) {
                    getDistrictId = spinnerDistrictsId.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Downloads the district list with a blocking HTTP GET on the AsyncTask background thread. The
     * UI-thread callbacks then cache the body and fill the picker.
     */
    private class getDistrictsFromUrl extends AsyncTask<String, Void, Void> {

        private final HttpClient Client = new DefaultHttpClient();
        private String content;
        private String error = null;

        protected void onPreExecute() {
            // When offline it shows the same no-internet state as the login request, with the
            // error logo, relabelled panels and disabled buttons. The download is still attempted
            // afterwards.
            if (!NorteToApp.isOnline()){
                Glide.with(LoginActivity.this).load(R.drawable.ic_cloud_error)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.placeholderOf(R.color.colorWhite))
                        .apply(RequestOptions.errorOf(R.color.colorWhite))
                        .into(logo);
                showRegister.setText(String.format("%s. %s", getString(R.string.no_internet), getString(R.string.retry)));
                showSignIn.setText(String.format("%s. %s", getString(R.string.no_internet), getString(R.string.retry)));
                signInBtn.setEnabled(false);
                registerTxtBtn.setEnabled(false);
                scanButton.setEnabled(false);
                NortetoEndpoints.displayToastGlobal(LoginActivity.this, getResources().getString(R.string.no_internet), R.color.bootstrap_brand_danger);
            }
        }

        protected Void doInBackground(String... urls) {
            try {
                HttpGet httpGet = new HttpGet(urls[0]);
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string and throws for any status of
                // 300 or higher. The exception it throws is a ClientProtocolException, so an error
                // status is handled by the first catch below.
                content = Client.execute(httpGet, responseHandler);
            } catch (ClientProtocolException e) {
                error = e.getMessage();
                // Cancelling makes AsyncTask call onCancelled instead of onPostExecute once this
                // method returns; the value of error decides which branch then runs.
                cancel(true);
            } catch (IOException e) {
                error = e.getMessage();
                cancel(true);
            }
            return null;
        }

        /** A cancelled download still ends in onPostExecute, which shows the error. */
        @Override
        protected void onCancelled() { onPostExecute(null); }

        /**
         * On success the raw response is kept both in preferences and in
         * NortetoEndpoints.districtList, so later screens can skip the download. A body that is
         * not valid JSON is only logged, and the spinner is then left without an adapter.
         */
        protected void onPostExecute(Void unused) {
            if (error != null) {
                NortetoEndpoints.displayToastGlobal(LoginActivity.this, getResources().getString(R.string.error_occured), R.color.bootstrap_brand_danger);
                // the spinner still gets its prompt row, which validateRegistration reads
                try {parseDistrictJSON("[]");}catch (JSONException e){e.printStackTrace();}
            } else {
                SharedPreferences.Editor editor = getSharedPreferences("DETAILS", MODE_PRIVATE).edit();
                editor.putString("spDistricts", content);
                editor.apply();

                // The in-memory copy lets initComponent skip the download on later creations while
                // the process lives; the preference copy is the other half of the check there.
                NortetoEndpoints.districtList = content;
                try {parseDistrictJSON(content);}catch (JSONException e){e.printStackTrace();}
            }
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside or pressing back. The positive
     * button opens the given store address, and the negative button closes this activity.
     */
    private void updateDialog(final String updateUrl) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.new_version_available)
                .setMessage(R.string.please_update_app)
                .setCancelable(false)
                .setPositiveButton(R.string.Sasisha, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        redirectStore(updateUrl);
                    }
                })
                .setNegativeButton(R.string.hapana_ahsante, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Opens the address with whatever app handles ACTION_VIEW for it. FLAG_ACTIVITY_NEW_TASK
     * starts that app in its own task, and this screen stays open behind it.
     */
    private void redirectStore(String updateUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Its background step does nothing. The work happens in onPostExecute, which AsyncTask runs on
     * the main thread, so remoteConfig and any dialog it opens start there.
     */
    private class loadRemoteConfig extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return null;
        }
        protected void onPreExecute() {}
        protected void onProgressUpdate(Void... unused) {}
        protected void onPostExecute(String value) {
            remoteConfig();
        }
    }

    /**
     * Sets defaults and settings on the shared FirebaseRemoteConfig instance, then fetches with a
     * 60-second cache expiry. When the fetch succeeds and the remote version number is higher than
     * the app's, the update dialog is shown.
     */
    public void remoteConfig() {
        /* Fetch remote config.*/
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        Map<String, Object> defaultConfigMap = new HashMap<>();
        defaultConfigMap.put("force_update_required", true);
        // The default version equals the app's own, so when no remote value is available the
        // comparison below is equal and no dialog opens.
        defaultConfigMap.put("force_update_current_version", NortetoEndpoints.currentVersion);
        defaultConfigMap.put("force_update_store_url", NortetoEndpoints.nortetoFccAppUrl);
        firebaseRemoteConfig.setDefaults(defaultConfigMap);
        firebaseRemoteConfig.setConfigSettings(configSettings);
        firebaseRemoteConfig.fetch(60)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // The version is read as a long and narrowed to int. Example: app
                            // version 12 with remote 13 opens the dialog, while remote 12 or lower
                            // does nothing.
                            int latestAppVersion = (int) firebaseRemoteConfig.getLong("force_update_current_version");
                            Log.d("Activity?: ", "remote config is fetched.: " + latestAppVersion);
                            int appVersion = NortetoEndpoints.currentVersion;

                            if (appVersion < latestAppVersion) {
                                // The dialog always gets the fixed store address from
                                // NortetoEndpoints; the fetched "force_update_store_url" is not
                                // read here.
                                updateDialog(NortetoEndpoints.nortetoFccAppUrl);
                            }
                        }
                    }
                });
    }
}
