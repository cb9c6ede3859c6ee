/*
 * Holds dice-table state on top of TableInfo: a bet-info object, six named string pools with
 * matching integer counters, an overall counter and four limit objects. Apart from plain
 * accessors, each of the four limit setters keeps its stored limit and the inherited limit index
 * of the same number in step by writing a "min - max" label. A later non-null limit replaces both
 * the object and its label.
 */
package ca.ct.bean;

import android.util.Log;

/**
 * Description:骰宝桌面信息
 *
 */
public class SeDieTableInfo  extends TableInfo{

    private SeDieBetInfo seDieBetInfo;



    /**
     * Kept as plain strings; no parsing or validation happens in this class.
     */
    private String pool_fourWhite;
    private String pool_threeWhite;
    private String pool_threeRed;
    private String pool_fourRed;
    private String pool_odd;
    private String pool_even;

    /**
     * Plain counters with no range checks; each stays 0 until its setter runs.
     */
    private int iAll;
    private int iFourWhite;
    private int iThreeWhite;
    private int iThreeRed;
    private int iFourRed;
    private int iOdd;
    private int iEven;


    /**
     * Slot N matches inherited limit index N, and only the setters below write both.
     */
    private SeDieLimit seDieLimit1;
    private SeDieLimit seDieLimit2;
    private SeDieLimit seDieLimit3;
    private SeDieLimit seDieLimit4;

    public int getiAll() {
        return iAll;
    }

    public void setiAll(int iAll) {
        this.iAll = iAll;
    }

    public int getiFourWhite() {
        return iFourWhite;
    }

    public void setiFourWhite(int iFourWhite) {
        this.iFourWhite = iFourWhite;
    }

    public int getiThreeWhite() {
        return iThreeWhite;
    }

    public void setiThreeWhite(int iThreeWhite) {
        this.iThreeWhite = iThreeWhite;
    }

    public int getiThreeRed() {
        return iThreeRed;
    }

    public void setiThreeRed(int iThreeRed) {
        this.iThreeRed = iThreeRed;
    }

    public int getiFourRed() {
        return iFourRed;
    }

    public void setiFourRed(int iFourRed) {
        this.iFourRed = iFourRed;
    }

    public int getiOdd() {
        return iOdd;
    }

    public void setiOdd(int iOdd) {
        this.iOdd = iOdd;
    }

    public int getiEven() {
        return iEven;
    }

    public void setiEven(int iEven) {
        this.iEven = iEven;
    }

    public String getPool_fourWhite() {
        return pool_fourWhite;
    }

    public void setPool_fourWhite(String pool_fourWhite) {
        this.pool_fourWhite = pool_fourWhite;
    }

    public String getPool_threeWhite() {
        return pool_threeWhite;
    }

    public void setPool_threeWhite(String pool_threeWhite) {
        this.pool_threeWhite = pool_threeWhite;
    }

    public String getPool_threeRed() {
        return pool_threeRed;
    }

    public void setPool_threeRed(String pool_threeRed) {
        this.pool_threeRed = pool_threeRed;
    }

    public String getPool_fourRed() {
        return pool_fourRed;
    }

    public void setPool_fourRed(String pool_fourRed) {
        this.pool_fourRed = pool_fourRed;
    }

    public String getPool_odd() {
        return pool_odd;
    }

    public void setPool_odd(String pool_odd) {
        this.pool_odd = pool_odd;
    }

    public String getPool_even() {
        return pool_even;
    }

    public void setPool_even(String pool_even) {
        this.pool_even = pool_even;
    }

    public SeDieLimit getSeDieLimit1() {
        return seDieLimit1;
    }

    public void setSeDieLimit1(SeDieLimit seDieLimit1) {
        // A null argument is skipped, leaving the old limit and label in place, and nothing is
        // logged.
        if (seDieLimit1 != null) {
            // Logs the incoming limit through its toString under a fixed tag before storing it;
            // slot 1 is the only slot that logs.
            Log.i("我的信息","limit002102:"+seDieLimit1);

            this.seDieLimit1 = seDieLimit1;
            // For example, a minimum of 20 and a maximum of 1000 give the label "20 - 1000", which
            // is logged and then stored.
            String index = seDieLimit1.getBetAllMinLimit()+" - "+seDieLimit1.getBetAllMaxLimit();

            Log.i("我的信息","limit888888:"+index);
            setLimitIndex1(index);
        }
    }

    public SeDieLimit getSeDieLimit2() {
        return seDieLimit2;
    }

    public void setSeDieLimit2(SeDieLimit seDieLimit2) {
        // Same null rule as slot 1, but without logging.
        if (seDieLimit2 != null) {

            this.seDieLimit2 = seDieLimit2;
            String index = seDieLimit2.getBetAllMinLimit()+" - "+seDieLimit2.getBetAllMaxLimit();
            setLimitIndex2(index);
        }
    }

    public SeDieLimit getSeDieLimit3() {
        return seDieLimit3;
    }

    public void setSeDieLimit3(SeDieLimit seDieLimit3) {
        if (seDieLimit3 != null) {


            this.seDieLimit3 = seDieLimit3;
            String index = seDieLimit3.getBetAllMinLimit()+" - "+seDieLimit3.getBetAllMaxLimit();
            setLimitIndex3(index);
        }
    }

    public SeDieLimit getSeDieLimit4() {
        return seDieLimit4;
    }

    public void setSeDieLimit4(SeDieLimit seDieLimit4) {
        if (seDieLimit4 != null) {


            this.seDieLimit4 = seDieLimit4;
            String index = seDieLimit4.getBetAllMinLimit()+" - "+seDieLimit4.getBetAllMaxLimit();
            // The fourth slot feeds the fourth inherited index, so keep the numbering aligned if
            // slots are added.
            setLimitIndex4(index);
        }
    }

    public SeDieBetInfo getSeDieBetInfo() {
        return seDieBetInfo;
    }

    public void setSeDieBetInfo(SeDieBetInfo seDieBetInfo) {
        // Stored as given; null is accepted here, unlike in the limit setters.
        this.seDieBetInfo = seDieBetInfo;
    }
}
