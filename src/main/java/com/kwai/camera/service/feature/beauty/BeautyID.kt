/*
 * Maps the string ids carried in beauty data to named adjustments. Each entry has a display label
 * and a deform flag, which is true for face-shape entries and false for skin, teeth, eye and hair
 * entries. The shown routing goes by BeautyData.type rather than by this flag.
 */
package com.kwai.camera.service.feature.beauty

import kotlin.jvm.JvmStatic

enum class BeautyID(val beautyId: String, val desc: String, val deform: Boolean) {
    ID_SOFTEN("soften",         "美肤", false),     // 磨皮
    ID_BRIGHT("bright",         "美白", false),     // 美白
    ID_HAIR("hair",             "柔发", false),     // 柔发
    ID_TEETH("teeth",           "白牙", false),     // 白牙
    ID_EYE_BRIGHT("eye_bright", "亮眼", false),     // 亮眼
    ID_NASOLABIAL("nasolabial", "去法令纹", false), // 法令纹
    ID_DARK_CIRCLES("dark_circles", "去黑眼圈", false), // 去黑眼圈
    ID_EVEN_SKIN("even_skin",   "匀肤", false),     // 匀肤
    ID_CLARITY("clarity",       "清晰度", false),   //清晰度
    ID_DYE_HAIR("dye_hair",     "染发", false),     // 染发

    ID_JAW("jaw",               "下巴", true),      // 下巴
    ID_SMALL_FACE("small_face", "小脸", true),      // 小脸
    ID_NARROW_FACE("narrow_face","窄脸", true),     // 窄脸
    ID_SKINNY_HUMERUS("skinny_humerus", "瘦颧骨", true),   // 瘦颧骨
    ID_THIN_JAW("thin_jaw",     " 瘦下颌骨", true), // 瘦下颌骨
    ID_EYE_DISTANCE("eye_distance", "眼距", true),  // 眼距
    ID_EYE_CORNERS("eye_corners","眼角", true),     // 眼角
    ID_POINTED_CHIN("pointed_chin", "尖下巴", true),// 尖下巴
    ID_THIN_NOSE("thin_nose",    "瘦鼻", true),     // 瘦鼻
    ID_LONG_NOSE("long_nose",   "长鼻", true),      // 长鼻
    ID_LIP_SHAPE("lip_shape",   "嘴型", true),      // 嘴型
    ID_THICK_LIP("thick_lip",   "唇厚", true),      // 唇厚
    ID_HAIR_LINE("hair_line",   "发际线", true),     // 发际线
    ID_EYE("eye",               "大眼", true),      // 大眼
    ID_FACE("face", "自动瘦脸", true);


    /**
     * Used in log output; for example, ID_SOFTEN prints as ID_SOFTEN(beautyId=soften;desc=美肤).
     */
    override fun toString(): String {
        return "${name}(beautyId=${beautyId};desc=${desc})"
    }

    companion object {

        /**
         * Scans the entries linearly in declaration order using exact, case-sensitive string
         * equality. It returns the first match, and null for an unmatched string such as "Soften".
         */
        @JvmStatic fun fromBeautyId(beautyId :String) : BeautyID? {
            BeautyID.values().forEach {
                if (it.beautyId == beautyId) {
                    return it
                }
            }
            return null
        }
    }
}
