package app.session

/** Told of every session the SessionInitiator starts; runs in a coroutine of the initiator's context. */
interface Initiator {
    suspend fun initiate(session: Session)
}
