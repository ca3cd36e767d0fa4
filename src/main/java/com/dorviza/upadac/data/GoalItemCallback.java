/*
 * Callback for a chosen goal item; the argument may be null.
 */
package com.dorviza.upadac.data;

import com.dorviza.upadac.pojo.GoalItem;

import androidx.annotation.Nullable;

public interface GoalItemCallback {
    void onGoalItemSelected(@Nullable GoalItem goalItem);
}
