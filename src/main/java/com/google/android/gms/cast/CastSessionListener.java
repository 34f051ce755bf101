/*
 * Media status listener bound to one RemotePlayer. It forwards four events (metadata, queue
 * status, preload status and general status updates) to the matching static RemotePlayer dispatch
 * methods, passing its player. The other nine callbacks have empty bodies, so item, queue-change,
 * ad-break, error and request-sent events stop here.
 */
package com.google.android.gms.cast;

import java.util.List;

final class CastSessionListener implements castimpl.MediaStatusListener {
    /**
     * The player for which every forwarded event is dispatched; it is set once in the constructor.
     */
    final RemotePlayer player;

    CastSessionListener(final RemotePlayer player) {
        this.player = player;
    }

    @Override
    public final void onItemIdsChanged(final int[] itemIds) {
    }

    @Override
    public final void onMediaError(final MediaError mediaError) {
    }

    @Override
    public final void onItemsLoaded(final QueueItem[] items) {
    }

    @Override
    public final void onItemsUpdated(final int[] itemIds) {
    }

    @Override
    public final void onItemsInserted(final int[] itemIds, final int insertBefore) {
    }

    @Override
    public final void onItemsRemoved(final int[] itemIds) {
    }

    @Override
    public final void onMetadataUpdated() {
        RemotePlayer.dispatchMetadataUpdated(this.player);
    }

    @Override
    public final void onQueueChanged(final List<Integer> list, final List<Integer> otherList, final int count) {
    }

    @Override
    public final void onAdBreakStatusUpdated() {
    }

    @Override
    public final void onQueueStatusUpdated() {
        RemotePlayer.dispatchQueueStatusUpdated(this.player);
    }

    @Override
    public final void onPreloadStatusUpdated() {
        RemotePlayer.dispatchPreloadStatusUpdated(this.player);
    }

    @Override
    public final void onRequestSent() {
    }

    @Override
    public final void onStatusUpdated() {
        RemotePlayer.dispatchStatusUpdated(this.player);
    }
}
