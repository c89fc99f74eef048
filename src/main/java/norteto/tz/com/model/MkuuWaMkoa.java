/*
 * Holds one row's values: six strings and a Date. MkuuWaMkoaDao builds instances of this class
 * from cursors and reads the fields back through the getters when binding insert statements.
 */
package norteto.tz.com.model;

import java.util.Date;

public class MkuuWaMkoa {

    private String jinaLaMkoa;
    private String jinaLaKwanza;
    private String jinaLaKati;
    private String jinaLaUkoo;
    private String jinsia;
    private String naYaSimu;
    /**
     * MkuuWaMkoaDao stores this as milliseconds in an INTEGER column, and a null Date stays NULL.
     */
    private Date timestamp;

    /**
     * The parameter order must match the column order MkuuWaMkoaDao reads, because its readEntity
     * passes the cursor values positionally into this constructor.
     */
    public MkuuWaMkoa(String jinaLaMkoa,
                      String jinaLaKwanza,
                      String jinaLaKati,
                      String jinaLaUkoo,
                      String jinsia,
                      String naYaSimu,
                      Date timestamp) {

        // Every argument is stored as given, nulls included. The Date reference is kept rather
        // than copied, so later changes to the caller's Date object show through here.
        this.jinaLaMkoa = jinaLaMkoa;
        this.jinaLaKwanza = jinaLaKwanza;
        this.jinaLaKati = jinaLaKati;
        this.jinaLaUkoo = jinaLaUkoo;
        this.jinsia = jinsia;
        this.naYaSimu = naYaSimu;
        this.timestamp = timestamp;
    }

    /**
     * The empty constructor leaves every field null, so instances can be created first and filled
     * through the setters.
     */
    public MkuuWaMkoa(){}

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

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
