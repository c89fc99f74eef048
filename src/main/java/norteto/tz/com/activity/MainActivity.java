/*
 * Lists the records saved for one survey form and lets the user fill in that form again, add to
 * the list, mark records uploaded, or delete them. The intent extra "fileNameToLoad" picks the
 * form, one of three asset names, and every branch in the class dispatches on it. onCreate binds
 * views and DAOs from the application's DaoSession, then loads that form's rows and serialises
 * them with Gson into a fresh FormAdapter. Tapping the questionnaire button starts SurveyActivity.
 * Its result is parsed into the qsn fields, handed to the matching save method, and the list is
 * reloaded. The public methods updateModel and deleteItem change one record and reload the same
 * way.
 */
package norteto.tz.com.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norteto.tz.com.R;
import norteto.tz.com.adapter.FormAdapter;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;
import norteto.tz.com.farmsurvey.SurveyActivity;
import norteto.tz.com.farmsurvey.models.DaoSession;
import norteto.tz.com.model.AMCOS;
import norteto.tz.com.model.AMCOSDao;
import norteto.tz.com.model.Mkulima;
import norteto.tz.com.model.MkulimaDao;
import norteto.tz.com.model.MkuuWaMkoa;
import norteto.tz.com.model.MkuuWaMkoaDao;
import norteto.tz.com.model.Ward;
import norteto.tz.com.model.WardDao;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state shared by the callbacks. fileNameToLoad selects the form. qsn1 to qsn17 carry
 * answers from getAnswers to the save methods. The three lists are refilled by the fetch methods.
 * The DAOs are bound in initComponents.
 */
@SuppressWarnings({"FieldCanBeLocal", "ConstantConditions"})
public class MainActivity extends AppCompatActivity {
    private Button questionnaireButton,resultButton;
    // Tags the survey launch so onActivityResult can tell its result from any other request this
    // activity makes.
    private static final int QUESTIONNAIRE_REQUEST = 2018;
    private String formName;
    // qsn1 to qsn17 hold the answers of the latest completed survey, one per question key; what
    // each one means depends on the form. uniqueId is set on each Mkulima or AMCOS save.
    private String answers_json,fileNameToLoad,qsn1,qsn2,qsn3,qsn4,qsn5,qsn6,qsn7,qsn8,qsn9,qsn10,qsn11,qsn12,qsn13,qsn14,qsn15,qsn16,qsn17,uniqueId,districts;
    private AMCOSDao amcosDao;
    private ImageView deleteAllItem;
    private TextView noItemsTextView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private FormAdapter mAdapter;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor myPrefsEdit;
    // These lists are cleared and refilled from the database on each reload, then turned into JSON
    // for a new adapter, so they never hold stale rows after a fetch.
    private List<Mkulima> mkulimaList = new ArrayList<>();
    private List<AMCOS> amcosList = new ArrayList<>();
    private List<MkuuWaMkoa> mkuuWaMkoaList = new ArrayList<>();
    // Set in initComponents from the application object; fetchingLists and every click handler
    // read it, so it must be bound before any of them run.
    private DaoSession daoSession;
    private MkulimaDao mkulimaDao;
    private WardDao wardDao;
    private MkuuWaMkoaDao mkuuWaMkoaDao;

     @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The order matters: initComponents sets fileNameToLoad, the views and the DAOs, and
        // fetchingLists and handleOnClicks use all three. Any exception is printed and the
        // remaining steps are skipped instead of crashing the activity.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            initToolbar();
            initComponents();
            fetchingLists();
            handleOnClicks();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initToolbar() {
         try {
             // getSupportActionBar returns null when the theme has no action bar; the catch
             // absorbs the resulting exception so setup continues.
             getSupportActionBar().setDisplayHomeAsUpEnabled(true);
             getSupportActionBar().setDisplayShowHomeEnabled(true);
         }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public boolean onSupportNavigateUp() {
         // The toolbar's up arrow behaves like the back key; returning true reports the navigation
         // as handled.
         onBackPressed();
         return true;
    }

    private void handleOnClicks() {
        questionnaireButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // launch questionnaire
                Intent intent = new Intent(MainActivity.this, SurveyActivity.class);
                // The survey is given the questionnaire the caller handed over ("json_survey"), else
                // the raw JSON of the asset named by fileNameToLoad. The result comes back in
                // onActivityResult under QUESTIONNAIRE_REQUEST.
                String given = getIntent().getStringExtra("json_survey");
                intent.putExtra("json_survey", given != null ? given : loadQuestionnaireJson(fileNameToLoad));
                startActivityForResult(intent, QUESTIONNAIRE_REQUEST);
            }
        });
        // Delete-all has branches only for the Mkulima and AMCOS forms; for mkuu_wa_mkoa.json the
        // tap does nothing.
        deleteAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fileNameToLoad must be non-null here, since equals is called on it.
                if (fileNameToLoad.equals("sajili_mkulima.json")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("Futa zote?");
                    builder.setMessage("Unauhakika unataka kufuta fomu zote za "+fileNameToLoad+"?")
                            .setCancelable(false)
                            .setPositiveButton("Ndio", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                   // Removes every Mkulima row. fetchMkulimaList then builds an
                                   // empty adapter, shows the empty-state text and hides this
                                   // icon.
                                   daoSession.getMkulimaDao().deleteAll();
                                   fetchMkulimaList();
                                }
                            })
                            .setNegativeButton("Hapana", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else if (fileNameToLoad.equals("usajili_wa_amcos.json")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("Futa zote?");
                    builder.setMessage("Unauhakika unataka kufuta fomu zote za "+fileNameToLoad+"?")
                            .setCancelable(false)
                            .setPositiveButton("Ndio", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Same as the Mkulima branch: wipe the table, then reload so
                                    // the empty state and hidden icon appear.
                                    daoSession.getAMCOSDao().deleteAll();
                                    fetchAmcosList();
                                }
                            })
                            .setNegativeButton("Hapana", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();   }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

            }
        });
    }

    private void initComponents() {
        Intent intent = getIntent();
          // Both extras come from the launching screen. fileNameToLoad must match one of the three
          // asset names for any list, save or reload to happen.
          fileNameToLoad = intent.getStringExtra("fileNameToLoad");
          formName = intent.getStringExtra("formName");
          Log.i("fileNameToLoad?:",fileNameToLoad + " - " +  formName);
        getSupportActionBar().setTitle(formName);
        // Runs before the views are found because mAdapter is read just below. The lists are still
        // empty at this point, so the first adapter is built from "[]".
        settingAdapters();

         questionnaireButton = findViewById(R.id.questionnaireButton);
         noItemsTextView = findViewById(R.id.noItemsTextView);
         deleteAllItem = findViewById(R.id.deleteAllItem);
          // The lists are still empty here; fetchMkulimaList and fetchAmcosList set it again once
          // their rows are loaded.
          if (mAdapter.getItemCount() != 0){
              deleteAllItem.setVisibility(View.VISIBLE);

          }else {
              deleteAllItem.setVisibility(View.GONE);
          }

        recyclerView = findViewById(R.id.recyclerView);
        // The list's own size does not depend on its contents, so RecyclerView can skip relayout
        // when items change.
        recyclerView.setHasFixedSize(true);
        // Vertical list in normal top-to-bottom order.
        layoutManager= new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        loginPreferences = getSharedPreferences("LoginPreferences", MODE_PRIVATE);

         // The DaoSession belongs to the application object, so all DAOs share it; the cast
         // requires the app class to be NorteToApp.
         daoSession = ((NorteToApp) getApplication()).getDaoSession();
        mkuuWaMkoaDao = daoSession.getMkuuWaMkoaDao();
        mkulimaDao = daoSession.getMkulimaDao();
        wardDao = daoSession.getWardDao();
        amcosDao = daoSession.getAMCOSDao();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, including a cancelled survey, before anything is saved.
        mAdapter.notifyDataSetChanged();
        // Only a finished survey from our own request is saved; in that case data must carry an
        // "answers" extra.
        if (requestCode == QUESTIONNAIRE_REQUEST && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            answers_json = bundle.getString("answers");
            Log.d("****", "****************** WE HAVE ANSWERS ******************");
            Log.v("ANSWERS JSON", answers_json);
            Log.d("****", "*****************************************************");
            // getAnswers must run first, because each save method reads only the qsn fields it
            // fills.
            getAnswers();
            saving();
        }
        // Reloads whatever the result, so a newly saved record shows at once.
        fetchingLists();
    }


    // Reads the whole asset in one read sized by available() and decodes it as UTF-8. On
    // IOException it returns null, and the survey is then started with a null "json_survey" extra.
    private String loadQuestionnaireJson(String jsonFilename) {
        String json = null;
        try {
            InputStream is = getAssets().open(jsonFilename);
            int size = is.available();
            byte[] buffer = new byte[size];
            //noinspection ResultOfMethodCallIgnored
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    // Copies answers keyed "1" to "17" into qsn1 to qsn17. A missing key leaves that field null, so
    // each save holds only its own form's answers. Invalid JSON is logged and leaves every field null.
    private void getAnswers() {
        qsn1 = qsn2 = qsn3 = qsn4 = qsn5 = qsn6 = qsn7 = qsn8 = qsn9 = qsn10 = qsn11 = qsn12 = qsn13 = qsn14 = qsn15 = qsn16 = qsn17 = null;
        try {
            // Example: answers {"1":"A","5":1990} give qsn1 = "A" and qsn5 = "1990", because
            // getString turns a number into text; qsn2 to qsn4 and qsn6 to qsn17 stay null.
            JSONObject jsonObject = new JSONObject(answers_json);
            if (jsonObject.has("1")) { qsn1 = jsonObject.getString("1"); }
            if (jsonObject.has("2")) { qsn2 = jsonObject.getString("2");}
            if (jsonObject.has("3")) { qsn3 = jsonObject.getString("3");}
            if (jsonObject.has("4")) { qsn4 = jsonObject.getString("4");}
            if (jsonObject.has("5")) { qsn5 = jsonObject.getString("5");}
            if (jsonObject.has("6")) { qsn6 = jsonObject.getString("6");}
            if (jsonObject.has("7")) { qsn7 = jsonObject.getString("7");}
            if (jsonObject.has("8")) { qsn8 = jsonObject.getString("8");}
            if (jsonObject.has("9")) { qsn9 = jsonObject.getString("9");}
            if (jsonObject.has("10")) { qsn10 = jsonObject.getString("10");}
            if (jsonObject.has("11")) { qsn11 = jsonObject.getString("11");}
            if (jsonObject.has("12")) { qsn12 = jsonObject.getString("12");}
            if (jsonObject.has("13")) { qsn13 = jsonObject.getString("13");}
            if (jsonObject.has("14")) { qsn14 = jsonObject.getString("14");}
            if (jsonObject.has("15")) { qsn15 = jsonObject.getString("15");}
            if (jsonObject.has("16")) { qsn16 = jsonObject.getString("16");}
            if (jsonObject.has("17")) { qsn17 = jsonObject.getString("17");}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void wardList() {
         Ward ward = new Ward();
    }

    // The three names are distinct, so at most one branch matches. If none does, mAdapter keeps
    // its old value, which is null on the first call.
    private void settingAdapters() {
        if (fileNameToLoad.equals("sajili_mkulima.json")) {
            mAdapter = new FormAdapter(this, new Gson().toJson(mkulimaList));
        }
        if (fileNameToLoad.equals("usajili_wa_amcos.json")) {
            mAdapter = new FormAdapter(this,new Gson().toJson(amcosList) );
        }
        if (fileNameToLoad.equals("mkuu_wa_mkoa.json")) {
             mAdapter = new FormAdapter(this, new Gson().toJson(mkuuWaMkoaList));
        }

    }

    // Sends the answers to the save method for the current form and shows a toast with its
    // outcome. An unmatched name saves nothing and shows no toast.
    private void saving() {
            if (fileNameToLoad.equals("sajili_mkulima.json")){
            if (saveMKulima())
                Toast.makeText(this,"Mkulima Questionnaire Completed!!",Toast.LENGTH_LONG).show();
            else  Toast.makeText(this,"Error saving..!!",Toast.LENGTH_LONG).show();
        }
        else if (fileNameToLoad.equals("usajili_wa_amcos.json")){
                if (saveAmcos()){
                    Toast.makeText(this,"AMCOS Questionnaire Completed!!",Toast.LENGTH_LONG).show();
                }else{ Toast.makeText(this,"Error saving..!!",Toast.LENGTH_LONG).show();}

            }
        else if (fileNameToLoad.equals("mkuu_wa_mkoa.json")){

                if (saveMkuuWaMkoa()){
                    Toast.makeText(this,"MKOA Questionnaire Completed!!",Toast.LENGTH_LONG).show();
                    }else{ Toast.makeText(this,"Error saving..!!",Toast.LENGTH_LONG).show();}

            }

    }

    // Maps qsn1 to qsn6 onto the record. The dialog is shown and dismissed on the same thread
    // around a synchronous insert. Any exception, including a failed insert, is printed and gives
    // false.
    private boolean saveMkuuWaMkoa() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
       try {
        progressDialog.setMessage("Saving form");
        progressDialog.setCancelable(false);
        progressDialog.show();
        MkuuWaMkoa mkuuWaMkoa = new MkuuWaMkoa();
        mkuuWaMkoa.setJinaLaMkoa(qsn1);
        mkuuWaMkoa.setJinaLaKwanza(qsn2);
        mkuuWaMkoa.setJinaLaKati(qsn3);
        mkuuWaMkoa.setJinaLaUkoo(qsn4);
        mkuuWaMkoa.setJinsia(qsn5);
        mkuuWaMkoa.setNaYaSimu(qsn6);
        // Stamped with the save time, not the time the survey was started.
        mkuuWaMkoa.setTimestamp(new Date());
         mkuuWaMkoaDao.insert(mkuuWaMkoa);
        progressDialog.dismiss();
    } catch (Exception e) {
        e.printStackTrace();
        progressDialog.dismiss();
        return false;
         }
        return true;
    }

    private boolean saveMKulima() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        try {
            progressDialog.setMessage("Fomu ya Mkulima inahifadhiwa");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // A millisecond clock value as text, e.g. 1700000000000 becomes "1700000000000".
            // updateModel and deleteItem later find Mkulima rows by comparing Unique_no with a
            // Long, which this numeric string is meant to match.
            uniqueId = String.valueOf(System.currentTimeMillis());
            Log.i("uniqueId:/",uniqueId);
            final Mkulima mkulima = new Mkulima();
            mkulima.setFormType("mkulima");
            mkulima.setFirst_name(qsn1);
            mkulima.setMiddle_name(qsn2);
            mkulima.setSurname(qsn3);
            mkulima.setGender(qsn4);
            mkulima.setBirth_date(qsn5);
            mkulima.setMobile(qsn6);
            mkulima.setDistrict_id(qsn7);
            mkulima.setWard_id(qsn8);
            mkulima.setVillage_id(qsn9);
            mkulima.setAgriculture_type(qsn10);
            mkulima.setLand_ownership(qsn11);
            mkulima.setUnique_no(uniqueId);
            mkulima.setAmcos_id(qsn12);
            mkulima.setLand_size(qsn13);
            mkulima.setLand_number(qsn14);
            mkulima.setMazao_list(qsn15);
            mkulima.setProfile_image(qsn16);
            mkulima.setSignature_image(qsn17);
            // 0 means not yet uploaded; updateModel sets it to 1.
            mkulima.setIsUploaded(0);
            mkulima.setTimestamp(new Date());
            mkulimaDao.insert(mkulima);
            Log.i("uniqueId:/","Saved!!!!");
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
            return false;
        }
        return true;
    }

    private boolean saveAmcos() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        try {
            progressDialog.setMessage("Fomu ya AMCOS inahifadhiwa...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // uniqueId is logged but not stored on the AMCOS record; AMCOS rows are found later by
            // primary key instead.
            uniqueId = String.valueOf(System.currentTimeMillis());
            Log.i("uniqueId:/",uniqueId);
            final AMCOS amcos = new AMCOS();
            amcos.setFormType("amcos");
            amcos.setName(qsn1);
            amcos.setAbbreviation(qsn2);
            amcos.setRegistration_number(qsn3);
            amcos.setPhysical_address(qsn4);
            amcos.setTelephone(qsn5);
            amcos.setChairman_name(qsn6);
            amcos.setChairman_contacts(qsn7);
            amcos.setChairman_gender(qsn8);
            amcos.setSecretary_name(qsn9);
            amcos.setSecretary_contacts(qsn10);
            amcos.setSecretary_gender(qsn11);
            // District and ward come from keys 12 and 13 here, unlike the Mkulima form, where they
            // come from keys 7 and 8.
            amcos.setDistrict_id(qsn12);
            amcos.setWard_id(qsn13);
            amcos.setTimestamp(new Date());
            amcosDao.insert(amcos);
            Log.i("amcos_IS:/","Saved!!!!");
            progressDialog.dismiss();
                } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
            return false;
                }
        return true;
    }

    // Posts the current Mkulima answers and uniqueId as form parameters to the Mkulima endpoint;
    // qsn14 to qsn17 are not sent. The qsn fields must still hold the latest survey's answers when
    // this runs.
    private void submitForm() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("fomu inatumwa ...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        final RequestParams requestParams = new RequestParams();
        requestParams.put("first_name", qsn1);
        requestParams.put("middle_name", qsn2);
        requestParams.put("surname", qsn3);
        requestParams.put("gender",qsn4);
        requestParams.put("mobile", qsn6);
        requestParams.put("birth_date", qsn5);
        requestParams.put("district_id",qsn7);
        requestParams.put("ward_id", qsn8);
        requestParams.put("village_id", qsn9);
        requestParams.put("land_ownership",qsn11);
        requestParams.put("agriculture_type", qsn10);
        requestParams.put("amcos_id", qsn12);
        requestParams.put("land_size", qsn13);
        requestParams.put("unique_no", uniqueId);
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // 20000 milliseconds, that is a 20 second timeout.
        asyncHttpClient.setTimeout(20000);
        asyncHttpClient.post(NortetoEndpoints.submitMkulimaDeets, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // When offline, the dialog is dismissed and the state is logged; the request
                // itself is not cancelled here.
                if (!NorteToApp.isOnline()) {
                    progressDialog.dismiss();
                    Log.i("internet?: ", "no...");
                }
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String resp = null;
                try {
                    // The body is decoded as UTF-8. Only status 200 closes the dialog and finishes
                    // the activity, which returns to the previous screen.
                    resp = new String(responseBody, "UTF-8");
                    if (statusCode == 200) {
                        progressDialog.dismiss();
                        Log.i("SuccessResponse: ", resp);
                        MainActivity.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The dialog is always dismissed on failure; the status and body are logged only
                // when a body came back.
                progressDialog.dismiss();
                if (responseBody != null) {
                    try {
                        Log.i("failurelogin", statusCode + new String(responseBody, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }
    // Dispatches the reload for the current form; a name matching none of the three loads nothing.
    private void fetchingLists() {
        if (fileNameToLoad.equals("sajili_mkulima.json")){fetchMkulimaList();}

        else if (fileNameToLoad.equals("usajili_wa_amcos.json")){fetchAmcosList();}

        else if (fileNameToLoad.equals("mkuu_wa_mkoa.json")){fetchMkuuWaMkoaList();}

    }

    // Rebuilds from a full table load. FormAdapter takes a JSON string snapshot, which later list
    // changes cannot reach, so every reload builds and attaches a new adapter.
    private void fetchMkulimaList() {
        mkulimaList.clear();
        MkulimaDao mkulimaDao = daoSession.getMkulimaDao();
        mkulimaList.addAll(mkulimaDao.loadAll());
        mAdapter = new FormAdapter(this, new Gson().toJson(mkulimaList));
        // A non-empty list shows the RecyclerView and hides the empty-state text; an empty list
        // does the reverse.
        if (mAdapter.getItemCount() != 0){
            Log.e("mkuliiimaSize?: ", String.valueOf(mkulimaList.size()));
            for (Mkulima mkulima: mkulimaList) {
                recyclerView.setVisibility(View.VISIBLE);
                noItemsTextView.setVisibility(View.GONE);
            }
        }else {
            recyclerView.setVisibility(View.GONE);
            noItemsTextView.setVisibility(View.VISIBLE);
        }
        // The delete-all icon is visible only while there are rows to delete.
        deleteAllItem.setVisibility(mkulimaList.isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
        // Attaching the new adapter is what puts the fresh rows on screen.
        recyclerView.setAdapter(mAdapter);
    }

    private void fetchAmcosList() {
        amcosList.clear();
        AMCOSDao amcosDao = daoSession.getAMCOSDao();
        amcosList.addAll(amcosDao.loadAll());
        // Same snapshot and rebuild pattern as fetchMkulimaList, applied to the AMCOS table.
        mAdapter = new FormAdapter(this, new Gson().toJson(amcosList) );
        if (mAdapter.getItemCount() != 0){
            Log.e("mkuliiimaSize?: ", String.valueOf(amcosList.size()));
            for (AMCOS amcos: amcosList) {
                recyclerView.setVisibility(View.VISIBLE);
                noItemsTextView.setVisibility(View.GONE);
                Log.e("mkuliima?:",amcos.getName());
            }
        }else {
            recyclerView.setVisibility(View.GONE);
            noItemsTextView.setVisibility(View.VISIBLE);
        }
        // Keeps the delete-all icon in step with the AMCOS rows, as for Mkulima.
        deleteAllItem.setVisibility(amcosList.isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(mAdapter);

    }

    // Unlike the other two loaders, this one leaves deleteAllItem alone, matching the click
    // handler, which has no delete-all branch for this form.
    private void fetchMkuuWaMkoaList() {
         Log.e("mkuuWaMkoaList?: ", String.valueOf(mkuuWaMkoaList));
         mkuuWaMkoaList.clear();
         MkuuWaMkoaDao mkuuWaMkoaDao = daoSession.getMkuuWaMkoaDao();
         mkuuWaMkoaList.addAll(mkuuWaMkoaDao.loadAll());
         Log.e("mkuuWaMkoaList?: ", String.valueOf(mkuuWaMkoaList));
        // Tests the loaded list itself, because the adapter for these rows is only built further
        // down.
        if (mkuuWaMkoaList.size() != 0){
            Log.e("mkuuWaMkoaListSize?: ", String.valueOf(mkuuWaMkoaList.size()));
            for (MkuuWaMkoa mkoa: mkuuWaMkoaList) {
                recyclerView.setVisibility(View.VISIBLE);
                noItemsTextView.setVisibility(View.GONE);
                Log.e("mkuuWaMkoa?:",mkoa.getJinaLaKwanza());
            }
        }else {
            recyclerView.setVisibility(View.GONE);
            noItemsTextView.setVisibility(View.VISIBLE);
        }
        // Like the other two loaders, a new adapter from the loaded rows, attached to the list.
        mAdapter = new FormAdapter(this, new Gson().toJson(mkuuWaMkoaList));
        mAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(mAdapter);
    }

    // Counts the wards whose District_id equals districtId. The ascending sort by Ward_name does
    // not change the count.
    private long getWardSize(int districtId) {
        List<Ward> list = wardDao.queryBuilder()
                .where(WardDao.Properties.District_id.eq(districtId))
                .orderAsc(WardDao.Properties.Ward_name)
                .list();
        Log.i("WardSize?: ",String.valueOf(list.size()));
        return list.size();
    }


    // Marks a record as uploaded (isUploaded = 1) and reloads the list. Farmers are matched on
    // their unique number and AMCOS records on their primary key. The farmer branch returns early.
    // The AMCOS branch and any unknown type fall through to the log line below.
    public void updateModel(Long positionedId, String typeOfEndPoint) {
        // typeOfEndPoint must be non-null, since a switch on a null String throws.
        switch (typeOfEndPoint) {
            case "mkulima":
                // unique() yields the single matching row, or null when none matches, which leads
                // to the "doesn't exist" toast.
                Mkulima mkulimaModelToUpdate = mkulimaDao.queryBuilder()
                .where(MkulimaDao.Properties.Unique_no.eq(positionedId))
                .build().unique();
                if (mkulimaModelToUpdate != null) {
                    mkulimaModelToUpdate.setIsUploaded(1);
                    mkulimaDao.update(mkulimaModelToUpdate);
                    // Reloads the list for the current form, so the change to isUploaded shows at
                    // once.
                    fetchingLists();
                    Toast.makeText(this, "User Updated!!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "User doesn't exist", Toast.LENGTH_SHORT).show();
                }
                return;
            case "amcos":
                // AMCOS rows are matched on the Id primary key, not on a unique number.
                AMCOS amcosModelToUpdate = amcosDao.queryBuilder()
                        .where(AMCOSDao.Properties.Id.eq(positionedId))
                        .build().unique();
                if (amcosModelToUpdate != null) {
                    amcosModelToUpdate.setIsUploaded(1);
                    amcosDao.update(amcosModelToUpdate);
                    fetchingLists();
                    Toast.makeText(this, "AMCOS Updated!!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "AMCOS doesn't exist", Toast.LENGTH_SHORT).show();
                }
                break; }

        Log.i("NOtupdated?: ", String.valueOf(positionedId));

    }

    // Asks for confirmation, then deletes one record. Mkulima rows are looked up by Unique_no and
    // AMCOS rows by primary key. Any other typeOfForm shows no dialog.
    public void deleteItem(final Long positionedId, final String typeOfForm) {
        if (typeOfForm.equals("mkulima")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Futa " + positionedId + "?");
            builder.setMessage("Unauhakika unataka kufuta ?")
                    .setCancelable(false)
                    .setPositiveButton("Ndio", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Log.i("deleting..: ", String.valueOf(positionedId) + " " + typeOfForm);
                            Mkulima mkulimaModelToDelete = mkulimaDao.queryBuilder()
                                    .where(MkulimaDao.Properties.Unique_no.eq(positionedId))
                                    .build().unique();
                            // Deletes the row found by the query above, then reloads the Mkulima
                            // list, which also hides delete-all if the table is now empty.
                            mkulimaDao.delete(mkulimaModelToDelete);
                            mAdapter.notifyDataSetChanged();
                            fetchMkulimaList();
                        }
                    })
                    .setNegativeButton("Hapana", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else if (typeOfForm.equals("amcos")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Futa " + positionedId + "?");
            builder.setMessage("Unauhakika unataka kufuta?")
                    .setCancelable(false)
                    .setPositiveButton("Ndio", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Log.i("deleting..: ", String.valueOf(positionedId) + " " + typeOfForm);
                            // positionedId is used directly as the AMCOS primary key; the reload
                            // rebuilds the adapter without that row.
                            daoSession.getAMCOSDao().deleteByKey(positionedId);
                            fetchAmcosList();
                        }
                    })
                    .setNegativeButton("Hapana", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
}
