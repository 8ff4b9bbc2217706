package app.velteto;

import android.view.MotionEvent;

/**
 * Tracks current and previous positions for up to pointerCount pointer ids. A null slot means the
 * pointer is up.
 */
public class TouchTracker {

  private final Vector2D[] currentPoints;
  private final Vector2D[] lastPoints;
  private final int pointerCount;

  /**
   * Returns b minus a, so it is the vector from a to b; both must be non-null.
   */
  private static Vector2D difference(Vector2D a, Vector2D b) {
    if (a == null || b == null) {
      throw new RuntimeException("can't do this on nulls");
    }
    return Vector2D.subtract(b, a);
  }

  public TouchTracker(int pointerCount) {
    this.pointerCount = pointerCount;
    currentPoints = new Vector2D[pointerCount];
    lastPoints = new Vector2D[pointerCount];
  }

  public int activePointerCount() {
    int c = 0;
    for (Vector2D vector2D : currentPoints) {
      if (vector2D != null) {
        c += 1;
      }
    }
    return c;
  }

  public Vector2D pointerDelta(int a, int b) {
    return difference(currentPoints[a], currentPoints[b]);
  }

  public void update(MotionEvent event) {
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_POINTER_UP:
      case MotionEvent.ACTION_UP:
        // The shift gives the lifted pointer's index (0 for ACTION_UP); its id names the slot, and
        // ids of pointerCount or more have none.
        int removedPointerId = event.getPointerId(event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT);
        if (removedPointerId < pointerCount) {
          currentPoints[removedPointerId] = lastPoints[removedPointerId] = null;
        }
        break;
      default:
        for (int i = 0; i < pointerCount; i++) {
          // Slot i follows pointer id i; it is cleared when the event has no such pointer, and
          // pointers with ids of pointerCount or more are left out.
          int index = event.findPointerIndex(i);
          if (index >= 0) {
            int pointerId = i;
            Vector2D newLocation = new Vector2D(event.getX(index), event.getY(index));
            // On the first sample, last stays null, so getDelta returns zero.
            if (currentPoints[pointerId] == null) {
              // No current data for this pointer yet
              // Just set current to new point and continue
              currentPoints[pointerId] = newLocation;
              continue;
            }

            if (lastPoints[pointerId] != null) {
              // The previous position is saved before current is moved, so last always trails
              // current by one accepted sample.
              lastPoints[pointerId].copyFrom(currentPoints[pointerId]);
            } else {
              lastPoints[pointerId] = new Vector2D(currentPoints[pointerId]);
            }
            // Jumps of 64 or more from the current point are ignored
            float distanceFromLast = Vector2D.subtract(currentPoints[pointerId], newLocation).length();
            // Example: a move from (0,0) to (30,50), about 58.3, is accepted; a move to (40,60),
            // about 72.1, is rejected and current stays put.
            if (distanceFromLast < 64) {
              currentPoints[pointerId].copyFrom(newLocation);
            }
          } else {
            currentPoints[i] = lastPoints[i] = null;
          }
        }
        break;
    }
  }

  public boolean isPointerDown(int pointerId) {
    return currentPoints[pointerId] != null;
  }

  public Vector2D getDelta(int pointerId) {
    if (!isPointerDown(pointerId)) {
      return new Vector2D();
    }
    // Falls back to current, which gives a zero delta.
    Vector2D last = lastPoints[pointerId] != null ? lastPoints[pointerId] : currentPoints[pointerId];
    return Vector2D.subtract(currentPoints[pointerId], last);
  }

  public Vector2D getLastDelta(int pointerA, int pointerB) {
    // Uses last positions only when both pointers have them, so the two points in the delta come
    // from the same sample.
    return lastPoints[pointerA] != null && lastPoints[pointerB] != null ?
      difference(lastPoints[pointerA], lastPoints[pointerB])
      : difference(currentPoints[pointerA], currentPoints[pointerB]);
  }

  public Vector2D getCurrentPoint(int pointerId) {
    return currentPoints[pointerId] != null ? currentPoints[pointerId] : new Vector2D();
  }

  public Vector2D getLastPoint(int pointerId) {
    return lastPoints[pointerId] != null ? lastPoints[pointerId] : new Vector2D();
  }
}
