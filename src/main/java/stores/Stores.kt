package stores

/** The repository of the stores a terminal can be linked to: the config store. */
typealias StoreRepository = config.flow.ConfigStore

/** Resumes a waiting coroutine with the list of stores, or the failure, as an AsyncResult. */
typealias StoresCallback = transaction2.ResumeListTaskCallback

/** The request for the stores linked to this terminal, made to the repository when awaited. */
class LinkedStoresRequest(val repository: StoreRepository)
