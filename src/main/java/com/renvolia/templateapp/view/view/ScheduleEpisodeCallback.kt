/*
 * Combines the schedule episode listener, which reports a selected Episode, with the ability to
 * take ownership of Disposable objects.
 */
package com.renvolia.templateapp.view.view

import com.renvolia.templateapp.core.schedule.Episode
import disposable.Disposable
import disposable.DisposableAcquirer
import episodes.ScheduleEpisodesAdapter

public interface ScheduleEpisodeCallback : ScheduleEpisodesAdapter.ScheduleEpisodeListener, DisposableAcquirer {
    override fun acquire(disposable: Disposable)

    override fun onEpisodeSelected(episode: Episode)
}
