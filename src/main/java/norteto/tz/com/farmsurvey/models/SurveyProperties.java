/*
 * Holds the survey-level settings Gson reads from the JSON object under "survey_properties": a
 * title, intro and end messages, and a flag for skipping the intro. Each field is filled from the
 * JSON key named in its annotation.
 */
package norteto.tz.com.farmsurvey.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SurveyProperties implements Serializable {

    /**
     * Filled from the JSON key "cartProdName". A document that only has a key named "title" leaves
     * this field null.
     */
    @SerializedName("cartProdName")
    @Expose
    private String title;
    @SerializedName("intro_message")
    @Expose
    private String introMessage;
    @SerializedName("end_message")
    @Expose
    private String endMessage;
    /**
     * Boxed Boolean, so a missing "skip_intro" key leaves it null. Callers that unbox it without a
     * check will throw.
     */
    @SerializedName("skip_intro")
    @Expose
    private Boolean skipIntro;

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @return
     *     The introMessage
     */
    public String getIntroMessage() {
        return introMessage;
    }

    /**
     * 
     * @param introMessage
     *     The intro_message
     */
    public void setIntroMessage(String introMessage) {
        this.introMessage = introMessage;
    }

    /**
     * 
     * @return
     *     The endMessage
     */
    public String getEndMessage() {
        return endMessage;
    }

    /**
     * 
     * @param endMessage
     *     The end_message
     */
    public void setEndMessage(String endMessage) {
        this.endMessage = endMessage;
    }

    /**
     * 
     * @return
     *     The skipIntro
     */
    public Boolean getSkipIntro() {
        // May return null when the key was absent from the parsed JSON.
        return skipIntro;
    }

    /**
     * 
     * @param skipIntro
     *     The skip_intro
     */
    public void setSkipIntro(Boolean skipIntro) {
        this.skipIntro = skipIntro;
    }

}
