package com.kwai.inch.home

/**
 * 主界面Card页面
 *
 * @property value Int
 */
enum class CardPage(val value: Int) {
    HOME(0),
    CAPTURE(1),
    RESULT(2),
    ALBUM(3);

    /**
     * Linear scan over all entries; any value not assigned to an entry (e.g. 4 or -1) gives null.
     */
    companion object {
        /**
         * 根据值获取对象
         *
         * @param value Int
         * @return CardPage?
         */
        fun fromValue(value: Int): CardPage? {
            for (card in values()) {
                if (card.value == value) {
                    return card
                }
            }
            return null
        }
    }
}
