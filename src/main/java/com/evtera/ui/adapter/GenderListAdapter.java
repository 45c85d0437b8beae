package com.evtera.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evtera.ui.model.PetProfile;

/**
 * Lists the user genders in declaration order, each row showing its label, so a picked position
 * maps back to the gender through getItem.
 */
public class GenderListAdapter extends ArrayAdapter<PetProfile.Gender> {

    public GenderListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1, PetProfile.Gender.values());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setText(getItem(position).getLabelRes());
        return textView;
    }
}
