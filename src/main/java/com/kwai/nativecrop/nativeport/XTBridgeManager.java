/*
 * Keeps listeners grouped by their XTBridgeListenerType and passes transform updates on to them.
 * Listeners join through addBridgeListener or, tied to a LifecycleOwner, through
 * registerBridgeListener. The latter also wraps the listener in a LifecycleBoundObserver that
 * unregisters it once the owner is destroyed. The Dispatcher from getDispatcher takes a copy of
 * the Transform listeners and posts their callbacks to the main thread. mBridgeListeners holds
 * every listener; mObservers holds only the lifecycle-bound ones.
 */
package com.kwai.nativecrop.nativeport;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.kwai.common.android.ThreadUtils;
import com.kwai.nativecrop.proto.Xt;

import lib.kit.util.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class XTBridgeManager {

    /**
     * Listeners per type, in the order they were added. addBridgeListener checks hasRegistered
     * first, so each listener appears at most once.
     */
    private final Map<XTBridgeListenerType, List<XTBridgeManager.Listener>> mBridgeListeners = new HashMap<>();

    /**
     * Lifecycle wrapper for each listener, filled only by registerBridgeListener. Listeners added
     * through addBridgeListener have no entry here.
     */
    private final Map<XTBridgeManager.Listener, XTBridgeManager.LifecycleBoundObserver> mObservers =
            new HashMap<>();

    public static XTBridgeManager create(long nativeHandle) {
        return new XTBridgeManager();
    }

    /**
     * Copies the list into a new one, dropping null entries and casting each element unchecked to
     * the caller's listener type. The dispatch lambdas iterate this copy, so later adds or removes
     * do not change a batch that is already posted.
     */
    private <Listen extends XTBridgeManager.Listener> List<Listen> convert(
            List<XTBridgeManager.Listener> listeners) {
        if (listeners == null) {
            return null;
        }
        List<Listen> targetList = new ArrayList<>();
        for (XTBridgeManager.Listener list : listeners) {
            if (list != null) {
                targetList.add((Listen) list);
            }
        }
        return targetList;
    }

    @Nullable
    private <Listen extends XTBridgeManager.Listener> List<Listen> getBridgeListenerByType(
            XTBridgeManager.XTBridgeListenerType type) {
        // Null means no listener of this type was ever added; a type whose listeners were all
        // removed yields an empty list instead.
        List<XTBridgeManager.Listener> bridgeListeners = mBridgeListeners.get(type);
        if (bridgeListeners == null) {
            return null;
        }
        return convert(bridgeListeners);
    }

    public <Listen extends XTBridgeManager.Listener> void addBridgeListener(Listen bridgeListener) {
        // Null and already registered listeners are ignored; the per-type list is created on first
        // use.
        if (bridgeListener == null || hasRegistered(bridgeListener)) {
            return;
        }
        List<XTBridgeManager.Listener> bridgeListeners =
                mBridgeListeners.get(bridgeListener.getType());
        if (bridgeListeners == null) {
            bridgeListeners = new ArrayList<>();
            mBridgeListeners.put(bridgeListener.getType(), bridgeListeners);
        }
        bridgeListeners.add(bridgeListener);
    }

    public Dispatcher getDispatcher() {
        return DISPATCHER_IMPL;
    }

    /**
     * Calls listener.getType() without a null check; the public add and remove paths check for
     * null before reaching here. Membership is decided by List.contains, that is by equals.
     */
    public <Listen extends XTBridgeManager.Listener> boolean hasRegistered(Listen listener) {
        XTBridgeManager.XTBridgeListenerType type = listener.getType();
        List<XTBridgeManager.Listener> bridgeListeners = mBridgeListeners.get(type);
        return bridgeListeners != null && bridgeListeners.contains(listener);
    }

    /**
     * Adds the listener, then records its wrapper. A listener may be tied to only one owner. If it
     * already had a wrapper for another owner, IllegalArgumentException is thrown; for the same
     * owner the method returns before a second observer is added to the lifecycle.
     */
    public <Listen extends XTBridgeManager.Listener> void registerBridgeListener(
            @NonNull LifecycleOwner lifecycleOwner, Listen listener) {
        if (listener == null) {
            return;
        }
        addBridgeListener(listener);
        XTBridgeManager.LifecycleBoundObserver<Listen> wrapper =
                new XTBridgeManager.LifecycleBoundObserver<>(lifecycleOwner, listener);
        XTBridgeManager.LifecycleBoundObserver<Listen> existing =
                (XTBridgeManager.LifecycleBoundObserver<Listen>) mObservers.get(listener);
        if (existing != null) {
            if (!existing.isOwnedBy(lifecycleOwner)) {
                throw new IllegalArgumentException(
                        "Cannot add the same listener with different lifecycle");
            } else {
                return;
            }
        }
        // Only a first registration for this listener reaches this point and starts observing the
        // owner.
        mObservers.put(listener, wrapper);
        lifecycleOwner.getLifecycle().addObserver(wrapper);
    }

    public <Listen extends XTBridgeManager.Listener> void removeBridgeListener(Listen listener) {
        // Removes the listener only from its type list; any lifecycle wrapper stays attached,
        // which unregisterBridgeListener handles.
        if (listener == null || !hasRegistered(listener)) {
            return;
        }
        List<XTBridgeManager.Listener> bridgeListeners =
                mBridgeListeners.get(listener.getType());
        if (bridgeListeners != null) {
            bridgeListeners.remove(listener);
        }
    }

    public <Listen extends XTBridgeManager.Listener> void unregisterBridgeListener(
            Listen listener) {
        if (listener == null) {
            return;
        }
        // Full removal: drop the listener from the type list, then forget and detach its wrapper.
        // A listener that was only added, never registered, has no wrapper and stops after the
        // first step.
        removeBridgeListener(listener);
        XTBridgeManager.LifecycleBoundObserver<Listen> observer =
                (XTBridgeManager.LifecycleBoundObserver<Listen>) mObservers.remove(listener);
        if (observer == null) {
            return;
        }
        observer.detach();
    }

    public void unregisterBridgeListeners(LifecycleOwner lifecycleOwner) {
        // iterate over a copy, unregistering removes entries from mObservers
        for (Map.Entry<XTBridgeManager.Listener, XTBridgeManager.LifecycleBoundObserver> entry : new ArrayList<>(mObservers.entrySet())) {
            // isOwnedBy compares owners by identity, not by equals.
            if (entry.getValue().isOwnedBy(lifecycleOwner)) {
                unregisterBridgeListener(entry.getKey());
            }
        }
    }

    /**
     * Entry points for transform data; the implementation in this class posts each call to the
     * registered Transform listeners.
     */
    interface Dispatcher {
        void dispatchTransform(float left, float top, float right, float bottom);

        void dispatchPoints(Xt.XTPointArray pointArray);

        void dispatchTransformState(Xt.XTTransformState transformState);
    }

    public interface Listener {
        XTBridgeListenerType getType();
    }

    public enum XTBridgeListenerType {

        Transform(1);

        private int number;

        XTBridgeListenerType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    /**
     * Receives all three dispatcher callbacks. Its getType must return Transform for the
     * dispatcher to find it, since dispatch looks up only that type.
     */
    public interface TransformListener extends XTBridgeManager.Listener {
        @Override
        default XTBridgeListenerType getType() {
            return XTBridgeListenerType.Transform;
        }

        void onTransformChanged(float sx, float sy, float angle, float tx);
        void onPointsChanged(@NonNull Xt.XTPointArray pointArray);
        void onTransformStateChanged(@NonNull Xt.XTTransformState transformState);
    }

    /**
     * An inner, non-static class, so it can call the enclosing manager's unregisterBridgeListener.
     */
    private class LifecycleBoundObserver<T extends Listener>
            implements LifecycleEventObserver {

        private final LifecycleOwner owner;

        private final T listener;

        public LifecycleBoundObserver(LifecycleOwner owner, T listener) {
            this.owner = owner;
            this.listener = listener;
        }

        /**
         * Stops observing the owner; unregisterBridgeListener calls this after dropping the
         * wrapper from mObservers.
         */
        void detach() {
            owner.getLifecycle().removeObserver(this);
        }

        boolean isOwnedBy(LifecycleOwner owner) {
            return this.owner == owner;
        }

        protected void unregister(T observer) {
            unregisterBridgeListener(observer);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source,
                                   @NonNull Lifecycle.Event event) {
            // Acts on any event that arrives once the lifecycle is DESTROYED. Unregistering
            // removes the listener, drops this wrapper from mObservers and detaches it from the
            // owner.
            if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                unregister(listener);
            }
        }
    }

    // 变换矩阵信息
    private final XTBridgeManager.Dispatcher DISPATCHER_IMPL = new XTBridgeManager.Dispatcher() {

        @Override
        public void dispatchTransform(float sx, float sy, float angle, float tx) {
            // Each dispatch takes a fresh copy of the Transform listeners and returns early when
            // there are none, so nothing is posted.
            List<TransformListener> bridgeListeners = getBridgeListenerByType(
                    XTBridgeListenerType.Transform);
            if (CollectionUtils.isEmpty(bridgeListeners)) {
                return;
            }
            // Callbacks run later on the main thread rather than inside this call. The copy and
            // the arguments are captured now, so a listener removed after posting still receives
            // this update.
            ThreadUtils.post(() -> {
                for (TransformListener bridgeListener : bridgeListeners) {
                    bridgeListener.onTransformChanged(sx, sy, angle, tx);
                }
            });
        }

        @Override
        public void dispatchPoints(Xt.XTPointArray pointArray) {
            List<TransformListener> bridgeListeners = getBridgeListenerByType(
                    XTBridgeListenerType.Transform);
            if (CollectionUtils.isEmpty(bridgeListeners)) {
                return;
            }
            ThreadUtils.post(() -> {
                for (TransformListener bridgeListener : bridgeListeners) {
                    // The same pointArray instance is handed to every listener in the copy.
                    bridgeListener.onPointsChanged(pointArray);
                }
            });
        }

        @Override
        public void dispatchTransformState(Xt.XTTransformState transformState) {
            List<TransformListener> bridgeListeners = getBridgeListenerByType(
                    XTBridgeListenerType.Transform);
            if (CollectionUtils.isEmpty(bridgeListeners)) {
                return;
            }
            ThreadUtils.post(() -> {
                for (TransformListener bridgeListener : bridgeListeners) {
                    // The same transformState instance reaches every listener in the copy.
                    bridgeListener.onTransformStateChanged(transformState);
                }
            });
        }
    };

}
