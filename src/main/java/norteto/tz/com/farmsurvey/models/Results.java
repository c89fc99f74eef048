/*
 * Holds one question-and-answer pair as a row: id is a nullable Long key, while qsn and ans are
 * plain strings that nothing here checks or limits.
 */
package norteto.tz.com.farmsurvey.models;

/**
 * One question and its answer.
 */
public class Results {

    private Long id;
    private String qsn;
    private String ans;

    /** Argument order is the column order ResultsDao.readEntity reads. */
    public Results(Long id,
                   String qsn,
                   String ans) {
        this.id = id;
        this.qsn = qsn;
        this.ans = ans;
    }

    /**
     * Leaves all three fields null.
     */
    public Results() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQsn() {
        return qsn;
    }

    public void setQsn(String qsn) {
        this.qsn = qsn;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }
}
