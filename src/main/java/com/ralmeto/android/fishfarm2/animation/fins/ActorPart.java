/*
 * Base for the fin animators and renderer below; it stores the scene and the fish entity that they
 * read through protected fields.
 */
package com.ralmeto.android.fishfarm2.animation.fins;

import com.ralmeto.android.fishfarm2.fishbody.FishEntity;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class ActorPart {

	protected InjectorBase scene;
	protected FishEntity context;
	
	public ActorPart(InjectorBase scene, FishEntity context) {
		this.scene = scene;
		this.context = context;
	}
	
}
