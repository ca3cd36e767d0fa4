/*
 * Builds, caches and returns one shared list of day labels "1" through dayCount (30 unless
 * setDayCount ran before the first build); the list is rebuilt only while null or empty.
 */
package com.dorviza.risa.task;

import java.util.ArrayList;
import java.util.List;

public class DayOptions {

    private static List<String> dayLabels = new ArrayList<>();
    private static int dayCount = 30;

    public static List<String> getDayLabels(){
        if(dayLabels == null || dayLabels.isEmpty()){
            dayLabels = new ArrayList<>();
            for (int i = 1; i <= dayCount ; i++) {
                dayLabels.add("" + i);
            }
        }
        return dayLabels;
    }

    public void setDayCount(int numberOfDays){
        dayCount = numberOfDays;
    }
}
