/*
 * Holds roulette table state on top of the shared TableInfo fields: a bet-info object, integer
 * counters, string pools and four limit objects. Every member is a plain getter or setter except
 * the four limit setters. Each of those also writes a "min - max" label into the inherited limit
 * index with the same number. Callers fill the bean through setters, and the only link between
 * fields is that limit N and limit index N change together.
 */
package ca.ct.bean;

/**
 *
 * 轮盘游戏桌面信息
 */

public class RouletteTableInfo  extends TableInfo {

    /**
     * 投注信息
     */
    private RouletteBetInfo rouletteBetInfo;


    /**
     * Read and written both by getiRedBlack/setiRedBlack and by getiRedblack/setiRedblack, so
     * either pair sees the other's writes.
     */
    private int iRedBlack;
    private int iAll;



    /**
     * Stored as received and returned unchanged; nothing in this class parses or checks these
     * strings.
     */
    private String pool_straight;
    private String pool_split;
    private String pool_street;
    private String pool_corner;
    private String pool_sixline;
    private String pool_dozen;
    private String pool_column;
    private String pool_redblack;

    /**
     * Plain counters with no range checks; each stays 0 until its setter runs.
     */
    private int iStraight;
    private int iSplit;
    private int iStreet;
    private int iCorner;
    private int iSixline;
    private int iDozen;
    private int iColumn;


    /**
     * Slot N pairs with inherited limit index N, and only the setters below keep the two in step.
     */
    private RouletteLimit rouletteLimit1;
    private RouletteLimit rouletteLimit2;
    private RouletteLimit rouletteLimit3;
    private RouletteLimit rouletteLimit4;

    public int getiRedBlack() {
        return iRedBlack;
    }

    public void setiRedBlack(int iRedBlack) {
        this.iRedBlack = iRedBlack;
    }

    public int getiAll() {
        return iAll;
    }

    public void setiAll(int iAll) {
        this.iAll = iAll;
    }

    public int getiStraight() {
        return iStraight;
    }

    public void setiStraight(int iStraight) {
        this.iStraight = iStraight;
    }

    public int getiSplit() {
        return iSplit;
    }

    public void setiSplit(int iSplit) {
        this.iSplit = iSplit;
    }

    public int getiStreet() {
        return iStreet;
    }

    public void setiStreet(int iStreet) {
        this.iStreet = iStreet;
    }

    public int getiCorner() {
        return iCorner;
    }

    public void setiCorner(int iCorner) {
        this.iCorner = iCorner;
    }

    public int getiSixline() {
        return iSixline;
    }

    public void setiSixline(int iSixline) {
        this.iSixline = iSixline;
    }

    public int getiDozen() {
        return iDozen;
    }

    public void setiDozen(int iDozen) {
        this.iDozen = iDozen;
    }

    public int getiColumn() {
        return iColumn;
    }

    public void setiColumn(int iColumn) {
        this.iColumn = iColumn;
    }

    /**
     * Second accessor for the same field as getiRedBlack; the two names differ only in the case of
     * one letter.
     */
    public int getiRedblack() {
        return iRedBlack;
    }

    public void setiRedblack(int iRedblack) {
        this.iRedBlack = iRedblack;
    }

    public String getPool_straight() {
        return pool_straight;
    }

    public void setPool_straight(String pool_straight) {
        this.pool_straight = pool_straight;
    }

    public String getPool_split() {
        return pool_split;
    }

    public void setPool_split(String pool_split) {
        this.pool_split = pool_split;
    }

    public String getPool_street() {
        return pool_street;
    }

    public void setPool_street(String pool_street) {
        this.pool_street = pool_street;
    }

    public String getPool_corner() {
        return pool_corner;
    }

    public void setPool_corner(String pool_corner) {
        this.pool_corner = pool_corner;
    }

    public String getPool_sixline() {
        return pool_sixline;
    }

    public void setPool_sixline(String pool_sixline) {
        this.pool_sixline = pool_sixline;
    }

    public String getPool_dozen() {
        return pool_dozen;
    }

    public void setPool_dozen(String pool_dozen) {
        this.pool_dozen = pool_dozen;
    }

    public String getPool_column() {
        return pool_column;
    }

    public void setPool_column(String pool_column) {
        this.pool_column = pool_column;
    }

    public String getPool_redblack() {
        return pool_redblack;
    }

    public void setPool_redblack(String pool_redblack) {
        this.pool_redblack = pool_redblack;
    }

    public RouletteLimit getRouletteLimit1() {
        return rouletteLimit1;
    }

    public void setRouletteLimit1(RouletteLimit rouletteLimit1) {
        // A null argument is ignored rather than clearing the slot, so the previous limit and its
        // label stay in place.
        if (rouletteLimit1 != null) {

            this.rouletteLimit1 = rouletteLimit1;
            // Builds the label by string concatenation, so a minimum of 10 and a maximum of 500
            // give "10 - 500". The object and the label come from the same argument, so they
            // always match.
            String index = rouletteLimit1.getBetAllMinLimit()+" - "+rouletteLimit1.getBetAllMaxLimit();

            setLimitIndex1(index);
        }
    }

    public RouletteLimit getRouletteLimit2() {
        return rouletteLimit2;
    }

    public void setRouletteLimit2(RouletteLimit rouletteLimit2) {
        // Same rule as slot 1: null leaves slot 2 and limit index 2 untouched.
        if (rouletteLimit2 != null) {

            this.rouletteLimit2 = rouletteLimit2;
            String index = rouletteLimit2.getBetAllMinLimit()+" - "+rouletteLimit2.getBetAllMaxLimit();
            setLimitIndex2(index);
        }
    }

    public RouletteLimit getRouletteLimit3() {
        return rouletteLimit3;
    }

    public void setRouletteLimit3(RouletteLimit rouletteLimit3) {
        if (rouletteLimit3 != null) {


            this.rouletteLimit3 = rouletteLimit3;
            // Label for slot 3, built the same way as slot 1's.
            String index = rouletteLimit3.getBetAllMinLimit()+" - "+rouletteLimit3.getBetAllMaxLimit();
            setLimitIndex3(index);
        }
    }

    public RouletteLimit getRouletteLimit4() {
        return rouletteLimit4;
    }

    public void setRouletteLimit4(RouletteLimit rouletteLimit4) {
        if (rouletteLimit4 != null) {


            this.rouletteLimit4 = rouletteLimit4;
            String index = rouletteLimit4.getBetAllMinLimit()+" - "+rouletteLimit4.getBetAllMaxLimit();
            // Writes slot 4's label to the fourth inherited index, so the slot numbers here must
            // line up with setLimitIndexN.
            setLimitIndex4(index);
        }
    }

    public RouletteBetInfo getRouletteBetInfo() {
        return rouletteBetInfo;
    }

    public void setRouletteBetInfo(RouletteBetInfo rouletteBetInfo) {
        // Stored as given; unlike the limit setters, this one also accepts null and clears the
        // field.
        this.rouletteBetInfo = rouletteBetInfo;
    }
}
