/*
 * Base for wheel adapters that keeps registered DataSetObservers in a list and returns null as the
 * empty item, leaving the rest of Make_WheelViewAdapter to subclasses.
 */
package com.evronia.makemoney.cashreward.Make_adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class Make_AbstractEarnWheelAdapter implements Make_WheelViewAdapter {

    private List<DataSetObserver> dDatasetObservers;

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on first registration, so unregistering before any registration does
        // nothing.
        if (dDatasetObservers == null) {
            dDatasetObservers = new LinkedList<>();
        }

        dDatasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (dDatasetObservers != null) {
            dDatasetObservers.remove(observer);
        }
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }
}
