/*
 * Reuses FragmentTextSimple's layout, listeners and answer storage, and only reshapes the answer
 * field after the parent has inflated it.
 */
package norteto.tz.com.farmsurvey.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import norteto.tz.com.R;

/**
 * Survey step for a text answer of several lines: FragmentTextSimple with a taller field.
 */
public class FragmentMultiline extends FragmentTextSimple {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        EditText editText_answer = rootView.findViewById(R.id.editText_answer);
        // Replaces the parent's single-line, word-capitalised input with multi-line text that
        // capitalises sentences. Top gravity and four minimum lines make the field a box whose
        // text starts at its top.
        editText_answer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText_answer.setGravity(Gravity.TOP);
        editText_answer.setMinLines(4);
        return rootView;
    }
}
