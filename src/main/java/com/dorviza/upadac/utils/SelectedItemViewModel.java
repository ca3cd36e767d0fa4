/*
 * ViewModel that shares one selected PositionState through LiveData. setItem uses setValue, so it
 * must be called on the main thread.
 */
package com.dorviza.upadac.utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.state2.PositionState;

public class SelectedItemViewModel extends ViewModel {
    private final MutableLiveData<PositionState> itemLiveData = new MutableLiveData<>();

    public LiveData<PositionState> getItemLiveData() {
        return itemLiveData;
    }

    public void setItem(PositionState item) {
        itemLiveData.setValue(item);
    }
}
