/*
 * Installed as the process-wide default handler, it writes a timestamped report file with the game
 * id, a value, device details and the stack trace. It then forwards the exception to whatever
 * handler was the default before init.
 */
package com.taltevel.helper.exception;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes a report of each uncaught exception to the app's files folder, then hands the exception
 * to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * One shared instance, so repeated init calls update the same fields.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private String mGameId;
    private String mValue;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before any uncaught exception, because uncaughtException reads mContext to find the
     * files folder.
     */
    public void init(Context context, String gameId, String value) {
        mContext = context;
        mGameId = gameId;
        mValue = value;
        // Without this check, a second init would save this handler as mDefaultHandler and then
        // forward to itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        long time = System.currentTimeMillis();
        // The name uses the millisecond time, for example crash-1700000000000.log, so each report
        // gets its own file unless two crashes land in the same millisecond.
        File report = new File(mContext.getFilesDir(), "crash-" + time + ".log");
        try (PrintWriter out = new PrintWriter(new FileWriter(report))) {
            out.println("time=" + time);
            out.println("gameId=" + mGameId);
            out.println("value=" + mValue);
            out.println("device=" + Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE);
            ex.printStackTrace(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When no handler was installed before init, the exception stops here after the report.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
