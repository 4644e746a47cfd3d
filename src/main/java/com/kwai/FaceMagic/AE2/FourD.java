/*
 * Holds a native four-component float value and reads each of w, x, y and z back through AE2JNI
 * getters.
 */
package com.kwai.FaceMagic.AE2;

public class FourD {
  private transient long pointer;
  protected transient boolean cMemOwn;

  protected FourD(long cObj, boolean cMemReleasable) {
    this.cMemOwn = cMemReleasable;
    this.pointer = cObj;
  }

  public synchronized void delete() {
    if (pointer != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        AE2JNI.delete_AE2FourD(this.pointer);
      }
      this.pointer = 0;
    }
  }

  public float getW() {
    return AE2JNI.AE2FourD_w(this.pointer, this);
  }

  public float getX() {
    return AE2JNI.AE2FourD_x(this.pointer, this);
  }

  public float getY() {
    return AE2JNI.AE2FourD_y(this.pointer, this);
  }

  public float getZ() {
    return AE2JNI.AE2FourD_z(this.pointer, this);
  }

  @Override
  protected void finalize() {
    this.delete();
  }

  public FourD(float _w, float _x, float _y, float _z) {
    // The public constructor creates the native object and marks it owned, so delete or finalize
    // frees it exactly once.
    this(AE2JNI.new_AE2FourD(_w, _x, _y, _z), true);
  }
}
