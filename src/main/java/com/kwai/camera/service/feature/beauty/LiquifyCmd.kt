/*
 * Lists the four liquify operations (execute, clear, undo and redo), each declared with a command
 * string.
 */
package com.kwai.camera.service.feature.beauty

enum class LiquifyCmd(name: String) {
    /**
     *液化执行指令
     */
    LIQUIFY_EXECUTE("Liquify"),

    /**
     *液化清空指令
     */
    LIQUIFY_CLEAR("LiquifyClear"),

    /**
     *液化撤销指令
     */
    LIQUIFY_UNDO("LiquifyUndo"),

    /**
     *液化重做指令
     */
    LIQUIFY_REDO("LiquifyRedo") ;

}
