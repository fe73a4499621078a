/*
 * Lists the fishes of the player's current aquarium for selection. populate installs a fresh
 * adapter and fills it. Each fish becomes a CreatureListItem, and its status is judged against the
 * creatures the selection parameters already hold. Which fishes appear depends on the mode and on
 * the kind flags in those parameters.
 */
package com.ralmeto.android.fishfarm2.ui.listview.creature;

import android.content.Context;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishKind;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListView;
import com.ralmeto.android.fishfarm2.ui.screens.SelectionConfig;

import java.util.EnumSet;
import java.util.List;

public class ListViewCreature extends InjectableListView<CreatureListItem, SelectionConfig>{


    public ListViewCreature(Context context) {
        super(context);
    }

    public ListViewCreature(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewCreature(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	@Override
	protected void populate() {

		// refresh UI list
		adapter = new CreatureListAdapter(this, injector.getContext(), R.layout.listview_item_general, R.id.listview_item_general_left);
        // Automatic notification is off, so clear and add trigger no redraws, and refreshList
        // notifies once after the whole list is rebuilt.
        adapter.setNotifyOnChange(false);
		this.setAdapter(adapter);

		refreshList();
	}



	private void refreshList() {

		adapter.clear();

        switch (parameters.getMode()) {
            case breed:
            default:
                break;
        }

        // The mode's isSelectable result decides whether eggs are included.
        boolean showSelectedOnly = parameters.getMode().isSelectable();
        EnumSet<FishKind> flags = ((SelectionConfig)parameters).getFlags();
		addCreatures(showSelectedOnly, flags);
		restoreScrollPosition();

        adapter.notifyDataSetChanged();
	}




	private void addCreatures(boolean showSelected, EnumSet<FishKind> flags) {
		Provider provider = (Provider) injector.getActivityInjector().getGame().getPlayer().getAquariums().getCurrent().getProvider();

		// The provider's fish list is cast to a list of FishEntity, and the loop relies on every
		// element being one.
		List<FishEntity> creatures = (List<FishEntity>) (List) provider.getValue().getFishes().getValue();
		
		for (FishEntity creature : creatures) {
			
			// eggs are only listed when showSelected is set; a non-empty kind set restricts the listed kinds
			if (!creature.getFishData().isIncubating() || showSelected) {
				if (flags.size() <= 0 || flags.contains(creature.getType())) {
					// Passing parameters.getCreatures() makes fishes that are already in the
					// selection show as alreadyChoosen.
					adapter.add(new CreatureListItem(creature, parameters.getCreatures()));
				}
			}
		}
	}

    @Override
    protected int getItemHeight() {
        return R.integer.rel_spa_screen_listview_items_small;
    }



}
