/*
 * Builds the category tree from a tag list, then files a video's available filters into it,
 * deciding each filter's active flag from the work lineup's audio and video clip sets.
 * Construction always runs populateWithTags before populateWithFilters, because a filter can only
 * land under a tag id already in the tree. The counters then read the resulting
 * FilterInterface.Category map. The public static helpers let callers build a bare tree and fill
 * it with user-chosen filters instead.
 */
package com.pelmetor.common.api.models;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import timber.log.Timber;

public class FilterHolder {

    /**
     * Display names for the five fixed categories, used by the one-argument populateWithTags; the
     * TAG_CATEG_ keys below are the map keys they sit under.
     */
    private static final String TAG_LANGUAGE = "Language";
    private static final String TAG_SEX = "Sex/Nudity/Immodesty";
    private static final String TAG_VIOLENCE = "Violence/Blood/Gore";
    private static final String TAG_SUBSTANCES = "Alcohol or Drug Use";
    private static final String TAG_OTHER = "Miscellaneous";
    private static final String TAG_CATEG_OTHER = "other";
    private static final String TAG_CATEG_LANGUAGE = "language";
    private static final String TAG_CATEG_SEX = "sex";
    private static final String TAG_CATEG_VIOLENCE = "violence";
    private static final String TAG_CATEG_SUBSTANCES = "substances";
    public Map<String, FilterInterface.Category> filters;
    public WorkLineup workLineup;
    public List<TagCategories> tags;
    public VidMap vidMap;
    /**
     * Wall-clock milliseconds taken at construction and never refreshed.
     */
    private long mUpdateTime;

    /**
     * Builds the tree with the built-in display names, then places vidMap's available filters into
     * it; vidMap must be non-null.
     */
    public FilterHolder(WorkLineup workLineup, List<TagCategories> tags, VidMap vidMap) {
        this.workLineup = workLineup;
        this.tags = tags;
        this.vidMap = vidMap;
        filters = populateWithFilters(populateWithTags(this.tags), vidMap.available_filters, workLineup);
        mUpdateTime = System.currentTimeMillis();
    }

    /**
     * As above, but the category titles come from displayTags, which needs at least five entries
     * in the order other, language, sex, violence, substances.
     */
    public FilterHolder(WorkLineup workLineup, List<TagCategories> tags, VidMap vidMap, String[] displayTags) {
        this.workLineup = workLineup;
        this.tags = tags;
        this.vidMap = vidMap;
        filters = populateWithFilters(populateWithTags(this.tags, displayTags), vidMap.available_filters, workLineup);
        mUpdateTime = System.currentTimeMillis();
    }

    @SuppressWarnings("unused")
    public long getUpdateTime() {
        return mUpdateTime;
    }

    @SuppressWarnings("unused")
    public int availableFilters() {
        int numFilter = 0;
        int name = 0;
        for (FilterInterface.Category i : filters.values()) {
            numFilter += i.numFilters();
            name += i.numWarnings();
        }
        return numFilter - name;
    }

    @SuppressWarnings("unused")
    public int enabledFilters() {
        int numFilter = 0;
        for (FilterInterface.Category i : filters.values()) {
            numFilter += i.activeFilters();
        }
        return numFilter;
    }

    /**
     * Mutates each Filter in place: it fills a null category, derives active from the lineup, and
     * files the filter under the first category whose subcategories hold a tag id equal to its
     * category. A filter that no category accepts is left out of the tree.
     */
    private Map<String, FilterInterface.Category> populateWithFilters(Map<String, FilterInterface.Category> tag, List<Filter> filters, WorkLineup line) {
        for (Filter j : filters) {
            if (j.category == null) {
                j.category = "other_unknown";
            }
            // Without a lineup, or without either of its audio and video sets, every filter starts
            // inactive. When the full lineup is present, warning filters keep their existing
            // active flag.
            if (line != null && line.audio != null && line.video != null) {
                // An audio filter is active only when none of its clips are in the lineup's audio
                // set; an audiovisual filter is active unless its clips hit both sets. Example:
                // clips {4,5}, audio {5} and video {} make an audio filter inactive and an
                // audiovisual filter active.
                if (j.type.equalsIgnoreCase(Filter.AUDIO)) {
                    j.active = !containsAny(line.audio, j.clips);
                } else if (j.type.equalsIgnoreCase(Filter.AUDIO_VISUAL)) {
                    j.active = !(containsAny(line.video, j.clips) && containsAny(line.audio, j.clips));
                }
            } else {
                j.active = false;
            }
            // Iteration follows insertion order, so the five fixed categories are tried before
            // categories created from tags.
            for (FilterInterface.Category cat : tag.values()) {
                if (cat.addInstance(j)) {
                    break;
                }
            }
        }
        return tag;
    }

    /**
     * Creates one synthetic filter per map entry, using the key as both id and category and the
     * value as its active flag, then files it under the first category that accepts it. Entries
     * that match no tag id are dropped. The empty type keeps these filters out of the warning
     * bucket and out of the audio and video segment queries.
     */
    public static void populateUserFilters(LinkedHashMap<String, FilterInterface.Category> tag, HashMap<String, Boolean> myMap) {
        for (Map.Entry<String, Boolean> i : myMap.entrySet()) {
            Timber.d("populateUserFilters " + i.getKey());
            Filter k = new Filter();
            k.spoiler = false;
            k.type = "";
            k.category = i.getKey();
            k.description = "";
            k.id = i.getKey();
            k.plot = false;
            k.active = i.getValue();
            {
                for (FilterInterface.Category cat : tag.values()) {
                    Timber.d("populateUserFilters " + cat);
                    if (cat.addInstance(k)) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sorts tags in place and appends TagCategories.getOther() after sorting, so the caller's list
     * must be mutable and grows by one. Tags whose category is a fixed key become subcategories
     * there; any other tag starts a new category keyed by its category.
     */
    private Map<String, FilterInterface.Category> populateWithTags(List<TagCategories> tags, String[] display) {
        Collections.sort(tags);
        Map<String, FilterInterface.Category> filterCategories = new LinkedHashMap<String, FilterInterface.Category>();
        filterCategories.put(TAG_CATEG_OTHER, new FilterInterface.Category(display[0]));
        filterCategories.put(TAG_CATEG_LANGUAGE, new FilterInterface.Category(display[1]));
        filterCategories.put(TAG_CATEG_SEX, new FilterInterface.Category(display[2]));
        filterCategories.put(TAG_CATEG_VIOLENCE, new FilterInterface.Category(display[3]));
        filterCategories.put(TAG_CATEG_SUBSTANCES, new FilterInterface.Category(display[4]));
        tags.add(TagCategories.getOther());
        for (TagCategories i : tags) {
            String category = i.category;
            if (filterCategories.containsKey(category)) {
                filterCategories.get(category).addSub(i);
            } else {
                filterCategories.put(category, new FilterInterface.Category(i));
            }
        }
        return filterCategories;
    }

    /**
     * Same steps as the private overload but with the built-in display names. Its LinkedHashMap
     * result is the type populateUserFilters takes.
     */
    public static LinkedHashMap<String, FilterInterface.Category> populateWithTags(List<TagCategories> tags) {
        Collections.sort(tags);
        LinkedHashMap<String, FilterInterface.Category> filterCategories = new LinkedHashMap<>();
        filterCategories.put(TAG_CATEG_OTHER, new FilterInterface.Category(TAG_OTHER));
        filterCategories.put(TAG_CATEG_LANGUAGE, new FilterInterface.Category(TAG_LANGUAGE));
        filterCategories.put(TAG_CATEG_SEX, new FilterInterface.Category(TAG_SEX));
        filterCategories.put(TAG_CATEG_VIOLENCE, new FilterInterface.Category(TAG_VIOLENCE));
        filterCategories.put(TAG_CATEG_SUBSTANCES, new FilterInterface.Category(TAG_SUBSTANCES));
        tags.add(TagCategories.getOther());
        for (TagCategories i : tags) {
            String category = i.category;
            if (filterCategories.containsKey(category)) {
                filterCategories.get(category).addSub(i);
            } else {
                filterCategories.put(category, new FilterInterface.Category(i));
            }
        }
        Timber.d("Key : " + filterCategories.size());
        return filterCategories;
    }

    /**
     * Returns true at the first clip id found in set. A null set gives false, while clips must not
     * be null.
     */
    private boolean containsAny(TreeSet<Integer> set, HashSet<Integer> clips) {
        if (set != null) {
            for (Integer i : clips) {
                if (set.contains(i)) {
                    return true;
                }
            }
        }
        return false;
    }

}
