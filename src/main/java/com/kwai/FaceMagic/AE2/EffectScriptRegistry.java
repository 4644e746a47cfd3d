/*
 * Wraps a native script registry: scripts are registered under an identifier, and the registry's
 * script descriptions are read back as a vector.
 */
package com.kwai.FaceMagic.AE2;

public class EffectScriptRegistry {
  private transient long pointer;
  private transient boolean cMemOwn;

  protected EffectScriptRegistry(long cObj, boolean cMemReleasable) {
    this.cMemOwn = cMemReleasable;
    this.pointer = cObj;
  }

  public synchronized void delete() {
    if (pointer != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        AE2JNI.delete_AE2EffectScriptRegistry(this.pointer);
      }
      this.pointer = 0;
    }
  }

  public EffectScriptDescVector getEffectScriptDescs() {
    // The vector wrapper does not own its native object, so deleting it leaves the registry's data
    // alone.
    return new com.kwai.FaceMagic.AE2.EffectScriptDescVector(AE2JNI.AE2EffectScriptRegistry_effectScriptDescs(this.pointer, this), false);
  }

  public boolean registerEffectScript(String identifier, String script) {
    return AE2JNI.AE2EffectScriptRegistry_registerEffectScript(this.pointer, this, identifier, script);
  }

  @Override
  protected void finalize() {
    this.delete();
  }
}
