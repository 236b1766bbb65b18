package disposable

/**
 * Takes a [Disposable] to dispose of when its own lifetime ends.
 */
interface DisposableAcquirer {
    fun acquire(disposer: Disposable)
}
