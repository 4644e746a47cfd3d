// Stand-in for the video render SDK's export service interface (com.kwai.ksvideorendersdk), an
// outside SDK: the code aidl generates from IExportTaskService.aidl.
package com.kwai.ksvideorendersdk;

public interface IExportTaskService extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements IExportTaskService {
        private static final java.lang.String DESCRIPTOR = "com.kwai.ksvideorendersdk.IExportTaskService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IExportTaskService asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IExportTaskService) {
                return (IExportTaskService) iin;
            }
            return new IExportTaskService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_startExport: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    byte[] _arg1 = data.createByteArray();
                    byte[] _arg2 = data.createByteArray();
                    java.lang.String _arg3 = data.readString();
                    this.startExport(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pauseExport: {
                    data.enforceInterface(DESCRIPTOR);
                    this.pauseExport();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancelExport: {
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelExport();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopExport: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopExport();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_releaseExport: {
                    data.enforceInterface(DESCRIPTOR);
                    this.releaseExport();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    com.kwai.ksvideorendersdk.IExportTaskCallback _arg0 = com.kwai.ksvideorendersdk.IExportTaskCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isCallbackRegistered: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isCallbackRegistered();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IExportTaskService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void startExport(byte[] resourceConfig, byte[] videoEditorProject, byte[] exportOptions, java.lang.String outputFile) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(resourceConfig);
                    _data.writeByteArray(videoEditorProject);
                    _data.writeByteArray(exportOptions);
                    _data.writeString(outputFile);
                    mRemote.transact(Stub.TRANSACTION_startExport, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pauseExport() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_pauseExport, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancelExport() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_cancelExport, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopExport() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopExport, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void releaseExport() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_releaseExport, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(com.kwai.ksvideorendersdk.IExportTaskCallback cb) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((cb != null)) ? (cb.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isCallbackRegistered() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isCallbackRegistered, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        static final int TRANSACTION_startExport = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_pauseExport = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_cancelExport = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_stopExport = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_releaseExport = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_isCallbackRegistered = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    }

    public void startExport(byte[] resourceConfig, byte[] videoEditorProject, byte[] exportOptions, java.lang.String outputFile) throws android.os.RemoteException;

    public void pauseExport() throws android.os.RemoteException;

    public void cancelExport() throws android.os.RemoteException;

    public void stopExport() throws android.os.RemoteException;

    public void releaseExport() throws android.os.RemoteException;

    public void registerCallback(com.kwai.ksvideorendersdk.IExportTaskCallback cb) throws android.os.RemoteException;

    public boolean isCallbackRegistered() throws android.os.RemoteException;
}
