package com.prinoren.core.common.bean;

/**
 * Stand-in for the publisher SDK's basic info. The real SDK learns the continent from its
 * server; here the host or a test sets it.
 */
public final class BasicInfo {
    private static final BasicInfo INSTANCE = new BasicInfo();

    private String continent = "";

    private BasicInfo() {}

    public static BasicInfo getInstance() {
        return INSTANCE;
    }

    /** The two-letter continent code, "" until set. */
    public String getContinent() {
        return continent;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }
}
