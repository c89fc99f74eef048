/*
 * Plain data holder for one "wakala_macleans" row: seven nullable strings, filled by the full
 * constructor or by the setters.
 */
package norteto.tz.com.model;

public class WakalaMacleans {

    private String jinaLaWakala;
    private String eneoLaUwakala;
    private String jinaLaKwanza;
    private String jinaLaKati;
    private String jinaLaUkoo;
    private String jinsia;
    private String naYaSimu;

    /**
     * The parameter order must match the column order that WakalaMacleansDao.readEntity passes in,
     * columns 0 to 6; reordering the parameters would silently put values into the wrong fields.
     */
    public WakalaMacleans(String jinaLaWakala, String eneoLaUwakala, String jinaLaKwanza, String jinaLaKati, String jinaLaUkoo, String jinsia, String naYaSimu) {
        this.jinaLaWakala = jinaLaWakala;
        this.eneoLaUwakala = eneoLaUwakala;
        this.jinaLaKwanza = jinaLaKwanza;
        this.jinaLaKati = jinaLaKati;
        this.jinaLaUkoo = jinaLaUkoo;
        this.jinsia = jinsia;
        this.naYaSimu = naYaSimu;
    }

    /**
     * Leaves every field null until the setters are called; WakalaMacleansDao.readEntity(cursor,
     * entity, offset) can fill an object in that state.
     */
    public WakalaMacleans() {
    }

    public String getJinaLaWakala() {
        return jinaLaWakala;
    }

    public void setJinaLaWakala(String jinaLaWakala) {
        this.jinaLaWakala = jinaLaWakala;
    }

    public String getEneoLaUwakala() {
        return eneoLaUwakala;
    }

    public void setEneoLaUwakala(String eneoLaUwakala) {
        this.eneoLaUwakala = eneoLaUwakala;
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
