/*
 * List row for one tank: the title and subtitle come from the tank's size and abilities, and the
 * right side is a TankContentView. The three buttons and their listeners come from the tank
 * description, filtered by the screen options. setInjector must come before setTankDescription,
 * because it builds the refresh and move tasks. The description's observers and the badge arrows
 * rely on those tasks. While attached to the window the row also listens to the rendered aquarium,
 * and on detach it drops both that listener and the description's observers.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import android.content.Context;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemContentView;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemView;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenRequest;
import com.ralmeto.android.fishfarm2.ui.screens.TankMode;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public class TankItemView extends ListItemView<ScreenRequest>{

	/**
	 * Package-visible so the tasks and listeners of this package can reach the shown tank.
	 */
	TankListItem tankDescription;
	
	private TankContentView contentView;
	
	private Task moveUpTask;
	
	private Task moveDownTask;
	
	private Task refreshTask;
	
	private ChangeListener<Aquarium> tankListener;
	
	protected TextShadow normalShadow = TextShadow.whiteShadow;
	protected TextShadow selectedShadow = TextShadow.orangeShadow; 
	
	public TankItemView(Context context) {
		super(context);
	}
	
	/**
	 * Observers come off the previous description before it is replaced; the new one is then
	 * pushed to the content view and repainted, and only after that is refreshTask attached to it.
	 */
	public void setTankDescription(TankListItem tankDescription) {
		detachTasks(this.tankDescription);
		this.tankDescription = tankDescription;
		contentView.setTankDescription(this.tankDescription);
		// The content view receives the row's parameters again, so it can fill as soon as both
		// values are known.
		contentView.setParameters(parameters);
		refreshItem();
		attachTasks(this.tankDescription);
	}
	
	private void attachTasks(TankListItem description) {
		if (description != null) {
			description.attachObservers(refreshTask, injector);
		}	
	}
	
	private void detachTasks(TankListItem description) {
		if (description != null) {
			description.detachObservers(injector);
		}	
	}
	
	/**
	 * Builds the three tasks only once; a later setInjector keeps the first tasks and the injector
	 * they captured.
	 */
	private void initContent() {
		if (refreshTask == null) {
			refreshTask = new RefreshTask(this, injector);
			moveUpTask = new MoveUpTask(this, injector);
			moveDownTask = new MoveDownTask(this, injector);
		}
	}
	
    @Override
	public void setInjector(InjectorBase injector) {
    	super.setInjector(injector);
    	
    	initContent();
	}
    
    @Override
	public void refreshItem() {
		super.refreshItem();
		contentView.setTankDescription(tankDescription);
	}
	

	/**
	 * Created lazily and kept, so repeated calls return the same content view.
	 */
	@Override
	protected ListItemContentView createContentView() {
		if (contentView == null) {
			contentView = new TankContentView(getContext());
		}	
		return contentView;
	}
	
	/**
	 * Each of the three buttons appears only when the options accept that action for this tank,
	 * with its kind taken from the mode; without parameters the kind is null.
	 */
	@Override
	protected ButtonYellowRound.Kind getButton1Kind() {
		ButtonYellowRound.Kind kind = null;
		
		if (parameters != null) {
			if (parameters.getOptions().acceptSelect(tankDescription)) {
				kind = parameters.getMode().getPrimaryButton();
			}
		}	
		return kind;
	}

	@Override
	protected ButtonYellowRound.Kind getButton2Kind() {
		ButtonYellowRound.Kind kind = null;
		
		if (parameters != null) {
			if (parameters.getOptions().acceptMove(tankDescription)) {
				kind = parameters.getMode().getSecondaryButton();
			}
		}	
		return kind;
	}

    @Override
    protected ButtonYellowRound.Kind getButton3Kind() {
        ButtonYellowRound.Kind kind = null;
        
        if (parameters != null) {
            if (parameters.getOptions().acceptDelete(tankDescription)) {
                kind = parameters.getMode().getTertiaryButton();
            }
        }   
        return kind;
    }
	
	@Override
	protected String getTitle() {
		return tankDescription == null ? "" : UiTextFormatter.tankSizeText(injector, tankDescription.getTankState());
	}

	@Override
	protected String getSubtitle() {
		return tankDescription == null ? "" : UiTextFormatter.tankAbilitiesText(injector, tankDescription.getFlags());
	}

	/**
	 * Arrows are offered only in TankMode.ownSelect: a tank that is sellable but not movable gets
	 * badgeAndArrowDown, one that is both gets badgeAndArrows, and any other mode or missing
	 * parameters gives badgeOnly.
	 */
	@Override
	protected BadgeType getBadgeType() {
		BadgeType result = BadgeType.badgeOnly;
		
		if (parameters != null && parameters.getMode() == TankMode.ownSelect) {
			boolean couldSell = tankDescription.isSellable(injector);
			boolean canMove = tankDescription.isMovable(injector);
			if(couldSell && canMove) {
				result = BadgeType.badgeAndArrows;
			} else if (couldSell) {
				result = BadgeType.badgeAndArrowDown;
			} else if (canMove) {
				result = BadgeType.badgeAndArrowUp;
			}	
		}
		return result;
	}
	
	/**
	 * A row is marked when its tank is clickable; a row without a description is unmarked.
	 */
	@Override
	protected boolean isMarked() {
		return tankDescription == null ? false : tankDescription.isClickable();
	}
	@Override
	protected OnClickListener getButton1Listener() {
		return tankDescription != null ? tankDescription.getPrimaryClickListener() : null;
	}

	@Override
	protected OnClickListener getButton2Listener() {
		return tankDescription != null ? tankDescription.getSecondaryClickListener() : null;
	}
	
    @Override
    protected OnClickListener getButton3Listener() {
        return tankDescription != null ? tankDescription.getTertiaryClickListener() : null;
    }
	
	@Override
	protected CellType getCellType() {
		return CellType.normal;
	}

	
	@Override
	protected ListElement getCellData() {
		return tankDescription;
	}
	
	@Override
	public void setParameters(ScreenRequest parameters) {
		super.setParameters(parameters);
		contentView.setParameters(parameters);
	}
    
    /**
     * Undoes the observers set in setTankDescription and the listener from onAttachedToWindow; an
     * InjectionException here is ignored so detaching still completes.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
        	detachTasks(tankDescription);
        	unregisterTankListener();
        } catch (InjectionException e) {
            //safe fallback
        }
    }
    
    @Override
	protected int getExtraTextId() {
		return R.string.empty;
	}

	@Override
	protected OnClickListener getExtraListener() {
		return null;
	}

    /**
     * Move tasks are returned only when the badge for the current mode and tank shows the matching
     * arrow, so the arrows and actions stay in step.
     */
    @Override
    protected Task getMoveUpRunnable() {
        return getBadgeType().hasArrowUp() ? moveUpTask : null;
    }

    @Override
    protected Task getMoveDownRunnable() {
        return getBadgeType().hasArrowDown() ? moveDownTask : null;
    }
	
	/**
	 * The normal shadow is used only when a tank and parameters exist and the tank is not
	 * selected; every other case, including a missing tank, uses the selected shadow.
	 */
	@Override
	protected TextShadow getSubtitleColor() {
		return (tankDescription != null && parameters != null)
				&& !tankDescription.isSelectedIn(parameters.getOptions())
			? normalShadow : selectedShadow;
	}

	/**
	 * The thumbnail key is the tank's properties, or null when no tank is set.
	 */
	@Override
	protected ThumbnailKey createThumbnail(InjectorBase injector) {
		return tankDescription == null ? null : tankDescription.getTankProperties();
	}
	
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerTankListener();
    }
    
    /**
     * Registers on the activity state holder's rendered aquarium; getTankListener returns one
     * shared instance, so the later removal finds the same listener.
     */
    private void registerTankListener() {
    	injector.getActivityInjector().getStateHolder().getRenderedAquarium().addListener(getTankListener());
    }
    
    private void unregisterTankListener() {
    	injector.getActivityInjector().getStateHolder().getRenderedAquarium().removeListener(getTankListener());
    }
    
    private ChangeListener<Aquarium> getTankListener() {
    	if(tankListener == null) {
    		tankListener = new TankChangeListener(this, injector);
    	}	
    	return tankListener;
    }

}
