package ca.ct.bean;

/**
 * A baccarat table, with the seconds that its players have to bet.
 */
public class BaccaratTableInfo extends TableInfo {

    private int betTime;

    public int getBetTime() {
        return betTime;
    }

    public void setBetTime(int betTime) {
        this.betTime = betTime;
    }
}
