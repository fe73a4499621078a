/*
 * Lists the sprite kinds the actors draw and maps each one to a texture resource name. Each
 * constant lazily builds one FileTextureDescriptor from that name, which TexturedQuad passes to
 * the texture manager when drawing.
 */
package com.ralmeto.android.fishfarm2.render.actor;

import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.aj.texture.FileTextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureFormat;

public enum ObjectType {

	ccJelly1,
	ccJelly2,
	ccJelly3,
	ccJellyArms,
	ccHook1,
	ccHook2,
	ccBubble,
	ccUrchin,
	ccBottle,
	ccGoggle,
	ccShell,
	ccCoin;

	private TextureDescriptor sprite;
	private String getResourceName() {
		switch (this) {
		case ccJelly1:
			return "igJelly01";
		case ccJelly2:
			return "igJelly02";
		case ccJelly3:
			return "igJelly03";
		case ccJellyArms:
			return "igJellyArms";
		case ccHook1:
			return "igHook01";
		case ccHook2:
			return "igHook02";
		case ccBubble:
			return "igBubble";
		case ccUrchin:
			return "igUrchin";
		case ccBottle:
			return "igBottle01";
		case ccGoggle:
			return "igGoggle01";
		case ccShell:
			return "igShell01";
		case ccCoin:
			return "igCoin";
		// Every constant has its own case, so this branch is not reached by the current constants.
		default:
			return "";
		}
	}

	public TextureDescriptor getSprite() {
		// Built on the first call and cached on the constant, so every later caller shares one
		// descriptor with linear filtering.
		if(sprite == null) sprite = new FileTextureDescriptor(getResourceName(), TextureFormat.none, GLES20.GL_LINEAR);
		return sprite;
	}
}
