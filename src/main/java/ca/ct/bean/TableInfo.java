/*
 * Carries one table's data as AppData parses it from the server. The id is numeric, while the shoe
 * id, the round id and the video dir stay as the raw strings received. The four limit labels
 * arrive already formatted as "min - max", and limitIndex records which of the four the player
 * picked.
 */
package ca.ct.bean;

/**
 * What every game table has: its ids, the dir of its live video and the four limit labels
 * ("min - max") that the player chooses from.
 */
public class TableInfo {

    /**
     * Also the key under which AppData stores this table.
     */
    private int tableId;
    private String shoeId;
    private String playId;
    private String fmsUrl_dir;

    /**
     * These hold display text such as "1 - 1000", not numbers, so a caller that needs the bounds
     * must split the text on " - ".
     */
    private String limitIndex1;
    private String limitIndex2;
    private String limitIndex3;
    private String limitIndex4;

    /**
     * The limit slot (1 to 4) chosen for this table.
     */
    private int limitIndex;

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public String getShoeId() {
        return shoeId;
    }

    public void setShoeId(String shoeId) {
        this.shoeId = shoeId;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public String getFmsUrl_dir() {
        return fmsUrl_dir;
    }

    public void setFmsUrl_dir(String fmsUrl_dir) {
        this.fmsUrl_dir = fmsUrl_dir;
    }

    public String getLimitIndex1() {
        return limitIndex1;
    }

    public void setLimitIndex1(String limitIndex1) {
        this.limitIndex1 = limitIndex1;
    }

    public String getLimitIndex2() {
        return limitIndex2;
    }

    public void setLimitIndex2(String limitIndex2) {
        this.limitIndex2 = limitIndex2;
    }

    public String getLimitIndex3() {
        return limitIndex3;
    }

    public void setLimitIndex3(String limitIndex3) {
        this.limitIndex3 = limitIndex3;
    }

    public String getLimitIndex4() {
        return limitIndex4;
    }

    public void setLimitIndex4(String limitIndex4) {
        this.limitIndex4 = limitIndex4;
    }

    /**
     * Stores the value as given, with no check that it lies between 1 and 4.
     */
    public void setLimitIndex(int limitIndex) {
        this.limitIndex = limitIndex;
    }
}
