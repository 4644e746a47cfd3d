/*
 * Wraps a native font asset as a kind of Asset, exposing its fallback list as a StringVec that can
 * be read and replaced.
 */
package com.kwai.FaceMagic.AE2;

public class FontAsset extends com.kwai.FaceMagic.AE2.Asset {
  private transient long pointer;
  private transient boolean cMemOwn;

  protected FontAsset(long cObj, boolean cMemReleasable) {
    super(AE2JNI.AE2FontAsset_SWIGSmartPtrUpcast(cObj), true);
    this.cMemOwn = cMemReleasable;
    this.pointer = cObj;
  }

  public static com.kwai.FaceMagic.AE2.FontAsset cast(Asset asset) {
    long cPtr = AE2JNI.AE2FontAsset_castFrom(Asset.pointerOf(asset), asset);
    // A zero pointer from the native cast is returned as null; any other result gets a new owning
    // wrapper.
    return (cPtr == 0) ? null : new com.kwai.FaceMagic.AE2.FontAsset(cPtr, true);
  }

  @Override
  public synchronized void delete() {
    if (pointer != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        AE2JNI.delete_AE2FontAsset(this.pointer);
      }
      this.pointer = 0;
    }

    super.delete();
  }

  @Override
  protected void finalize() {
    this.delete();
  }

  public com.kwai.FaceMagic.AE2.StringVec getFallbackList() {
    long cPtr = AE2JNI.AE2FontAsset_fallbackList_get(this.pointer, this);
    // The list wrapper does not own its native vector, and is null when the native side returns
    // zero.
    return (cPtr == 0) ? null : new com.kwai.FaceMagic.AE2.StringVec(cPtr, false);
  }

  public void setFallbackList(com.kwai.FaceMagic.AE2.StringVec value) {
    AE2JNI.AE2FontAsset_fallbackList_set(this.pointer, this, StringVec.pointerOf(value), value);
  }

  public FontAsset() {
    this(AE2JNI.new_AE2FontAsset(), true);
  }
}
