package disposable

/**
 * Something to release when its owner is done with it.
 */
interface Disposable {
    fun dispose()
}
