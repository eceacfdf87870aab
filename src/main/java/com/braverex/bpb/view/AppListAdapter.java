/*
 * Wraps another ListAdapter and inserts a header row before each run of wrapped items whose
 * SectionHeader title differs from the previous one. rebuildIndex maps each combined list position
 * either to a header title or to the wrapped adapter's position. It runs at construction and again
 * whenever the wrapped adapter reports a change through HeaderListDataObserver. Every
 * position-based method checks the header map first, and otherwise translates the position and
 * delegates to the wrapped adapter.
 */
package com.braverex.bpb.view;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppListAdapter extends BaseAdapter
        implements android.widget.AdapterView.OnItemClickListener, ListAdapter
{
    /**
     * Registered on the wrapped adapter in the constructor, so its changes rebuild the position
     * index.
     */
    private final DataSetObserver dataSetObserver = new HeaderListDataObserver(this);
    /**
     * Combined position to header title; rebuildIndex inserts keys in ascending order, and the
     * LinkedHashMap keeps that order.
     */
    final Map headerTexts = new LinkedHashMap();
    /**
     * Combined position to the wrapped adapter's position for every non-header row.
     */
    private final Map dataPositions = new LinkedHashMap();
    /**
     * Last header title bound to each header view, updated whenever getView binds one.
     */
    final Map viewHeaders = new HashMap();
    private final ListAdapter wrappedAdapter;
    protected final LayoutInflater inflater;
    /**
     * One more than the wrapped adapter's view-type count; headers use this value minus one, the
     * first id past the wrapped adapter's types 0..n-1.
     */
    private int headerViewType;
    private View headerView;
    private android.widget.AdapterView.OnItemClickListener itemClickListener;

    public AppListAdapter(LayoutInflater layoutinflater, ListAdapter listadapter)
    {
        wrappedAdapter = listadapter;
        inflater = layoutinflater;
        listadapter.registerDataSetObserver(dataSetObserver);
        rebuildIndex();
    }

    static void bindHeader(String s, View view)
    {
        TextView textview = (TextView)view.findViewById(ResourceIds.bkavHeaderListTv);
        TextView textview1 = (TextView)view.findViewById(ResourceIds.bkavHeaderListTv_background);
        // The header background drawable is set to alpha 200 of 255, so it is drawn partly
        // translucent.
        textview1.getBackground().setAlpha(200);
        textview.setText(s);
    }

    /**
     * Both maps are cleared first, so positions from the previous data never survive a rebuild.
     */
    final synchronized void rebuildIndex()
    {
        headerTexts.clear();
        dataPositions.clear();
        headerViewType = 1 + wrappedAdapter.getViewTypeCount();
        int i = 0;
        int j = wrappedAdapter.getCount();
        String s = null;
        for(int k = 0; k < j; k++)
        {
            SectionHeader sectionheader = (SectionHeader)wrappedAdapter.getItem(k);
            String s1 = sectionheader.title;
            // A header starts whenever the title changes, including the first non-null title;
            // titles A, A, B give header 0, items 1 and 2, header 3 and item 4. Leading null
            // titles add no header.
            if(s == null && s1 != null || s != null && !s.equals(s1))
            {
                headerTexts.put(Integer.valueOf(i), sectionheader.title);
                s = sectionheader.title;
                i++;
            }
            dataPositions.put(Integer.valueOf(i), Integer.valueOf(k));
            i++;
        }

    }

    private synchronized void recordHeader(String s, View view)
    {
        if(viewHeaders.containsKey(view))
            viewHeaders.remove(view);
        viewHeaders.put(view, s);
    }

    private synchronized boolean isHeaderPosition(int i)
    {
        return headerTexts.containsKey(Integer.valueOf(i));
    }

    private View inflateHeaderView()
    {
        View view = inflater.inflate(LayoutIds.bkav_header_list_view, null);
        return view;
    }

    private Integer toDataPosition(int i)
    {
        Integer integer = (Integer)dataPositions.get(Integer.valueOf(i));
        return integer;
    }

    /**
     * Inflated once on first call and the same view returned afterwards.
     */
    public final synchronized View getHeaderView()
    {
        if(headerView == null)
            headerView = inflateHeaderView();
        View inflater = headerView;
        return inflater;
    }

    final synchronized String getHeaderText(int i)
    {
        String s;
        if(isHeaderPosition(i))
            s = (String)headerTexts.get(Integer.valueOf(i));
        else
            s = null;
        return s;
    }

    public boolean areAllItemsEnabled()
    {
        return wrappedAdapter.areAllItemsEnabled();
    }

    /**
     * Header rows plus data rows; for titles A, A, B this is 2 + 3 = 5.
     */
    public synchronized int getCount()
    {
        return headerTexts.size() + dataPositions.size();
    }

    public synchronized Object getItem(int i)
    {
        Object obj;
        if(isHeaderPosition(i))
        {
            obj = headerTexts.get(Integer.valueOf(i));
        } else
        {
            int j = toDataPosition(i).intValue();
            obj = wrappedAdapter.getItem(j);
        }
        return obj;
    }

    public long getItemId(int i)
    {
        long l;
        // Header rows use the title's hash code as id; data rows use the wrapped adapter's id at
        // the translated position.
        if(isHeaderPosition(i))
            l = ((String)headerTexts.get(Integer.valueOf(i))).hashCode();
        else
            l = wrappedAdapter.getItemId(toDataPosition(i).intValue());
        return l;
    }

    public int getItemViewType(int i)
    {
        int j;
        if(isHeaderPosition(i))
            j = -1 + headerViewType;
        else
            j = wrappedAdapter.getItemViewType(toDataPosition(i).intValue());
        return j;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if(isHeaderPosition(i))
        {
            String s = (String)headerTexts.get(Integer.valueOf(i));
            View view1;
            // Reusing the convert view is valid because ListView passes only views of the same
            // type, and header positions have their own type.
            if(view == null)
                view1 = inflateHeaderView();
            else
                view1 = view;
            bindHeader(s, view1);
            recordHeader(s, view1);
            view = view1;
        } else
        {
            int j = toDataPosition(i).intValue();
            view = wrappedAdapter.getView(j, view, viewgroup);
        }
        return view;
    }

    public int getViewTypeCount()
    {
        return headerViewType;
    }

    public boolean hasStableIds()
    {
        return wrappedAdapter.hasStableIds();
    }

    public boolean isEmpty()
    {
        return wrappedAdapter.isEmpty();
    }

    public boolean isEnabled(int i)
    {
        boolean flag;
        if(isHeaderPosition(i))
            flag = true;
        else
        if(!wrappedAdapter.isEnabled(toDataPosition(i).intValue()))
            flag = false;
        else
            flag = true;
        return flag;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Header clicks are not forwarded; data-row clicks reach itemClickListener, when set, with
        // the wrapped adapter's position instead of the combined one.
        if(isHeaderPosition(i))
            getHeaderText(i);
        else
        if(itemClickListener != null)
            itemClickListener.onItemClick(adapterview, view, toDataPosition(i).intValue(), l);
    }

    /**
     * Observers go straight to the wrapped adapter, the same place this adapter's own
     * index-rebuilding observer listens.
     */
    public void registerDataSetObserver(DataSetObserver datasetobserver)
    {
        wrappedAdapter.registerDataSetObserver(datasetobserver);
    }

    public void unregisterDataSetObserver(DataSetObserver datasetobserver)
    {
        wrappedAdapter.unregisterDataSetObserver(datasetobserver);
    }
}
