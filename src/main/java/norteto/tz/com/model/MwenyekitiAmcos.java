/*
 * Plain mutable holder for five strings, jinaLaKwanza, jinaLaKati, jinaLaUkoo, jinsia and
 * naYaSimu, with no id field, no validation and no derived values. Getters return exactly what was
 * last set.
 */
package norteto.tz.com.model;

public class MwenyekitiAmcos {
    private String jinaLaKwanza;
    private String jinaLaKati;
    private String jinaLaUkoo;
    private String jinsia;
    private String naYaSimu;

    /**
     * Stores each argument unchanged, nulls included. The parameter order is the same five-field
     * order used by MwekahazinaAmcos.
     */
    public MwenyekitiAmcos(String jinaLaKwanza, String jinaLaKati, String jinaLaUkoo,
            String jinsia, String naYaSimu) {
        this.jinaLaKwanza = jinaLaKwanza;
        this.jinaLaKati = jinaLaKati;
        this.jinaLaUkoo = jinaLaUkoo;
        this.jinsia = jinsia;
        this.naYaSimu = naYaSimu;
    }

    /**
     * Every field stays null until its setter is called.
     */
    public MwenyekitiAmcos() {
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
