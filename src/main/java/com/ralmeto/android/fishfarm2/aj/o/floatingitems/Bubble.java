/*
 * Rising bubble obstacle with one collision circle at its centre, sized and paced from the screen
 * actor's position y with random variation.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.render.actor.BaseActor;
import com.ralmeto.android.fishfarm2.render.actor.ObjectType;

public class Bubble extends Obstacle {
	float																riseSpeed;
	float																wobblePhase;
	float																baseX;
	
	
	public Bubble(InjectorBase game, BaseActor screen) {
		super(game, null, ObjectType.ccBubble, screen);
		float size;
		
		size	= screen.getPosition().y * (0.1f + this.game.getSessionState().nextFloat() * 0.05f);
		setSize(size, size);
		// Rise speed is 0.15 to 0.25 times that y per unit of time.
		riseSpeed	= screen.getPosition().y * (0.15f + this.game.getSessionState().nextFloat() * 0.1f);
		wobblePhase	= this.game.getSessionState().nextFloat() * 3.1415927f * 2;
		baseX				= 0;
		collisionCircles.add(new CollisionCircle(0, 0, this.size.x * 0.95f));
	}
	
	
	@Override
	public void setProgress(float time) {
		wobblePhase	+= 6 * time;
		
		// remember the starting x position the bubble wobbles around
		if (baseX == 0) {
			baseX	= pos.x;
		}
		
		// Sways sideways by up to half size.x around baseX while rising; going through moveTo
		// keeps the circle's world position in step.
		moveTo((float) (baseX + Math.sin(wobblePhase) * size.x * 0.5), (pos.y + riseSpeed * time));		
	}	
}
