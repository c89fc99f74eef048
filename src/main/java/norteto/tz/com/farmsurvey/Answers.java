package norteto.tz.com.farmsurvey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The survey answers, one app-wide instance keyed by question number. Nothing clears it: a later
 * form overwrites the keys it asks and the others keep their earlier values.
 */
public class Answers {

    private static Answers instance;

    private JSONObject answers = new JSONObject();

    private Answers() {
    }

    /**
     * synchronized so two threads cannot each create an instance.
     */
    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    /**
     * Stores the answer under the question number; a null answer removes the key (org.json's put).
     */
    public void put_answer(String questionNo, String answer) {
        try {
            // org.json throws JSONException for a null key; it is only printed and the answer is
            // dropped.
            answers.put(questionNo, answer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The answers as JSON text, e.g. {"1":"Juma","2":"Ali"}.
     */
    public String get_json_object() {
        return answers.toString();
    }

}
