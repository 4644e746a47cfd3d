package com.kwai.module.camera;

/** The camera module's styleable attributes, as R.styleable has them. */
public final class Styleable {
    public static final int[] DebugDragViewGroup = R.styleable.DebugDragViewGroup;
    public static final int DebugDragViewGroup_debug_dg_sticky_type = R.styleable.DebugDragViewGroup_debug_dg_sticky_type;
    public static final int DebugDragViewGroup_debug_dg_sticky_space = R.styleable.DebugDragViewGroup_debug_dg_sticky_space;

    private Styleable() { }
}
