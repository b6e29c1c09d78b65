/*
 * Runs a background job that uploads the log files for one log level, read from the worker's input
 * data, through a LogFileSender. The offset into a partly sent file is kept in a persisted
 * property. That value is passed into each upload and written back from the sender's progress in a
 * finally block. The target Deployment also comes from the input data.
 */
package app.logging2

import androidx.work.WorkerParameters
import app.cache.Lifetime
import app.font.FontUtils
import app.context.SdkContextImpl
import app.error.AppError
import app.layout.constraint.ClassNameFormatter
import app.log2.FileLogWriter
import app.payment2.Deployment
import app.preference.newProperty
import app.work.WorkResult
import app.work.WorkerBase

/**
 * ログファイルを送信するワーカー。
 *
 * @param registry ワーカーの実行環境を提供するレジストリ。
 * @param parameters WorkManager から渡されるパラメーター。ログレベルなどの入力データを含みます。
 *
 * @see Deployment 接続先の SDK エンティティ設定。
 * @see WorkerBase ワーカー制御の共通基底クラス。
 */
class LogUploadWorker(
  registry: SdkContextImpl, parameters: WorkerParameters
) : WorkerBase<Int>(
  registry, parameters, 600
) {
  companion object {
    /** 入力データでログレベルを保持するキー。 */
    @JvmField
    val LEVEL_KEY = 772562062

    /** The same input key, as the tag setters of LogHub fill it. */
    @JvmField
    val storageKey = LEVEL_KEY
  }

  /**
   * The level is read under the decimal string of LEVEL_KEY. If it is missing or blank it becomes
   * "?", which makes the file name and work key "log_?".
   */
  private val level = workerParams.inputData
    .getString(LEVEL_KEY.toString())?.takeUnless {
      it.isBlank()
    } ?: "?"
  private val fileName = "log_$level"
  override val key get() = fileName
  /**
   * Stored through newProperty, with FileEntryParser converting the value to and from its stored
   * form. fileInProgress reads and writes through this store.
   */
  private val fileInProgressStore =
    newProperty(1338001483, this, { FileEntryParser.format(it) }, { FileEntryParser.parse(it) }, false)
  private var fileInProgress by fileInProgressStore

  // 入力データのエンティティ名。空または未知の名前なら SDK。
  private val sdkEntity: Deployment by lazy(LazyThreadSafetyMode.NONE) {
    // Names are matched exactly against the enum names. The value is computed once, on first
    // access, without locking.
    workerParams.inputData
      .getString(546630987.toString())?.takeUnless {
        it.isBlank()
      }?.let { stringName ->
        Deployment.values().firstOrNull {
          it.name == stringName
        }
      } ?: Deployment.SDK
  }

  override val config get() = sdkEntity


  override fun policyFor(key: String): Lifetime {
    // Every key gets the same Lifetime(20), whatever key is passed.
    return Lifetime(20)
  }

  override fun fetchRecord(): AppError? {
    // A null result from sessionLock.h() blocks the work with an error that names the registry
    // state and this worker.
    if (registry.sessionLock.h() == null) return AppError(
      category = tag.name, code = 110, subCode = 30,
      message = "!${registry.state}: $this"
    )
    return null
  }

  override suspend fun work(): Pair<WorkResult, Int> {
    val logLevel = level
    val logDir = FileLogWriter.logDirectoryFor(registry.application)
    val of =
      FileLogWriter.logFilePathFor(registry.application, logLevel)
    val sender = LogFileSender(
      registry, workerLogger, interactor, registry.config.e(), logDir, of
    )
    return try {
      val sent = sender.uploadFiles(fileInProgress, network, tag)
      // Zero files sent is reported as NO_OP rather than SUCCESS, and the count is returned either
      // way.
      val logProgress = (if (sent == 0) WorkResult.NO_OP else WorkResult.SUCCESS) to sent
      logProgress
    } finally {
      // This runs whether the upload returns or throws. A null progress leaves the previously
      // stored value in place.
      val toRestore = sender.progress
      if (toRestore != null) {
        fileInProgress = toRestore
      }
    }
  }

  override fun toString(): String {
    return FontUtils.describeWithArgs(
      ClassNameFormatter.format(name), arrayOf(
        describeState(), level
      ), false
    )
  }

}
