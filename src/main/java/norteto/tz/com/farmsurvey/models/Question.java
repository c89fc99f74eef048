package norteto.tz.com.farmsurvey.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question of the survey JSON, read by Gson; the field names are the JSON keys. It is
 * Serializable so SurveyActivity can hand it to its page under "data".
 */
public class Question implements Serializable {

    /**
     * Picks the page: "String", "Number", "StringMultiline", "Date", "Checkboxes",
     * "Radioboxes", "DropDown" or "Image".
     */
    private String questionType;
    /**
     * Key the answer is stored under in Answers, e.g. "10".
     */
    private String questionNo;
    private String questionTitle;
    private String description;
    /**
     * A boxed Boolean like SurveyProperties' skipIntro, so the JSON must carry "required".
     */
    private Boolean required;
    /**
     * For "DropDown": "wilayalocation", "katalocation", "amcos_list", "mfumo_list",
     * "umilikishamba_list" or "mazao_list".
     */
    private String dropDownType;
    /**
     * For "Number": "phone", "idadiShamba" or "ukubwaShamba".
     */
    private String numberType;
    /**
     * For "Image": "profileImage" or "signature".
     */
    private String imageType;
    /**
     * The options of "Checkboxes" and "Radioboxes"; the chosen text is the answer.
     */
    private List<String> choices = new ArrayList<String>();

    public String getQuestionType() {
        return questionType;
    }

    public String getQuestionNo() {
        return questionNo;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Null when the JSON has no "required" key. Unboxing it directly in a condition throws
     * NullPointerException.
     */
    public Boolean getRequired() {
        return required;
    }

    public String getDropDownType() {
        return dropDownType;
    }

    public String getNumberType() {
        return numberType;
    }

    public String getImageType() {
        return imageType;
    }

    /**
     * Empty, not null, when the JSON has no "choices" key, since Gson builds through the default
     * constructor and the initializer runs. An explicit null in the JSON still gives null.
     */
    public List<String> getChoices() {
        return choices;
    }

}
