/*
 * Describes a tag category with display names and an ordering value. Instances sort by ordering,
 * and getOther builds a fallback entry for tags that have no category.
 */
package com.pelmetor.common.api.models;

public class TagCategories implements Comparable<TagCategories> {
    public String id;
    public String category;
    public String category_display;
    public String subcategory;
    public String subcategory_display;
    public String default_type;
    public String created;
    public String modified;
    public boolean enabled;
    public String default_transition;
    public String name;
    public String filtered_name;
    public int ordering;

    /**
     * Returns the difference of the ordering values, for example 3 against 5 gives -2, so lower
     * ordering sorts first. A null argument counts as smaller than this instance.
     */
    @Override
    public int compareTo(TagCategories o) {
        if (o == null) {
            return 1;
        }
        return ordering - o.ordering;
    }

    /**
     * Public so callers can recognise the fallback entry by its id.
     */
    public static final String OTHER_ID = "other_unknown";

    private static final String OTHER_CATEG = "other";
    private static final String OTHER_NAME = "No Category";

    /**
     * Builds a new instance on each call, with ordering 0, enabled false and empty rather than
     * null subcategory strings.
     */
    public static TagCategories getOther() {
        TagCategories tagCategories = new TagCategories();
        tagCategories.id = OTHER_ID;
        tagCategories.category = OTHER_CATEG;
        tagCategories.category_display = "Other Elements";
        tagCategories.subcategory = "";
        tagCategories.subcategory_display = "";
        tagCategories.name = OTHER_NAME;
        tagCategories.filtered_name = OTHER_NAME;
        return tagCategories;
    }
}
