/*
 * Wraps a Fish in a steered entity whose flocking behavior is a FishEntity built from the entity's
 * world and that Fish on first request. getMotion and getFishVisualData both return that same
 * behavior object.
 */
package com.ralmeto.android.fishfarm2.fishbody;

import com.ralmeto.android.fishfarm2.steering.FlockBehavior;
import com.ralmeto.android.fishfarm2.steering.SteeredEntity;
import com.ralmeto.android.fishfarm2.aj.sorting.DepthItem;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.fish2.Fish;

public class FishVisualProvider extends SteeredEntity implements DepthItem
{
	private Fish fishbaseSource;

	public FishVisualProvider(InjectorBase source, Fish fishbaseSource)
	{
		super(source);

		this.fishbaseSource = fishbaseSource;
	}

	@Override 
	public FlockBehavior getBehavior()
	{
		// created lazily on first access
		if (this.behavior == null) {
			this.behavior = new FishEntity(this.world, this.fishbaseSource);
		}
		return this.behavior;
	}
	
	public FishEntity getMotion()
	{
		return getFishVisualData();
	}

	public FishEntity getFishVisualData()
	{
		// The cast succeeds only while the behavior field holds the FishEntity that getBehavior
		// creates.
		return (FishEntity)this.getBehavior();
	}
}
