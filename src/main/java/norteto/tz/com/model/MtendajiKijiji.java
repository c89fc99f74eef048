/*
 * Holds six nullable strings with a getter and setter for each, laid out like MtendajiKata but
 * with jinaLaKijiji in place of jinaLaKata as its first field. It performs no checks on any value.
 */
package norteto.tz.com.model;

public class MtendajiKijiji {
    private String jinaLaKijiji;

    private String jinaLaKwanza;

    private String jinaLaKati;

    private String jinaLaUkoo;

    private String jinsia;

    private String naYaSimu;

    /**
     * Takes jinaLaKijiji first, then jinaLaKwanza, jinaLaKati, jinaLaUkoo, jinsia and naYaSimu;
     * all six are String, so arguments given in the wrong order still compile and land in the
     * wrong fields.
     */
    public MtendajiKijiji(String jinaLaKijiji, String jinaLaKwanza, String jinaLaKati,
            String jinaLaUkoo, String jinsia, String naYaSimu) {
        this.jinaLaKijiji = jinaLaKijiji;
        this.jinaLaKwanza = jinaLaKwanza;
        this.jinaLaKati = jinaLaKati;
        this.jinaLaUkoo = jinaLaUkoo;
        this.jinsia = jinsia;
        this.naYaSimu = naYaSimu;
    }

    /**
     * Leaves all six fields null until the setters are used.
     */
    public MtendajiKijiji() {
    }

    /**
     * Returns whatever the constructor or setter last stored, null included.
     */
    public String getJinaLaKijiji() {
        return jinaLaKijiji;
    }

    public void setJinaLaKijiji(String jinaLaKijiji) {
        this.jinaLaKijiji = jinaLaKijiji;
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
