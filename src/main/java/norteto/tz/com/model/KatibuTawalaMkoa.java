/*
 * Holds one katibu_tawala_mkoa row as six String fields with plain getters and setters and no
 * checks, so any field may be null or empty. KatibuTawalaMkoaDao builds it through the
 * six-argument constructor when loading and reads it through the getters when saving.
 */
package norteto.tz.com.model;

/**
 * Entity mapped to table "katibu_tawala_mkoa".
 */
public class KatibuTawalaMkoa {

    private String jinaLaMkoa;
    private String jinaLaKwanza;
    private String jinaLaKati;
    private String jinaLaUkoo;
    private String jinsia;
    private String naYaSimu;

    /**
     * Arguments come in the table's column order, from jinaLaMkoa to naYaSimu. Swapping two
     * parameters here would swap those values in every loaded row.
     */
    public KatibuTawalaMkoa(String jinaLaMkoa, String jinaLaKwanza, String jinaLaKati, String jinaLaUkoo, String jinsia, String naYaSimu) {
        this.jinaLaMkoa = jinaLaMkoa;
        this.jinaLaKwanza = jinaLaKwanza;
        this.jinaLaKati = jinaLaKati;
        this.jinaLaUkoo = jinaLaUkoo;
        this.jinsia = jinsia;
        this.naYaSimu = naYaSimu;
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public KatibuTawalaMkoa() {
    }

    public String getJinaLaMkoa() {
        return jinaLaMkoa;
    }

    public void setJinaLaMkoa(String jinaLaMkoa) {
        this.jinaLaMkoa = jinaLaMkoa;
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
