/*
 * Writes formatted log lines to rolling files through two buffers and a background flush thread.
 * Callers append to the active buffer. On the flush thread the buffers are swapped, and the
 * retired one is written to the config's current file under a FileChannel lock and then cleared. A
 * flush is sent at once when fewer than 512 chars of room remain, otherwise after the flush
 * interval, and it repeats only while lines are waiting.
 */
package app.log.tracer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class FileTracer extends Tracer implements Handler.Callback {
  private static final int MSG_FLUSH = 100;
  private static final int MSG_SET_MAX_BUFFER_SIZE = 101;
  private static final int MSG_SET_FLUSH_INTERVAL = 102;
  private final static String TAG = "FileTracer";
  /**
   * Shared by all FileTracer instances and created once under lock, so every tracer flushes on the
   * same thread.
   */
  private static HandlerThread flushThread;
  private static final Object lock = new Object();
  private Handler handler;
  private volatile boolean flushing = false;

  /**
   * appendLog only adds to activeBuffer and flushBuffer only writes and clears inactiveBuffer;
   * swapBuffers exchanges their roles between bufferA and bufferB.
   */
  private volatile LogBuffer activeBuffer;
  private volatile LogBuffer inactiveBuffer;
  private volatile LogBuffer bufferA;
  private volatile LogBuffer bufferB;

  private File currentFile;
  private OutputStreamWriter writer;
  private FileChannel channel;
  private char[] charBuffer;
  private RollingFileConfig config;

  public FileTracer(int levelMask, boolean enabled, LogPolicy formatPolicy,
      RollingFileConfig config) {
    super(levelMask, enabled, formatPolicy);
    setConfig(config);

    // throws when no file suffix is configured
    getConfig().getFileSuffix().hashCode();

    bufferA = new LogBuffer();
    bufferB = new LogBuffer();
    activeBuffer = bufferA;
    inactiveBuffer = bufferB;
    charBuffer = new char[8192];

    // The first target file is opened on the constructing thread, and the expired-log sweep runs
    // 15000 ms later on the flush thread.
    openWriter();
    initHandler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        getConfig().deleteExpiredLogs();
      }
    }, 15000);
  }

  @Override
  protected void println(int level, String tag, long threadId, long timestamp, String levelTag, String content, String throwable) {
    appendLog(formatter().format(level, tag, threadId, timestamp, levelTag, content, throwable));
  }

  private void closeWriter() {
    try {
      if(writer != null) {
        channel = null;
        writer.flush();
        writer.close();
      }
    } catch (Exception e) {
      Log.e(TAG, "closeFileWriter", e);
    }
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_FLUSH: {
        try {
          flushBuffer(); // 先刷写之前的buffer
        } catch (Throwable e) {
          Log.e(TAG, "MSG_FLUSH", e);
        } finally {
          // Rescheduling in finally keeps periodic flushing going after a failed flush, but
          // scheduleFlush posts nothing while the active buffer is empty.
          scheduleFlush();
        }
        break;
      }
      case MSG_SET_MAX_BUFFER_SIZE: {
        try {
          flushBuffer();
          config.setBufferSize(msg.arg1);
        } catch (Throwable e) {
          Log.e(TAG, "MSG_SET_MAX_BUFFER_SIZE", e);
        }
        break;
      }
      case MSG_SET_FLUSH_INTERVAL: {
        try {
          flushBuffer();
          config.setFlushIntervalMillis(msg.arg1);
        } catch (Throwable e) {
          Log.e(TAG, "MSG_SET_FLUSH_INTERVAL", e);
        } finally {
          scheduleFlush();
        }
        break;
      }
    }
    return true;
  }

  protected void appendLog(String log) {
    // Appending under the same lock as swapBuffers means a line is never added to a buffer after
    // it has been swapped out for writing.
    synchronized (this) {
      activeBuffer.append(log);
    }
    // Example: with bufferSize 8192 and 7800 chars buffered, 392 remain, which is below 512, so a
    // flush is sent at once; with 1000 buffered, a delayed flush is posted only if none is queued.
    int availableSize = getConfig().getBufferSize() - activeBuffer.length();
    if (availableSize < 512) {
      requestFlush();
    } else if (!handler.hasMessages(MSG_FLUSH)) {
      scheduleFlush();
    }
  }

  private void flushBuffer() {
    // Calls from any other thread return without flushing, and the flushing flag turns a nested
    // call into a no-op.
    if (!Thread.currentThread().equals(flushThread)) {
      return;
    }

    if (flushing) {
      return;
    }
    flushing = true;

    swapBuffers();
    FileLock lock = null;
    try {
      Writer writer = openWriter();
      if (writer != null) {
        if (channel != null) {
          lock = channel.lock();
        }
        inactiveBuffer.writeTo(writer, charBuffer);
      }
    } catch (Exception e) {
      Log.e(TAG, "flushBuffer", e);
    } finally {
      if (lock != null) {
        try {
          lock.release();
        } catch (Exception e) {
          Log.e(TAG, "flushBuffer", e);
        }
      }
      // The retired buffer is cleared even after a failed write, so its lines are dropped rather
      // than retried.
      inactiveBuffer.clear();
    }
    flushing = false;
  }

  private void initHandler() {
    synchronized (lock) {
      if (flushThread == null) {
        flushThread = new HandlerThread(getConfig().getTag(), getConfig().getMaxLogFiles());
        flushThread.start();
      }
    }
    if (flushThread.isAlive()) {
      handler = new Handler(flushThread.getLooper(), this);
    }
  }

  private Writer openWriter() {
    // getCurrentFile runs on every call, which can create the day folder, roll to a new index and
    // delete old files.
    File file = getConfig().getCurrentFile();

    boolean fileNotExist = false;
    // fileNotExist can only become true once a file has been opened; on the first call the
    // non-null target differs from the null currentFile, and that triggers the open.
    if(currentFile != null ) {
      fileNotExist = !(currentFile.exists() && currentFile.canWrite());
    }
    boolean targetFileChanged = file != null && !file.equals(currentFile);
    if(fileNotExist || targetFileChanged) {
      currentFile = file;
      closeWriter();
      FileOutputStream outputStream = null;
      try {
        outputStream = config.openOutputStream(currentFile);
        channel = outputStream.getChannel();
        writer = new OutputStreamWriter(outputStream);
      } catch (IOException e) {
        return null;
      }
    }
    return writer;
  }

  public void requestFlush() {
    if (handler.hasMessages(MSG_FLUSH)) {
      handler.removeMessages(MSG_FLUSH);
    }
    handler.sendEmptyMessage(MSG_FLUSH);
  }

  private void scheduleFlush() {
    if (activeBuffer.length() > 0) {
      handler.sendEmptyMessageDelayed(MSG_FLUSH, getConfig().getFlushIntervalMillis());
    }
  }

  private void swapBuffers() {
    synchronized (this) {
      if (activeBuffer == bufferA) {
        activeBuffer = bufferB;
        inactiveBuffer = bufferA;
      } else {
        activeBuffer = bufferA;
        inactiveBuffer = bufferB;
      }
    }
  }

  public RollingFileConfig getConfig() {
    return config;
  }

  public void setConfig(RollingFileConfig config) {
    this.config = config;
  }
}
