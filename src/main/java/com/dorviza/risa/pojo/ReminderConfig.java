package com.dorviza.risa.pojo;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The reminder asset JSON that ReminderManager reads with Gson: the list of its reminder rows.
 */
public final class ReminderConfig {
    @Nullable
    private List<ReminderItem> items;

    @Nullable
    public List<ReminderItem> getItems() {
        return items;
    }
}
