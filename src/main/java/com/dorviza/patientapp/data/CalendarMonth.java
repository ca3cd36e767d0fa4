package com.dorviza.patientapp.data;

import java.util.ArrayList;

/**
 * One month page of the activity calendar: its first and last moment, and the day cells the
 * calendar adapter builds for it.
 */
public class CalendarMonth {
    private final long startDate;
    private final long endDate;
    private ArrayList<ScheduleSettings> days;

    public CalendarMonth(long startDate, long endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public ArrayList<ScheduleSettings> getDays() {
        return days;
    }

    public void setDays(ArrayList<ScheduleSettings> days) {
        this.days = days;
    }
}
