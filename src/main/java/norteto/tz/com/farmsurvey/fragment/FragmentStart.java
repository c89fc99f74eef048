/*
 * Reads the survey's SurveyProperties from its arguments and renders the title and intro text
 * through Html.fromHtml, so markup in them is shown formatted. The button does nothing but call
 * go_to_next on the host SurveyActivity.
 */
package norteto.tz.com.farmsurvey.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import norteto.tz.com.R;
import norteto.tz.com.farmsurvey.SurveyActivity;
import norteto.tz.com.farmsurvey.models.SurveyProperties;

/**
 * Intro page: the survey title and intro message, and a button that opens the first question.
 */
public class FragmentStart extends Fragment {
    /**
     * Set in onActivityCreated; the button's listener casts it, so the host has to be a
     * SurveyActivity.
     */
    private FragmentActivity mContext;
    private TextView textView_start_title, textView_start_message;

    /**
     * The framework recreates fragments through this no-argument constructor, so data can only
     * come through the arguments bundle.
     */
    public FragmentStart() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_start, container, false);
        Button button_continue = rootView.findViewById(R.id.button_continue);
        textView_start_title = rootView.findViewById(R.id.textView_start_title);
        textView_start_message = rootView.findViewById(R.id.textView_start_message);

        button_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SurveyActivity) mContext).go_to_next();
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // Same key, spelled the same way, as SurveyActivity and FragmentEnd use.
        SurveyProperties data = (SurveyProperties) getArguments().getSerializable("survery_properties");
        // fromHtml turns tags such as <b> into styled text rather than showing them literally.
        textView_start_title.setText(Html.fromHtml(data.getTitle()));
        textView_start_message.setText(Html.fromHtml(data.getIntroMessage()));
    }

}
