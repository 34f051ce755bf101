/*
 * Implemented by the channel's owner. MediaControlChannel calls onRequestSent after a message goes
 * out, and onMediaError for a reply that is not a status. For each MEDIA_STATUS it calls
 * onMetadataUpdated when media is present, onQueueStatusUpdated when the current item changed,
 * then onStatusUpdated.
 */
package castimpl;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.QueueItem;

import java.util.List;

/**
 * Told by the MediaControlChannel what the receiver's media status changed.
 */
public interface MediaStatusListener {
    void onItemIdsChanged(int[] itemIds);

    void onMediaError(MediaError mediaError);

    void onItemsLoaded(QueueItem[] items);

    void onItemsUpdated(int[] itemIds);

    void onItemsInserted(int[] itemIds, int insertBefore);

    void onItemsRemoved(int[] itemIds);

    void onMetadataUpdated();

    void onQueueChanged(List<Integer> list, List<Integer> otherList, int count);

    void onAdBreakStatusUpdated();

    void onQueueStatusUpdated();

    void onPreloadStatusUpdated();

    void onRequestSent();

    void onStatusUpdated();
}
