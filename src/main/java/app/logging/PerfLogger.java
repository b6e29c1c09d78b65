/*
 * Provides a lazily created process-wide logger that writes to the "FirebasePerformance" tag.
 * Every method does nothing until enabled is set to true. The formatted variants use String.format
 * with Locale.ENGLISH, so numbers format the same on every device. The constructor also makes sure
 * the shared NoopAnalytics instance exists.
 */
package app.logging;

import android.util.Log;

import java.util.Locale;

/**
 * 성능(Performance) 전용 로깅을 담당하는 싱글톤 클래스입니다.
 */


public final class PerfLogger {

    /** 싱글톤 인스턴스 */
    public static volatile PerfLogger instance;
    
    /** 로깅 활성화 여부 */
    public boolean enabled = false;

    public final NoopAnalytics logger;

    public PerfLogger() {
        NoopAnalytics shared;
        // Locking on NoopAnalytics.class stops two concurrent constructors from creating separate
        // shared instances.
        synchronized (NoopAnalytics.class) {
            if (NoopAnalytics.sharedInstance == null) {
                NoopAnalytics.sharedInstance = new NoopAnalytics(0);
            }
            shared = NoopAnalytics.sharedInstance;
        }
        this.logger = shared;
    }

    /**
     * 싱글톤 인스턴스를 반환합니다.
     * @return PerfLogger 인스턴스
     */
    public static PerfLogger getInstance() {
        // This is double-checked locking: the volatile field lets the unsynchronized first check
        // see a fully built instance, and the second check inside the lock stops another thread
        // from creating a second one.
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    // ==================== 디버그 로깅 ====================

    public final void debug(String message) {
        if (enabled) {
            Log.d("FirebasePerformance", message);
        }
    }

    /**
     * A format string that doesn't match its args throws only when enabled, because formatting is
     * skipped otherwise.
     */
    public final void debugFormatted(String format, Object... args) {
        if (enabled) {
            Log.d("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    // ==================== 정보 로깅 ====================

    public final void infoFormatted(String format, Object... args) {
        if (enabled) {
            Log.i("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    // ==================== 경고 로깅 ====================

    public final void warn(String message) {
        if (enabled) {
            Log.w("FirebasePerformance", message);
        }
    }

    public final void warnFormatted(String format, Object... args) {
        if (enabled) {
            Log.w("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    // ==================== 에러 로깅 ====================

    public final void errorFormatted(String format, Object... args) {
        if (enabled) {
            Log.e("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

}
