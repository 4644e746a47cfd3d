/*
 * Static helpers that pass a Project's native pointer, plus the Java object, to AE2JNI utility
 * functions; the text animator result is wrapped as an owning TextAnimator.
 */
package com.kwai.FaceMagic.AE2;

public class CommonUtils2 {
   public static void applyTimeStretch(final Project project, final float factor) {
      AE2JNI.AE2CommonUtils_applyTimeStretch__SWIG_0(Project.pointerOf(project), project, factor);
   }

   public static TextAnimator getTextAnimator(final Project project, final float value, final Vec2 vector) {
      return new TextAnimator(AE2JNI.AE2CommonUtils_retrieveTextAnimatorFromProject(Project.pointerOf(project), project, value, Vec2.pointerOf(vector), vector), true);
   }
}
