/*
 * Java handle for a native adjustment layer, kept as its own pointer plus an upcast pointer held
 * by the AVLayer base.
 */
package com.kwai.FaceMagic.AE2;

public class AVAdjustmentLayer extends com.kwai.FaceMagic.AE2.AVLayer {
  private transient long pointer;
  private transient boolean cMemOwn;

  protected AVAdjustmentLayer(long cObj, boolean cMemReleasable) {
    super(AE2JNI.AE2AVAdjustmentLayer_SWIGSmartPtrUpcast(cObj), true);
    this.cMemOwn = cMemReleasable;
    this.pointer = cObj;
  }

  @Override
  public synchronized void delete() {
    // Zeroing the pointer makes later calls, including the one from finalize, skip the native
    // free.
    if (pointer != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        AE2JNI.delete_AE2AVAdjustmentLayer(this.pointer);
      }
      this.pointer = 0;
    }

    super.delete();
  }

  @Override
  protected void finalize() {
    this.delete();
  }

  public AVAdjustmentLayer() {
    this(AE2JNI.new_AE2AVAdjustmentLayer(), true);
  }
}
