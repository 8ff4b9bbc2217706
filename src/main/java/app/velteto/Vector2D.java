/*
 * Mutable two-dimensional float vector. set, copyFrom and add change this instance and return it
 * for chaining, while subtract and normalize build new vectors.
 */
package app.velteto;

public class Vector2D {

  private float x, y;

  public Vector2D() {
  }

  public Vector2D(Vector2D other) {
    x = other.x;
    y = other.y;
  }

  public Vector2D(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public static Vector2D subtract(Vector2D a, Vector2D b) {
    return new Vector2D(a.x - b.x, a.y - b.y);
  }

  public Vector2D set(float x, float y) {
    this.x = x;
    this.y = y;
    return this;
  }

  /**
   * Returns the second vector's direction minus the first's in radians, unwrapped, so the result
   * lies between minus and plus two pi; for (1,0) and (0,1) it gives pi over two.
   */
  public static float angleBetween(Vector2D v1, Vector2D v2) {
    v1 = normalize(v1);
    v2 = normalize(v2);
    return (float) (Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x));
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public Vector2D copyFrom(Vector2D other) {
    x = other.getX();
    y = other.getY();
    return this;
  }

  public Vector2D add(Vector2D v) {
    x += v.getX();
    y += v.getY();
    return this;
  }

  public float length() {
    return (float) Math.sqrt((x * x) + (y * y));
  }

  @Override
  public String toString() {
    return String.format("(%.4f, %.4f)", x, y);
  }

  public static Vector2D normalize(Vector2D v) {
    float d = v.length();
    // A zero-length vector yields (0,0) instead of dividing by zero.
    if (d == 0) {
      return new Vector2D();
    }
    return new Vector2D(v.x / d, v.y / d);
  }
}
