/*
 * Renders one row of the creature selection list by answering the hooks of the generic list item
 * view. A row has a thumbnail, a status title and the name and label description. It offers a
 * single pick button, and only when the bound creature is ready. setCreatureDescription rebinds
 * the row so it can be reused and refreshes it.
 */
package com.ralmeto.android.fishfarm2.ui.listview.creature;

import android.content.Context;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemContentView;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemView;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;
import com.ralmeto.android.fishfarm2.ui.screens.SelectionConfig;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;

public class CreatureListItemView extends ListItemView<SelectionConfig> {


    private CreatureDescriptionView descriptionView;
	CreatureListItem creatureItem;

    private TextShadow whiteShadow = TextShadow.whiteShadow;

    private TextShadow orangeShadow = TextShadow.orangeShadow;


	public CreatureListItemView(Context context) {
		super(context);
	}

	public void setCreatureDescription(CreatureListItem creatureItem) {
		this.creatureItem = creatureItem;
		
		// Relies on descriptionView having been created through createContentView.
		descriptionView.setCeatureDescription(creatureItem);
		
		refreshItem();
	}

	@Override
	protected ButtonYellowRound.Kind getButton1Kind() {
		// A missing item or any status other than ready gives no button kind, so a row never
		// offers pick for a fish that cannot be placed.
		return creatureItem != null && creatureItem.getStatus().isReady() ? ButtonYellowRound.Kind.pick : null;
	}

    @Override
    protected ButtonYellowRound.Kind getButton2Kind() {
        return null;
    }

    @Override
    protected ButtonYellowRound.Kind getButton3Kind() {
        return null;
    }

    @Override
	protected String getTitle() {
		return creatureItem == null ? "" : creatureItem.getStatus().getText(injector);
	}
	
	@Override
    protected TextShadow getTitleColor() {
		// Ready creatures and empty rows use the white shadow, and every blocked status is shown
		// in orange.
		return creatureItem == null || creatureItem.getStatus() == CreatureStatus.ready ? whiteShadow : orangeShadow;
	}

	

	@Override
	protected String getSubtitle() {
		return "";
	}
	
	@Override
	protected boolean isMarked() {
		return false;
	}

	@Override
	protected BadgeType getBadgeType() {
		return BadgeType.badgeOnly;
	}
	
	@Override
	protected OnClickListener getButton1Listener() {
		// The listener reads creatureItem at click time, so a row that is rebound after this call
		// still reports its current item.
		return new CreatureItemClickListener(this);
	}
	

    @Override
	protected OnClickListener getButton2Listener() {
        return null;
    }

    @Override
	protected OnClickListener getButton3Listener() {
        return null;
    }

	@Override
	protected CellType getCellType() {
		return CellType.normal;
	}
	
	
	@Override
	protected ListElement getCellData() {
		return creatureItem;
	}

	
	@Override
	protected int getExtraTextId() {
		return R.string.empty;
	}
	


	@Override
	protected OnClickListener getExtraListener() {
		return null;
	}	
	
	
	@Override
	protected ThumbnailKey createThumbnail(InjectorBase injector) {
        return creatureItem != null ? creatureItem.getThumbnailKey() : null;
	}


	
    @Override
    protected ListItemContentView createContentView() {
    	// The view is created once and cached, so repeated calls return the same description view
    	// that setCreatureDescription fills.
    	if (descriptionView == null) {
    		descriptionView = new CreatureDescriptionView(getContext());
    	}
        return descriptionView;
    }
}
