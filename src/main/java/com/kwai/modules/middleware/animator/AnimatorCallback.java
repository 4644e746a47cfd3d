package com.kwai.modules.middleware.animator;

import android.animation.AnimatorListenerAdapter;

/** An animator listener whose callbacks do nothing until overridden. */
public class AnimatorCallback extends AnimatorListenerAdapter {
}
