/*
 * Encrypts each block given to the offset-and-length write with SecureCodec before appending it to
 * the file, and reports the outcome as stat events. A non-empty ciphertext replaces the block and
 * triggers a stats event plus the onEncrypted hook. An empty result or a thrown encrypt error
 * instead triggers an error event, and the original plaintext bytes are written.
 */
package app.log.tracer;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import app.crypto.codec.SecureCodec;

import com.kwai.logger.internal.LogConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Obiwan 埋点：
 * OBIWAN_ENCRYPT_FAILED
 * OBIWAN_ENCRYPT_CONTENT
 */
public class EncryptingFileOutputStream extends FileOutputStream {

    public EncryptingFileOutputStream(@NonNull File file, boolean append) throws FileNotFoundException {
        super(file, append);
    }

    /**
     * Empty hooks that a subclass can override to observe outcomes; write calls onEmptyResult
     * after reporting an empty result and onEncrypted after reporting stats.
     */
    @VisibleForTesting
    public void onEmptyResult() {
    }

    @VisibleForTesting
    public void onEncrypted(byte[] encrypted, int plainLength, int encryptedLength, long costMillisecond) {
    }

    @Override
    public void write(@NonNull byte[] buffer, int offset, int length) throws IOException {
        // The timer brackets only the encrypt call, so costMillisecond leaves out reporting and
        // the file write.
        long begin = SystemClock.elapsedRealtime();
        try {
            byte[] bytes = SecureCodec.encrypt(buffer, offset, length);
            long costMillisecond = SystemClock.elapsedRealtime() - begin;
            if (bytes.length > 0) {
                // the encrypted bytes are written even if reporting fails
                int plainLength = length;
                // Rebinding the parameters makes the final super.write send the ciphertext from
                // offset zero; for example, a 100-byte block that encrypts to 128 bytes writes 128
                // bytes and reports 100 and 128.
                buffer = bytes;
                offset = 0;
                length = bytes.length;
                reportEncryptStats(plainLength, bytes.length, costMillisecond);
                onEncrypted(bytes, plainLength, bytes.length, costMillisecond);
            } else {
                reportEncryptError("ResultEmpty", "byte[] is empty after encrypt.");
                onEmptyResult();
            }
        } catch (Throwable throwable) {
            // An error thrown by encrypt leaves buffer, offset and length untouched, so the
            // plaintext block is what gets written.
            reportEncryptError(throwable.getClass().getSimpleName(), throwable.getMessage());
        }

        super.write(buffer, offset, length);
    }

    /**
     * Sends the exception's simple class name and message through addCustomStatEvent; getMessage
     * can be null, which HashMap accepts as a value.
     */
    private void reportEncryptError(String type, String message) {
        Map<String, String> params = new HashMap<>();
        params.put("errorType", type);
        params.put("errorMsg", message);
        com.kwai.middleware.azeroth.b.a().g().addCustomStatEvent(
                "obiwan",
                "",
                LogConstants.LogEventKey.OBIWAN_ENCRYPT_FAILED.getEventKey(),
                params
        );
    }

    /**
     * Sends the plain length, encrypted length and encrypt time as decimal strings, in an event
     * assembled through the builder chain, to addCustomStatEvent.
     */
    private void reportEncryptStats(int plainLength, int encryptedLength, long costMillisecond) {
        Map<String, String> params = new HashMap<>();
        params.put("plainLen", String.valueOf(plainLength));
        params.put("encryptLen", String.valueOf(encryptedLength));
        params.put("encryptTimeCost", String.valueOf(costMillisecond));
        com.kwai.middleware.azeroth.logger.t eventLogger = com.kwai.middleware.azeroth.b.a().g();
        com.kwai.middleware.azeroth.logger.n.a eventBuilder = com.kwai.middleware.azeroth.logger.n.a();
        com.kwai.middleware.azeroth.logger.l.a paramsBuilder = com.kwai.middleware.azeroth.logger.l.a();
        paramsBuilder.f("obiwan");
        paramsBuilder.g("");
        paramsBuilder.e(0.05f);
        eventBuilder.c(paramsBuilder.b());
        eventBuilder.d(LogConstants.LogEventKey.OBIWAN_ENCRYPT_CONTENT.getEventKey());
        eventBuilder.f(params);
        eventLogger.addCustomStatEvent(eventBuilder.b());
    }
}
