/*
 * Holds six nullable strings for one row of mtendaji_kata as MtendajiKataDao reads and writes it,
 * with jinaLaKata first followed by the same five fields as MtendajiAmcos. It performs no checks
 * on any value.
 */
package norteto.tz.com.model;

public class MtendajiKata {
    private String jinaLaKata;

    private String jinaLaKwanza;

    private String jinaLaKati;

    private String jinaLaUkoo;

    private String jinsia;

    private String naYaSimu;

    /**
     * Parameter order is the table's column order, so MtendajiKataDao's readEntity hands columns 0
     * to 5 straight to this constructor; all six are String, so swapped arguments still compile.
     */
    public MtendajiKata(String jinaLaKata, String jinaLaKwanza, String jinaLaKati, String jinaLaUkoo,
            String jinsia, String naYaSimu) {
        this.jinaLaKata = jinaLaKata;
        this.jinaLaKwanza = jinaLaKwanza;
        this.jinaLaKati = jinaLaKati;
        this.jinaLaUkoo = jinaLaUkoo;
        this.jinsia = jinsia;
        this.naYaSimu = naYaSimu;
    }

    /**
     * Leaves all six fields null until set.
     */
    public MtendajiKata() {
    }

    /**
     * jinaLaKata maps to column 0, JINA_LA_KATA, in MtendajiKataDao.
     */
    public String getJinaLaKata() {
        return jinaLaKata;
    }

    public void setJinaLaKata(String jinaLaKata) {
        this.jinaLaKata = jinaLaKata;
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
