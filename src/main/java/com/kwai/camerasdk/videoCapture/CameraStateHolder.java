/*
 * Tracks the camera controller's lifecycle state and the time it last changed, and notifies a
 * listener on each change. Public methods such as open, startPreview and close each request one
 * target state through setState. setState checks the move against an allowed set of source states
 * and swaps the state under the object lock. Then, outside the lock, it informs the listener and
 * runs any actions queued for the new state. A failed check is only logged, so the move still
 * happens.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.ErrorCode;

import java.util.HashMap;
import java.util.List;

public class CameraStateHolder {
  private final CameraController.StateListener listener;
  private CameraController.CameraState state;
  private long stateTimestamp;

  /**
   * Actions queued per target state and run in insertion order when that state is entered; guarded
   * by the map's own lock rather than the object lock.
   */
  private HashMap<CameraController.CameraState, List<DeferredAction>> deferredActions = new HashMap<>();

  public interface DeferredAction {
    void execute();
  }

  public CameraStateHolder(CameraController.StateListener listener) {
    this.state = CameraController.CameraState.IdleState;
    this.stateTimestamp = System.currentTimeMillis();
    this.listener = listener;
  }

  /**
   * Returns silently when the current state matches any listed state; otherwise it logs an error
   * naming all of them joined with " || ". It never throws, so the caller's transition goes ahead
   * either way.
   */
  private void assertCurrentState(CameraController.CameraState... assertStates) {
    for (CameraController.CameraState assertState: assertStates) {
      if (state.equals(assertState)) {
        return;
      }
    }
    StringBuilder stateNames = new StringBuilder();
    for (CameraController.CameraState assertState: assertStates) {
      if (0 < stateNames.length()) {
        stateNames.append(" || ");
      }
      stateNames.append(assertState);
    }
    Log.e("CameraStateHolder", "error assertCurrentState : currentState = " + state + " assertStates = " + stateNames.toString());
  }

  /**
   * Removes and returns the first queued action for newState, or null when the list is absent or
   * empty. The map lock is held only for this single removal.
   */
  private DeferredAction pollDeferredAction(CameraController.CameraState newState) {
    synchronized (deferredActions) {
      if (deferredActions.get(newState) != null && deferredActions.get(newState).size() != 0) {
          return deferredActions.get(newState).remove(0);
      } else {
        return null;
      }
    }
  }

  /**
   * Drains one action at a time so the map lock is not held while an action runs. An action that
   * queues another for the same state will see it run in this same loop.
   */
  private void runDeferredActions(CameraController.CameraState newState) {
    while (true) {
      DeferredAction deferredAction = pollDeferredAction(newState);
      if (deferredAction == null) {
        return;
      } else {
        Log.d("CameraStateHolder", "runDeferExecute : state = " + newState);
        deferredAction.execute();
      }
    }
  }

  private boolean setState(CameraController.CameraState newState) {
    CameraController.CameraState oldState;
    synchronized (this) {
      Log.d("CameraStateHolder", "setState : currentState = " + state + " newState = " + newState);
      // Re-entering the current state returns early, so neither the listener nor the deferred
      // actions fire.
      if (newState == state) {
        return true;
      }
      // Allowed source states per target. For example, calling close() while Opening logs an error
      // yet still moves to ClosingState.
      switch (newState) {
        case IdleState:
          assertCurrentState(
            CameraController.CameraState.OpeningState,
            CameraController.CameraState.ClosingState
          );
          break;
        case OpeningState:
          assertCurrentState(
            CameraController.CameraState.IdleState
          );
          break;
        case PreviewState:
          assertCurrentState(
            CameraController.CameraState.OpeningState,
            CameraController.CameraState.RecordingState,
            CameraController.CameraState.CapturingState
          );
          break;
        case RecordingState:
          assertCurrentState(
            CameraController.CameraState.PreviewState
          );
          break;
        case CapturingState:
          assertCurrentState(
            CameraController.CameraState.PreviewState
          );
          break;
        case ClosingState:
          assertCurrentState(
            CameraController.CameraState.PreviewState,
            CameraController.CameraState.RecordingState,
            CameraController.CameraState.CapturingState
          );
          break;
      }
      oldState = state;
      state = newState;
      stateTimestamp = System.currentTimeMillis();
    }
    // Listener and deferred actions run outside the lock.
    if (listener != null) {
      // The first argument is always null here. oldState was captured inside the lock, so the
      // listener gets the state this call replaced.
      listener.onStateChanged(null, newState, oldState);
    }
    runDeferredActions(newState);
    return true;
  }

  public synchronized CameraController.CameraState getState() {
    return state;
  }

  public synchronized long getStateTimestamp() {
    return stateTimestamp;
  }

  public synchronized boolean isStreaming() {
    return state == CameraController.CameraState.PreviewState
            || state == CameraController.CameraState.RecordingState
            || state == CameraController.CameraState.CapturingState;
  }

  public synchronized boolean isClosing() {
    return state == CameraController.CameraState.ClosingState;
  }

  public synchronized boolean isIdle() {
    return state == CameraController.CameraState.IdleState;
  }

  public synchronized boolean isNotPreview() {
    return state != CameraController.CameraState.PreviewState;
  }

  public synchronized boolean isOpening() {
    return state == CameraController.CameraState.OpeningState;
  }

  public synchronized boolean isPreview() {
    return state == CameraController.CameraState.PreviewState;
  }

  public synchronized boolean isRecording() {
    return state == CameraController.CameraState.RecordingState;
  }

  /**
   * Replays the current state to the listener with old and new both equal, without changing
   * anything or running deferred actions.
   */
  public void refreshState() {
    if (listener != null) {
      CameraController.CameraState currentState = state;
      listener.onStateChanged(null, currentState, currentState);
    }
  }

  public void startPreview() {
    setState(CameraController.CameraState.PreviewState);
  }

  public void goIdle() {
    setState(CameraController.CameraState.IdleState);
  }

  public void resumePreview() {
    setState(CameraController.CameraState.PreviewState);
  }

  /**
   * Any failure drops straight to IdleState, even from PreviewState, which the Idle check logs as
   * an unexpected source. Only the ERROR type is passed to the listener's onError, and only after
   * the state change.
   */
  public void onFailure(CameraSession.FailureType errorType, ErrorCode error, Exception exception) {
    setState(CameraController.CameraState.IdleState);
    if (errorType == CameraSession.FailureType.ERROR) {
      if (listener != null) {
        listener.onError(error, exception);
      }
    }
  }

  public void close() {
    setState(CameraController.CameraState.ClosingState);
  }

  public void open() {
    setState(CameraController.CameraState.OpeningState);
  }

  public void startRecording() {
    setState(CameraController.CameraState.RecordingState);
  }

  public void stopRecording() {
    setState(CameraController.CameraState.PreviewState);
  }
}
