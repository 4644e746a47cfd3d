/*
 * Adds file rolling to LogConfig2. Logs live in per-day folders under the root, named with the
 * yyyy-MM-dd pattern, and each folder holds numbered files such as 1.main.log. getCurrentFile
 * picks today's folder and creates it if needed. It returns the highest-numbered file, or the next
 * number once that file outgrows maxFileSize, and deletes the lowest numbers beyond
 * maxFilesPerDay. deleteExpiredLogs removes whole day folders past maxAgeMillis, and
 * openOutputStream chooses an encrypting or a plain append stream.
 */
package app.log.tracer;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;

public class RollingFileConfig extends LogConfig2 {

  /**
   * Accepts only directories whose name parses as a date after the epoch, so other folders under
   * the root are never swept.
   */
  private static final FileFilter dirFilter = new FileFilter() {
    @Override
    public boolean accept(File file) {
      if (!file.isDirectory()) {
        return false;
      } else {
        return parseDate(file) > 0;
      }
    }
  };
  /**
   * Example with suffix ".main.log": "12.main.log" is accepted with index 12, while "abc.main.log"
   * parses to -1 and is skipped.
   */
  private FileFilter fileFilter = new FileFilter() {
    @Override
    public boolean accept(File file) {
      // "abc.main.log"
      if (!file.getName().endsWith(getFileSuffix())) {
        return false;
      } else {
        return parseIndex(file) != -1;
      }
    }
  };
  private Comparator<? super File> fileComparator = new Comparator<File>() {
    @Override
    public int compare(File lhs, File rhs) {
      int leftValue = parseIndex(lhs);
      int rightValue = parseIndex(rhs);
      // 从小到大排序
      return leftValue - rightValue;
    }
  };

  public RollingFileConfig(File rootFolder, String preTag) {
    super(rootFolder, preTag);
  }

  /**
   * Starts from the LogConfig2 defaults and copies the listed settings one by one, so
   * setRootFolder and setPreTag run their checks again.
   */
  public RollingFileConfig(LogConfig2 config) {
    setRootFolder(config.getRootFolder());
    setMaxFilesPerDay(config.getMaxFilesPerDay());
    setMaxFileSize(config.getMaxFileSize());
    setBufferSize(config.getBufferSize());
    setFlushIntervalMillis(config.getFlushIntervalMillis());
    setTag(config.getTag());
    setMaxLogFiles(config.getMaxLogFiles());
    setFileSuffix(config.getFileSuffix());
    setPreTag(config.getPreTag());
    setMaxAgeMillis(config.getMaxAgeMillis());
    setLogToFile(config.isLogToFile());
    setLogToLogcat(config.isLogToLogcat());
    setEncryptEnabled(config.isEncryptEnabled());
  }

  /**
   * Parses the numeric index in front of the first '.' of a log file name, -1 if there is none.
   */
  private static int parseIndex(File file) {
    try {
      // 1.main.log
      String fileName = file.getName();
      int lastIndex = fileName.indexOf('.');
      return Integer.parseInt(fileName.substring(0, lastIndex));
    } catch (Exception e) {
      return -1;
    }
  }

  public static long parseDate(File folder) {
    try {
      // parse yields midnight of the named day in the default time zone; any failure returns -1.
      SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
      return df.parse(folder.getName()).getTime();
    } catch (Exception e) {
      return -1;
    }
  }

  private File getFileForTime(long timestamp) {
    File todayFolder = ensureDayFolder(timestamp);
    return selectWriteFile(todayFolder);
  }

  private File selectWriteFile(File dir) {
    File[] files = listLogFiles(dir);
    if (files == null || files.length == 0) {
      // 1.main.log
      return new File(dir, 1 + getFileSuffix());
    }
    files = sortFiles(files);
    File writeFile = files[files.length - 1];
    // 超出最大文件数量, 就把时间最老的删除
    int rollSize = files.length - getMaxFilesPerDay();

    // Example with maxFilesPerDay 36 and files 1 to 36: rollSize is 0; if 36 exceeds maxFileSize,
    // the writer moves to 37, rollSize becomes 1 and file 1 is deleted, which leaves 36 files.
    if ((int) writeFile.length() > getMaxFileSize()) {
      int currentFileIndex = parseIndex(writeFile);
      currentFileIndex += 1;
      writeFile = new File(dir, currentFileIndex + getFileSuffix());
      rollSize++;
    }

    // A negative rollSize runs no deletions; a new index file is not created here but when the
    // stream opens it.
    for (int i = 0; i < rollSize; i++) {
      files[i].delete();
    }
    return writeFile;
  }

  private File getDayFolder(long timestamp) {
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    return new File(getRootFolder(), df.format(timestamp));
  }

  public void deleteExpiredLogs() {
    if(getRootFolder() == null) {
      return;
    }
    File[] files = getRootFolder().listFiles(dirFilter);
    if(files == null) {
      return;
    }
    for(File file : files) {
      long timestamp = parseDate(file);
      // Example with the three-day default: a folder whose midnight was 3 days and 10 hours ago
      // exceeds the limit and is deleted, while one 2 days old stays.
      if(System.currentTimeMillis() - timestamp > getMaxAgeMillis()) {
        FileUtils.delete(file);
      }
    }
  }

  public FileOutputStream openOutputStream(File file) throws FileNotFoundException {
    if (isEncryptEnabled()) {
      return new EncryptingFileOutputStream(file, true);
    }
    return new FileOutputStream(file, true);
  }

  public File[] listLogFiles(File dir) {
    // File.listFiles returns null when dir is not a readable directory, and selectWriteFile treats
    // that like an empty folder.
    File[] files = dir.listFiles(fileFilter);
    return files;
  }

  public File getCurrentFile() {
    return getFileForTime(System.currentTimeMillis());
  }

  public File ensureDayFolder(long timestamp) {
    File today = getDayFolder(timestamp);
    if (!today.exists()) {
      today.mkdirs();
    }
    return today;
  }

  public File[] sortFiles(File[] files) {
    Arrays.sort(files, fileComparator);
    return files;
  }
}
