/*
 * Asks for a date with a DatePicker and stores it in Answers under the question number shown on
 * screen, then moves the host SurveyActivity to the next page. The question comes from the "data"
 * argument. The picker is set to the current day. For a required question Continue stays hidden
 * until the date is changed, and any change reveals it.
 */
package norteto.tz.com.farmsurvey.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import norteto.tz.com.R;
import norteto.tz.com.farmsurvey.Answers;
import norteto.tz.com.farmsurvey.SurveyActivity;
import norteto.tz.com.farmsurvey.models.Question;

import java.util.Calendar;
import java.util.Locale;

/**
 * Survey step for a date, stored as yyyy-MM-dd (e.g. 1980-03-25).
 */
public class FragmentChooseDate extends Fragment {

    private Button button_continue;
    private TextView questionNumber, textview_q_title, textDescription;
    private DatePicker datePicker;
    private Question q_data;
    private FragmentActivity mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_choose_date, container, false);

        button_continue = rootView.findViewById(R.id.button_continue);
        questionNumber = rootView.findViewById(R.id.questionNumber);
        textview_q_title = rootView.findViewById(R.id.textview_q_title);
        textDescription = rootView.findViewById(R.id.textDescription);
        datePicker = rootView.findViewById(R.id.datePicker);

        button_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months run 0 to 11, so 1 is added, and %02d pads: month index 2 and
                // day 5 become 03 and 05. Locale.US keeps the digits ASCII whatever language the
                // app uses.
                String date = String.format(Locale.US, "%04d-%02d-%02d",
                        datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                Answers.getInstance().put_answer(questionNumber.getText().toString(), date);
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

        questionNumber.setText(q_data.getQuestionNo());
        textview_q_title.setText(Html.fromHtml(q_data.getQuestionTitle()));
        textDescription.setText(Html.fromHtml(q_data.getDescription()));

        // The picker opens on today; a required question shows Continue only once a date has been
        // picked.
        if (q_data.getRequired()) {
            button_continue.setVisibility(View.GONE);
        }
        // The listener fires only on a change. On a required question, leaving the picker on today
        // keeps Continue hidden until the date is moved at least once.
        Calendar today = Calendar.getInstance();
        datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Once shown, Continue is never hidden again by this fragment.
                        button_continue.setVisibility(View.VISIBLE);
                    }
                });
    }
}
