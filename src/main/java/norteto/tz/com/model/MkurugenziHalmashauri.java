/*
 * Holds six String values in private fields. They are set either all at once through the
 * six-argument constructor or one by one through setters, and read back through matching getters.
 * No value is checked or changed on the way in or out, so any field may be null or empty.
 */
package norteto.tz.com.model;

public class MkurugenziHalmashauri {

    private String jinaLaHalmashauri;
    private String jinaLaKwanza;
    private String jinaLaKati;
    private String jinaLaUkoo;
    private String jinsia;
    private String naYaSimu;

    /**
     * Arguments are assigned in the order the fields are declared; swapping two String arguments
     * still compiles but stores the values in the wrong fields.
     */
    public MkurugenziHalmashauri(String jinaLaHalmashauri, String jinaLaKwanza, String jinaLaKati, String jinaLaUkoo, String jinsia, String naYaSimu) {
        this.jinaLaHalmashauri = jinaLaHalmashauri;
        this.jinaLaKwanza = jinaLaKwanza;
        this.jinaLaKati = jinaLaKati;
        this.jinaLaUkoo = jinaLaUkoo;
        this.jinsia = jinsia;
        this.naYaSimu = naYaSimu;
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public MkurugenziHalmashauri() {
    }

    public String getJinaLaHalmashauri() {
        return jinaLaHalmashauri;
    }

    public void setJinaLaHalmashauri(String jinaLaHalmashauri) {
        this.jinaLaHalmashauri = jinaLaHalmashauri;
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
