/*
 * Holds the candle list for the chart and notifies registered DataSetObservers when it changes.
 * Appending one candle or replacing the list through addData sends onChanged, while addDataReset
 * and clearData send onInvalidated, so each observer can react to the two cases differently. The
 * list is public and changed in place, so code that edits datas directly must call
 * notifyDataSetChanged itself.
 */
package com.module.chart;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * K线图的数据
 */
public class ChartAdapter
{
    public List<ChartEntity> datas = new ArrayList<>();

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public int getCount()
    {
        return datas.size();
    }

    /**
     * Delegates to List.get, so an index outside [0, getCount()) throws instead of returning null.
     */
    public Object getItem(int position)
    {
        return datas.get(position);
    }

    /**
     * 末尾追加一根
     */
    public void addData(ChartEntity data)
    {
        datas.add(data);
        notifyDataSetChanged();
    }

    /**
     * 换成给定的完整数据（保持当前滑动位置）
     */
    public void addData(List<ChartEntity> data)
    {
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 换成给定的完整数据，并回到最新一根
     */
    public void addDataReset(List<ChartEntity> data)
    {
        datas.clear();
        datas.addAll(data);
        mDataSetObservable.notifyInvalidated();
    }

    public void clearData()
    {
        datas.clear();
        mDataSetObservable.notifyInvalidated();
    }

    public void notifyDataSetChanged()
    {
        mDataSetObservable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer)
    {
        mDataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        mDataSetObservable.unregisterObserver(observer);
    }
}
