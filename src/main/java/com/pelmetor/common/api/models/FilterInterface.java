/*
 * Models a three-level filter tree. A Category holds SubCategory entries keyed by subcategory
 * name; each SubCategory holds InstCategory entries keyed by tag id, plus a shared warning bucket;
 * each InstCategory holds Filter objects. addSub shapes the tree first, then filters enter
 * top-down through addInstance. Queries such as getFilterState, activeFilters and the segment
 * collectors recurse down the same levels and aggregate. setFilterState pushes one state down to
 * every non-warning Filter, and the copy constructors duplicate the tree down to new Filter
 * objects.
 */
package com.pelmetor.common.api.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeSet;

public interface FilterInterface {

    /**
     * Summary values returned by getFilterState: ACTIVE or INACTIVE when all counted filters
     * agree, MIXED when they differ, NONE when nothing counts.
     */
    int ACTIVE = 0;
    int INACTIVE = 1;
    int MIXED = 2;
    int NONE = -1;
    /**
     * Source-only marker for int parameters meant to take one of the state constants; it does no
     * checking at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CategoryState {
    }

    /**
     * Base of the three tree levels; subclasses keep the numFilters and numWarnings counters,
     * though InstCategory derives its filter count from its list.
     */
    abstract class AbstractCategory {
        public String display;
        /**
         * String form of the tag's default type, or null for nodes made from a plain name.
         */
        String iconType;
        int numFilters;
        int numWarnings;

        //This indicates whether to show the full-audio icon with the subcategory filter.
        public boolean isAudioIconType() {
            return iconType != null && iconType.equalsIgnoreCase(Filter.AUDIO);
        }
        public abstract String iconType();
        public abstract int numFilters();

        /**
         * Adds the clip ids of active audiovisual filters to a set that the caller supplies and
         * owns.
         */
        public abstract void secFilter(HashSet<Integer> segs);

        public abstract int getFilterState();

        public abstract void setFilterState(@CategoryState int state);

        public abstract void popActiveFilters(List<Filter> enable);

        public abstract int activeFilters();

        public abstract void getAllFilters(List<Filter> filter);

        public abstract void getVideoSegments(TreeSet<Integer> segs);

        public abstract void getAudioSegments(TreeSet<Integer> segs);

        public abstract int numWarnings();

        public abstract boolean isShowable();
    }

    /**
     * Leaf level holding the filters for one tag id, or every warning of a subcategory when built
     * from a warning id.
     */
    class InstCategory extends AbstractCategory {
        public List<Filter> occurrence;

        /**
         * Deep copy: each Filter is duplicated, so toggling active on the copy leaves the original
         * unchanged, although clip sets stay shared.
         */
        InstCategory(InstCategory inst) {
            this.display = inst.display;
            this.iconType = inst.iconType;
            this.numFilters = inst.numFilters;
            this.numWarnings = inst.numWarnings;
            this.occurrence = copyFilters(inst.occurrence);
        }

        private List<Filter> copyFilters(List<Filter> filters) {
            List<Filter> newFilters = new ArrayList<>();
            for (Filter filter : filters){
                newFilters.add(new Filter(filter));
            }
            return newFilters;
        }

        InstCategory(TagCategories inst) {
            // Language tags show filtered_name and every other category shows name; the comparison
            // ignores case.
            this.display = inst.category.equalsIgnoreCase("language") ? inst.filtered_name : inst.name;
            // Concatenation stores default_type in string form.
            this.iconType = inst.default_type + "";
            this.occurrence = new ArrayList<>();
        }

        /**
         * Used for the warning bucket; iconType stays null, so isAudioIconType returns false.
         */
        InstCategory(String warningID) {
            this.display = warningID;
            this.occurrence = new ArrayList<>();
        }

        /**
         * Counts warning-type filters separately, but the list keeps both kinds, so numFilters()
         * includes warnings.
         */
        void addInstance(Filter f) {
            if (f.isWarningType()) {
                this.numWarnings++;
            }
            this.occurrence.add(f);
        }

        @Override
        public void popActiveFilters(List<Filter> enable) {
            Iterator<Filter> it = this.occurrence.iterator();
            while (it.hasNext()) {
                Filter f = it.next();
                if (f.active) {
                    enable.add(f);
                }
            }
        }

        @Override
        public int getFilterState() {
            int currentState = NONE;
            for (int i = 0; i < occurrence.size(); i++) {
                Filter filter = occurrence.get(i);
                if (i == 0) {
                    currentState = filter.active ? ACTIVE : INACTIVE;
                }
                if (filter.isWarningType()) {
                    currentState = NONE;
                }
                if (currentState != (filter.active ? ACTIVE : INACTIVE) && currentState != NONE) {
                    currentState = MIXED;
                    break;
                }
            }
            return currentState;
        }

        @Override
        public void setFilterState(@CategoryState int newState) {
            for (Filter filter : occurrence) {
                if (!filter.isWarningType()) {
                    filter.active = newState == ACTIVE;
                }
            }
        }

        @Override
        public String iconType() {
            return iconType;
        }

        @Override
        public int activeFilters() {
            int numFilter = 0;
            for (Filter i : this.occurrence) {
                if (i.active) {
                    numFilter++;
                }
            }
            return numFilter;
        }

        @Override
        public void secFilter(HashSet<Integer> k) {
            for (Filter j : this.occurrence) {
                if (j.active && j.type.equalsIgnoreCase(Filter.AUDIO_VISUAL)) {
                    k.addAll(j.clips);
                }
            }
        }

        @Override
        public void getAllFilters(List<Filter> filter) {
            // Appends the live Filter objects, not copies, so callers that change a flag change
            // the tree.
            filter.addAll(this.occurrence);
        }

        @Override
        public void getVideoSegments(TreeSet<Integer> segs) {
            for (Filter i : this.occurrence) {
                if (i.active && i.type.equalsIgnoreCase(Filter.AUDIO_VISUAL)) {
                    segs.addAll(i.clips);
                }
            }
        }

        @Override
        public void getAudioSegments(TreeSet<Integer> segs) {
            for (Filter i : this.occurrence) {
                if (i.active && i.type.equalsIgnoreCase(Filter.AUDIO)) {
                    segs.addAll(i.clips);
                }
            }
        }

        @Override
        public int numWarnings() {
            return this.numWarnings;
        }

        @Override
        public int numFilters() {
            return this.occurrence.size();
        }

        @Override
        public boolean isShowable() {
            return this.occurrence.size() > 0;
        }
    }

    /**
     * Middle level grouping the tag ids that share one subcategory; a "warning" key is added
     * lazily for warning filters.
     */
    class SubCategory extends AbstractCategory {
        public LinkedHashMap<String, InstCategory> instance;

        /**
         * Deep-copies every InstCategory below it and keeps the key order.
         */
        SubCategory(SubCategory category) {
            this.display = category.display;
            this.iconType = category.iconType;
            this.numFilters = category.numFilters;
            this.numWarnings = category.numWarnings;
            this.instance = copyInstanceCategory(category.instance);
        }

        private LinkedHashMap<String, InstCategory> copyInstanceCategory(LinkedHashMap<String, InstCategory> instance) {
            LinkedHashMap<String, InstCategory> newInstanceCategories = new LinkedHashMap<>();
            for (String key : instance.keySet()){
                newInstanceCategories.put(key, new InstCategory(instance.get(key)));
            }
            return newInstanceCategories;
        }

        SubCategory(TagCategories inst) {
            // Starts with the single tag it was made from, keyed by that tag's id.
            this.display = inst.subcategory_display;
            this.iconType = inst.default_type + "";
            this.instance = new LinkedHashMap<>();
            this.instance.put(inst.id, new InstCategory(inst));
        }

        /**
         * Registers another tag id; a duplicate id keeps the existing entry. numFilters is zeroed
         * here, before any filters are counted, because the tree is built before filters are
         * added.
         */
        void addSub(TagCategories sub) {
            this.numFilters = 0;
            if (!this.instance.containsKey(sub.id)) {
                this.instance.put(sub.id, new InstCategory(sub));
            }
        }

        /**
         * Accepts a filter only when its category equals one of this subcategory's tag ids.
         * Warnings go to the shared warning bucket instead of that tag's entry, and both kinds
         * raise numFilters. Returning false lets the caller try the next subcategory.
         */
        boolean addInstance(Filter filter) {
            if (this.instance.containsKey(filter.category)) {
                if (filter.type.equalsIgnoreCase(Filter.WARNING)) {
                    if (!this.instance.containsKey(Filter.WARNING)) {
                        this.instance.put(Filter.WARNING, new InstCategory(Filter.WARNING));
                    }
                    this.instance.get(Filter.WARNING).addInstance(filter);
                    this.numWarnings++;
                } else {
                    this.instance.get(filter.category).addInstance(filter);
                }
                this.numFilters++;
                return true;
            }
            return false;
        }

        @Override
        public int getFilterState() {
            int currentState = NONE;
            for (InstCategory instCategory : this.instance.values()) {
                int localState = instCategory.getFilterState();
                if (localState != NONE && currentState == NONE) {
                    currentState = instCategory.getFilterState();
                }
                if (localState != NONE && currentState != instCategory.getFilterState()) {
                    currentState = MIXED;
                    break;
                }
            }
            return currentState;
        }


        @Override
        public void popActiveFilters(List<Filter> enable) {
            for (InstCategory instCategory : this.instance.values()) {
                instCategory.popActiveFilters(enable);
            }
        }

        @Override
        public void setFilterState(@CategoryState int newState) {
            for (InstCategory cat : this.instance.values()) {
                cat.setFilterState(newState);
            }
        }

        @Override
        public String iconType() {
            return iconType;
        }

        @Override
        public int activeFilters() {
            int numFilter = 0;
            for (InstCategory i : this.instance.values()) {
                numFilter += i.activeFilters();
            }
            return numFilter;
        }

        @Override
        public void secFilter(HashSet<Integer> k) {
            for (InstCategory j : this.instance.values()) {
                j.secFilter(k);
            }
        }

        @Override
        public void getAllFilters(List<Filter> filter) {
            for (InstCategory i : this.instance.values()) {
                i.getAllFilters(filter);
            }
        }

        @Override
        public void getVideoSegments(TreeSet<Integer> segs) {
            for (InstCategory i : this.instance.values()) {
                i.getVideoSegments(segs);
            }
        }

        @Override
        public void getAudioSegments(TreeSet<Integer> segs) {
            for (InstCategory i : this.instance.values()) {
                i.getAudioSegments(segs);
            }
        }

        @Override
        public int numFilters() {
            return this.numFilters;
        }

        @Override
        public int numWarnings() {
            return this.numWarnings;
        }

        @Override
        public boolean isShowable() {
            return numFilters() > 0;
        }
    }

    /**
     * Top level. The insertion order of the subcategory map decides which SubCategory gets the
     * first chance at a filter.
     */
    class Category extends AbstractCategory {
        public LinkedHashMap<String, SubCategory> subcategory;

        /**
         * Public deep copy of the whole branch. A caller can edit active flags on the copy and
         * leave the original intact, apart from the shared clip sets.
         */
        public Category(Category category) {
            this.display = category.display;
            this.iconType = category.iconType;
            this.numFilters = category.numFilters;
            this.numWarnings = category.numWarnings;
            this.subcategory = copySubcategories(category.subcategory);
        }

        private LinkedHashMap<String, SubCategory> copySubcategories(LinkedHashMap<String, SubCategory> subcategory) {
            LinkedHashMap<String, SubCategory> newSubcategories = new LinkedHashMap<>();
            for (String key : subcategory.keySet()){
                newSubcategories.put(key, new SubCategory(subcategory.get(key)));
            }
            return newSubcategories;
        }

        /**
         * Built from the first tag seen for a category outside the fixed keys, with that tag's
         * subcategory as its first entry.
         */
        public Category(TagCategories tag) {
            this.display = tag.category_display;
            this.iconType = tag.default_type + "";
            this.subcategory = new LinkedHashMap<>();
            this.subcategory.put(tag.subcategory, new SubCategory(tag));
        }

        /**
         * Used for the fixed categories; iconType stays null until iconType() computes it.
         */
        public Category(String dispTag) {
            this.display = dispTag;
            this.subcategory = new LinkedHashMap<>();
        }

        /**
         * Adds the tag to the subcategory of the same name, creating that subcategory when absent;
         * numFilters is zeroed as in SubCategory.addSub.
         */
        public void addSub(TagCategories tag) {
            this.numFilters = 0;
            if (this.subcategory.containsKey(tag.subcategory)) {
                this.subcategory.get(tag.subcategory).addSub(tag);
            } else {
                this.subcategory.put(tag.subcategory, new SubCategory(tag));
            }
        }

        /**
         * Stops at the first subcategory that accepts the filter, so a tag id present in two
         * subcategories only ever receives filters in the earlier one.
         */
        public boolean addInstance(Filter k) {
            for (SubCategory cat : this.subcategory.values()) {
                if (cat.addInstance(k)) {
                    this.numFilters++;
                    return true;
                }
            }
            return false;
        }

        /**
         * As in SubCategory, but a subcategory with warnings forces INACTIVE, or MIXED once a
         * subcategory before it was ACTIVE. Example: a warnings-only subcategory and an ACTIVE one
         * give MIXED in either order; the warnings-only one alone gives INACTIVE.
         */
        @Override
        public int getFilterState() {
            int currentState = NONE;
            for (SubCategory subCategory : this.subcategory.values()) {
                int localState = subCategory.getFilterState();
                if (localState != NONE && currentState == NONE) {
                    currentState = subCategory.getFilterState();
                }
                if (subCategory.numWarnings() != 0) {
                    currentState = (currentState == NONE || currentState == INACTIVE) ? INACTIVE : MIXED;
                }
                if (localState != NONE && currentState != subCategory.getFilterState()) {
                    currentState = MIXED;
                    break;
                }
            }
            return currentState;
        }

        @Override
        public void setFilterState(@CategoryState int newState) {
            for (SubCategory cat : this.subcategory.values()) {
                cat.setFilterState(newState);
            }
        }

        @Override
        public void getVideoSegments(TreeSet<Integer> segs) {
            for (SubCategory i : this.subcategory.values()) {
                i.getVideoSegments(segs);
            }
        }

        @Override
        public void getAllFilters(List<Filter> filter) {
            for (SubCategory i : this.subcategory.values()) {
                i.getAllFilters(filter);
            }
        }

        @Override
        public void popActiveFilters(List<Filter> enable) {
            for (SubCategory subCategory : this.subcategory.values()) {
                subCategory.popActiveFilters(enable);
            }
        }

        @Override
        public String iconType() {
            if (iconType == null) {
                iconType = Filter.AUDIO;
                for (SubCategory cat : this.subcategory.values()) {
                    if (cat.iconType().equalsIgnoreCase(Filter.AUDIO_VISUAL)) {
                        iconType = Filter.AUDIO_VISUAL;
                        break;
                    }
                }
            }
            return iconType;
        }

        @Override
        public int activeFilters() {
            int numFilter = 0;
            for (SubCategory i : this.subcategory.values()) {
                numFilter += i.activeFilters();
            }
            return numFilter;
        }

        @Override
        public void secFilter(HashSet<Integer> k) {
            for (SubCategory j : this.subcategory.values()) {
                j.secFilter(k);
            }
        }

        @Override
        public int numFilters() {
            return this.numFilters;
        }

        @Override
        public void getAudioSegments(TreeSet<Integer> segs) {
            for (SubCategory s : this.subcategory.values()) {
                s.getAudioSegments(segs);
            }
        }

        @Override
        public int numWarnings() {
            int w = 0;
            for (SubCategory i : this.subcategory.values()) {
                w += i.numWarnings();
            }
            return w;
        }

        @Override
        public boolean isShowable() {
            return numFilters() > 0;
        }
    }

}
