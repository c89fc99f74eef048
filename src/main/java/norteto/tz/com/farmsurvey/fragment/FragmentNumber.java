/*
 * Shows one numeric survey question and saves the typed value under its question number when
 * Continue is pressed, then moves SurveyActivity to the next question. For a required question, a
 * text watcher keeps Continue hidden until the input fits the rule for its number type, and copies
 * the text into that type's field. An optional question reads the field when Continue is clicked.
 * The number type, "phone", "idadiShamba" or "ukubwaShamba", picks which field is stored.
 */
package norteto.tz.com.farmsurvey.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import norteto.tz.com.R;
import norteto.tz.com.farmsurvey.Answers;
import norteto.tz.com.farmsurvey.SurveyActivity;
import norteto.tz.com.farmsurvey.models.Question;

public class FragmentNumber extends Fragment {

    private Button button_continue;
    private TextView questionNo, textview_q_title, textDescription;
    private EditText editText_answer;
    private InputMethodManager imm;
    private Question q_data;

    /**
     * There is one field per number type. On a required question each field holds the last text
     * that passed its length rule, which may differ from the current text.
     */
    private String getPhoneNo;
    private String getIdadiMashamba;
    private String getUkubwaShamba;
    private FragmentActivity mContext;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_text_simple, container, false);
        // Fetched here because onActivityCreated hides the keyboard with it before anything else.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        button_continue = rootView.findViewById(R.id.button_continue);
        questionNo = rootView.findViewById(R.id.questionNumber);
        textview_q_title = rootView.findViewById(R.id.textview_q_title);
        textDescription = rootView.findViewById(R.id.textDescription);
        editText_answer = rootView.findViewById(R.id.editText_answer);
        // Gives a numeric keyboard that allows a decimal point; no sign flag is set, so a minus is
        // not offered.
        editText_answer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        button_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are captured by the text watcher, which exists only for required
                // questions; an optional question takes the field's text here.
                if (!q_data.getRequired()) getPhoneNo = getIdadiMashamba = getUkubwaShamba = editText_answer.getText().toString();
                // A number type outside the three checked strings stores nothing, and the survey
                // still advances.
                if (q_data.getNumberType().equals("phone")) {
                    Answers.getInstance().put_answer(questionNo.getText().toString(), getPhoneNo);
                }
                if (q_data.getNumberType().equals("idadiShamba")){
                    Answers.getInstance().put_answer(questionNo.getText().toString(), getIdadiMashamba);
                }
                if (q_data.getNumberType().equals("ukubwaShamba")){
                    Answers.getInstance().put_answer(questionNo.getText().toString(), getUkubwaShamba);
                }


                ((SurveyActivity) mContext).go_to_next();
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getActivity();
        // The keyboard is hidden first and then shown again for the answer field at the end of
        // this method.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        q_data = (Question) getArguments().getSerializable("data");

        if (q_data.getRequired()) {
            button_continue.setVisibility(View.GONE);
            editText_answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // A phone number needs exactly 10 characters. Typing the tenth shows Continue
                    // and stores the text; an eleventh hides Continue again, while getPhoneNo
                    // keeps the 10-character value.
                    if (q_data.getNumberType().equals("phone")) {
                        if (editable.length() == 10) {
                            getPhoneNo = editText_answer.getText().toString();
                            Log.i("phoneNOO?: ", getPhoneNo);
                            button_continue.setVisibility(View.VISIBLE);
                        }
                        else {
                            button_continue.setVisibility(View.GONE);
                        }
                    }
                    else if (q_data.getNumberType().equals("idadiShamba")){
                        // A single character is enough to count as answered; emptying the field
                        // hides Continue again.
                        if (editable.length() >= 1){
                            getIdadiMashamba = editText_answer.getText().toString();
                            button_continue.setVisibility(View.VISIBLE);
                        }else{
                            button_continue.setVisibility(View.GONE);
                        }
                    }
                    else if (q_data.getNumberType().equals("ukubwaShamba")){
                        if (editable.length() >= 1){
                            getUkubwaShamba = editText_answer.getText().toString();
                            button_continue.setVisibility(View.VISIBLE);
                        }else{
                            button_continue.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        // The question number is set as plain text, unlike the title and description, and that
        // text becomes the key passed to put_answer.
        questionNo.setText(q_data.getQuestionNo());
        textview_q_title.setText(Html.fromHtml(q_data.getQuestionTitle()));
        textDescription.setText(Html.fromHtml(q_data.getDescription()));

        editText_answer.requestFocus();
        // This local shadows the field; both refer to the input method service.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText_answer, 0);


    }
}
