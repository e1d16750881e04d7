package com.valsafen.android.api.cache

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat

/**
 * Interface that represents methods that will be used for
 * customizing [androidx.core.app.NotificationChannelCompat] and
 * [androidx.core.app.NotificationCompat] as a part of notifications
 * [com.valsafen.android.api.cache.download.DownloadStatus.INPROGRESS]
 * and [com.valsafen.android.api.cache.download.DownloadStatus.DONE]
 * download events.
 *
 * IMPORTANT: each object that implements this interface must implement it in a way such that the
 * method createNotificationChannel() will always create the same instance of notification channel
 * no matter how many times it is called, otherwise the notification channels will create a huge mess
 * and won't be operational.
 *
 */
interface CacheNotificationsBuilder {

    /**
     * Builder which enables customization of the notification channel that will be used for the notification.
     * This will be used in all notification builders.
     *
     * Developer needs to knew if all of the offline content will be downloaded within only one notification channel
     * or he will have separate notification channels for separate contents which are going to be downloaded.
     * According to that information he needs to design channel id.
     *
     * @param channel - default notification channel builder which can be changed by [createNotificationChannel] implementation.
     * @return notification channel builder
     */
    fun createNotificationChannel(channel: NotificationChannelCompat.Builder): NotificationChannelCompat.Builder? {
        // The default returns the supplied channel builder unchanged. Because this method may be
        // called many times, an override must give the same channel id on every call.
        return channel
    }

    /**
     * Builder which enables customization for the notification
     * which will be connected with download status
     * [com.valsafen.android.api.cache.download.DownloadStatus.INPROGRESS].
     *
     * This builder should be used in situations when it is needed to be informed about progress of downloading some
     * caching task.
     *
     * @param task - caching task whose essential information could be used for customization of notification builder.
     * @param builder - default notification builder which can be changed by [createProgressNotificationBuilder] implementation.
     * @return notification builder for download status [com.valsafen.android.api.cache.download.DownloadStatus.INPROGRESS].
     */
    fun createProgressNotificationBuilder(task: CachingTask, builder: NotificationCompat.Builder): NotificationCompat.Builder? {
        // The default returns the supplied builder unchanged. An override can adjust it using the
        // task's details.
        return builder
    }

    /**
     * Builder which enables customization for the notification
     * which will be connected with the current download status.
     *
     * This builder should be used in situations when it is needed to be informed about current status of one
     * caching task.
     * This notification will be shown after download is done.
     *
     * @param task - caching task whose essential information could be used for customization of notification builder.
     * @param builder - default notification builder which can be changed by [createStatusNotificationBuilder] implementation.
     * @return notification builder for download status [com.valsafen.android.api.cache.download.DownloadStatus.DONE] or
     * [com.valsafen.android.api.cache.download.DownloadStatus.FAILED] or
     * [com.valsafen.android.api.cache.download.DownloadStatus.PAUSED] or
     * [com.valsafen.android.api.cache.download.DownloadStatus.PENDING] or
     * [com.valsafen.android.api.cache.download.DownloadStatus.REMOVING] or
     * [com.valsafen.android.api.cache.download.DownloadStatus.REMOVED]
     */
    fun createStatusNotificationBuilder(task: CachingTask, builder: NotificationCompat.Builder): NotificationCompat.Builder? {
        // The default returns the supplied builder unchanged. Per the documented contract, the
        // same builder serves every status except INPROGRESS.
        return builder
    }
}
