/*
 * Maps each drug choice to the color resource that DatePickerHelper uses as the picker's accent
 * color.
 */
package com.dorviza.patientapp.ui.common;

import com.dorviza.humira.simulator.R;

public enum DrugColor {

    HUMIRA(R.color.dark_purple),
    SKYRIZI(R.color.medium_purple_2),
    RINVOQ(R.color.medium_emerald_2);

    private final int colorRes;

    DrugColor(final int colorRes) {
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
