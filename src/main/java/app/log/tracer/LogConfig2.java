/*
 * Mutable set of logging settings, with defaults assigned in the no-arg constructor; some setters
 * return this for chaining and others return nothing. The two-argument constructor applies the
 * defaults first, then runs the root folder and pre-tag setters with their checks.
 */
package app.log.tracer;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.io.File;

public class LogConfig2 {

  private File rootFolder;
  private int levelMask;
  private boolean logToFile;
  private boolean logToLogcat;
  private int maxFilesPerDay; //每天最多的日志文件个数，超过即删除旧的日志
  /**
   * Compared in bytes with the current file's length when deciding whether to roll to the next
   * file index.
   */
  private int maxFileSize;
  private String fileSuffix; //日志文件后缀名
  /**
   * Day folders older than this are removed by RollingFileConfig.deleteExpiredLogs.
   */
  private long maxAgeMillis;
  /**
   * Measured in characters of buffered log text, not bytes.
   */
  private int bufferSize;
  private String tag;
  private long flushIntervalMillis;
  private int maxLogFiles;
  private boolean encryptEnabled;
  private String preTag; //公共预Tag

  public LogConfig2() {
    fileSuffix = ".log";
    // Three days in milliseconds, 259200000.
    maxAgeMillis = DateUtils.DAY_IN_MILLIS * 3;
    flushIntervalMillis = 15 * 1000L;
    // 63 sets the six level bits 1, 2, 4, 8, 16 and 32.
    levelMask = 63;
    // 1048576 bytes is 1 MiB.
    maxFileSize = 1048576;
    maxFilesPerDay = 36;
    bufferSize = 8192;
    this.tag = "Tracer.File";
    this.maxLogFiles = 10;
    this.logToFile = true;
    this.logToLogcat = true;
    // Encryption is on by default, so RollingFileConfig opens encrypting streams unless a caller
    // turns it off.
    this.encryptEnabled = true;
  }

  public LogConfig2(File folder, String preTag) {
    this();
    setRootFolder(folder);
    setPreTag(preTag);
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void setMaxLogFiles(int maxLogFiles) {
    this.maxLogFiles = maxLogFiles;
  }

  public boolean isEncryptEnabled() {
    return encryptEnabled;
  }

  public boolean isLogToFile() {
    return logToFile;
  }

  public boolean isLogToLogcat() {
    return logToLogcat;
  }

  public int getMaxFileSize() {
    return maxFileSize;
  }

  public String getFileSuffix() {
    return fileSuffix;
  }

  public int getBufferSize() {
    return bufferSize;
  }

  public long getFlushIntervalMillis() {
    return flushIntervalMillis;
  }

  public long getMaxAgeMillis() {
    return maxAgeMillis;
  }

  public File getRootFolder() {
    return rootFolder;
  }

  public int getLevelMask() {
    return levelMask;
  }

  public int getMaxFilesPerDay() {
    return maxFilesPerDay;
  }

  public String getPreTag() {
    return preTag;
  }

  public String getTag() {
    return tag;
  }

  public int getMaxLogFiles() {
    return maxLogFiles;
  }

  public LogConfig2 setEncryptEnabled(boolean encryptEnabled) {
    this.encryptEnabled = encryptEnabled;
    return this;
  }

  public LogConfig2 setLogToFile(boolean logToFile) {
    this.logToFile = logToFile;
    return this;
  }

  public LogConfig2 setLogToLogcat(boolean logToLogcat) {
    this.logToLogcat = logToLogcat;
    return this;
  }

  public LogConfig2 setMaxFileSize(int maxFileSize) {
    this.maxFileSize = maxFileSize;
    return this;
  }

  public LogConfig2 setFileSuffix(String fileSuffix) {
    this.fileSuffix = fileSuffix;
    return this;
  }

  public void setBufferSize(int bufferSize) {
    this.bufferSize = bufferSize;
  }

  public void setFlushIntervalMillis(long flushIntervalMillis) {
    this.flushIntervalMillis = flushIntervalMillis;
  }

  public LogConfig2 setMaxAgeMillis(long maxAgeMillis) {
    this.maxAgeMillis = maxAgeMillis;
    return this;
  }

  public LogConfig2 setLevelMask(int levelMask) {
    this.levelMask = levelMask;
    return this;
  }

  public LogConfig2 setMaxFilesPerDay(int maxFilesPerDay) {
    this.maxFilesPerDay = maxFilesPerDay;
    return this;
  }

  public LogConfig2 setPreTag(String preTag) {
    // The non-empty check runs only when b.a().l() returns true, and it throws AssertionError on
    // failure; the stored value is whatever the chained j.b(preTag).c("app") call returns.
    if(com.kwai.middleware.azeroth.b.a().l()) {
      Preconditions2.check(!TextUtils.isEmpty(preTag), "WTF! mPreTag is empty");
    }
    this.preTag = (String) com.kwai.logger.utils.j.b(preTag).c("app");
    return this;
  }

  public void setRootFolder(File rootFolder) {
    if(com.kwai.middleware.azeroth.b.a().l()) {
      Preconditions2.check(rootFolder != null, "WTF! mRootFolder is null");
    }
    this.rootFolder = rootFolder;
  }
}
