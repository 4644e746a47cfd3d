package app.popup.dialog;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 按钮点击监听器，包括Negative、Positive、Close等
 */
public interface ButtonClickListener {

    /**
     * <p>当用户点击按钮时回调</p>
     *
     * @param dialog 被选中的对话框
     * @param view   被点击的View
     */
    void onClick(@NonNull DialogPopup dialog, @NonNull View view);

}
