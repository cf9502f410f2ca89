/*
 * Copies the TagGroup styleable from R: the attribute array and the index of each atg_ attribute
 * inside it. The indexes only mean something against a TypedArray obtained with that same array,
 * so the two must come from the same R.
 */
package app;

/**
 * Styleable ids of the app. Each field is the matching field of {@link R}.
 */
public final class Styleables {
    /**
     * Is the same array object as R.styleable.TagGroup, not a copy, so writing into it changes R's
     * array as well.
     */
    public static final int[] TagGroup = R.styleable.TagGroup;
    /**
     * Each index picks one attribute out of a TypedArray built from TagGroup, for example
     * getColor(TagGroup_atg_backgroundColor, fallback).
     */
    public static final int TagGroup_atg_backgroundColor = R.styleable.TagGroup_atg_backgroundColor;
    public static final int TagGroup_atg_borderColor = R.styleable.TagGroup_atg_borderColor;
    public static final int TagGroup_atg_borderStrokeWidth = R.styleable.TagGroup_atg_borderStrokeWidth;
    public static final int TagGroup_atg_horizontalPadding = R.styleable.TagGroup_atg_horizontalPadding;
    public static final int TagGroup_atg_horizontalSpacing = R.styleable.TagGroup_atg_horizontalSpacing;
    public static final int TagGroup_atg_textColor = R.styleable.TagGroup_atg_textColor;
    public static final int TagGroup_atg_textSize = R.styleable.TagGroup_atg_textSize;
    public static final int TagGroup_atg_verticalPadding = R.styleable.TagGroup_atg_verticalPadding;
    public static final int TagGroup_atg_verticalSpacing = R.styleable.TagGroup_atg_verticalSpacing;

    private Styleables() {
    }
}
