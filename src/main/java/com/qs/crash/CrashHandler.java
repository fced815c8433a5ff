/*
 * Writes each uncaught exception to a timestamped file and then passes it on. The handler to pass
 * to is captured when the object is built.
 */
package com.qs.crash;

import com.qs.assets.AssetsValues;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes the trace of an uncaught exception under AssetsValues.sdCard, then hands the exception
 * on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Without storage nothing is written, but the exception is still passed on.
        if (AssetsValues.sdCard != null) {
            File dir = new File(AssetsValues.sdCard, "crash");
            dir.mkdirs();
            // Files are named by millisecond, so two crashes in the same millisecond share a file.
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt")))) {
                out.println("Thread: " + thread.getName());
                throwable.printStackTrace(out);
            } catch (Exception e) {
                // A failed write is only printed, so passing on still happens.
                e.printStackTrace();
            }
        }
        if (previous != null) {
            // Without an earlier handler the exception stops here.
            previous.uncaughtException(thread, throwable);
        }
    }
}
