/*
 * Shows a question from the "data" argument with a one-line EditText. Continue stores the trimmed
 * text in Answers under the question number shown on screen, then asks the host SurveyActivity for
 * the next page. Subclasses such as FragmentMultiline call this onCreateView and adjust the field
 * afterwards. For a required question, a TextWatcher shows Continue only while the trimmed text is
 * not empty.
 */
package norteto.tz.com.farmsurvey.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import norteto.tz.com.R;
import norteto.tz.com.farmsurvey.Answers;
import norteto.tz.com.farmsurvey.SurveyActivity;
import norteto.tz.com.farmsurvey.models.Question;

/**
 * Survey step for a one-line text answer.
 */
public class FragmentTextSimple extends Fragment {

    private Button button_continue;
    private TextView questionNo, textview_q_title, textDescription;
    private EditText editText_answer;
    private Question q_data;
    private FragmentActivity mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is shared with FragmentNumber, which sets its own input type.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_text_simple, container, false);

        button_continue = rootView.findViewById(R.id.button_continue);
        questionNo = rootView.findViewById(R.id.questionNumber);
        textview_q_title = rootView.findViewById(R.id.textview_q_title);
        textDescription = rootView.findViewById(R.id.textDescription);
        editText_answer = rootView.findViewById(R.id.editText_answer);
        // CAP_WORDS starts each word with a capital; a subclass replaces this by setting its own
        // type after calling super.onCreateView.
        editText_answer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        button_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming drops leading and trailing spaces, so "  Juma " is stored as "Juma".
                Answers.getInstance().put_answer(questionNo.getText().toString(), editText_answer.getText().toString().trim());
                ((SurveyActivity) mContext).go_to_next();
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getActivity();
        q_data = (Question) getArguments().getSerializable("data");

        // As in FragmentNumber: a required question shows Continue only once it has an answer.
        if (q_data.getRequired()) {
            // Checked against the current text first, so a field that already holds text starts
            // with Continue visible.
            button_continue.setVisibility(editText_answer.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            editText_answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Whitespace alone counts as empty: "   " hides Continue.
                    button_continue.setVisibility(editable.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
                }
            });
        }

        questionNo.setText(q_data.getQuestionNo());
        textview_q_title.setText(Html.fromHtml(q_data.getQuestionTitle()));
        textDescription.setText(Html.fromHtml(q_data.getDescription()));
    }
}
