/*
 * Holds one row as six String fields reached only through plain getters and setters. Nothing is
 * validated, trimmed or defaulted, so a null column stays null and an empty one stays empty.
 */
package norteto.tz.com.model;

/**
 * One row of katibu_tarafa; every field may be null.
 */
public class KatibuTarafa {

    private String jinaLaTarafa;
    private String jinaLaKwanza;
    private String jinaLaKati;
    private String jinaLaUkoo;
    private String jinsia;
    private String naYaSimu;

    /** Argument order is the column order KatibuTarafaDao.readEntity reads. */
    public KatibuTarafa(String jinaLaTarafa,
                        String jinaLaKwanza,
                        String jinaLaKati,
                        String jinaLaUkoo,
                        String jinsia,
                        String naYaSimu) {
        // Stores each argument as given; since all six are Strings, swapping two arguments still
        // compiles but silently puts values into the wrong fields.
        this.jinaLaTarafa = jinaLaTarafa;
        this.jinaLaKwanza = jinaLaKwanza;
        this.jinaLaKati = jinaLaKati;
        this.jinaLaUkoo = jinaLaUkoo;
        this.jinsia = jinsia;
        this.naYaSimu = naYaSimu;
    }

    /**
     * Leaves all six fields null until setters run.
     */
    public KatibuTarafa() {
    }

    public String getJinaLaTarafa() {
        return jinaLaTarafa;
    }

    public void setJinaLaTarafa(String jinaLaTarafa) {
        this.jinaLaTarafa = jinaLaTarafa;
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
