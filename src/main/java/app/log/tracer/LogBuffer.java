/*
 * Holds queued log lines with their running character total and streams them to a Writer through a
 * caller-supplied char array. The queue and the counter are concurrent types, so appends from
 * several threads need no extra lock.
 */
package app.log.tracer;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

class LogBuffer implements Iterable<String> {
  private ConcurrentLinkedQueue<String> lines = null;
  private AtomicInteger totalLength = null;

  public LogBuffer() {
    lines = new ConcurrentLinkedQueue<String>();
    totalLength = new AtomicInteger(0);
  }

  /**
   * Returns the total after adding this line; a null log throws before anything is queued.
   */
  public int append(String log) {
    int count = log.length();
    lines.add(log);
    return totalLength.addAndGet(count);
  }

  public int length() {
    return totalLength.get();
  }


  /**
   * Lines are copied back to back with no separator and split across chunks where needed. Example:
   * an 8192-char array with lines of 5000 and 4000 chars writes 8192 chars, then the final 808.
   */
  public void writeTo(Writer writer, char[] buffer) throws IOException {
    if (writer == null || buffer == null || buffer.length == 0) {
      return;
    }

    try {
      int remain = buffer.length;
      int offset = 0;
      for (String line : this) {
        int copySize;
        int copied = 0;
        int remainLine = line.length();
        while (remainLine > 0) {
          copySize = remain > remainLine ? remainLine : remain;
          line.getChars(copied, copied + copySize, buffer, offset);
          remain -= copySize;
          offset += copySize;
          copied += copySize;
          remainLine -= copySize;
          if (remain == 0) {
            writer.write(buffer, 0, buffer.length);
            remain = buffer.length;
            offset = 0;
          }
        }
      }
      if (offset > 0) {
        writer.write(buffer, 0, offset);
      }
      writer.flush();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }


  public void clear() {
    lines.clear();
    totalLength.set(0);
  }


  @Override
  public Iterator<String> iterator() {
    return lines.iterator();
  }
}
