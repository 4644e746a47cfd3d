package com.kwai.inch.widget

/** The direction of a drag, as detectDirection finds it. */
enum class MoveDirection {
    LEFT, RIGHT, UP, DOWN, INVALID
}
