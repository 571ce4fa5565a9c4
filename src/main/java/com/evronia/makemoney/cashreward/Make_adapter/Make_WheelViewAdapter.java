package com.evronia.makemoney.cashreward.Make_adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Data source for a wheel view, modelled on android.widget.Adapter. getItem and getEmptyItem take
 * an old view to reuse. Registered observers are how callers are told that getItemsCount or the
 * items have changed.
 */
public interface Make_WheelViewAdapter {
    /**
     * Register a DataSetObserver to be notified when the data set changes
     *
     * @param observer
     *            the new observer to be registered
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer
     *
     * @param observer
     *            the registered observer to be unregistered
     */
    public void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Returns the view for the data item, similar to android.widget.Adapter
     * @param index
     *            the data item index
     * @param convertView
     *            the old view to reuse if possible
     * @param parent
     *            the parent that this view will eventually be attached to
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Returns the count of adapter items
     */
    public int getItemsCount();

    /**
     * Get a View that displays an empty item
     * @param convertView
     *            the old view to reuse if possible
     * @param parent
     *            the parent that this view will eventually be attached to
     */
    public View getEmptyItem(View convertView, ViewGroup parent);
}
