/*
 * Activity that runs a survey given as JSON in the "json_survey" intent extra, showing one
 * ViewPager page per question. onCreate parses the JSON with Gson into SurveyPojo, then builds an
 * ordered list of fragments: an optional start page, one page per question whose type it
 * recognises, and an end page. Each fragment gets its data and the optional "style" string as
 * arguments. Paging forward goes through the public go_to_next and go_to_skip; go_to_skip also
 * writes skipped answers into the Answers singleton. event_survey_completed returns the collected
 * answers to the caller as the activity result.
 */
package norteto.tz.com.farmsurvey;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import norteto.tz.com.R;
import norteto.tz.com.farmsurvey.adapters.AdapterFragmentQ;
import norteto.tz.com.farmsurvey.fragment.FragmentCheckboxes;
import norteto.tz.com.farmsurvey.fragment.FragmentChooseDate;
import norteto.tz.com.farmsurvey.fragment.FragmentDropDown;
import norteto.tz.com.farmsurvey.fragment.FragmentEnd;
import norteto.tz.com.farmsurvey.fragment.FragmentImage;
import norteto.tz.com.farmsurvey.fragment.FragmentMultiline;
import norteto.tz.com.farmsurvey.fragment.FragmentNumber;
import norteto.tz.com.farmsurvey.fragment.FragmentRadioboxes;
import norteto.tz.com.farmsurvey.fragment.FragmentStart;
import norteto.tz.com.farmsurvey.fragment.FragmentTextSimple;
import norteto.tz.com.farmsurvey.models.Question;
import norteto.tz.com.farmsurvey.models.SurveyPojo;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class SurveyActivity extends AppCompatActivity {

     private ViewPager mPager;

     private SurveyPojo mSurveyPojo;

     /**
      * Stays null when no "style" extra is given, and that null is still passed to every fragment.
      */
     private String style_string = null;

     private String lastQuestionNo;

    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main_survey);
            initToolbar();

            // Keeps the soft keyboard hidden when the survey first opens, even if the first page
            // has a text field.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            mPager = findViewById(R.id.pager);

            if (getIntent().getExtras() != null) {

                Bundle extras = getIntent().getExtras();
                // A malformed survey string throws JsonSyntaxException, which the catch below
                // logs, leaving the pager with no adapter.
                mSurveyPojo = new Gson().fromJson(extras.getString("json_survey"), SurveyPojo.class);
                if (extras.containsKey("style")) {
                    style_string = extras.getString("style");
                }

            }

            ArrayList<Fragment> fragments = new ArrayList<Fragment>();

            // Add the survey start unless the intro is skipped
            if (mSurveyPojo.getSurveyProperties().getSkipIntro() == false) {
                FragmentStart frag_start = new FragmentStart();
                Bundle bundle_start = new Bundle();
                // The start and end pages both receive the survey properties under the key
                // "survery_properties", so any reader must use that same key.
                bundle_start.putSerializable("survery_properties", mSurveyPojo.getSurveyProperties());
                bundle_start.putString("style", style_string);
                frag_start.setArguments(bundle_start);
                fragments.add(frag_start);
            }

            // Do all questions
            for (Question qsn : mSurveyPojo.getQuestions()) {

                // Types are matched by exact, case-sensitive string. A question whose type matches
                // none of the eight values gets no page, which shifts the page index of every
                // later question. The checks are independent, but the values differ, so at most
                // one page is added per question.
                if (qsn.getQuestionType().equals("String"))
                {
                    FragmentTextSimple frag_textsimple = new FragmentTextSimple();
                    Bundle bun_textsimple = new Bundle();
                    bun_textsimple.putSerializable("data", qsn);
                    bun_textsimple.putString("style", style_string);
                    frag_textsimple.setArguments(bun_textsimple);
                    fragments.add(frag_textsimple);
                }

                if (qsn.getQuestionType().equals("Checkboxes")) {
                    FragmentCheckboxes frag_chbx = new FragmentCheckboxes();
                    Bundle bun_chbx = new Bundle();
                    bun_chbx.putSerializable("data", qsn);
                    bun_chbx.putString("style", style_string);
                    frag_chbx.setArguments(bun_chbx);
                    fragments.add(frag_chbx);
                }

                if (qsn.getQuestionType().equals("Radioboxes")) {
                    FragmentRadioboxes frag_radioboxes = new FragmentRadioboxes();
                    Bundle bun_radioboxes = new Bundle();
                    bun_radioboxes.putSerializable("data", qsn);
                    bun_radioboxes.putString("style", style_string);
                    frag_radioboxes.setArguments(bun_radioboxes);
                    fragments.add(frag_radioboxes);
                }

                if (qsn.getQuestionType().equals("Number")) {
                    FragmentNumber frag_number = new FragmentNumber();
                    Bundle bun_number = new Bundle();
                    bun_number.putSerializable("data", qsn);
                    bun_number.putString("style", style_string);
                    frag_number.setArguments(bun_number);
                    fragments.add(frag_number);
                }

                if (qsn.getQuestionType().equals("StringMultiline")) {
                    FragmentMultiline frag_multiline = new FragmentMultiline();
                    Bundle bun_multiline = new Bundle();
                    bun_multiline.putSerializable("data", qsn);
                    bun_multiline.putString("style", style_string);
                    frag_multiline.setArguments(bun_multiline);
                    fragments.add(frag_multiline);
                }

                if (qsn.getQuestionType().equals("Date")) {
                    FragmentChooseDate frag_date = new FragmentChooseDate();
                    Bundle bun_date = new Bundle();
                    bun_date.putSerializable("data", qsn);
                    bun_date.putString("style", style_string);
                    frag_date.setArguments(bun_date);
                    fragments.add(frag_date);
                }

                if (qsn.getQuestionType().equals("DropDown")) {
                    FragmentDropDown frag_dropDown = new FragmentDropDown();
                    Bundle bun_dropDown = new Bundle();
                    bun_dropDown.putSerializable("data", qsn);
                    bun_dropDown.putString("style", style_string);
                    frag_dropDown.setArguments(bun_dropDown);
                    fragments.add(frag_dropDown);
                }

                if (qsn.getQuestionType().equals("Image")) {
                    FragmentImage frag_image = new FragmentImage();
                    Bundle bun_image = new Bundle();
                    bun_image.putSerializable("data", qsn);
                    bun_image.putString("style", style_string);
                    frag_image.setArguments(bun_image);
                    fragments.add(frag_image);
                }
            }

            // Finish with the closing fragment
            FragmentEnd frag_end = new FragmentEnd();
            Bundle bundle_end = new Bundle();
            bundle_end.putSerializable("survery_properties", mSurveyPojo.getSurveyProperties());
            bundle_end.putString("style", style_string);
            frag_end.setArguments(bundle_end);
            fragments.add(frag_end);

            // Adapter pages follow the list order, so page 0 is the start page unless skipIntro is
            // true, in which case it is the first question.
            AdapterFragmentQ mPagerAdapter = new AdapterFragmentQ(getSupportFragmentManager(), fragments);
            mPager.setAdapter(mPagerAdapter);
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }

    }


    private void initToolbar() {
        // getSupportActionBar is null when the activity theme has no action bar, so the theme used
        // here must supply one.
        getSupportActionBar().setTitle("Fomu");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    public void go_to_next()
    {
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
    }

    public void go_to_skip(String qsn_number_is, String value_of_answer)
    {


        Log.i("qsn_number_is?: ", qsn_number_is);
        lastQuestionNo = qsn_number_is;
        Log.i("qsn_number_is?: ", lastQuestionNo);

        // Question "10" answered "HAPANA" stores empty answers for 11 to 14, so they still appear
        // in the result, then moves past their four pages to question 15. This assumes those four
        // questions each have exactly one page directly after question 10.
        if (qsn_number_is.equals("10")){
            // Only the exact text "HAPANA" triggers the skip. Any other answer, including a
            // different letter case, advances one page.
            if (value_of_answer.equals("HAPANA")) {                //if HAPANA skip questions 11 to 14
                Answers.getInstance().put_answer("11", "");
                Answers.getInstance().put_answer("12", "");
                Answers.getInstance().put_answer("13", "");
                Answers.getInstance().put_answer("14", "");
                // Example: from question 10 on page 11, this shows page 16.
                mPager.setCurrentItem(mPager.getCurrentItem() + 5);
            }else {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            }
        }else {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        }

    }

    /**
     * Up is handled as Back, so the toolbar arrow also steps back one page instead of leaving the
     * survey.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void onBackPressed() {

        // Only from the first page does Back leave the activity, and since no result is set the
        // caller receives RESULT_CANCELED. Elsewhere it moves back one page without clearing
        // answers.
        if (mPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }

    public void event_survey_completed(Answers answers)
    {
        Intent returnIntent = new Intent();

        // The caller reads the answers from the "answers" extra with RESULT_OK. finish then closes
        // the survey screen so it does not stay on the back stack.
        returnIntent.putExtra("answers", answers.get_json_object());

        setResult(RESULT_OK, returnIntent);
        finish();
    }

}
