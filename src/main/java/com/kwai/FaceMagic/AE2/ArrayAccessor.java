/*
 * Static helpers that read and write single elements of native Color2 and TwoD arrays by index
 * through AE2JNI.
 */
package com.kwai.FaceMagic.AE2;

public class ArrayAccessor {
  public static Color2 getColorArrayItem(Color2 array, int index) {
    // The returned element wrapper owns its native object, so deleting it or letting it be
    // finalized frees the native object it was handed.
    return new com.kwai.FaceMagic.AE2.Color2(AE2JNI.AE2ColorArray_getitem(Color2.pointerOf(array), array, index), true);
  }

  public static void setColorArrayItem(Color2 array, int index, Color2 obj) {
    AE2JNI.AE2ColorArray_setitem(Color2.pointerOf(array), array, index, Color2.pointerOf(obj), obj);
  }

  public static TwoD getTwoDArrayItem(TwoD array, int index) {
    return new com.kwai.FaceMagic.AE2.TwoD(AE2JNI.AE2TwoDArray_getitem(TwoD.pointerOf(array), array, index), true);
  }

  public static void setTwoDArrayItem(TwoD array, int index, TwoD obj) {
    AE2JNI.AE2TwoDArray_setitem(TwoD.pointerOf(array), array, index, TwoD.pointerOf(obj), obj);
  }
}
