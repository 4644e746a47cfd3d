package com.kwai.modules.middleware.animation;

import android.animation.AnimatorListenerAdapter;

/** An animator listener whose callbacks do nothing until overridden. */
public class AnimationCallbackAdapter extends AnimatorListenerAdapter {
}
