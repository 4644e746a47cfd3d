/*
 * Holds ShowType, which decides a dialog's fate when it is asked to show.
 */
package com.velbeno.gifshow.widget.popup;

public class KwaiDialogOption {
    public enum ShowType {
        SHOW_ANYWAY, // 一样弹出
        SHOW_OR_ENQUEUE, // 弹出，或者入队
        SHOW_OR_DISCARD, // 弹出，或者丢弃
    }

}
