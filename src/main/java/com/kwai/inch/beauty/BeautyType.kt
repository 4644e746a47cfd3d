/*
 * Beauty categories, each mapped to its string value.
 */
package com.kwai.inch.beauty

/**
 * 美颜类型枚举
 */
enum class BeautyType(val value: String) {
    BEAUTY("beauty"),
    DEFORM("deform"),
    FACELIFT("facelift"),
    LIGHT_3D("3dlight");
}
