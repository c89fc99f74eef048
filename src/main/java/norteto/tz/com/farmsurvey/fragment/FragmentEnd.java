/*
 * Last page of the survey: it shows the end message from the SurveyProperties argument, rendered
 * as HTML, and on finish hands the Answers instance to the hosting SurveyActivity. mContext is set
 * in onActivityCreated, before the button can be tapped.
 */
package norteto.tz.com.farmsurvey.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import norteto.tz.com.R;
import norteto.tz.com.farmsurvey.Answers;
import norteto.tz.com.farmsurvey.SurveyActivity;
import norteto.tz.com.farmsurvey.models.SurveyProperties;

/**
 * End Fragment.
 */
public class FragmentEnd extends Fragment {
    private FragmentActivity mContext;
    private TextView textView_end;

    public FragmentEnd() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_end, container, false);
        Button button_finish = rootView.findViewById(R.id.button_finish);
        textView_end = rootView.findViewById(R.id.textView_end);

        // The host must be a SurveyActivity; it receives the same Answers instance that the
        // question pages filled through put_answer.
        button_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SurveyActivity) mContext).event_survey_completed(Answers.getInstance());
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The key is spelled "survery_properties" and must match the key the caller put in the
        // Bundle; getSerializable returns null when the key is absent.
        SurveyProperties data = (SurveyProperties) getArguments().getSerializable("survery_properties");
        textView_end.setText(Html.fromHtml(data.getEndMessage()));
    }

}
