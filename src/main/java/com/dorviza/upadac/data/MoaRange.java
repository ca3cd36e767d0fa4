package com.dorviza.upadac.data;

/**
 * One stretch of the MOA history: start and end dates as text, and the MOA type code.
 */
public final class MoaRange {
    private final String startDate;
    private final String endDate;
    private final String type;

    public MoaRange(String startDate, String endDate, String type) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getType() {
        return type;
    }
}
