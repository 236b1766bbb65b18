package androidx.media;

import android.support.v4.media.MediaBrowserCompat.MediaItem;

import java.util.List;

/** A browse result as the host hands it to a media browser service: it keeps the items sent. */
public class BrowseResult extends MediaBrowserServiceCompat.Result<List<MediaItem>> {

    public List<MediaItem> sent;

    public BrowseResult() {
        super("browse");
    }

    @Override
    void onResultSent(List<MediaItem> result) {
        sent = result;
    }
}
