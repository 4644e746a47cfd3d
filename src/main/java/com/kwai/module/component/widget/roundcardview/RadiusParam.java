/*
 * Mutable value holding one radius per card corner. It has value-based equality and hashing over
 * all four floats, plus helpers for the largest radius and for whether all four corners match.
 */
package com.kwai.module.component.widget.roundcardview;

public final class RadiusParam {
  /**
   * Arguments run top-left, top-right, bottom-left, bottom-right; RoundRectPathDrawer reorders
   * them clockwise for Path.
   */
  public RadiusParam(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
    this.topLeftRadius = topLeftRadius;
    this.topRightRadius = topRightRadius;
    this.bottomLeftRadius = bottomLeftRadius;
    this.bottomRightRadius = bottomRightRadius;
  }

  public final float getBottomLeftRadius() {
    return this.bottomLeftRadius;
  }

  public final float getBottomRightRadius() {
    return this.bottomRightRadius;
  }

  /**
   * Example: radii (4, 8, 2, 6) give max(max(max(4, 8), 2), 6) = 8.
   */
  public final float getMaxRadius() {
    return Math.max(Math.max(Math.max(this.topLeftRadius, this.topRightRadius), this.bottomLeftRadius), this.bottomRightRadius);
  }

  public final float getTopLeftRadius() {
    return this.topLeftRadius;
  }

  public final float getTopRightRadius() {
    return this.topRightRadius;
  }

  /**
   * Uses ==, so 0.0 and -0.0 count as equal here while NaN never does, unlike equals, which relies
   * on Float.compare.
   */
  public final boolean isUniform() {
    return this.topLeftRadius == this.topRightRadius && this.topLeftRadius == this.bottomLeftRadius && this.topLeftRadius == this.bottomRightRadius;
  }

  private float bottomLeftRadius;
  private float bottomRightRadius;
  private float topLeftRadius;
  private float topRightRadius;

  public final void setBottomLeftRadius(float radius) {
    this.bottomLeftRadius = radius;
  }

  public final void setBottomRightRadius(float radius) {
    this.bottomRightRadius = radius;
  }

  public final void setTopLeftRadius(float radius) {
    this.topLeftRadius = radius;
  }

  public final void setTopRightRadius(float radius) {
    this.topRightRadius = radius;
  }

  @Override // java.lang.Object
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof RadiusParam) {
        RadiusParam param = (RadiusParam) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the floatToIntBits hashing below.
        if (Float.compare(this.topLeftRadius, param.topLeftRadius) == 0 && Float.compare(this.topRightRadius, param.topRightRadius) == 0 && Float.compare(this.bottomLeftRadius, param.bottomLeftRadius) == 0 && Float.compare(this.bottomRightRadius, param.bottomRightRadius) == 0) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override // java.lang.Object
  public int hashCode() {
    // The fields are mutable, so changing a radius changes this hash; don't mutate an instance
    // while it is a key in a hash collection.
    return (((((Float.floatToIntBits(this.topLeftRadius) * 31) + Float.floatToIntBits(this.topRightRadius)) * 31) + Float.floatToIntBits(this.bottomLeftRadius)) * 31) + Float.floatToIntBits(this.bottomRightRadius);
  }

  @Override // java.lang.Object
  public String toString() {
    return "RadiusParam(topLeftRadius=" + this.topLeftRadius + ", topRightRadius=" + this.topRightRadius + ", bottomLeftRadius=" + this.bottomLeftRadius + ", bottomRightRadius=" + this.bottomRightRadius + ')';
  }
}
