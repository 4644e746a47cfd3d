package app.popup.dialog.feature;

import androidx.annotation.NonNull;

import app.popup.dialog.DialogPopup;

/**
 * 统一化弹窗的样式
 */
public interface DialogStyle {
  /**
   * 初始化弹窗样式
   */
  void apply(@NonNull DialogPopup popup);
}
