package cast

/**
 * Stand-in for a Cast SDK session with a cast device (the SDK is not served here): it keeps what
 * it was told to load until it ends.
 */
object CastSession {

    var contentUrl: String? = null
        private set

    var title: String? = null
        private set

    fun load(contentUrl: String, title: String) {
        this.contentUrl = contentUrl
        this.title = title
    }

    fun end() {
        contentUrl = null
        title = null
    }
}
