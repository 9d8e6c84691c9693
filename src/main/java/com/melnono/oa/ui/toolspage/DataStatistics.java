/*
 * Eagerly created singleton holding one mutable data statistics URL that is shared across the
 * whole process.
 */
package com.melnono.oa.ui.toolspage;

public class DataStatistics {

    private static DataStatistics instance = new DataStatistics();

    private DataStatistics() {
    }

    /**
     * Stays null until setDataUrl is called.
     */
    private String dataUrl = null;

    public static DataStatistics getInstance(){
        return  instance;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }
}
