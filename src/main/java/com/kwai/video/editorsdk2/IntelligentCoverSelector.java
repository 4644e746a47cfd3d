/*
 * Java handle on a native cover selector, whose pointer is kept in nativeSelector. Every public
 * method checks for a zero handle first and then returns early or returns 0 or false, which is
 * what happens after release. Projects reach native code as serialized protobuf bytes. The async
 * path stores the listener, starts the native work, and the native side calls back into
 * onNativeCoverSelectorFinished.
 */
package com.kwai.video.editorsdk2;

import android.util.Log;

import androidx.annotation.Keep;

import com.google.protobuf.nano.MessageNano;
import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.annotation.KeepInterface;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

@KeepClassWithPublicMembers
public class IntelligentCoverSelector {
	private volatile CoverSelectListener coverSelectListener;
	/**
	 * Zero means released. The field is volatile, so a release on one thread is seen by the checks
	 * on others.
	 */
	private volatile long nativeSelector;

	@KeepInterface
	public interface CoverSelectListener {
		void onCoverSelectorFinished(double coverTime, boolean isCallbackSuccess);
	}

	private native void deleteNativeIntelligentCoverSelector(long newselector);
	private native long newNativeIntelligentCoverSelector(long project);
	private native void stopNative(long newselector);
	private native double getCoverSyncNative(long newselector, int selectedIndex);
	private native void getCoverAsyncNative(long newselector);
	private native boolean isCoverRecommendedNative(long newselector, byte[] project);
	private native void setProjectNative(long newselector, byte[] project);

	@Keep
	private void onNativeCoverSelectorFinished(double coverTime, boolean isCallbackSuccess) {
		if (coverSelectListener != null) {
			coverSelectListener.onCoverSelectorFinished(coverTime, isCallbackSuccess);
		}
	}

	/**
	 * The timeline context goes straight to the native constructor; the public constructor passes
	 * 0.
	 */
	IntelligentCoverSelector(long timelineNativeCtx) {
		this.nativeSelector = this.newNativeIntelligentCoverSelector(timelineNativeCtx);
	}

	public IntelligentCoverSelector() {
		this(0);
	}

	public void release() {
		if (nativeSelector != 0) {
			// The handle is cleared before it is deleted, so later calls see 0 and return instead
			// of using a freed pointer.
			long oldnewselector = nativeSelector;
			nativeSelector = 0;
			deleteNativeIntelligentCoverSelector(oldnewselector);
		}
	}

	public void stopIntelligentCoverSelector() {
		if (nativeSelector == 0) {
			return;
		}
		stopNative(nativeSelector);
	}

	public double getIntelligentCoverTimeSync(int selectIndex) {
		if (nativeSelector == 0) {
			return 0;
		}
		return getCoverSyncNative(nativeSelector, selectIndex);
	}

	public void getIntelligentCoverTimeASync(CoverSelectListener listener) {
		if (nativeSelector == 0) {
			return;
		}
		// The listener is stored before the native call, so a result delivered during or soon
		// after getCoverAsyncNative finds it.
		coverSelectListener = listener;
		getCoverAsyncNative(nativeSelector);
	}

	public boolean isIntelligentCoverRecommended(EditorSdk2.VideoEditorProject project) {
		if (nativeSelector == 0) {
			return false;
		} else {
			return isCoverRecommendedNative(nativeSelector, MessageNano.toByteArray(project));
		}
	}

	public void setProject(EditorSdk2.VideoEditorProject project) {
		if (nativeSelector == 0) {
			return;
		}
		// A null project is only logged; nothing is sent to native code.
		if (project == null) {
			Log.e("CoverSelector", "SetProject should not pass null project to cover selector!");
		} else {
			setProjectNative(nativeSelector, MessageNano.toByteArray(project));
		}
	}
}
