/*
 * Client side of the remote export. start binds to and starts ExportTaskRemoteService. On
 * connection it registers remoteCallback, sends the serialized resource config, project and
 * options, and starts a worker thread. Callbacks that arrive on binder threads become
 * ExportEventListenerV2 calls posted to the main looper, and finish, cancel and error also tear
 * the connection down through finishRemote. cancel, release and pause only queue a remote call,
 * which the worker thread runs until finishRemote sets finished.
 */
package com.kwai.video.editorsdk2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.ksvideorendersdk.IExportTaskCallback;
import com.kwai.ksvideorendersdk.IExportTaskService;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.LinkedList;

@KeepClassWithPublicMembers
class ExportTaskRemoteServiceWrapper {
	private final Handler mainHandler;
	private final Context context;
	private ExportEventListenerV2 eventListener;
	private final ExportTask exportTask;
	private final ServiceConnection serviceConnection;
	/**
	 * Its monitor also guards finished. Calls queued before the service connects wait here until
	 * the worker thread starts.
	 */
	private final LinkedList<Runnable> pendingTasks = new LinkedList<Runnable>();
	/**
	 * Started only after startExport succeeds, so queued calls never use remoteService before it
	 * is set.
	 */
	private final Thread workerThread = new Thread(() -> runPendingTasks());
	private boolean finished = false;

	private void notifyProgess(double progress) {
		eventListener.onProgress(exportTask, progress);
	}

	private void notifyCancelled() {
		eventListener.onCancelled(exportTask);
	}

	private void notifyFinished() {
		eventListener.onFinished(exportTask, renderRanges);
	}

	private void notifyEmptyFinished() {
		eventListener.onFinished(exportTask, renderRanges);
	}

	private void notifySegmentEncoded(byte[] metadata) {
		try {
			eventListener.onSegmentEncoded(exportTask, new EncodedSegmentInfoImpl(EditorSdk2.EncodedSegmentInfo.parseFrom(metadata)));
		} catch (InvalidProtocolBufferNanoException e) {
			EditorSdkLogger.e(e.toString());
		}
	}

	private void notifyError() {
		eventListener.onError(exportTask);
	}

	/**
	 * Sized by onFinished and filled slot by slot in onRenderRange.
	 */
	private EditorSdk2.RenderRange[] renderRanges;
	/**
	 * Counts down once per received range; the export is reported finished when it reaches zero.
	 */
	private int pendingRangeCount;

	/**
	 * Sets finished and drops queued calls under the queue lock so the worker loop exits. It then
	 * unbinds, stops the service and tells the task that the remote export is done. It is called
	 * on an empty finish, on the last range, on cancel, on error and on a failed start.
	 */
	private void finishRemote() {
		synchronized(pendingTasks) {
			finished = true;
			pendingTasks.clear();
		}
		context.unbindService(serviceConnection);
		context.stopService(new Intent(context, ExportTaskRemoteService.class));
		exportTask.onRemoteExportDone();
	}

	private final IExportTaskCallback remoteCallback = new IExportTaskCallback.Stub() {
		@Override
		public void onProgress(double progress) throws RemoteException {
			mainHandler.post(() -> notifyProgess(progress));
		}

		@Override
		public void onSegmentEncoded(byte[] metadata) throws RemoteException {
			mainHandler.post(() -> notifySegmentEncoded(metadata));
		}

		@Override
		public void onFinished(int count, byte[] stats) throws RemoteException {
			// For example, onFinished(2, stats) followed by onRenderRange(0) and onRenderRange(1)
			// takes the count from 2 to 1 to 0, and notifyFinished is posted only at 0.
			renderRanges = new EditorSdk2.RenderRange[count];
			pendingRangeCount = count;
			try {
				exportTask.setPrivateStats(EditorSdk2.PrivateExportTaskStats.parseFrom(stats));
			} catch (InvalidProtocolBufferNanoException e) {
				EditorSdkLogger.e(e.toString());
			}
			// With zero ranges no onRenderRange will follow, so the export is finished here.
			if(count == 0) {
				mainHandler.post(() -> notifyEmptyFinished());
				finishRemote();
			}
		}

		@Override
		public void onCancelled() throws RemoteException {
			mainHandler.post(() -> notifyCancelled());
			finishRemote();
		}

		@Override
		public void onRenderRange(int idx, byte[] rangeBytes) throws RemoteException {
			try {
				renderRanges[idx] = EditorSdk2.RenderRange.parseFrom(rangeBytes);
				pendingRangeCount--;
				if(pendingRangeCount == 0) {
					mainHandler.post(() -> notifyFinished());
					finishRemote();
				}
			} catch (InvalidProtocolBufferNanoException e) {
				EditorSdkLogger.e(e.toString());
			}
		}

		@Override
		public void onError(byte[] errorBytes) throws RemoteException {
			// The error bytes are stored on the task before notifyError is posted, so onError on
			// the main thread can read them.
			exportTask.setErrorBytes(errorBytes);
			mainHandler.post(() -> notifyError());
			finishRemote();
		}
	};
	private IExportTaskService remoteService;
	private void enqueue(Runnable r) {
		synchronized(pendingTasks) {
			pendingTasks.add(r);
		}
	}
	void cancel() {
		enqueue(() -> cancelRemote());
	}
	/**
	 * release sends stopExport to the service, not releaseExport.
	 */
	void release() {
		enqueue(() -> stopRemote());
	}
	void pause() {
		enqueue(() -> pauseRemote());
	}
	private void pauseRemote() {
		try{
			remoteService.pauseExport();
		}
		catch(RemoteException e){
			EditorSdkLogger.e(e.toString());
		}
	}
	private void cancelRemote() {
		try {
			remoteService.cancelExport();
		} catch (RemoteException e) {
			EditorSdkLogger.e(e.toString());
		}
	}
	private void stopRemote() {
		try {
			remoteService.stopExport();
		} catch (RemoteException e) {
			EditorSdkLogger.e(e.toString());
		}
	}
	// Runs queued remote calls off the main thread until the export has ended.
	private void runPendingTasks() {
		while(true){
			synchronized(pendingTasks) {
				// finished is checked first under the lock, so once finishRemote runs, no leftover
				// queued call is executed.
				if(finished) break;
				if(!pendingTasks.isEmpty()) {
					Runnable r = pendingTasks.removeFirst();
					// The call runs while the lock is held, so enqueue and finishRemote wait until
					// the remote call returns.
					r.run();
					continue;
				}
			}
			try {
				// Reached only when the queue is empty; the loop polls every 100 ms outside the
				// lock.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	void start() {
		Intent intent = new Intent(context, ExportTaskRemoteService.class);
		// The service is both bound with BIND_AUTO_CREATE and started; finishRemote undoes both.
		context.bindService(intent,serviceConnection, Context.BIND_AUTO_CREATE);
		context.startService(intent);
	}
	ExportTaskRemoteServiceWrapper(Context context, EditorSdk2.VideoEditorProject project,
								   EditorSdk2.ExportOptions options, String output, com.kwai.video.editorsdk2.ExportTask task) {
		this.context = context;
		this.mainHandler = new Handler(context.getMainLooper());
		this.exportTask = task;
		serviceConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				EditorSdkLogger.d("ExportTaskRemoteServiceWrapper", "onServiceConnected");
				ExportTaskRemoteServiceWrapper.this.remoteService = IExportTaskService.Stub.asInterface(service);
				try {
					// The callback is registered before startExport so that no event from the
					// export is missed.
					ExportTaskRemoteServiceWrapper.this.remoteService.registerCallback(remoteCallback);
					ExportTaskRemoteServiceWrapper.this.remoteService.startExport(MessageNano.toByteArray(EditorSdk2Utils
									.getResourcePathConfig()),
							MessageNano.toByteArray(project),
							MessageNano.toByteArray(options),
							output);
					workerThread.start();
				} catch (Exception e) {
					EditorSdkLogger.e(e.toString());
					mainHandler.post(() -> notifyError());
					finishRemote();
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				EditorSdkLogger.d("ExportTaskRemoteServiceWrapper", "onServiceDisconnected");
			}
		};
	}

	void setEventListener(com.kwai.video.editorsdk2.ExportEventListenerV2 listener) {
		eventListener = listener;
	}
}
