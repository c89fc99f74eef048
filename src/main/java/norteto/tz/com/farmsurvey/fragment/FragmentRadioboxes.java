/*
 * Shows one question from the "data" argument and adds a RadioButton for each choice into a
 * RadioGroup, which keeps only one checked. Continue stores the chosen text under the question
 * number shown on screen. It then passes both number and answer to SurveyActivity.go_to_skip,
 * which picks the next page. A required question hides Continue until a choice is made. An
 * unrequired one can continue with nothing chosen, which passes null.
 */
package norteto.tz.com.farmsurvey.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import norteto.tz.com.R;
import norteto.tz.com.farmsurvey.Answers;
import norteto.tz.com.farmsurvey.SurveyActivity;
import norteto.tz.com.farmsurvey.models.Question;

/**
 * Survey step with one choice; the answer is the chosen text. It moves on through go_to_skip, so
 * question "10" answered "HAPANA" skips the questions that follow it.
 */
public class FragmentRadioboxes extends Fragment {

    private Button button_continue;
    private TextView questionNumber, textview_q_title, textDescription;
    private RadioGroup radioGroup;
    private Question q_data;
    private FragmentActivity mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_radioboxes, container, false);

        button_continue = rootView.findViewById(R.id.button_continue);
        questionNumber = rootView.findViewById(R.id.questionNumber);
        textview_q_title = rootView.findViewById(R.id.textview_q_title);
        textDescription = rootView.findViewById(R.id.textDescription);
        radioGroup = rootView.findViewById(R.id.radioGroup);

        button_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answer = getChosen();
                // With nothing chosen the answer is null, which clears any earlier answer stored
                // under this number.
                Answers.getInstance().put_answer(questionNumber.getText().toString(), answer);
                ((SurveyActivity) mContext).go_to_skip(questionNumber.getText().toString(), answer);
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getActivity();
        q_data = (Question) getArguments().getSerializable("data");

        questionNumber.setText(q_data.getQuestionNo());
        textview_q_title.setText(Html.fromHtml(q_data.getQuestionTitle()));
        textDescription.setText(Html.fromHtml(q_data.getDescription()));

        // Buttons made in code get generated ids, and the group tracks the checked one by that id,
        // which getChosen looks up.
        for (String choice : q_data.getChoices()) {
            RadioButton rb = new RadioButton(mContext);
            rb.setText(choice);
            radioGroup.addView(rb);
        }

        // A required question shows Continue only once a choice is made.
        if (q_data.getRequired()) {
            button_continue.setVisibility(View.GONE);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // NO_ID arrives when the group's check is cleared, which hides Continue again.
                    button_continue.setVisibility(checkedId == View.NO_ID ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    /**
     * The text of the chosen button, or null when none is chosen.
     */
    private String getChosen() {
        // getCheckedRadioButtonId returns View.NO_ID when nothing is checked, so findViewById
        // finds no view and null is returned.
        RadioButton rb = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        return rb == null ? null : rb.getText().toString();
    }
}
