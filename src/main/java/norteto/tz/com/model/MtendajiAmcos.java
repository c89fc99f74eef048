/*
 * Holds five nullable strings for one row of the mtendaji_amcos table as MtendajiAmcosDao reads
 * and writes it, with a getter and setter per field and no checks on any value.
 */
package norteto.tz.com.model;

public class MtendajiAmcos {
    private String jinaLaKwanza;

    private String jinaLaKati;

    private String jinaLaUkoo;

    private String jinsia;

    private String naYaSimu;

    /**
     * Argument order matches the column order MtendajiAmcosDao reads, so its readEntity passes
     * columns 0 to 4 straight through; since all five are String, swapped arguments still compile.
     */
    public MtendajiAmcos(String jinaLaKwanza, String jinaLaKati, String jinaLaUkoo, String jinsia,
            String naYaSimu) {
        this.jinaLaKwanza = jinaLaKwanza;
        this.jinaLaKati = jinaLaKati;
        this.jinaLaUkoo = jinaLaUkoo;
        this.jinsia = jinsia;
        this.naYaSimu = naYaSimu;
    }

    /**
     * Leaves every field null until a setter fills it; MtendajiAmcosDao's in-place readEntity can
     * refill such an object.
     */
    public MtendajiAmcos() {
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
