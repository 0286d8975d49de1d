/*
 * Carries one account's email and five remaining prayer counts between the local row and
 * Firestore. displaySalah and partly fill one and pass it to set, which stores each getter as a
 * field (getFajer as "fajer", getEmail as "email"). The counts are plain ints with no range check.
 */
package dr.ahmad.islam.com.spendingprayer;

/**
 * The five remaining prayer counts of one account. Its property names are the fields of the
 * user's Firestore document that Login reads back.
 */
public class user {

    /**
     * Has a getter but no setter, so only the six-argument constructor gives it a value.
     */
    private String email;
    private int fajer;
    private int thohr;
    private int aser;
    private int magreb;
    private int esha;

    /**
     * Leaves email null and every count 0.
     */
    public user() {
    }

    public user(String email, int fajer, int thohr, int aser, int magreb, int esha) {
        this.email = email;
        this.fajer = fajer;
        this.thohr = thohr;
        this.aser = aser;
        this.magreb = magreb;
        this.esha = esha;
    }

    public String getEmail() {
        return email;
    }

    public int getFajer() {
        return fajer;
    }

    public void setFajer(int fajer) {
        this.fajer = fajer;
    }

    public int getThohr() {
        return thohr;
    }

    public void setThohr(int thohr) {
        this.thohr = thohr;
    }

    public int getAser() {
        return aser;
    }

    public void setAser(int aser) {
        this.aser = aser;
    }

    public int getMagreb() {
        return magreb;
    }

    public void setMagreb(int magreb) {
        this.magreb = magreb;
    }

    public int getEsha() {
        return esha;
    }

    public void setEsha(int esha) {
        this.esha = esha;
    }
}
