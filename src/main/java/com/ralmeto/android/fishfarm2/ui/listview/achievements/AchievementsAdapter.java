/*
 * Builds the rows of the achievements list. It reuses a recycled row when that row is an
 * AchievementListItemView, and otherwise creates a new row wired to the owning list's injector and
 * to the list itself. Every row, reused or new, then receives the item at that position, the
 * list's parameters and a layout pass using the current resources and screen dimensions.
 */
package com.ralmeto.android.fishfarm2.ui.listview.achievements;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class AchievementsAdapter extends ArrayAdapter<AchievementItem> {

    final ListViewAchievements listView;

    AchievementsAdapter(ListViewAchievements listView, Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AchievementListItemView row = null;
        if (convertView instanceof  AchievementListItemView){
            row = (AchievementListItemView) convertView;
        }

        if (row == null){
            row = new AchievementListItemView(getContext());
            row.setInjector(this.listView.injector);
            row.setListView(this.listView);
        }

        row.setAchievementDescription(getItem(position));
        row.setParameters(this.listView.parameters);
        row.applyLayout(this.listView.injector.getStateHolder().getResources(), this.listView.injector.getMainScreenHolder().getScreen().getMetrics().getDimensions());
        return row;
    }
}
