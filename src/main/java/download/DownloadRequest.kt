package download

/** A file to download. */
class DownloadRequest
