/*
 * Plain holder for the six string values of one mtendaji_kitongoji row. MtendajiKitongojiDao
 * creates and refills it through the constructor, getters and setters, and there is no id field.
 */
package norteto.tz.com.model;

public class MtendajiKitongoji {
    private String jinaLaKitongoji;
    private String jinaLaKwanza;
    private String jinaLaKati;
    private String jinaLaUkoo;
    private String jinsia;
    private String naYaSimu;

    /**
     * Parameter order matches the table's column order, which MtendajiKitongojiDao.readEntity
     * relies on when it passes cursor columns 0 to 5 by position. Swapping two parameters would
     * silently swap the stored values.
     */
    public MtendajiKitongoji(String jinaLaKitongoji, String jinaLaKwanza, String jinaLaKati, String jinaLaUkoo, String jinsia,
            String naYaSimu) {
        this.jinaLaKitongoji = jinaLaKitongoji;
        this.jinaLaKwanza = jinaLaKwanza;
        this.jinaLaKati = jinaLaKati;
        this.jinaLaUkoo = jinaLaUkoo;
        this.jinsia = jinsia;
        this.naYaSimu = naYaSimu;
    }

    /**
     * Every field starts null; readEntity with an existing entity can then fill the fields through
     * the setters.
     */
    public MtendajiKitongoji() {
    }

    public String getJinaLaKitongoji() {
        return jinaLaKitongoji;
    }

    public void setJinaLaKitongoji(String jinaLaKitongoji) {
        this.jinaLaKitongoji = jinaLaKitongoji;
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
