/*
 * Holds one mjumbe_wa_eneo row as six String fields, exposed through getters and setters that do
 * no validation, so null and empty values pass through. MjumbeWaEneoDao creates it with the
 * six-argument constructor on load and reads the getters on save.
 */
package norteto.tz.com.model;

/**
 * Entity mapped to table "mjumbe_wa_eneo".
 */
public class MjumbeWaEneo {

    private String jinaLaEneo;
    private String jinaLaKwanza;
    private String jinaLaKati;
    private String jinaLaUkoo;
    private String jinsia;
    private String naYaSimu;

    /**
     * Arguments are taken in table column order, from jinaLaEneo to naYaSimu. Reordering them
     * would put loaded values into the wrong fields.
     */
    public MjumbeWaEneo(String jinaLaEneo, String jinaLaKwanza, String jinaLaKati, String jinaLaUkoo, String jinsia, String naYaSimu) {
        this.jinaLaEneo = jinaLaEneo;
        this.jinaLaKwanza = jinaLaKwanza;
        this.jinaLaKati = jinaLaKati;
        this.jinaLaUkoo = jinaLaUkoo;
        this.jinsia = jinsia;
        this.naYaSimu = naYaSimu;
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public MjumbeWaEneo() {
    }

    public String getJinaLaEneo() {
        return jinaLaEneo;
    }

    public void setJinaLaEneo(String jinaLaEneo) {
        this.jinaLaEneo = jinaLaEneo;
    }

    public String getJinaLaKwanza() {
        return jinaLaKwanza;
    }

    public void setJinaLaKwanza(String jinaLaKwanza) {
        this.jinaLaKwanza = jinaLaKwanza;
    }

    public String getJinaLaKati() {
        return jinaLaKati;
    }

    public void setJinaLaKati(String jinaLaKati) {
        this.jinaLaKati = jinaLaKati;
    }

    public String getJinaLaUkoo() {
        return jinaLaUkoo;
    }

    public void setJinaLaUkoo(String jinaLaUkoo) {
        this.jinaLaUkoo = jinaLaUkoo;
    }

    public String getJinsia() {
        return jinsia;
    }

    public void setJinsia(String jinsia) {
        this.jinsia = jinsia;
    }

    public String getNaYaSimu() {
        return naYaSimu;
    }

    public void setNaYaSimu(String naYaSimu) {
        this.naYaSimu = naYaSimu;
    }

}
