/*
 * Draws one fish's slice of a shared fin index buffer. The constructor caches the fin index count
 * once, and drawFins binds the fin vertex buffer, draws that many triangle indices starting at the
 * layout's slot, then unbinds the buffer.
 */
package com.ralmeto.android.fishfarm2.animation.fins;

import android.opengl.GLES20;
import com.ralmeto.android.fishfarm2.fishbody.FinLayout;
import com.ralmeto.android.fishfarm2.fishbody.FishEntity;
import com.ralmeto.android.fishfarm2.fishparts.VisualPartKind;
import com.ralmeto.android.fishfarm2.aj.vbo.VertexBuffer;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class FinRenderer extends ActorPart {

	private short finIndexCount;
	
	public FinRenderer(InjectorBase scene, FishEntity context) {
		super(scene, context);
		finIndexCount = context.getRenderer().getIndexCount(VisualPartKind.fins);
	}
	
	public void bindFins() {
		context.getRenderer().getBuffer(VisualPartKind.fins);
	}
	
	public void drawFins(FinLayout finLayout) {
		VertexBuffer finsVb = context.getRenderer().getBuffer(VisualPartKind.fins);
		finsVb.bind();
		// The offset is in bytes, two per unsigned short index, so slot 3 with 30 indices starts
		// at 3*30*2 = 180.
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, finIndexCount, GLES20.GL_UNSIGNED_SHORT, finLayout.getSlotIndex()*finIndexCount*2);
		finsVb.unbind();	
	}
	
}
