/*
 * Feeds a list of names to a ListView, one raw_item row per name. Taps on a row's name or its play
 * icon go to a RawListListener with the tapped view's id and the row position. The list passed to
 * the constructor is read on every call, so changes to it show once the view refreshes.
 */
package com.beldevex.mpclive.mpc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class RawListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> rawName;
    /**
     * Must be set through setRawListListener before any row is tapped, since the click handlers
     * call it without a null check.
     */
    private RawListListener listener;

    public RawListAdapter (Context context, List<String> rawName) {
        this.rawName = rawName;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return rawName.size();
    }

    @Override
    public Object getItem(int position) {
        return rawName.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView offers one and inflates a new one only when none
        // is given.
        if(convertView == null) convertView = inflater.inflate(R.layout.raw_item, null);
        TextView name = (TextView) convertView.findViewById(R.id.rawName);
        name.setText(rawName.get(position));
        // Listeners are set again on every bind, so a recycled row reports its current position,
        // not the one it was first built for.
        name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.touch(R.id.rawName, position);
            }
        });

        ImageView play = (ImageView) convertView.findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.touch(R.id.play, position);
            }
        });

        return convertView;
    }

    public void setRawListListener(RawListListener l){
        this.listener = l;
    }

}
