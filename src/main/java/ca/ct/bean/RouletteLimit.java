package ca.ct.bean;

/**
 * The smallest and largest bet of one limit slot of a table.
 */
public class RouletteLimit {

    private int betAllMinLimit;
    private int betAllMaxLimit;

    public RouletteLimit(int betAllMinLimit, int betAllMaxLimit) {
        this.betAllMinLimit = betAllMinLimit;
        this.betAllMaxLimit = betAllMaxLimit;
    }

    public int getBetAllMinLimit() {
        return betAllMinLimit;
    }

    public int getBetAllMaxLimit() {
        return betAllMaxLimit;
    }
}
