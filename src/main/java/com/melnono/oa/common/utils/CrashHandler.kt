/*
 * A handler that init installs as the process-wide default for uncaught exceptions. On a crash it
 * writes the throwable's stack trace, then each chained cause's trace, into one string and puts it
 * on the system clipboard as plain text. It then kills the process with exit code 1. Get the
 * handler through instance and call init with a Context first, otherwise the clipboard step is
 * skipped.
 */
package com.melnono.oa.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Process
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.Thread.UncaughtExceptionHandler
import java.lang.ref.WeakReference
import kotlin.system.exitProcess

class CrashHandler private constructor() : UncaughtExceptionHandler {
    private var mContext: Context? = null
    /**
     * Any default handler set before this call is replaced and is not called afterwards.
     */
    fun init(context: Context) {
        mContext = context
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        handleException(e)
        // exitProcess(1) runs only if killProcess has not already ended the process.
        Process.killProcess(Process.myPid())
        exitProcess(1)
    }

    /**
     * Both branches return false.
     */
    private fun handleException(e: Throwable?): Boolean {
        return if (e == null) {
            false
        } else {
            saveErrorMessages(e)
            false
        }
    }

    companion object {
        private var sInstance: WeakReference<CrashHandler>? = null
        /**
         * Held only weakly. Once init registers it as the default handler it stays reachable.
         * Before that, a later call may build a new instance; the one built is returned strongly,
         * so a collection in between can't leave the caller with none.
         */
        val instance: CrashHandler
            get() {
                var handler = sInstance?.get()
                if (handler == null) {
                    synchronized(CrashHandler::class.java) {
                        handler = sInstance?.get()
                        if (handler == null) {
                            // The nested lock is the same monitor, which is re-entrant, so the
                            // inner block runs straight away.
                            synchronized(CrashHandler::class.java) { handler = CrashHandler().also { sInstance = WeakReference(it) } }
                        }
                    }
                }
                return handler!!
            }
    }

    private fun saveErrorMessages(e: Throwable) {
        val writer = StringWriter()
        val pw = PrintWriter(writer)
        e.printStackTrace(pw)
        // Each cause is printed again as a full trace of its own, after the top-level trace.
        var cause = e.cause
        while (cause != null) {
            cause.printStackTrace(pw)
            cause = cause.cause
        }
        pw.close()
        val errorMessages = writer.toString()
        // When mContext is null the cast yields null, and nothing is copied.
        val manager = mContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        manager?.setPrimaryClip(ClipData.newPlainText(null, errorMessages))
    }
}
