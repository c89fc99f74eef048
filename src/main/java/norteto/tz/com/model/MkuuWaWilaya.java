/*
 * A plain holder for six strings, each with a getter and setter, that can be built all at once or
 * field by field.
 */
package norteto.tz.com.model;

public class MkuuWaWilaya {

    private String jinaLaWilaya;
    private String jinaLaKwanza;
    private String jinaLaKati;
    private String jinaLaUkoo;
    private String jinsia;
    private String naYaSimu;

    /**
     * Stores each argument unchanged, so null arguments leave the matching fields null.
     */
    public MkuuWaWilaya(String jinaLaWilaya,
                        String jinaLaKwanza,
                        String jinaLaKati,
                        String jinaLaUkoo,
                        String jinsia,
                        String naYaSimu) {

        this.jinaLaWilaya = jinaLaWilaya;
        this.jinaLaKwanza = jinaLaKwanza;
        this.jinaLaKati = jinaLaKati;
        this.jinaLaUkoo = jinaLaUkoo;
        this.jinsia = jinsia;
        this.naYaSimu = naYaSimu;
    }

    /**
     * Leaves all six fields null until the setters are called.
     */
    public MkuuWaWilaya(){}

    /**
     * The getters return the stored values as they are, with no defaults, so a field that was
     * never set reads back as null.
     */
    public String getJinaLaWilaya() {
        return jinaLaWilaya;
    }

    public void setJinaLaWilaya(String jinaLaWilaya) {
        this.jinaLaWilaya = jinaLaWilaya;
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
