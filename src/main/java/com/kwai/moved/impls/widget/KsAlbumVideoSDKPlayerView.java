/*
 * Hosts a video preview made of a preview player's texture view, a cover image laid over it, a
 * play-status icon and a debug text overlay. The caller configures the view and then calls
 * initialize with an editor session and, optionally, a player owned elsewhere. stop and release
 * detach the player, keep its project for the next initialize, and log the collected stats. A
 * single internal player listener forwards every player event to listeners registered by tag; it
 * also hides the cover on rendered frames, caches the display duration and opens a readiness
 * latch. Project edits reach the player through sendChangeToPlayer, which can also pass the
 * serialized project to a change listener.
 */
package com.kwai.moved.impls.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;

import common.kit.lib.album.adapter.EditorProjectHelper;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.kwai.moved.utility.AlbumEnv;
import com.kwai.moved.utility.UriUtils;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.PreviewEventListenerV2;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.PreviewPlayerDetailedStats;
import com.kwai.video.editorsdk2.PreviewPlayerInitParamsBuilder;
import com.kwai.video.editorsdk2.PreviewTextureView;
import com.kwai.video.editorsdk2.RenderPosDetail;
import com.kwai.video.editorsdk2.ThumbnailGenerator;
import com.kwai.video.editorsdk2.ThumbnailStatsInfo;
import com.kwai.video.editorsdk2.VideoEditorSession;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.velbeno.gifshow.album.AlbumLayoutRes;
import com.velbeno.gifshow.album.AlbumViewIds;
import com.velbeno.gifshow.album.DrawableResources;
import com.velbeno.gifshow.album.imageloader.CompatImageView;
import com.velbeno.gifshow.album.imageloader.ImageLoadOptions;
import com.velbeno.gifshow.album.imageloader.ImageLoader;
import com.velbeno.gifshow.album.impl.AlbumSdkInner;
import com.velbeno.gifshow.album.util.AlbumUtils;
import com.velbeno.utility.CollectionUtils;
import com.velbeno.utility.DisplayUtils;
import com.velbeno.utility.Log;
import com.velbeno.utility.LooperTimer;
import com.velbeno.utility.RectUtils;
import com.velbeno.utility.SystemUtil;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.concurrent.SafeRunnable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * 显示PreviewTextureView和cover封面，支持滑动手势
 */
public class KsAlbumVideoSDKPlayerView extends RelativeLayout {

  /**
   * Edge length in pixels of the play-status icon: 80 dp converted for the current density.
   * initView applies it to both sides of the icon.
   */
  public static final int PLAY_ICON_SIZE = AlbumUtils.dip2px(80);

  /**
   * Never thrown. An instance is passed to the SDK exception handler when a project reports a
   * computed frame rate of zero.
   */
  public static class SDKPlayerViewException extends Throwable {
    SDKPlayerViewException(String msg) {
      super(msg);
    }
  }

  static class VideoSDKPlayerViewException extends Exception {
    VideoSDKPlayerViewException(String msg) {
      super(msg);
    }
  }

  private static final String logTag = KsAlbumVideoSDKPlayerView.class.getSimpleName();

  /**
   * Created lazily by initThumbnailGenerator, and only while a player is attached. Creation runs
   * under the instance monitor, and releaseThumbnailGenerator clears it.
   */
  @Nullable
  private ThumbnailGenerator thumbnailGenerator;
  /**
   * Set by initialize. initThumbnailGenerator requires it before it can create a generator.
   */
  @Nullable private VideoEditorSession editorSession;
  /**
   * Fallback source of thumbnail stats, used only when this view has no generator of its own.
   * Cleared on release.
   */
  private ThumbnailStatsProvider customThumbnailStatsProvider;
  /**
   * Rotation applied to the cover image options. Changing it reloads the current cover.
   */
  private int coverRotation;
  private String coverPath;
  /**
   * Null before initialize and after stop, and isReleased reports exactly that. It is either
   * created here or borrowed, as recorded in ownsPlayer.
   */
  @Nullable PreviewPlayer player;
  /**
   * Gesture callbacks keyed by tag. While this map is non-empty, dispatchTouchEvent sends every
   * touch to the gesture detector and consumes it.
   */
  private Map<String, GestureCallback> gestureCallbacks = new ConcurrentHashMap<>();
  PreviewTextureView previewView;
  TextView videoInfoView;
  /**
   * Built in initialize on the main looper to refresh the debug overlay. It is started on attach
   * only when the overlay is visible and stopped on detach.
   */
  LooperTimer infoTimer;
  /**
   * When true, a rendered frame hides the cover only while the player is playing. When false, any
   * rendered frame hides it.
   */
  private boolean hideCoverWhenPlay = false;
  /**
   * Listeners keyed by tag that receive every player event forwarded by previewEventListener.
   * Concurrent, so registration from another thread does not break iteration.
   */
  private Map<String, PreviewEventListenerV2> previewListeners = new ConcurrentHashMap<>();
  CompatImageView coverView;
  ImageLoadOptions coverOptions;
  ImageView playerStatusView;
  /**
   * Makes sure the latch is counted down at most once, on the first slide-show-ready event.
   */
  private boolean waitingForSlideShow = true;

  /**
   * Has a count of one and is released on the first slide-show-ready event, so callers of
   * getCountDownLatch can wait for readiness. It is never recreated, so once released it stays
   * open.
   */
  private CountDownLatch countDownLatch = new CountDownLatch(1);

  private int glMaskColor = -1;
  /**
   * Set by setVisibility and cleared again by the next rendered frame.
   */
  private boolean visibilityChanged = false;

  /**
   * Sent as the stats session id. An empty string is sent when it is null.
   */
  private String taskId = "";
  /**
   * Cached display duration in seconds. Any non-positive value means unknown, and
   * sendChangeToPlayer resets it to -1 each time it pushes a project.
   */
  private double displayDuration = -1;

  /**
   * True when initialize created the player. stop releases only a player it owns and merely
   * detaches a borrowed one.
   */
  private boolean ownsPlayer = true;
  /**
   * While false, setPlayerStatusVisible leaves the status icon untouched.
   */
  private boolean playerStatusChangedEnabled = false;
  /**
   * Project held while no player is attached. setVideoProject sets it, stop saves the player's
   * project into it, and initialize hands it to the player and then replaces it with an empty
   * project.
   */
  private EditorSdk2.VideoEditorProject videoProject;
  /**
   * If set, release makes this the current player before stopping and then clears the field.
   */
  private PreviewPlayer sharedPlayer;
  private ProjectChangeListener projectChangeListener;
  /**
   * Serialized form of the last project reported to the change listener. It suppresses
   * notifications when the bytes are unchanged.
   */
  private byte[] lastProjectBytes;
  private GestureDetector gestureDetector;

  /**
   * When false, onFling ignores every fling. Taps are still delivered.
   */
  private boolean flingEnabled = true;
  private int page;
  /**
   * Width divided by height. Zero turns off aspect-ratio sizing in onMeasure.
   */
  private float ratio;
  /**
   * Passed to the player builder in initialize unless useDefaultLimitation is set.
   */
  private EditorSdk2Utils.PreviewSizeLimitation previewSizeLimitation =
      EditorProjectHelper.getPreviewSizeLimitation();
  private boolean useDefaultLimitation;
  /**
   * avSync and loop are remembered so that a player created later in initialize gets the same
   * settings.
   */
  private boolean avSync = true;
  private boolean loop;

  /**
   * The only listener installed on the player. Each callback forwards to every tagged listener;
   * onError, onFrameRender, onLoadedData, onSlideShowReady and onTimeUpdateWithRenderPosDetail
   * also do work of their own.
   */
  private PreviewEventListenerV2 previewEventListener = new PreviewEventListenerV2() {
    @Override
    public void onAnimatedSubAssetsRender(PreviewPlayer player, double renderTime,
        EditorSdk2.AnimatedSubAssetRenderData[] renderDataArray) {
      for (PreviewEventListenerV2 listener : previewListeners.values()) {
        listener.onAnimatedSubAssetsRender(player, renderTime, renderDataArray);
      }
    }

    @Override
    public void onEnd(PreviewPlayer player) {
      for (PreviewEventListenerV2 listener : previewListeners.values()) {
        listener.onEnd(player);
      }
    }

    @Override
    public void onError(PreviewPlayer player) {
      for (PreviewEventListenerV2 listener : previewListeners.values()) {
        listener.onError(player);
      }
      // Listeners are notified before the error is read. Without an error object, nothing is
      // logged.
      EditorSdk2.EditorSdkError error = player.getError();
      if (error == null) {
        return;
      }
      // The logged package carries the error code and message, along with the current player and
      // thumbnail stats.
      ClientStat.StatPackage statPackage = buildErrorStatPackage(error);
      AlbumSdkInner.INSTANCE.getLogger().logStatPackage(statPackage);
    }

    @Override
    public void onFrameRender(PreviewPlayer player, double timestamp, long[] textureIds) {
      for (PreviewEventListenerV2 listener : previewListeners.values()) {
        listener.onFrameRender(player, timestamp, textureIds);
      }
      // The cover stays up until a frame actually renders. With hideCoverWhenPlay set, frames
      // rendered while the player is not playing leave it visible.
      if (coverView != null && coverView.isShown()) {
        Log.debug(logTag, "player onFrameRender, hide cover " + KsAlbumVideoSDKPlayerView.this);
        if (!hideCoverWhenPlay || isPlaying()) {
          coverView.setVisibility(View.GONE);
        }
      }
      if (previewView != null && visibilityChanged) {
        visibilityChanged = false;
      }
    }

    @Override
    public void onLoadedData(PreviewPlayer player) {
      Log.info(logTag,
          "player onLoadedData" + " previewComputedWidth:"
              + EditorProjectHelper.getPreviewComputedWidth(getVideoProject()) + ",previewComputedHeight:"
              + EditorProjectHelper.getPreviewComputedHeight(getVideoProject()) + ",exportComputedWidth:"
              + EditorProjectHelper.getExportComputedWidth(getVideoProject()) + ",exportComputedHeight:"
              + EditorProjectHelper.getExportComputedHeight(getVideoProject()) + "privateData:"
              + (getVideoProject() == null ? "null" : getVideoProject().privateData) + ",limitation:"
              + previewSizeLimitation);
      // Recomputes the duration on every data load. If that fails, the failure is reported and the
      // earlier cached value is kept.
      if (player.mProject != null) {
        try {
          displayDuration = EditorSdk2Utils.getDisplayDuration(player.mProject);
        } catch (Exception e) {
          AlbumSdkInner.INSTANCE.getExceptionHandler().handleException(e);
        }
      }

      for (PreviewEventListenerV2 listener : previewListeners.values()) {
        listener.onLoadedData(player);
      }
    }

    @Override
    public void onMvServiceDidInitialized(PreviewPlayer player) {
      Log.debug(logTag, "player onMvServiceDidInitialized " + KsAlbumVideoSDKPlayerView.this);
      for (PreviewEventListenerV2 listener : previewListeners.values()) {
        listener.onMvServiceDidInitialized(player);
      }
    }

    @Override
    public void onPause(PreviewPlayer player) {
      Log.debug(logTag, "player onPause " + KsAlbumVideoSDKPlayerView.this);
      for (PreviewEventListenerV2 listener : previewListeners.values()) {
        listener.onPause(player);
      }
    }

    @Override
    public void onPlay(PreviewPlayer player) {
      Log.debug(logTag, "player onPlay " + KsAlbumVideoSDKPlayerView.this);
      for (PreviewEventListenerV2 listener : previewListeners.values()) {
        listener.onPlay(player);
      }
    }

    @Override
    public void onPlaying(PreviewPlayer player) {
      for (PreviewEventListenerV2 listener : previewListeners.values()) {
        listener.onPlaying(player);
      }
    }

    @Override
    public void onSeeked(PreviewPlayer player) {
      for (PreviewEventListenerV2 listener : previewListeners.values()) {
        listener.onSeeked(player);
      }
    }

    @Override
    public void onSeeking(PreviewPlayer player) {
      for (PreviewEventListenerV2 listener : previewListeners.values()) {
        listener.onSeeking(player);
      }
    }

    @Override
    public void onSlideShowReady(PreviewPlayer player) {
      Log.debug(logTag, "player onSlideShowReady " + KsAlbumVideoSDKPlayerView.this);
      // The first ready event releases anyone waiting on the latch. Later events only reach the
      // listeners.
      if (waitingForSlideShow) {
        waitingForSlideShow = false;
        if (countDownLatch != null && countDownLatch.getCount() > 0) {
          countDownLatch.countDown();
        }
      }
      for (PreviewEventListenerV2 listener : previewListeners.values()) {
        listener.onSlideShowReady(player);
      }
    }

    @Override
    public void onTimeUpdate(PreviewPlayer player, double time) {
      for (PreviewEventListenerV2 listener : previewListeners.values()) {
        listener.onTimeUpdate(player, time);
      }
    }

    @Override
    public void onTimeUpdateWithRenderPosDetail(PreviewPlayer player, RenderPosDetail detail) {
      // Refills the duration cache when it is unknown, for example right after sendChangeToPlayer
      // reset it to -1 and before any load event arrives.
      if (player.mProject != null && displayDuration <= 0) {
        try {
          displayDuration = EditorSdk2Utils.getDisplayDuration(player.mProject);
        } catch (ArrayIndexOutOfBoundsException e) {
          AlbumSdkInner.INSTANCE.getExceptionHandler().handleException(e);
        }
      }

      for (PreviewEventListenerV2 listener : previewListeners.values()) {
        listener.onTimeUpdateWithRenderPosDetail(player, detail);
      }
    }

    @Override
    public void onWaiting(PreviewPlayer player) {
      for (PreviewEventListenerV2 listener : previewListeners.values()) {
        listener.onWaiting(player);
      }
    }
  };

  private boolean isDebugMode() {
    return AlbumEnv.isDebug();
  }

  /**
   * Needs a non-null player. It registers a perf consumer under the tag "preview" that only logs
   * null entries, and a realtime QoS listener that logs each QoS JSON as a stat package.
   * stopQosMonitoring removes both, using the same tag.
   */
  private void startQosMonitoring() {
    player.addPerfConsumer("preview", perfEntry -> {
      if (perfEntry == null) {
        Log.error("EditorSDK2","perf entry passed to perfConsumer is null!");
      }
    });
    player.startRealtimeQosWithListener(qosInfo -> {
      ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
      statPackage.editorSdkQosStatEvent = new ClientStat.EditorSdkQosStatEvent();
      statPackage.editorSdkQosStatEvent.editorSdkQosInfo = qosInfo.getJson();
      AlbumSdkInner.INSTANCE.getLogger().logStatPackage(statPackage);
    });
  }

  /**
   * Same shape as buildStatPackage, plus a one-element error array filled from the SDK error.
   */
  private ClientStat.StatPackage buildErrorStatPackage(EditorSdk2.EditorSdkError error) {
    ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
    statPackage.editorSdkStatEvent = new ClientStat.EditorSdkStatEvent();
    statPackage.editorSdkStatEvent.errorStats = new ClientStat.EditorSdkErrorStats[1];
    statPackage.editorSdkStatEvent.errorStats[0] = new ClientStat.EditorSdkErrorStats();
    // 传error code
    statPackage.editorSdkStatEvent.errorStats[0].errorCode = error.code;
    statPackage.editorSdkStatEvent.errorStats[0].errorMessage = error.message;
    statPackage.editorSdkStatEvent.previewPlayerStats = buildPlayerStats();
    statPackage.editorSdkStatEvent.urlPackage = new ClientEvent.UrlPackage();
    statPackage.editorSdkStatEvent.urlPackage.page = getPage();
    statPackage.editorSdkStatEvent.statsSessionId = TextUtils.emptyIfNull(taskId);
    return statPackage;
  }

  private ClientStat.StatPackage buildStatPackage() {
    ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
    statPackage.editorSdkStatEvent = new ClientStat.EditorSdkStatEvent();
    statPackage.editorSdkStatEvent.previewPlayerStats = buildPlayerStats();
    statPackage.editorSdkStatEvent.urlPackage = new ClientEvent.UrlPackage();
    statPackage.editorSdkStatEvent.urlPackage.page = getPage();
    statPackage.editorSdkStatEvent.statsSessionId = TextUtils.emptyIfNull(taskId);
    return statPackage;
  }

  /**
   * Produces editorMeta as JSON of the form {"preview_stats": [...]} with zero to two maps. The
   * first is the player's consumed detailed stats with the board platform added, the second the
   * thumbnail stats. With a player but no generator or provider, the list holds one map.
   */
  private ClientStat.EditorSdkPreviewPlayerStats buildPlayerStats() {
    ClientStat.EditorSdkPreviewPlayerStats playerStats = new ClientStat.EditorSdkPreviewPlayerStats();
    Map<String, Object> statusMap = new HashMap<>();
    List<Map<String, Object>> editorStatsList = new ArrayList<>();
    if (this.player != null) {
      PreviewPlayerDetailedStats stats = this.player.consumeDetailedStats();
      if (stats != null) {
        Map<String, Object> previewStatsMap = stats.serializeToMap();
        EditorSdk2Utils.insertBoardPlatformIntoPreviewStatsMap(previewStatsMap, SystemUtil.getBoardPlatform());
        editorStatsList.add(previewStatsMap);
      }
    }
    ThumbnailStatsInfo info = buildThumbnailStatsInfo();
    if (info != null) {
      editorStatsList.add(info.serializeToMap());
    }
    statusMap.put("preview_stats", editorStatsList);
    String editorMeta = AlbumEnv.getGson().toJson(statusMap);
    playerStats.editorMeta = editorMeta;
    return playerStats;
  }

  /**
   * Prefers this view's own generator over the custom provider. Returns null when neither exists.
   */
  @Nullable
  private ThumbnailStatsInfo buildThumbnailStatsInfo() {
    if (this.thumbnailGenerator != null) {
      Log.debug(logTag, "buildThumbnailStatsInfo: using mThumbnailGenerator");
      return this.thumbnailGenerator.getThumbnailDetailedStats();
    } else if (this.customThumbnailStatsProvider != null) {
      Log.debug(logTag, "buildThumbnailStatsInfo: using mCustomThumbnailStatsProvider");
      return this.customThumbnailStatsProvider.getThumbnailStatsInfo();
    } else {
      return null;
    }
  }

  /**
   * Stats are worth logging only when both the render stats and the decoder stats are non-empty.
   */
  private boolean hasValidStats() {
    if (getPlayer() == null) {
      return false;
    }
    PreviewPlayerDetailedStats stats = getPlayer().getDetailedStats();
    return stats != null && !stats.getRenderStats().isEmpty()
        && !stats.getDecoderStats().isEmpty();
  }

  /**
   * Needs a non-null player. stop calls it just before it releases or detaches the player.
   */
  private void stopQosMonitoring() {
    player.removePerfConsumer("preview");
    player.stopRealtimeQos();
  }

  public KsAlbumVideoSDKPlayerView(@NonNull Context context) {
    this(context, null);
  }

  public KsAlbumVideoSDKPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Every constructor ends up here. The layout is inflated right away, but no player exists until
   * initialize runs.
   */
  public KsAlbumVideoSDKPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  public ImageView getPlayerStatusView() {
    return playerStatusView;
  }

  public boolean isPlaying() {
    return player != null && player.isPlaying();
  }

  /**
   * True both before initialize and after stop or release.
   */
  public boolean isReleased() {
    return player == null;
  }

  public CountDownLatch getCountDownLatch() {
    return this.countDownLatch;
  }

  /**
   * Two lines of text: the player's debug info, then the asset path of the track asset under the
   * current time, or an empty line when there is none.
   */
  private static String buildDebugText(PreviewPlayer player) {
    EditorSdk2.TrackAsset trackAsset =
        EditorSdk2Utils.getCurrentTrackAsset(player.mProject, player.getCurrentTime());
    String path = trackAsset != null ? trackAsset.assetPath : "";
    return String.format(Locale.US, "%s\n%s", player.getDebugInfo(), path);
  }

  private void ensureThumbnailGenerator() {
    initThumbnailGenerator(true);
  }

  /**
   * Does nothing when a generator already exists or no player is attached, so each player gets at
   * most one generator.
   */
  private void initThumbnailGenerator(boolean updateScaleFactor) {
    synchronized (this) {
      if (this.thumbnailGenerator == null && this.player != null) {
        double fps = EditorSdk2Utils.getComputedFps(getVideoProject());
        // A zero fps is reported and replaced by 24, which gives an extraction interval of 1/24 s,
        // about 0.0417 s. At 30 fps the interval would be about 0.0333 s.
        if (fps == 0.0D) {
          String projectData = "project wrong=" + getVideoProject().privateData;
          if (getVideoProject().privateData != null) {
            projectData += getVideoProject().privateData.computedFps;
          }
          Log.error(logTag, projectData + " " + getVideoProject());
          AlbumSdkInner.INSTANCE.getExceptionHandler().handleException(new SDKPlayerViewException(projectData));
          fps = 24.0D;
        }
        double imageExtractInterval = 1.0D / fps;

        // Throws NullPointerException with the given message when initialize has not yet set a
        // session.
        Preconditions.checkNotNull(this.editorSession, "initialize() should be called first");
        this.thumbnailGenerator =
            this.editorSession.createThumbnailGenerator(AlbumSdkInner.INSTANCE.getAppContext(), imageExtractInterval,
                getVideoWidth(), getVideoHeight(), 10000000);
        // Syncs the new generator with the current project straight away, and optionally updates
        // its scale factor.
        updateThumbnailGenerator(updateScaleFactor);
      }
    }
  }

  private void initView(Context context, AttributeSet attrs) {

    // Clears any existing children before the layout is inflated into this view.
    removeAllViews();

    // Runs before inflation, whose layout contains the SDK texture view.
    AlbumSdkInner.INSTANCE.getLibraryLoader().loadLibraries();

    View view = LayoutInflater.from(context).inflate(AlbumLayoutRes.ksa_sdk_video_player, this, true);
    previewView = view.findViewById(AlbumViewIds.editor_sdk_player);
    coverView = view.findViewById(AlbumViewIds.preview_cover_image);
    ImageLoadOptions.Builder builder = new ImageLoadOptions.Builder();
    builder.setScaleType(1);
    // Base options for cover loads. setCoverPath copies them and adds the current rotation.
    coverOptions = builder.build();

    playerStatusView = view.findViewById(AlbumViewIds.iv_player_status);
    coverView.setActualImageScaleType(1);
    // Sizes the status icon to PLAY_ICON_SIZE on both sides.
    setPlayIcon(DrawableResources.ksa_edit_icon_play_white, PLAY_ICON_SIZE, PLAY_ICON_SIZE);

    onSetupComplete();
  }

  private void onSetupComplete() {}

  /**
   * 启用 AV 同步
   */
  public void setAVSync(boolean enable) {
    // Stored so that initialize applies it to a player created later.
    this.avSync = enable;
    if (player != null) {
      player.setAVSync(enable);
    }
  }

  public void setCoverMaskColor(int color) {
    if (coverView != null) {
      coverView.setBackgroundColor(color);
    }
  }

  /**
   * Clears the shown image first, so a null or empty path leaves the cover blank. The path is
   * stored even when it is empty, and a non-empty one is loaded with the base options plus the
   * current rotation.
   */
  public void setCoverPath(String coverPath) {
    if (coverView == null) {
      return;
    }
    coverView.clearImage();
    this.coverPath = coverPath;
    if (TextUtils.isEmpty(coverPath)) {
      return;
    }
    ImageLoadOptions.Builder builder = new ImageLoadOptions.Builder(coverOptions);
    builder.setRotation(coverRotation);
    ImageLoadOptions options = builder.build();
    Uri uri = UriUtils.fromFile(new File(coverPath));

    if (uri != null) {
      ImageLoader.loadImage(coverView, uri, options);
    }
  }

  public String getCoverPath() {
    return this.coverPath;
  }

  public CompatImageView getCoverView() {
    return this.coverView;
  }

  /**
   * Skips all work when the rotation is unchanged. Otherwise it updates the base options and, if a
   * cover path is set, reloads the cover so the new rotation shows.
   */
  public void setCoverRotation(int coverRotation) {
    if (coverRotation == this.coverRotation) {
      return;
    }
    this.coverRotation = coverRotation;
    if (coverOptions != null) {
      coverOptions.setRotation(coverRotation);
    }
    if (TextUtils.isEmpty(coverPath)) {
      return;
    }
    setCoverPath(coverPath);
  }

  /**
   * On every real change of visibility, reloads the cover from the stored path before applying the
   * new visibility.
   */
  public void setCoverVisibility(int visibility) {
    if (coverView != null && coverView.getVisibility() != visibility) {
      this.setCoverPath(this.coverPath);
      coverView.setVisibility(visibility);
    }
  }

  public void setCustomThumbnailStatsProvider(ThumbnailStatsProvider provider) {
    this.customThumbnailStatsProvider = provider;
  }

  public void setEnableFling(boolean enable) {
    flingEnabled = enable;
  }

  public void setEnablePlayerStatusChanged(boolean enable) {
    this.playerStatusChangedEnabled = enable;
  }

  public void setHideCoverWhenPlay(boolean hide) {
    this.hideCoverWhenPlay = hide;
  }

  public void setOnChangeListener(ProjectChangeListener listener) {
    this.projectChangeListener = listener;
  }

  public void setPage(int page) {
    this.page = page;
  }

  /**
   * The cast assumes the status icon is a direct child of a RelativeLayout.
   */
  public void setPlayIcon(@DrawableRes int res, int width, int height) {
    playerStatusView.setImageResource(res);
    RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) playerStatusView.getLayoutParams();
    params.width = width;
    params.height = height;
    playerStatusView.setLayoutParams(params);
  }

  /**
   * Adds or replaces the listener for a tag, or removes it when the listener is null. A null tag
   * is ignored, and each tag holds at most one listener.
   */
  public void setPreviewListener(String tag, PreviewEventListenerV2 listener) {
    if (tag == null) {
      return;
    }
    if (listener == null) {
      previewListeners.remove(tag);
    } else {
      previewListeners.put(tag, listener);
    }
  }

  /**
   * Takes effect on the next measure pass. This setter does not request a layout.
   */
  public void setRatio(float ratio) {
    this.ratio = ratio;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public void setUseDefaultLimitation(boolean useDefaultLimitation) {
    this.useDefaultLimitation = useDefaultLimitation;
  }

  /**
   * Only stores the color.
   */
  public void setUseGLMaskColor(int color) {
    this.glMaskColor = color;
  }

  /**
   * Does nothing unless both a project and an attached player exist, so it belongs after
   * initialize. With updateMvService it resets the duration cache and calls
   * updateProjectAndMagicData. Otherwise it goes through refreshPlayer, which also notifies the
   * change listener. The three caught exception types are printed and not rethrown.
   */
  public KsAlbumVideoSDKPlayerView setVideoProject(EditorSdk2.VideoEditorProject project,
      boolean updateMvService) {
    if (project != null && player != null) {
      this.player.mProject = project;
      Log.debug(logTag, "set project in setVideoProject.");
      videoProject = project;
      try {
        if (updateMvService) {
          displayDuration = -1;
          this.player.updateProjectAndMagicData();
        } else {
          refreshPlayer();
        }
      } catch (IOException e) {
        e.printStackTrace();
      } catch (EditorSdk2InternalErrorException e) {
        e.printStackTrace();
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
    }
    return this;
  }

  @Override
  public void setVisibility(int visibility) {
    // The flag set here is cleared again by the next rendered frame.
    super.setVisibility(visibility);
    visibilityChanged = true;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The debug timer restarts only when the overlay is visible, which initialize arranges in
    // debug mode.
    if (infoTimer != null && videoInfoView.getVisibility() == View.VISIBLE) {
      infoTimer.start();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    if (infoTimer != null) {
      infoTimer.stop();
    }
    super.onDetachedFromWindow();
  }

  // 设置了ratio时按宽高比计算尺寸
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Without a ratio, the normal RelativeLayout measurement runs.
    if (ratio == 0.0F) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    // When both sides are exact, the given size wins and the ratio is ignored.
    if (heightMode != MeasureSpec.EXACTLY || widthMode != MeasureSpec.EXACTLY) {
      if (heightMode == MeasureSpec.EXACTLY) {
        // Exact height: width = ratio × height, rounded. Ratio 0.5625 with height 1600 gives width
        // 900.
        width = (int) (ratio * height + 0.5F);
      } else if (widthMode == MeasureSpec.EXACTLY) {
        // Exact width: height = width ÷ ratio, rounded. Width 1080 with ratio 0.5625 gives height
        // 1920.
        height = (int) (width / ratio + 0.5F);
      } else {
        float widthF = width;
        float heightF = height;
        // Neither side exact: whichever side is too long for the ratio within the offered box is
        // shortened. In a 1080 × 1080 box with ratio 0.5625, 1080 > 607.5, so width becomes 608
        // and height stays 1080.
        if (widthF > heightF * ratio) {
          width = (int) (ratio * heightF + 0.5F);
        } else {
          height = (int) (widthF / ratio + 0.5F);
        }
      }
    }
    // Children are then measured at the computed size, with both sides exact.
    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // With any gesture callback present, every event goes to the detector and is consumed, so
    // child views receive no touches. Otherwise normal dispatch runs.
    if (gestureCallbacks.size() == 0) {
      return super.dispatchTouchEvent(event);
    } else {
      gestureDetector.onTouchEvent(event);
      return true;
    }
  }

  public double getCurrentTime() {
    if (player != null) {
      return player.getCurrentTime();
    }
    return 0.0D;
  }

  /**
   * Returns the cached value when it is positive. Otherwise it computes the duration from the
   * current project without storing it. The negated test also sends NaN to that fallback.
   */
  public double getDisplayDuration() {
    double duration = displayDuration;
    if (!(duration > 0)) {
      if (getVideoProject() != null) {
        duration = EditorSdk2Utils.getDisplayDuration(getVideoProject());
      } else {
        duration = 0;
      }
    }
    return duration;
  }

  public Bitmap getFirstFrame() {
    if (player != null) {
      return player.getFirstFrame();
    }
    return null;
  }

  public int getPage() {
    return this.page;
  }

  public PreviewPlayer getPlayer() {
    return this.player;
  }

  public EditorSdk2.PreviewPlayerStats getPreviewPlayerStats() {
    if (player == null) {
      return null;
    }
    return player.getPreviewPlayerStats();
  }

  public PreviewTextureView getPreviewView() {
    return this.previewView;
  }

  /**
   * Playback position divided by the cached display duration, or 0 while the cache is empty. For
   * example, 3 s into a 12 s duration gives 0.25.
   */
  public double getProgressOfOutputVideo() {
    if (player == null || player.mProject == null) {
      return 0;
    }
    if (displayDuration <= 0) {
      return 0;
    }

    return player.getCurrentRenderPosDetail().getPlaybackPositionSec() / displayDuration;
  }

  /**
   * Can still return null when no player is attached, because the generator is only built for a
   * live player.
   */
  public ThumbnailGenerator getThumbnailGenerator() {
    ensureThumbnailGenerator();
    return this.thumbnailGenerator;
  }

  public int getVideoHeight() {
    return getVideoProject() != null ? EditorProjectHelper.getPreviewComputedHeight(getVideoProject()) : 1;
  }

  public double getVideoLength() {
    return getVideoProject() != null ? EditorSdk2Utils.getComputedDuration(getVideoProject())
        : 0.00001;
  }

  /**
   * Prefers the player's project. Otherwise it returns the held project, creating and storing an
   * empty one when none exists, so the result is never null.
   */
  public EditorSdk2.VideoEditorProject getVideoProject() {
    return this.player != null && this.player.mProject != null ? this.player.mProject
        : (videoProject == null ? (videoProject =
            new EditorSdk2.VideoEditorProject()) : this.videoProject);
  }

  public int getVideoWidth() {
    return getVideoProject() != null ? EditorProjectHelper.getPreviewComputedWidth(getVideoProject()) : 1;
  }

  /**
   * Must run before playback or thumbnails. A borrowed player is used as is and is never released
   * here. Otherwise a new player is built from the session with the stored size limitation, AV
   * sync and loop settings.
   */
  public void initialize(@NonNull VideoEditorSession session, @Nullable PreviewPlayer sharedPlayer) {
    Log.debug(logTag, "initialize " + this + ", sharedPlayer " + sharedPlayer);
    editorSession = session;
    // The detector is bound to the main looper. dispatchTouchEvent uses it only while gesture
    // callbacks exist.
    gestureDetector = new GestureDetector(getContext(), new FlingGestureListener(),
        new Handler(Looper.getMainLooper()));
    if (sharedPlayer != null) {
      player = sharedPlayer;
      ownsPlayer = false;
    } else {
      PreviewPlayerInitParamsBuilder builder = new PreviewPlayerInitParamsBuilder();
      if (!useDefaultLimitation) {
        builder.setPreviewSizeLimitation(previewSizeLimitation);
      }
      Log.info(logTag, "initialize:  mUseDefaultLimitation=" + useDefaultLimitation);
      builder.setContext(getContext());
      player = editorSession.createPreviewPlayer(builder.build());
      player.setAVSync(avSync);
      player.setLoop(loop);
      ownsPlayer = true;
    }
    previewView.setPreviewPlayer(player);
    videoInfoView = findViewById(AlbumViewIds.video_info);
    if (isDebugMode()) {
      videoInfoView.setVisibility(View.VISIBLE);
    }

    // Each tick rewrites the debug text and places the overlay 10 dp right of and 30 dp below the
    // top-left corner of the rect the preview fits into within the texture view.
    infoTimer = new LooperTimer(Looper.getMainLooper(), 60, new SafeRunnable() {
      @Override
      protected void safeRun() {
        if (player == null || player.mProject == null) {
          return;
        }

        videoInfoView.setText(buildDebugText(player));
        Rect targetRect = RectUtils.computeFitRect(EditorProjectHelper.getPreviewComputedWidth(player.mProject),
            EditorProjectHelper.getPreviewComputedHeight(player.mProject), previewView.getWidth(),
            previewView.getHeight());

        MarginLayoutParams params = (MarginLayoutParams) videoInfoView.getLayoutParams();
        params.leftMargin = targetRect.left + DisplayUtils.dip2px(getContext(), 10);
        params.topMargin = targetRect.top + DisplayUtils.dip2px(getContext(), 30);
        videoInfoView.setLayoutParams(params);
      }
    });

    // Restores a project saved by stop or set while detached. It is pushed only when it has track
    // assets, and without notifying the change listener.
    if (videoProject != null) {
      player.mProject = videoProject;
      if (!CollectionUtils.isEmpty(videoProject.trackAssets)) {
        Log.debug(logTag, "set project in initialize " + this);
        refreshPlayerWithSave(false);
      }
    }
    // Installed after any project push, so events from that push are not forwarded.
    player.setPreviewEventListener(previewEventListener);

    startQosMonitoring();

    // From here on, getVideoProject reads from the player. The held project is only a placeholder
    // until stop saves the player's project back.
    videoProject = new EditorSdk2.VideoEditorProject();
  }

  /**
   * Pauses only a player that is playing. The status icon is updated in every case, subject to
   * setEnablePlayerStatusChanged.
   */
  public void pause() {
    if (player != null && player.isPlaying()) {
      // note: pause不会调用到release player
      Log.debug(logTag, "player pause " + player);
      player.pause();
    }
    setPlayerStatusVisible(false);
  }

  public void pausePreview() {
    Log.debug(logTag, "onPause TextureView " + this);
    previewView.onPause();
  }

  /**
   * Starts only a player that is not playing, then hides the status icon when status changes are
   * enabled.
   */
  public void play() {
    Log.debug(logTag, "call play " + this);
    if (player != null && !player.isPlaying()) {
      Log.debug(logTag, "player play " + player);
      player.play();
    }
    setPlayerStatusVisible(true);
  }

  /**
   * Pushes the current project without a seek and notifies the change listener if the bytes
   * changed.
   */
  public void refreshPlayer() {
    refreshPlayerWithSave(true);
  }

  public void refreshPlayerWithSave(boolean notifyChange) {
    sendChangeToPlayer(notifyChange, -1);
  }

  /**
   * Stops the player, releases the thumbnail generator and drops the custom stats provider.
   */
  public void release() {
    Log.debug(logTag, "call release " + this);

    // A remembered shared player becomes the current player before stop runs, and the field is
    // cleared.
    if (ownsPlayer && sharedPlayer != null) {
      Log.debug(logTag, "restore sharing player before release " + sharedPlayer);
      player = sharedPlayer;
      sharedPlayer = null;
    }
    stop();

    releaseThumbnailGenerator();
    customThumbnailStatsProvider = null;
  }

  public void releaseThumbnailGenerator() {
    if (this.thumbnailGenerator != null) {
      Log.debug(logTag, "call releaseThumbnailGenerator " + this);
      thumbnailGenerator.release();
      thumbnailGenerator = null;
    }
  }

  /**
   * Reinstalls the forwarding listener, so player events reach the tagged listeners again after a
   * resume.
   */
  public void resumePreview() {
    Log.debug(logTag, "onResume TextureView " + this);
    previewView.onResume();
    if (player != null) {
      player.setPreviewEventListener(previewEventListener);
    }
  }

  /**
   * A seekTime of zero or more updates the project and seeks in one call. A negative value, such
   * as the -1 that refreshPlayer passes, updates without seeking. Any exception is printed and
   * logged as a custom event, and the remaining steps are skipped.
   */
  public void sendChangeToPlayer(boolean notifyChange, double seekTime) {
    if (player == null) {
      return;
    }
    Log.debug(logTag, "sendChangeToPlayer " + this);
    try {
      // Reset first so that the next load or time-update event recomputes the duration for the new
      // project.
      displayDuration = -1;
      if (seekTime >= 0) {
        player.updateProjectAndSeek(seekTime);
      } else {
        player.updateProject();
      }
      // The thumbnail generator is synced, and the listener gets the bytes only when they differ
      // from the last ones sent. The first call always differs, because lastProjectBytes starts
      // out null.
      if (notifyChange) {
        if (this.thumbnailGenerator != null && getVideoProject() != null) {
          EditorProjectHelper.syncThumbnailGeneratorProject(this.thumbnailGenerator, getVideoProject());
        }
        byte[] bytes = MessageNano.toByteArray(getVideoProject());
        if (!Arrays.equals(bytes, lastProjectBytes)) {
          lastProjectBytes = bytes;
          if (projectChangeListener != null) {
            projectChangeListener.onProjectChanged(bytes);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      AlbumSdkInner.INSTANCE.getLogger().logCustomEvent("advSdkV2Error", Log.getStackTraceString(e));
    }
  }

  /**
   * Stored so that initialize applies it to a player created later. Returns this for chaining.
   */
  public KsAlbumVideoSDKPlayerView setLoop(boolean loop) {
    this.loop = loop;
    if (player != null) {
      player.setLoop(loop);
    }
    return this;
  }

  /**
   * True means playing, so the play icon is hidden; false shows it. Nothing happens unless status
   * changes are enabled.
   */
  public void setPlayerStatusVisible(boolean b) {
    if (!playerStatusChangedEnabled) {
      return;
    }
    if (b) {
      playerStatusView.setVisibility(View.GONE);
    } else {
      playerStatusView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Logs final stats when render and decoder stats exist, pauses the texture view, detaches the
   * player and saves its project for the next initialize. It removes the forwarding listener and
   * QoS monitoring, and releases the player only if owned. After this, player is null and a second
   * call does nothing.
   */
  public synchronized void stop() {
    Log.debug(logTag, "call stop " + this);

    if (player != null) {
      Log.debug(logTag, "do stop " + this);
      if (hasValidStats()) {
        ClientStat.StatPackage statPackage = buildStatPackage();
        AlbumSdkInner.INSTANCE.getLogger().logStatPackage(statPackage);
      }
      pausePreview();

      previewView.setPreviewPlayer(null);

      videoProject = player.mProject;
      if (ownsPlayer) {
        Log.debug(logTag, "release own player " + player);
        player.setPreviewEventListener(null);
        stopQosMonitoring();
        player.release();
      } else {
        Log.debug(logTag, "pause shared player " + player);
        player.setPreviewEventListener(null);
        stopQosMonitoring();
      }
      player = null;
    }
  }

  /**
   * Syncs an existing generator with the current project. Without a generator it does nothing.
   */
  public void updateThumbnailGenerator(boolean updateScaleFactor) {
    if (this.thumbnailGenerator != null) {
      EditorProjectHelper.updateThumbnailGenerator(this.thumbnailGenerator, getVideoProject(), updateScaleFactor);
    }
  }

  /**
   * Receives the project serialized as protobuf nano bytes, and only when those bytes changed
   * since the last call.
   */
  public interface ProjectChangeListener {
    void onProjectChanged(byte[] bytes);
  }

  /**
   * Lets a caller supply thumbnail stats when this view creates no generator itself.
   */
  public interface ThumbnailStatsProvider {
    @Nullable
    ThumbnailStatsInfo getThumbnailStatsInfo();
  }

  /**
   * Each method returns whether it handled the gesture, and the base class handles nothing. The
   * swipe hooks are package-private, so only onSingleTap can be overridden outside this package.
   */
  public static class GestureCallback {
    boolean onSwipeLeft() {
      return false;
    }

    boolean onSwipeRight() {
      return false;
    }

    public boolean onSingleTap() {
      return false;
    }
  }

  private class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final int swipeThreshold;

    public FlingGestureListener() {
      // 60 multiplied by density, rounded. For example, density 3.0 gives a 180 px threshold.
      swipeThreshold =
          (int) (60 * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Ignored when there are no callbacks, when either event is missing or when flinging is
     * disabled.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      if (gestureCallbacks.size() == 0 || e1 == null || e2 == null || !flingEnabled) {
        return false;
      }
      // Mostly vertical flings are ignored. Equal vertical and horizontal travel counts as
      // horizontal.
      if (Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX())) {
        return false;
      }

      boolean consumed = false;
      if (Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX())) {
        return false;
      }

      // A swipe needs more than swipeThreshold pixels of horizontal travel and a horizontal speed
      // above 200 px/s. At density 3, a 250 px leftward move at 800 px/s fires onSwipeLeft.
      if (e1.getX() - e2.getX() > swipeThreshold && Math.abs(velocityX) > 200) {
        for (GestureCallback callback : gestureCallbacks.values()) {
          // Every callback runs even after one has consumed the swipe. The result is true if any
          // of them did.
          consumed |= callback.onSwipeLeft();
        }
      } else if (e2.getX() - e1.getX() > swipeThreshold && Math.abs(velocityX) > 200) {
        for (GestureCallback callback : gestureCallbacks.values()) {
          consumed |= callback.onSwipeRight();
        }
      }
      return consumed;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
      boolean hasChanged = false;
      for (GestureCallback callback : gestureCallbacks.values()) {
        boolean changed = callback.onSingleTap();
        hasChanged |= changed;
      }

      return hasChanged;
    }
  }

  /**
   * Empty implementations of most callbacks, so subclasses override only what they need. onEnd,
   * onError and onMvServiceDidInitialized are not implemented here.
   */
  public abstract static class EmptyPreviewEventListener implements PreviewEventListenerV2 {

    @Override
    public void onAnimatedSubAssetsRender(PreviewPlayer player, double renderTime,
        EditorSdk2.AnimatedSubAssetRenderData[] renderDataArray) {

    }

    @Override
    public void onFrameRender(PreviewPlayer player, double timestamp, long[] textureIds) {

    }

    @Override
    public void onLoadedData(PreviewPlayer player) {

    }

    @Override
    public void onPause(PreviewPlayer player) {

    }

    @Override
    public void onPlay(PreviewPlayer player) {

    }

    @Override
    public void onPlaying(PreviewPlayer player) {

    }

    @Override
    public void onSeeked(PreviewPlayer player) {

    }

    @Override
    public void onSeeking(PreviewPlayer player) {

    }

    @Override
    public void onSlideShowReady(PreviewPlayer player) {

    }

    @Override
    public void onTimeUpdate(PreviewPlayer player, double time) {

    }

    @Override
    public void onTimeUpdateWithRenderPosDetail(PreviewPlayer player, RenderPosDetail renderPosDetail) {
    }

    @Override
    public void onWaiting(PreviewPlayer player) {

    }
  }
}
