/*
 * Shows one survey question as a searchable spinner and records the id of the chosen item as its
 * answer. onCreateView inflates the views and reads the option lists from the "LoginPreferences"
 * shared preferences. onActivityCreated then reads the Question argument and, by its drop-down
 * type, fills the spinner from one stored JSON list. For wards it fills it instead from the ward
 * table, filtered by the district id kept in the "prevDistrictSelected" preference. Each list
 * pairs names with ids by index, with a prompt of id 0 first. A selection sets a per-type id
 * field, which the continue button saves before moving on.
 */
package norteto.tz.com.farmsurvey.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import norteto.tz.com.R;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.farmsurvey.Answers;
import norteto.tz.com.farmsurvey.SurveyActivity;
import norteto.tz.com.farmsurvey.models.DaoSession;
import norteto.tz.com.farmsurvey.models.Question;
import norteto.tz.com.model.Ward;
import norteto.tz.com.model.WardDao;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Survey question answered by picking an item from a drop-down list.
 */
public class FragmentDropDown extends Fragment {

    private TextView questionNumber, textview_q_title, textDescription;
    private SearchableSpinner eLocationSpinner, wardLocSpinner;
    private ArrayAdapter<String> spinnerArrayAdapterDistricts, spinnerArrayAdapterWards,
            spinnerArrayAdapterAmcos, spinnerArrayAdapterUmilikiShamba, spinnerArrayAdapterMfumoWakulima,
            spinnerArrayAdapterMazao;
    /**
     * Display names, index-aligned with the id list of the same kind below; index 0 holds the
     * prompt string.
     */
    private List<String> spinnerDistricts, spinnerWards, spinnerAmcos, spinnerUmilikiShambas,
            spinnerMfumoWakulimas, spinnerMazaos;
    /**
     * Ids per kind: index i is the id of the name at index i in the matching name list, and 0
     * marks the prompt.
     */
    private ArrayList<Integer> spinnerDistrictsId, spinnerWardsId, spinnerAmcosId,
            spinnerUmilikiShambasId, spinnerMfumoWakulimasId, spinnerMazaosId;
    private Question q_data;
    /**
     * Raw JSON strings as read from shared preferences, null when a key is absent;
     * prevDistrictSelected holds a district id as text.
     */
    private String response, districts, amcosList, wards, umilikiShambaList, mfumoWakulimaList, mazaoList, prevDistrictSelected;
    private JSONObject json_data_info;

    /**
     * The id last picked for each kind, null until that spinner reports a selection; only the
     * field matching the question's type is saved as the answer.
     */
    private Integer getDistrictLocation, getWardLocation, getAmcos, getUmilikiShamba, getMfumoWakulima,
            getMazao;

    private Button button_continue;
    private FragmentActivity mContext;

    private DaoSession daoSession;
    private WardDao wardDao;

    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor myPrefsEdit;

    private InputMethodManager imm;

    public FragmentDropDown() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_spinner, container, false);
        button_continue = rootView.findViewById(R.id.button_continue);

        questionNumber = rootView.findViewById(R.id.questionNumber);
        textview_q_title = rootView.findViewById(R.id.textview_q_title);
        textDescription = rootView.findViewById(R.id.textDescription);


        eLocationSpinner = rootView.findViewById(R.id.eLocation);


        // The same preference file the district listener writes to, so a later ward question reads
        // the district picked on an earlier page.
        loginPreferences = getActivity().getSharedPreferences("LoginPreferences", getActivity().MODE_PRIVATE);

        districts = loginPreferences.getString("district_list", null);
        amcosList = loginPreferences.getString("amcos_list", null);
        wards = loginPreferences.getString("ward_list", null);
        umilikiShambaList = loginPreferences.getString("umiliki_mashamba_list", null);
        mfumoWakulimaList = loginPreferences.getString("mfumo_wakulima_list", null);
        mazaoList = loginPreferences.getString("mazao_list", null);

        response = loginPreferences.getString("response", null);

        // "" if no district was ever selected: Log.i throws on a null message.
        prevDistrictSelected = loginPreferences.getString("prevDistrictSelected","");

        Log.i("prevDistrictSelected?: ", prevDistrictSelected);

        // A new, empty set of lists for each created view; the parse methods append the prompt and
        // then the items, while fillWards swaps in ward lists of its own.
        spinnerDistricts = new ArrayList<>();
        spinnerDistrictsId = new ArrayList<>();

        spinnerWards = new ArrayList<>();
        spinnerWardsId = new ArrayList<>();

        spinnerAmcos = new ArrayList<>();
        spinnerAmcosId = new ArrayList<>();

        spinnerUmilikiShambas = new ArrayList<>();
        spinnerUmilikiShambasId = new ArrayList<>();

        spinnerMfumoWakulimas = new ArrayList<>();
        spinnerMfumoWakulimasId = new ArrayList<>();

        spinnerMazaos = new ArrayList<>();
        spinnerMazaosId = new ArrayList<>();



        // Runs only after onActivityCreated has set q_data and mContext; mContext must be a
        // SurveyActivity for the cast below.
        button_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type picks which id field becomes the answer. The key is the question-number
                // text as displayed, after Html.fromHtml. The value is String.valueOf of the
                // Integer, so an unset field is saved as the text "null". A type matching none of
                // the six saves nothing but still moves to the next page.
                if (q_data.getDropDownType().equals("wilayalocation"))
                    Answers.getInstance().put_answer(questionNumber.getText().toString(), String.valueOf(getDistrictLocation));
                if (q_data.getDropDownType().equals("katalocation"))
                    Answers.getInstance().put_answer(questionNumber.getText().toString(), String.valueOf(getWardLocation));
                if (q_data.getDropDownType().equals("amcos_list"))
                    Answers.getInstance().put_answer(questionNumber.getText().toString(), String.valueOf(getAmcos));
                if (q_data.getDropDownType().equals("mfumo_list"))
                    Answers.getInstance().put_answer(questionNumber.getText().toString(), String.valueOf(getMfumoWakulima));
                if (q_data.getDropDownType().equals("umilikishamba_list"))
                    Answers.getInstance().put_answer(questionNumber.getText().toString(), String.valueOf(getUmilikiShamba));
                if (q_data.getDropDownType().equals("mazao_list"))
                    Answers.getInstance().put_answer(questionNumber.getText().toString(), String.valueOf(getMazao));

                ((SurveyActivity) mContext).go_to_next();
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mContext is set before q_data, so once setUserVisibleHint sees a non-null q_data,
        // fillWards can use mContext.
        mContext = getActivity();
        mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The Question arrives in the arguments under "data"; both the switch below and the
        // continue button call methods on it and on its drop-down type.
        q_data = (Question) getArguments().getSerializable("data");

        // Only a required question makes the continue button visible here; otherwise the button
        // keeps the visibility given by the layout.
        if (q_data.getRequired())
            button_continue.setVisibility(View.VISIBLE);

        textview_q_title.setText(q_data.getQuestionTitle());
        textDescription.setText(Html.fromHtml(q_data.getDescription()));
        questionNumber.setText(Html.fromHtml(q_data.getQuestionNo()));

        eLocationSpinner.requestFocus();

        // fill the spinner according to the drop-down type of the question
        try {
            // A String switch throws NullPointerException on a null type, and a type with no case
            // leaves the spinner without an adapter. A JSONException from a parse is caught below
            // and also leaves the spinner without an adapter, though entries read before the bad
            // element stay in the lists.
            switch (q_data.getDropDownType()) {
                case "wilayalocation":
                    parseDistrictsJSON(districts);
                    break;
                case "katalocation":
                    // The wards of the district chosen on the question before; setUserVisibleHint
                    // lists them again when the page shows. With no district preference yet, the
                    // list stays empty until then.
                    if (!prevDistrictSelected.isEmpty()) {
                        // The district listener stores String.valueOf of an id, so parseInt gets
                        // digits; a stored "0" from the prompt queries district id 0.
                        fillWards(Integer.parseInt(prevDistrictSelected));
                    } else
                        Log.i("empty?: ", "yes");
                    break;
                case "umilikishamba_list":
                    parseUmilikiShambaJSON(umilikiShambaList);
                    break;
                case "mfumo_list":
                    parseMfumoWakulimaJSON(mfumoWakulimaList);
                    break;
                case "mazao_list":
                    parseMazaoJSON(mazaoList);
                    break;
                case "amcos_list":
                    parseAmcosListJSON(amcosList);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mContext.getCurrentFocus() == null) {
            View view = new View(mContext);
        }
    }

    /**
     * The pager builds this page before the page of the district question is answered, so the
     * wards are listed again, for the district chosen by then, when the page is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The q_data check skips calls made before onActivityCreated. q_data is set after
        // onCreateView, so loginPreferences is ready whenever the check passes. A missing
        // preference gives "0", which lists only the prompt unless some ward has district id 0.
        if (isVisibleToUser && q_data != null && q_data.getDropDownType().equals("katalocation"))
            fillWards(Integer.parseInt(loginPreferences.getString("prevDistrictSelected", "0")));
    }

    private void getDistrictIdFromPrevious(String districtId) {
        Log.i("getAnswerForDistrict", districtId);
    }

    /**
     * Expects a JSON array of objects, each with an "orderNumber" string shown as the item text
     * and an integer "id". Example: [{"id":5,"orderNumber":"A"}] gives names [prompt, "A"] and ids
     * [0, 5], so picking position 1 sets the district to 5.
     */
    private void parseDistrictsJSON(String districts) throws JSONException {
        JSONArray jsonArray = new JSONArray(districts);
        spinnerDistricts.add(getString(R.string.chagua_wilaya));
        spinnerDistrictsId.add(0);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            String name = obj.getString("orderNumber");
            spinnerDistricts.add(name);

            int id = obj.getInt("id");
            spinnerDistrictsId.add(id);
        }

        spinnerArrayAdapterDistricts = new ArrayAdapter<String>(
                getActivity(), R.layout.multiline_spinner, spinnerDistricts);

        spinnerArrayAdapterDistricts.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);

        eLocationSpinner.setAdapter(spinnerArrayAdapterDistricts);

        // Also fires for the prompt at position 0, which stores id 0.
        eLocationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getDistrictLocation = spinnerDistrictsId.get(position);
                myPrefsEdit = loginPreferences.edit();
                // Written on every pick, the prompt included, so the ward question sees "0" if the
                // prompt was chosen last. apply updates the in-memory preferences at once and
                // writes to disk in the background, so the ward page's getString sees the new
                // value.
                myPrefsEdit.putString("prevDistrictSelected", String.valueOf(spinnerDistrictsId.get(position)));
                myPrefsEdit.apply();

                Log.i("prevDistrictSelected?:", "yes");

                if (spinnerDistrictsId.get(position) != 0) {
                    getDistrictLocation = spinnerDistrictsId.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void parseWardsJSON() {
        spinnerArrayAdapterWards = new ArrayAdapter<String>(
                getActivity(), R.layout.multiline_spinner, spinnerWards);

        spinnerArrayAdapterWards.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);

        eLocationSpinner.setAdapter(spinnerArrayAdapterWards);

        eLocationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getWardLocation = spinnerWardsId.get(position);
                if (spinnerWardsId.get(position) != 0)
                    getWardLocation = spinnerWardsId.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Wraps the given name list in a new adapter and reads ids from the given id list, so each
     * fillWards call pairs its fresh lists with a fresh listener; it reuses the
     * spinnerArrayAdapterWards field.
     */
    private void addItemsONSpinner(final List<String> spinner, final ArrayList<Integer> ids) {
        Log.i("gettting?: ", "yes");
        Log.i("getWardLo?: ", String.valueOf(spinner));

        spinnerArrayAdapterWards = new ArrayAdapter<String>(
                getActivity(), R.layout.multiline_spinner, spinner);

        spinnerArrayAdapterWards.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);

        eLocationSpinner.setAdapter(spinnerArrayAdapterWards);

        eLocationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.i("getWardLo?: ", String.valueOf(eLocationSpinner.getSelectedItem()));
                // One position indexes both lists because names and ids were appended in step.
                getWardLocation = ids.get(position);
                if (ids.get(position) != 0)
                    getWardLocation = ids.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds new ward lists on each call, so running it from onActivityCreated and again from
     * setUserVisibleHint replaces the entries instead of adding to them. Example: district 3 with
     * wards "B" (id 12) and "A" (id 7) gives names [prompt, "A", "B"] and ids [0, 7, 12].
     */
    private void fillWards(int district_id) {
        Log.i("huh?: ", String.valueOf(district_id));

        spinnerWards = new ArrayList<>();
        spinnerWardsId = new ArrayList<>();

        spinnerWards.add(getString(R.string.chagua_kata));
        spinnerWardsId.add(0);

        // The DAO session comes from the application object, so the activity's application must be
        // NorteToApp.
        daoSession = ((NorteToApp) mContext.getApplication()).getDaoSession();
        //getting the instance of our DAO
        wardDao = daoSession.getWardDao();

        // Wards whose district id equals the argument, sorted by ward name ascending; an empty
        // result leaves only the prompt in the spinner.
        List<Ward> list = wardDao.queryBuilder()
                .where(WardDao.Properties.District_id.eq(district_id))
                .orderAsc(WardDao.Properties.Ward_name)
                .list();


        for (int i = 0; i < list.size(); i++) {
            spinnerWards.add(list.get(i).getWard_name());
            spinnerWardsId.add(list.get(i).getWard_id());
        }

        addItemsONSpinner(spinnerWards, spinnerWardsId);

        Log.i("WardSizeFor?: ", district_id + " -" + String.valueOf(list.size()));
    }

    /**
     * Same format and steps as the district list, with "orderNumber" as the text and "id" as the
     * value, but no preference is written on selection.
     */
    private void parseAmcosListJSON(String amcosList) throws JSONException {
        JSONArray jsonArray = new JSONArray(amcosList);
        spinnerAmcos.add(getString(R.string.chagua_amcos));
        spinnerAmcosId.add(0);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            String name = obj.getString("orderNumber");
            spinnerAmcos.add(name);

            int id = obj.getInt("id");
            spinnerAmcosId.add(id);
        }

        spinnerArrayAdapterAmcos = new ArrayAdapter<String>(
                getActivity(), R.layout.multiline_spinner, spinnerAmcos);

        spinnerArrayAdapterAmcos.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);

        eLocationSpinner.setAdapter(spinnerArrayAdapterAmcos);

        eLocationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getAmcos = spinnerAmcosId.get(position);
                if (spinnerAmcosId.get(position) != 0)
                    getAmcos = spinnerAmcosId.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Same parsing as the district list; the chosen id goes to getUmilikiShamba, which is saved
     * for the type "umilikishamba_list".
     */
    private void parseUmilikiShambaJSON(String umilikiShambaList) throws JSONException {
        JSONArray jsonArray = new JSONArray(umilikiShambaList);
        spinnerUmilikiShambas.add(getString(R.string.chagua_umiliki_shamba));
        spinnerUmilikiShambasId.add(0);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            String name = obj.getString("orderNumber");
            spinnerUmilikiShambas.add(name);

            int id = obj.getInt("id");
            spinnerUmilikiShambasId.add(id);
        }

        spinnerArrayAdapterUmilikiShamba = new ArrayAdapter<String>(
                getActivity(), R.layout.multiline_spinner, spinnerUmilikiShambas);

        spinnerArrayAdapterUmilikiShamba.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);

        eLocationSpinner.setAdapter(spinnerArrayAdapterUmilikiShamba);

        eLocationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getUmilikiShamba = spinnerUmilikiShambasId.get(position);
                if (spinnerUmilikiShambasId.get(position) != 0)
                    getUmilikiShamba = spinnerUmilikiShambasId.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Same parsing; the chosen id goes to getMfumoWakulima, which is saved for the type
     * "mfumo_list".
     */
    private void parseMfumoWakulimaJSON(String mfumoWakulimaList) throws JSONException {
        JSONArray jsonArray = new JSONArray(mfumoWakulimaList);
        spinnerMfumoWakulimas.add(getString(R.string.chagua_mfumo_wakulima));
        spinnerMfumoWakulimasId.add(0);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            String name = obj.getString("orderNumber");
            spinnerMfumoWakulimas.add(name);

            int id = obj.getInt("id");
            spinnerMfumoWakulimasId.add(id);
        }

        spinnerArrayAdapterMfumoWakulima = new ArrayAdapter<String>(
                getActivity(), R.layout.multiline_spinner, spinnerMfumoWakulimas);

        spinnerArrayAdapterMfumoWakulima.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);

        eLocationSpinner.setAdapter(spinnerArrayAdapterMfumoWakulima);

        eLocationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getMfumoWakulima = spinnerMfumoWakulimasId.get(position);
                if (spinnerMfumoWakulimasId.get(position) != 0)
                    getMfumoWakulima = spinnerMfumoWakulimasId.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Same parsing; the chosen id goes to getMazao, which is saved for the type "mazao_list";
     * choosing the prompt at position 0 gives 0.
     */
    private void parseMazaoJSON(String mazaoList) throws JSONException {
        JSONArray jsonArray = new JSONArray(mazaoList);
        spinnerMazaos.add(getString(R.string.chagua_mazao));
        spinnerMazaosId.add(0);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            String name = obj.getString("orderNumber");
            spinnerMazaos.add(name);

            int id = obj.getInt("id");
            spinnerMazaosId.add(id);
        }

        spinnerArrayAdapterMazao = new ArrayAdapter<String>(
                getActivity(), R.layout.multiline_spinner, spinnerMazaos);

        spinnerArrayAdapterMazao.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);

        eLocationSpinner.setAdapter(spinnerArrayAdapterMazao);

        eLocationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getMazao = spinnerMazaosId.get(position);
                if (spinnerMazaosId.get(position) != 0)
                    getMazao = spinnerMazaosId.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
