/*
 * Feeds a ListView with preset names, one row per entry of the list given to the constructor,
 * which is held as is rather than copied. Each row's name view and delete view share one click
 * handler that passes the clicked view's id and the row position to the PresetListListener. Rows
 * can only be clicked after setPresetListListener has been called, since the handler calls the
 * listener without a null check.
 */
package com.beldevex.mpclive.mpc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Lists preset names, each row with a name view and a delete view that report to the listener.
 */
public class PresetListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> presetName;
    private PresetListListener listener;

    public PresetListAdapter (Context context, List<String> presetName) {
        this.presetName = presetName;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return presetName.size();
    }

    @Override
    public Object getItem(int position) {
        return presetName.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an id names a different preset once entries before it are
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are reused, so the listeners are set again for the current position.
        if(convertView == null) convertView = inflater.inflate(R.layout.preset_item, null);
        TextView name = (TextView) convertView.findViewById(R.id.text);
        name.setText(presetName.get(position));
        // One handler serves both views of the row; the listener tells them apart by the view id,
        // either R.id.text or R.id.delete.
        View.OnClickListener report = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is the final parameter captured when the row was last bound, so a
                // reused row reports its current entry.
                listener.touch(v.getId(), position);
            }
        };
        name.setOnClickListener(report);
        convertView.findViewById(R.id.delete).setOnClickListener(report);

        return convertView;
    }

    public void setPresetListListener(PresetListListener l){
        this.listener = l;
    }

}
