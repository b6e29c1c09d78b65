/*
 * Wraps a native kernel library. A static block loads it and records any failure in
 * NATIVE_UNAVAILABLE, and each method that calls native code checks that flag first. The
 * constructor wires the logger into the NativeManager. initialise copies bundled asset files into
 * the no-backup directory, runs native setup and returns an int error code. release tears native
 * state down before the scheduler's own release, and log forwards log lines to Android's Log.
 */
package io.renbeza.kernelwrapper;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logbridge.AppLogger;

import nfc.ErrorCode;
import nfc.Logger;
import nfc.NativeError;
import nfc.TransactionResult;
import nfc.TransactionResult2;

import app.task.Task2;
import app.task.TaskScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The Kernels
 */
public final class Kernel extends TaskScheduler implements Logger {

	/**
	 * Written to logcat at the end of the constructor.
	 */
	public static final String VERSION_INFO = String.format("%s (%s)", "v2.32 (961efd4)", "minified");

	public static final String TAG = Kernel.class.getSimpleName();
	/**
	 * Set only by the static block; true when loading the library threw anything, including
	 * UnsatisfiedLinkError.
	 */
	public static boolean NATIVE_UNAVAILABLE;

	/**
	 * Copies one asset to directory + filename. The directory is joined without a separator, so it
	 * must already end with one, as initialise ensures. An existing file is overwritten, both
	 * streams close even when a read or write throws, and the IOException goes to the caller.
	 */
	public static void copyAsset(@NonNull Context ctx, @NonNull String filename, @NonNull String directory) throws IOException {
		final String path = directory + filename;
		try (final FileOutputStream fos = new FileOutputStream(path);
			 final InputStream in = ctx.getAssets().open(filename)) {
			final byte[] buffer = new byte[1024];
			// read returns -1 at end of stream; the > 0 test also stops on a zero-length read.
			for (int n; (n = in.read(buffer)) > 0; ) {
				fos.write(buffer, 0, n);
			}
			fos.flush();
		}
	}

	/**
	 * Maps Android's priority constants one-to-one onto Log calls; a level outside VERBOSE..ASSERT
	 * is dropped with no output.
	 */
	@Override
	public final void log(String tag, int level, String msg) {
		switch (level) {
			case Log.VERBOSE:
				Log.v(tag, msg);
				break;
			case Log.DEBUG:
				Log.d(tag, msg);
				break;
			case Log.INFO:
				Log.i(tag, msg);
				break;
			case Log.WARN:
				Log.w(tag, msg);
				break;
			case Log.ERROR:
				Log.e(tag, msg);
				break;
			case Log.ASSERT:
				Log.wtf(tag, msg);
				break;
		}
	}	

	static {
		// Catching Throwable keeps a missing library from failing class initialisation; later
		// calls read the flag instead.
		try {
			System.loadLibrary("kernels");	
			NATIVE_UNAVAILABLE = false;
		} catch (Throwable e) {
			NATIVE_UNAVAILABLE = true;
		}
	}

	public Logger logger = null;
	/**
	 * Created eagerly; release still checks it for null before teardown.
	 */
	@Nullable
	public NativeManager manager = new NativeManager();
	/**
	 * Stays 0 until initialise succeeds, then becomes 15000.
	 */
	public int timeoutMs = 0;
	public boolean verbose = false;

	public Kernel(final AppLogger logger, int i) {
		Log.i(TAG, "Constructor");
		this.logger = logger;
		// Without the library only the Java logger is kept, and the native side is never given
		// one.
		if(!NATIVE_UNAVAILABLE) {
			manager.logger = logger;
			manager.nativeSetLogger(manager, i);
		}
		Log.i(TAG, VERSION_INFO);
	}

	@Override
	public final void release() {
		// Native teardown runs first; the inherited release runs whatever the library state.
		if (manager != null && !NATIVE_UNAVAILABLE) {
			manager.native_teardown();	
		}
		super.release();
	}

	/**
	 * Cancels the task with the given id if it is a card transaction task.
	 */
	public final void cancelTransaction(int txId) {
		// Linear search of the inherited task list for the first non-null task with this id. An
		// unknown id, or a matching task of another type, changes nothing.
		Task2 currentTask = null;
		{
			for (int i = 0; i < tasks.size(); ++i) {
				Task2 task = tasks.get(i);
				if (task!=null && task.id == txId) {
					currentTask = task;
					break;
				}
			}
		}
		if (currentTask instanceof CardTransactionTask) {
			CardTransactionTask t = (CardTransactionTask) currentTask;
			// The FAILED/CANCELLED result is delivered before the task is enqueued with code 9.
			t.deliverResult(new TransactionResult2(TransactionResult.FAILED, ErrorCode.CANCELLED, null));
			t.enqueue(9, null);
		}
	}

	@SuppressLint("DefaultLocale")
	public final int initialise(
			final @NonNull Application ctx,
		    final @NonNull String privateKey,
		    final @NonNull byte[] certCA,
		    final @Nullable byte[] certA,
		    final @Nullable byte[] certS,
		    boolean verbose) {

		this.logger.log(TAG, Log.INFO, "Kernels initialisation started!");

		if (NATIVE_UNAVAILABLE){
			return ErrorCode.NATIVE_ERROR_INIT.value;
		}

		try {
			// The trailing separator is what copyAsset relies on to build each file path.
			final String configDir = ctx.getNoBackupFilesDir().getAbsolutePath() + File.separatorChar;
			copyAssets(ctx, configDir);
			long su = System.currentTimeMillis();
			// The timestamps bracket only native_setup, so asset copying is not part of the logged
			// duration.
			int kernResult = manager.native_setup(ctx.getApplicationContext(), privateKey, configDir, certCA, certA, certS);
			// Results below 256 are NativeError ordinals mapped to ErrorCode values; larger
			// results are returned unchanged. A negative result makes the array lookup throw, and
			// the catch turns that into INVALID_STARTUP.
			if (kernResult < 256) {
				NativeError nativeError = NativeError.values()[kernResult];
				if (nativeError != NativeError.None) {
					logger.log(TAG, Log.ERROR, String.format("init -> native init native error %s", ErrorCode.fromNativeError(nativeError).toString()));
					return ErrorCode.fromNativeError(nativeError).value;
				}
				long eu = System.currentTimeMillis();
				logger.log(TAG, Log.INFO, String.format("init -> native Kernels init took %d ms", eu - su));
				// Timeout and verbosity are set only after a successful setup.
				timeoutMs = 15000;
				this.verbose = verbose;
			} else {

				logger.log(TAG, Log.ERROR, String.format("init -> native init KM error %d", kernResult));
				return kernResult;
			}

		} catch (Throwable ex) {
			// Any throwable, from the file paths, native code or the ordinal lookup, becomes
			// INVALID_STARTUP without being logged.
			return ErrorCode.INVALID_STARTUP.value;
		}

		return ErrorCode.NONE.value;
	}

	/**
	 * Copy failures are logged per file and neither stop the loop nor reach initialise, so native
	 * setup still runs with whatever files were copied.
	 */
	public final void copyAssets(Context ctx, String configDir) {
		// copy files from assets to the config directory
		final String[] assets = new String[]{
				"lang.ini",
				"TERMINAL",
				"UC_C6"
		};
		for (String asset : assets) {
			try {
				copyAsset(ctx, asset, configDir);
			} catch (IOException ex) {
				this.logger.log(TAG, Log.ERROR, "Error copying asset file " + asset + ": " + ex.toString());
			}
		}
	}
}
