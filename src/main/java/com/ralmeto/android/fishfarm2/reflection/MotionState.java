/*
 * Plain package-private holder of per-fish motion values with no methods; its four Vector2 fields
 * are allocated once with each instance.
 */
package com.ralmeto.android.fishfarm2.reflection;

import com.ralmeto.android.fishfarm2.math.Vector2;

public class MotionState {

    Vector2 offset = new Vector2();
    float targetX;
    float nearPlane;
    Vector2 target = new Vector2();
    Vector2 wander = new Vector2();
    Vector2 drift = new Vector2();
    float heading;
    float speed;
    float turnRate;
    float elapsed;
    float posX;
    float posY;
    float scale;
    boolean facingLeft;
    boolean active;
    float fade;
}
