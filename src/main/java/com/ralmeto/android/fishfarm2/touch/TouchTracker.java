/*
 * Remembers the last touch points per gesture kind and turns each new MotionEvent into a drag
 * offset, pinch distance change or press location. Points are kept in one SparseArray per kind,
 * keyed by pointer index. Each query stores the current points only while its gesture continues
 * and removes them otherwise, so a delta is reported only between two consecutive matching events.
 */
package com.ralmeto.android.fishfarm2.touch;

import android.util.SparseArray;
import android.view.MotionEvent;

import com.ralmeto.android.fishfarm2.math.Vector2;

import java.util.HashMap;
import java.util.Map;

public class TouchTracker {
	enum GestureKind {
		move, scale, down
	}

	/**
	 * Arrays are created on first access by pointersOf, so lookups never see a null array.
	 */
	private Map<GestureKind, SparseArray<Vector2>> pointers =
			new HashMap<GestureKind, SparseArray<Vector2>>();

	private SparseArray<Vector2> pointersOf(GestureKind kind) {
		SparseArray<Vector2> result = pointers.get(kind);
		if (result == null) {
			result = new SparseArray<Vector2>();
			pointers.put(kind, result);
		}
		return result;
	}

	private Vector2 pointerAt(GestureKind kind, int pid) {
		return pointersOf(kind).get(pid);
	}

	private void setPointer(GestureKind kind, int pid, Vector2 value) {
		pointersOf(kind).put(pid, value);
	}

	private void removePointer(GestureKind kind, int pid) {
		pointersOf(kind).remove(pid);
	}

	private static int pointerCount(MotionEvent e) {
		return e.getPointerCount();
	}

	private Vector2 pointAt(MotionEvent e, int index) {
		return new Vector2(
			e.getX(index),
			e.getY(index));
	}

	private static boolean isDown(MotionEvent e) {
		return e.getActionMasked() == MotionEvent.ACTION_DOWN;
	}

	private static boolean isUp(MotionEvent e) {
		return e.getActionMasked() == MotionEvent.ACTION_UP;
	}

	private static boolean isMove(MotionEvent e) {
		return e.getActionMasked() == MotionEvent.ACTION_MOVE;
	}

	private void trimPointers(GestureKind kind, MotionEvent e) {
		SparseArray<Vector2> pointers = pointersOf(kind);

		int realPointerCount = pointerCount(e);
		for (int i = 0, len = pointers.size(); i < len; ++i) {
			if (pointers.keyAt(i) > realPointerCount) {
				trimPointers(GestureKind.move, e);
			}
		}
	}

	/**
	 * Returns null on the first move of a drag, when there is no stored point yet; any event that
	 * is not a one-pointer move clears the stored point.
	 */
	public Vector2 moveDelta(MotionEvent e) {
		Vector2 delta = null;
		if (isMove(e)) {
			if (pointerCount(e) == 1) {
				Vector2 nuplet = pointAt(e, 0);

				Vector2 old = pointerAt(GestureKind.move, 0);
				if (old != null) {
					final float dx = nuplet.x - old.x;
					// Screen y grows downward, so y is flipped: moving from (100, 200) to (110,
					// 180) gives (10, 20).
					final float dy = old.y - nuplet.y;

					delta = new Vector2(dx, dy);
				}

				setPointer(GestureKind.move, 0, nuplet);
			} else {
				removePointer(GestureKind.move, 0);
			}
		} else {
			removePointer(GestureKind.move, 0);
		}

		trimPointers(GestureKind.move, e);

		return delta;
	}

	/**
	 * Returns how much the distance between two pointers changed since the previous two-pointer
	 * move: 100 apart before and 130 now gives 30, positive when spreading and negative when
	 * pinching.
	 */
	public float pinchDelta(MotionEvent e) {
		float result = 0;

		if (isMove(e)) {
			if (pointerCount(e) == 2) {
				Vector2 c0n = pointAt(e, 0);
				Vector2 c1n = pointAt(e, 1);

				Vector2 c0o = pointerAt(GestureKind.scale, 0);
				Vector2 c1o = pointerAt(GestureKind.scale, 1);

				if (c0o != null && c1o != null) {
					final float oldDist = (float) Math.sqrt(
							((c0o.x - c1o.x) * (c0o.x - c1o.x)) +
							((c0o.y - c1o.y) * (c0o.y - c1o.y)));

					final float newDist = (float) Math.sqrt(
							((c0n.x - c1n.x) * (c0n.x - c1n.x)) +
							((c0n.y - c1n.y) * (c0n.y - c1n.y)));

					result = newDist - oldDist;
				}

				setPointer(GestureKind.scale, 0, c0n);
				setPointer(GestureKind.scale, 1, c1n);
			} else {
				removePointer(GestureKind.scale, 0);
				removePointer(GestureKind.scale, 1);
			}
		} else {
			removePointer(GestureKind.scale, 0);
			removePointer(GestureKind.scale, 1);
		}

		trimPointers(GestureKind.scale, e);

		return result;
	}

	/**
	 * Returns the location only for an ACTION_DOWN with one pointer, and null for every other
	 * event.
	 */
	public Vector2 pressPoint(MotionEvent e) {
		Vector2 press = null;

		if (isDown(e)) {
			if (pointerCount(e) == 1) {
				press = pointAt(e, 0);
				
				setPointer(GestureKind.down, 0, press);
			} else {
				removePointer(GestureKind.down, 0);
			}
		} else {
			removePointer(GestureKind.down, 0);
		}

		trimPointers(GestureKind.down, e);

		return press;
	}

	/**
	 * True only for ACTION_UP with exactly one pointer in the event.
	 */
	public boolean isSingleUp(MotionEvent e) {
		return isUp(e) && pointerCount(e) == 1;
	}

	public void clearPointers() {
		pointers.clear();
	}

	public void reset() {
		pointers.clear();
	}
}
