/*
 * Represents one content filter: a type marking it as audio, audiovisual or warning, the clip ids
 * it covers, its category key and descriptive text. Its active flag is transient, so Gson neither
 * reads nor writes it.
 */
package com.pelmetor.common.api.models;

import java.util.HashSet;

public class Filter {
    /**
     * Type constants, compared case-insensitively and shared with the category classes in this
     * package.
     */
    static final String AUDIO_VISUAL = "audiovisual";
    static final String WARNING = "warning";
    static final String AUDIO = "audio";
    public boolean spoiler;
    public String type;
    public HashSet<Integer> clips;
    public String category;
    public String description;
    public String fc_voice;
    public String id;
    public boolean plot;
    public transient boolean active = false;

    public Filter() {
    }

    public Filter(Filter filter) {
        this.spoiler = filter.spoiler;
        this.type = filter.type;
        // Shares the same clips set with the source instead of copying it, so a change to one set
        // shows in both.
        this.clips = filter.clips;
        this.category = filter.category;
        this.description = filter.description;
        this.fc_voice = filter.fc_voice;
        this.id = filter.id;
        this.plot = filter.plot;
        this.active = filter.active;
    }

    public boolean isAudio() {
        return type != null && type.equalsIgnoreCase(AUDIO);
    }

    public boolean isWarningType() {
        return type != null && type.equalsIgnoreCase(WARNING);
    }

    public boolean isAudioVisual() {
        return type != null && type.equalsIgnoreCase(AUDIO_VISUAL);
    }

}
