/*
 * Row shown in the friend list for the entry that belongs to the player, labelled with a
 * version-conflict text instead of a tank name. It reports no water-type flags and an unknown tank
 * size, and its primary listener is a RunTaskClickListener.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import java.util.EnumSet;

import com.ralmeto.android.fishfarm2.aquarium.TankSize;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.friends.FriendTankLoader;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public class FriendTankItem extends TankListItem {

    private String label;

    /**
     * The loader is passed as the row's tank, so methods not overridden here read from that
     * loader.
     */
    public FriendTankItem(InjectorBase injector, FriendTankLoader cacheItem) {
        // Clicking this row queues a task that offers to update the game.
        super(true, false, new RunTaskClickListener(injector), null, null, cacheItem);
        label = UiTextFormatter.tanksVersionConflictNameText(injector);
    }

    @Override
    public String getTitle() {
        return label;
    }

    @Override
    public EnumSet<WaterType> getFlags() {
        // empty flag set
        EnumSet<WaterType> flags = EnumSet.of(WaterType.fresh);
        // Removing the only element leaves an empty, modifiable set typed for WaterType.
        flags.remove(WaterType.fresh);
        return flags;
    }

    @Override
    public TankSize getTankState() {
        return TankSize.unknown;
    }

}
