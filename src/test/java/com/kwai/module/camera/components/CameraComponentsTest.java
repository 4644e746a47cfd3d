/*
 * Builds the capture screen's component tree over a camera handler whose native layers are
 * replaced by Robolectric shadows, then checks what the components pass to the camera feature and
 * report back. Each test starts from openManager, which creates the handler and a ComponentManager
 * bound to one resumed owner. Tests watch components through observeState and read the latest
 * ComponentState. Work that the camera posts, such as reopening after a switch or delivering a
 * still, only completes once the test idles the main looper.
 */
package com.kwai.module.camera.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.kwai.camera.model.nano.CaptureConfig;
import com.kwai.camera.model.nano.FaceMagicControl;
import com.kwai.module.camera.components.beauty.BeautyComponent;
import com.kwai.camera.model.nano.FunctionControlConfig;
import com.kwai.camera.model.nano.WesterosConfig;
import com.kwai.camera.service.WesterosHandler;
import com.kwai.camera.service.feature.camera.CameraFeature;
import com.kwai.camerasdk.render.VideoTextureView;
import com.kwai.camerasdk.shadows.CameraShadows;
import com.kwai.camerasdk.shadows.ShadowDaenerys;
import com.kwai.camerasdk.shadows.ShadowDaenerysFrameObserver;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.module.camera.components.camera.CameraComponent;
import com.kwai.module.camera.components.camera.CameraComposeComponent;
import com.kwai.module.camera.components.camera.cameraFace.CameraFaceComponent;
import com.kwai.module.camera.ui.camera.FlashViewComponent;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.kwai.camera.model.nano.Size;
import com.kwai.camera.service.feature.capture.CaptureFeature;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.models.VideoFrameAttributes;
import com.kwai.module.camera.components.camera.capture.CaptureComponent;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.inch.camera.FocusGestureLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The camera controls as the capture screen wires them, through its components. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowDaenerys.class, ShadowDaenerysFrameObserver.class},
        instrumentedPackages = CameraShadows.PACKAGE)
public class CameraComponentsTest {

    // A lifecycle owner the test controls directly; one instance backs the manager, and a second
    // serves as a watcher that outlives it.
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);
        /**
         * Starts RESUMED so observers registered against it are active at once; the owner-removal
         * test later moves the shared instance to DESTROYED.
         */
        Owner() { registry.setCurrentState(Lifecycle.State.RESUMED); }
        @NonNull @Override public Lifecycle getLifecycle() { return registry; }
    }

    private final Owner owner = new Owner();
    // Set by each call to openManager; tests reach the camera feature and engine through it.
    private WesterosHandler handler;

    // Enables camera and capture in the config so those components exist, creates the handler and
    // runs onCreate, then builds the manager over the handler's plugin manager and the shared
    // owner.
    private ComponentManager openManager() {
        WesterosConfig config = new WesterosConfig();
        config.captureConfig = new CaptureConfig();
        config.functionControl = new FunctionControlConfig();
        config.functionControl.cameraEnable = true;
        config.functionControl.captureEnable = true;
        config.faceMagicControl = new FaceMagicControl();
        // The capture screen hands its preview view to the handler; the renderer draws into it.
        handler = new WesterosHandler(RuntimeEnvironment.getApplication(), config,
                new VideoTextureView(RuntimeEnvironment.getApplication(), null));
        handler.onCreate();
        return new ComponentManager(owner, handler.getPluginManager());
    }

    @Test
    public void switchZoomFlashAndFocusReachTheCamera() {
        // The camera group holds the camera, face and capture components that the tests fetch by
        // tag.
        ComponentManager manager = openManager();
        CameraComposeComponent group = (CameraComposeComponent)
                manager.getOrCreateComponent(CameraComposeComponent.Companion.getTag());
        List<ComponentState> states = new ArrayList<>();
        // Collects every state the group emits; the checks read the last entry, or search the
        // list.
        group.observeState(owner, states::add);
        CameraFeature feature = handler.getPlugin(CameraFeature.FEATURE_NAME);
        CameraComponent camera = (CameraComponent) group.getComponent(CameraComponent.Companion.getTag());
        CameraFaceComponent face = (CameraFaceComponent) group.getComponent(CameraFaceComponent.Companion.getTAG());
        assertNotNull(camera);
        // The manager hands back the same camera instance the group holds, not a second one.
        assertSame(camera, manager.getOrCreateComponent(CameraComponent.Companion.getTag()));

        // Step zoom and pinch stay within the camera's range; exposure is clamped to [-1, 1].
        camera.setZoom(2f);
        // The feature's zoom and max zoom are the source of truth; the component only forwards
        // them.
        assertEquals(2f, feature.getZoom(), 0.001f);
        assertEquals(feature.getMaxZoom(), camera.getMaxZoom(), 0.001f);
        camera.setAECompensation(3f);
        // Asking for 3 yields 1, the upper bound, as the data of the latest state.
        assertEquals(1f, (Float) states.get(states.size() - 1).getData(), 0.001f);

        // The flash button: selected shoots with flash, the shot lights the torch, then back.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The flash component needs an activity because the front-camera case changes that
        // activity's window brightness.
        FlashViewComponent flash = new FlashViewComponent(owner, manager, activity);
        flash.setSelected(true);
        assertEquals(FlashController.FlashMode.FLASH_MODE_ON, camera.getFlashMode());
        flash.turnOnFlash();
        assertEquals(FlashController.FlashMode.FLASH_MODE_TORCH, camera.getFlashMode());
        flash.turnOffFlash();
        assertEquals(FlashController.FlashMode.FLASH_MODE_ON, camera.getFlashMode());

        // The beauty button, once the screen has added beauty to the camera group.
        BeautyComponent beauty = (BeautyComponent) manager.getOrCreateComponent(BeautyComponent.Companion.getTag());
        // Until it is added here, the group's observer would not be the one hearing beauty's
        // states.
        group.addComponent(beauty);
        beauty.setBeautyEnable(true);
        // Enabling beauty writes through to the engine's live config, not just to the component.
        assertTrue(handler.getEngine().getWesterosConfig().faceMagicControl.beautyControl);
        // The group forwards a child's state with the child as its component and the new value as
        // data.
        assertSame(beauty, states.get(states.size() - 1).getComponent());
        assertEquals(Boolean.TRUE, states.get(states.size() - 1).getData());

        // Switching reports the new facing once the camera has reopened.
        face.switchCameraFace();
        // The camera reopens through posted work, so the new facing is only known after the main
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(face.isFrontCamera());
        ComponentState switched = null;
        // Keeps the last state from the face component with event id 2, since the list also holds
        // the other components' states.
        for (ComponentState state : states) {
            if (state.getComponent() == face && state.getEventId() == 2L) switched = state;
        }
        assertNotNull(switched);
        assertEquals(Boolean.TRUE, switched.getData());

        // The front camera has no flash: the screen lights up for the shot instead.
        flash.turnOnFlash();
        // With no flash on the front camera, turning on the flash raises the activity window to
        // full brightness.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL,
                activity.getWindow().getAttributes().screenBrightness, 0.001f);
        flash.turnOffFlash();
        // Turning it off leaves the window at some other brightness, not necessarily the one it
        // had before.
        assertFalse(activity.getWindow().getAttributes().screenBrightness
                == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
    }

    @Test
    public void theCaptureComponentTakesAStillOfTheAskedSize() {
        ComponentManager manager = openManager();
        CameraComposeComponent group = (CameraComposeComponent)
                manager.getOrCreateComponent(CameraComposeComponent.Companion.getTag());
        // The capture component lives in the same camera group and is fetched by its own tag.
        CaptureComponent capture = (CaptureComponent) group.getComponent(CaptureComponent.Companion.getTAG());
        Size size = new Size();
        size.width = 640;
        size.height = 480;
        AtomicReference<Bitmap> shot = new AtomicReference<>();
        // The listener keeps the delivered bitmap and turns an error report into an AssertionError
        // that carries the error code.
        capture.takePhoto(size, true, false, new CaptureFeature.CaptureListener() {
            @Override public void onCaptured(Bitmap bitmap, ExifInterface exif, VideoFrameAttributes attrs) { shot.set(bitmap); }
            @Override public void onError(ErrorCode errorCode) { throw new AssertionError(String.valueOf(errorCode)); }
        });
        // The still is delivered through posted work, so the main looper must run before the
        // bitmap is there.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shot.get());
        // The result matches the requested 640 by 480, not the preview's size.
        assertEquals(640, shot.get().getWidth());
        assertEquals(480, shot.get().getHeight());
    }

    @Test
    public void aTapFocusesTheCameraOnASquareAroundIt() {
        ComponentManager manager = openManager();
        CameraComponent camera = (CameraComponent) manager.getOrCreateComponent(CameraComponent.Companion.getTag());
        List<ComponentState> states = new ArrayList<>();
        camera.observeState(owner, states::add);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FocusGestureLayout layout = new FocusGestureLayout(activity, null);
        // Plays the capture screen's part: the tapped rectangle is widened to whole pixels by
        // roundOut, and the camera is switched to tap mode. It is then given that one region with
        // weight 1000 against a 720 by 1280 frame.
        layout.addListener(new FocusGestureLayout.FocusListener() {
            @Override public void onScaleBegin() { }
            @Override public void onScaleEnd() { }
            @Override public void onScale(float scale, float focusX, float focusY) { }
            @Override public void onFocus(RectF rect, int pointX, int pointY) {
                Rect area = new Rect();
                rect.roundOut(area);
                camera.setAFAEMode(AFAEController.AFAEMode.Tap);
                camera.setAutoFocusMeteringRegions(new Rect[] {area}, new int[] {1000}, 720, 1280, DisplayLayout.FIX_WIDTH_HEIGHT);
            }
        });
        // Down and up at (300, 500), 50 ms apart, make a tap rather than a drag or long press.
        long t = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300f, 500f, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300f, 500f, 0));
        // Moves the main looper past the double-tap timeout, so any wait for a possible second tap
        // has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));

        int size = activity.getResources().getDimensionPixelSize(com.drarotro.inch.R.dimen.capture_focus_size);
        // The camera reports the regions it was given as the data of its latest state.
        Rect[] regions = (Rect[]) states.get(states.size() - 1).getData();
        // The region is a square of the configured size centred on the tap; with a size of 120 it
        // runs from (240, 440) to (360, 560). An odd size loses a pixel to integer division.
        assertEquals(new Rect(300 - size / 2, 500 - size / 2, 300 + size / 2, 500 + size / 2), regions[0]);
    }

    @Test
    public void whenTheOwnerGoesTheComponentsStopListening() {
        ComponentManager manager = openManager();
        CameraComposeComponent group = (CameraComposeComponent)
                manager.getOrCreateComponent(CameraComposeComponent.Companion.getTag());
        List<ComponentState> states = new ArrayList<>();
        group.observeState(new Owner(), states::add); // a watcher that outlives the manager's owner
        // Destroying the manager's owner must cut the group off even from a watcher that is still
        // alive.
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        CameraFeature feature = handler.getPlugin(CameraFeature.FEATURE_NAME);
        // The switch goes straight to the feature, bypassing the components, to see whether any of
        // them still reports it.
        feature.switchCamera();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feature.isUsingFrontCamera());
        assertTrue(states.isEmpty());
        // After its owner is gone, the manager builds a fresh group instead of returning the old
        // one.
        assertNotSame(group, manager.getOrCreateComponent(CameraComposeComponent.Companion.getTag()));
    }

    @Test
    public void theCameraIsOpenOnlyWhileItPreviews() {
        ComponentManager manager = openManager();
        CameraComponent camera = (CameraComponent) manager.getOrCreateComponent(CameraComponent.Companion.getTag());
        // Opening is posted, so the component reports open only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(camera.isOpened());
        // The back camera has a flash, but once its preview stops it is no longer open.
        CameraFeature feature = handler.getPlugin(CameraFeature.FEATURE_NAME);
        feature.stopPreview();
        // Stopping the preview closes the camera at once, with no looper run needed.
        assertFalse(camera.isOpened());
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnregisteredNameIsRefused() {
        // Asking for a tag that was never registered is refused outright instead of yielding null.
        openManager().getOrCreateComponent("NoSuchComponent");
    }
}
