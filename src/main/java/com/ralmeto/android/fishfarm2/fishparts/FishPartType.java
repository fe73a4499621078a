/*
 * Mesh parts for which the renderer supplies index lists and counts.
 */
package com.ralmeto.android.fishfarm2.fishparts;

public enum FishPartType {	 
	body, 
	leftPectoral,
	rightPectoral,
	fins,  
	tail,
	leftPelvic,
	rightPelvic,
	leftEye,
	rightEye
}
