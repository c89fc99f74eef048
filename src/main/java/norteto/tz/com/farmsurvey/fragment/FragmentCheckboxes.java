/*
 * Shows one question taken from the "data" argument and adds a CheckBox for each choice. The
 * question number set on screen doubles as the answer key. Continue reads that number, stores the
 * ticked texts under it in Answers, then calls the host SurveyActivity's go_to_next. For a
 * required question, every tick change decides whether Continue shows. An unrequired one leaves
 * Continue alone, so saving with nothing ticked stores an empty string.
 */
package norteto.tz.com.farmsurvey.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import norteto.tz.com.R;
import norteto.tz.com.farmsurvey.Answers;
import norteto.tz.com.farmsurvey.SurveyActivity;
import norteto.tz.com.farmsurvey.models.Question;

import java.util.ArrayList;

/**
 * Survey step where several choices may be ticked; the answer is the ticked texts joined by ", ".
 */
public class FragmentCheckboxes extends Fragment {

    private Button button_continue;
    private TextView questionNumber, textview_q_title, textDescription;
    private LinearLayout linearCheckboxes;
    /**
     * Holds the boxes in choice order, so getChecked returns ticked texts in the order the choices
     * were given.
     */
    private ArrayList<CheckBox> allCb = new ArrayList<>();
    private Question q_data;
    private FragmentActivity mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_checkboxes, container, false);

        button_continue = rootView.findViewById(R.id.button_continue);
        questionNumber = rootView.findViewById(R.id.questionNumber);
        textview_q_title = rootView.findViewById(R.id.textview_q_title);
        textDescription = rootView.findViewById(R.id.textDescription);
        linearCheckboxes = rootView.findViewById(R.id.linearCheckboxes);

        button_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking the first and third of "Mahindi", "Mpunga", "Maharage" stores "Mahindi,
                // Maharage".
                Answers.getInstance().put_answer(questionNumber.getText().toString(), TextUtils.join(", ", getChecked()));
                ((SurveyActivity) mContext).go_to_next();
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mContext and q_data are only set here, after onCreateView, and the Continue listener
        // relies on both.
        mContext = getActivity();
        q_data = (Question) getArguments().getSerializable("data");

        // The number shown here is read back by the Continue listener as the key for the answer.
        questionNumber.setText(q_data.getQuestionNo());
        textview_q_title.setText(Html.fromHtml(q_data.getQuestionTitle()));
        textDescription.setText(Html.fromHtml(q_data.getDescription()));

        // The views are rebuilt with each new fragment view, so the list starts empty.
        allCb.clear();
        for (String choice : q_data.getChoices()) {
            CheckBox cb = new CheckBox(mContext);
            cb.setText(choice);
            linearCheckboxes.addView(cb);
            allCb.add(cb);

            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Any tick or untick re-runs the visibility check.
                    showContinue();
                }
            });
        }
        // Run once after the boxes are built, so a required question starts with Continue hidden.
        showContinue();
    }

    /**
     * A required question shows Continue only while at least one box is ticked.
     */
    private void showContinue() {
        // Unrequired questions never change the button's visibility here.
        if (q_data.getRequired()) {
            button_continue.setVisibility(getChecked().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private ArrayList<String> getChecked() {
        ArrayList<String> checked = new ArrayList<>();
        for (CheckBox cb : allCb) {
            if (cb.isChecked()) {
                checked.add(cb.getText().toString());
            }
        }
        return checked;
    }
}
