/*
 * Provides one shared table that pairs each MediaMetadataCompat metadata key with a short
 * camelCase property name, for translating between Android media session metadata and a flatter,
 * name-based form. The file has no functions; callers look names up in the table themselves. The
 * JvmName annotation fixes the Java class name, so Java code reads the table through
 * MediaMetadataProviderKt.getPROP_METADATA().
 */
@file:JvmName("MediaMetadataProviderKt")

package com.valsafen.android.connector.mediasession

import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ADVERTISEMENT
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ARTIST
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_AUTHOR
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_COMPILATION
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_COMPOSER
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DATE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISC_NUMBER
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DURATION
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_GENRE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_URI
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_NUM_TRACKS
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_WRITER
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_YEAR

/**
 * The map is keyed by the MediaMetadataCompat constant, so a key-to-name lookup is direct, and any
 * key not listed here, such as METADATA_KEY_RATING, returns null. Going from a name back to a key
 * means scanning the entries. Because the declared type is a mutable HashMap held in a single
 * top-level val, every caller shares one instance, and any put or remove changes what all later
 * lookups see.
 */
val PROP_METADATA: HashMap<String, String> = hashMapOf(
    METADATA_KEY_ADVERTISEMENT to "advertisement",
    METADATA_KEY_ALBUM to "album",
    METADATA_KEY_ALBUM_ARTIST to "albumArtist",
    METADATA_KEY_ALBUM_ART_URI to "artUri",
    METADATA_KEY_AUTHOR to "author",
    METADATA_KEY_ARTIST to "artist",
    METADATA_KEY_COMPILATION to "compilation",
    METADATA_KEY_COMPOSER to "composer",
    METADATA_KEY_DATE to "date",
    METADATA_KEY_DISC_NUMBER to "discNumber",
    METADATA_KEY_DISPLAY_DESCRIPTION to "displayDescription",
    METADATA_KEY_DISPLAY_ICON_URI to "displayIconUri",
    METADATA_KEY_DISPLAY_SUBTITLE to "displaySubtitle",
    METADATA_KEY_DISPLAY_TITLE to "displayTitle",
    METADATA_KEY_DOWNLOAD_STATUS to "downloadStatus",
    METADATA_KEY_DURATION to "duration",
    METADATA_KEY_GENRE to "genre",
    METADATA_KEY_MEDIA_ID to "mediaId",
    METADATA_KEY_MEDIA_URI to "mediaUri",
    METADATA_KEY_NUM_TRACKS to "numTracks",
    METADATA_KEY_TITLE to "title",
    METADATA_KEY_TRACK_NUMBER to "trackNumber",
    METADATA_KEY_WRITER to "writer",
    METADATA_KEY_YEAR to "year",
)
