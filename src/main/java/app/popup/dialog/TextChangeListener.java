package app.popup.dialog;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 输入框文本变化监听，可在输入框发生变化时回调
 */
public interface TextChangeListener {

    /**
     * @param dialog 被选中的对话框
     * @param view   输入的编辑框，类型为{@link android.widget.EditText}
     * @param text   更新后的编辑框文本内容，可通过{@link CharSequence#toString()}获得文本字符串
     */
    void onTextChanged(@NonNull DialogPopup dialog, @NonNull View view, @NonNull CharSequence text);

}
