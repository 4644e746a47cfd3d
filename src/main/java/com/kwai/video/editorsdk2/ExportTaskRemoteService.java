/*
 * Runs a video export in a separate Android service on behalf of a bound client. The client sends
 * the resource path config, project and export options as protobuf byte arrays, and startExport
 * decodes them, initialises JNI, builds an ExportTaskNoQueueing and runs it. Task events go back
 * through the registered IExportTaskCallback, but only while a callback is registered; onUnbind
 * clears it. Pause, cancel, stop and release act on the task that the last startExport created.
 * Any exception they hit reaches the client as a RemoteException carrying only its message.
 */
package com.kwai.video.editorsdk2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.protobuf.nano.MessageNano;
import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.ksvideorendersdk.IExportTaskCallback;
import com.kwai.ksvideorendersdk.IExportTaskService;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.IOException;

@KeepClassWithPublicMembers
public class ExportTaskRemoteService extends Service {
    /**
     * Set by registerCallback and cleared by onUnbind. Each listener method checks it before
     * reading callback, so events that come after the client unbinds are dropped instead of sent.
     */
    private boolean callbackRegistered = false;
    /**
     * Replaced on every startExport, so the control methods of the binder always act on the task
     * created last.
     */
    private ExportTask exportTask;

    IExportTaskCallback callback;
    /**
     * Binder returned from onBind; clients call these methods across the process boundary.
     */
    IBinder binder = new IExportTaskService.Stub() {
        @Override
        public void startExport(byte[] resourceConfig, byte[] videoEditorProject,
                      byte[] exportOptions, String outputFile) throws RemoteException {
            try {
                // JNI is initialised first, with the resource path config the client serialised,
                // before the project and options are decoded and the task is built.
                EditorSdk2Utils.initJni(ExportTaskRemoteService.this.getApplicationContext(), null, EditorSdk2.ResourcePathConfig.parseFrom(resourceConfig));
                EditorSdk2.VideoEditorProject project = EditorSdk2.VideoEditorProject.parseFrom(videoEditorProject);
                EditorSdk2.ExportOptions options = EditorSdk2.ExportOptions.parseFrom(exportOptions);
                ExportTaskRemoteService.this.exportTask = new ExportTaskNoQueueing(ExportTaskRemoteService.this.getApplicationContext(), project, outputFile, options);
                ExportTaskRemoteService.this.exportTask.setExportEventListener(new ExportEventListenerV2() {
                    @Override
                    public void onProgress(ExportTask exportTask, double progress) {
                        if (ExportTaskRemoteService.this.callbackRegistered) {
                            // Reading the field into a local once means an onUnbind that nulls
                            // callback between the check and the call cannot cause a
                            // NullPointerException.
                            IExportTaskCallback currentCallback = ExportTaskRemoteService.this.callback;
                            if (currentCallback != null) {
                                try {
                                    currentCallback.onProgress(progress);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onSegmentEncoded(ExportTask exportTask, EncodedSegmentInfo info) {
                        if (ExportTaskRemoteService.this.callbackRegistered) {
                            IExportTaskCallback currentCallback = ExportTaskRemoteService.this.callback;
                            if (currentCallback != null) {
                                try {
                                    // Only the segment's metadata bytes cross the process
                                    // boundary; the receiving side parses them back into an
                                    // EncodedSegmentInfo.
                                    currentCallback.onSegmentEncoded(info.getMetadataBytes());
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinished(ExportTask exportTask, EditorSdk2.RenderRange[] ranges) {
                        if (ExportTaskRemoteService.this.callbackRegistered) {
                            IExportTaskCallback currentCallback = ExportTaskRemoteService.this.callback;
                            if (currentCallback != null) {
                                try {
                                    // Finish is sent in two steps: first the range count and the
                                    // serialized private stats, then one onRenderRange per range
                                    // with its index. For example, three ranges give onFinished(3,
                                    // stats) and then onRenderRange for 0, 1 and 2, so the client
                                    // can count down to zero.
                                    currentCallback.onFinished(ranges.length, MessageNano.toByteArray(exportTask.getPrivateStats()));
                                    for (int i = 0; i < ranges.length; i++) {
                                        currentCallback.onRenderRange(i, MessageNano.toByteArray(ranges[i]));
                                    }
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ExportTask exportTask) {
                        if (ExportTaskRemoteService.this.callbackRegistered) {
                            IExportTaskCallback currentCallback = ExportTaskRemoteService.this.callback;
                            if (currentCallback != null) {
                                try {
                                    // The error is sent as the serialized message returned by
                                    // getError.
                                    currentCallback.onError(MessageNano.toByteArray(exportTask.getError()));
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelled(ExportTask exportTask) {
                        if (ExportTaskRemoteService.this.callbackRegistered) {
                            IExportTaskCallback currentCallback = ExportTaskRemoteService.this.callback;
                            if (currentCallback != null) {
                                try {
                                    currentCallback.onCancelled();
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
                // The listener is attached before run is called, so no event from the task can be
                // missed.
                ExportTaskRemoteService.this.exportTask.run();
            } catch (IOException e) {
                // An IOException from initialising or from decoding the three byte arrays becomes
                // a RemoteException that carries only its message.
                throw new RemoteException(e.getMessage());
            }
        }

        @Override
        public void pauseExport() throws RemoteException {
            try {
                // If no export has been started, exportTask is null, and the resulting
                // NullPointerException reaches the client as a RemoteException.
                ExportTaskRemoteService.this.exportTask.pauseTask();
            } catch (Exception e) {
                throw new RemoteException(e.getMessage());
            }
        }

        @Override
        public void cancelExport() throws RemoteException {
            try {
                ExportTaskRemoteService.this.exportTask.cancelTask();
            } catch (Exception e) {
                throw new RemoteException(e.getMessage());
            }
        }

        @Override
        public void stopExport() throws RemoteException {
            try {
                ExportTaskRemoteService.this.exportTask.stopTask();
            } catch (Exception e) {
                throw new RemoteException(e.getMessage());
            }
        }

        @Override
        public void releaseExport() throws RemoteException {
            try {
                ExportTaskRemoteService.this.exportTask.release();
            } catch (Exception e) {
                throw new RemoteException(e.getMessage());
            }
        }

        @Override
        public void registerCallback(IExportTaskCallback cb) throws RemoteException {
            // A new registration replaces any earlier callback, so only one client receives
            // events.
            ExportTaskRemoteService.this.callbackRegistered = true;
            ExportTaskRemoteService.this.callback = cb;
        }

        @Override
        public boolean isCallbackRegistered() throws RemoteException {
            return ExportTaskRemoteService.this.callbackRegistered;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clearing both fields stops the listener from calling a client that is gone; nothing here
        // stops the running export.
        this.callbackRegistered = false;
        this.callback = null;
        return super.onUnbind(intent);
    }
}
