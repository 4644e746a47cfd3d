/*
 * Turns View clicks into calls on a shared Handler, passing along the int sourceId given at
 * construction so one handler can tell many views apart.
 */
package com.kwai.inch.generated.callback;

import android.view.View;

public final class OnClickCallback implements View.OnClickListener {
  final int sourceId;

  final Handler listener;

  public OnClickCallback(Handler listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    listener.onViewClicked(sourceId, view);
  }

  public interface Handler {
    void onViewClicked(int sourceId, View view);
  }
}
