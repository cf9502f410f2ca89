/*
 * Flows child tag views left to right and wraps to a new row when the next child would pass the
 * right padding edge, with set spacing between tags and between rows. Styling comes from XML
 * attributes read once in the constructor. Each TagView copies those values when it is created and
 * draws a rounded fill and border under its text. onMeasure and onLayout apply the same wrapping
 * test, so the measured height matches the rows that are placed. Tag texts are saved through
 * TagGroupSavedState and rebuilt with setTags on restore, which recreates plain text tags with the
 * group's default colours.
 */
package com.brinoza.business.city.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatTextView;

import app.Styleables;

import java.util.ArrayList;
import java.util.List;

public class TagGroup extends ViewGroup {

    /**
     * Alpha is zero, so by default tags have no visible fill.
     */
    public final int defaultBackgroundColor =
            Color.parseColor("#00000000");
    public final int defaultTextColor = Color.parseColor("#8296AA");//文字色
    public final int defaultBorderColor = Color.parseColor("#ECEFF3");

    /**
     * Field initializers run before the constructor body, so these pixel defaults already exist
     * when the styled attributes fall back to them.
     */
    public final float defaultBorderWidth = dpToPx(0.5f);
    public final float defaultTextSize = spToPx(10f);//文字大小
    public final float defaultHorizontalSpacing = dpToPx(4f);//H向间距
    public final float defaultVerticalSpacing = dpToPx(4f);//V向间距
    public final float defaultHorizontalPadding = dpToPx(4f);//H向填充
    public final float defaultVerticalPadding = dpToPx(2f);//V向填充
    /**
     * Colours, text size and padding are copied into each TagView when it is built, so later
     * changes leave existing tags as they are. The spacings are read on every measure and layout
     * pass, and borderWidth on every tag size change.
     */
    public int backgroundColor;
    public int textColor;
    public int borderColor;
    public float borderWidth;
    public float textSize;
    public int horizontalSpacing;
    public int verticalSpacing;
    public int horizontalPadding;
    public int verticalPadding;

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a =
                context.obtainStyledAttributes(attrs, Styleables.TagGroup, defStyle, 0);
        try {
            backgroundColor =
                    a.getColor(Styleables.TagGroup_atg_backgroundColor, defaultBackgroundColor);
            textColor = a.getColor(Styleables.TagGroup_atg_textColor, defaultTextColor);
            borderColor = a.getColor(Styleables.TagGroup_atg_borderColor, defaultBorderColor);

            borderWidth = a.getDimension(Styleables.TagGroup_atg_borderStrokeWidth, defaultBorderWidth);
            textSize = a.getDimension(Styleables.TagGroup_atg_textSize, defaultTextSize);

            // Dimensions are truncated to whole pixels. For example, 4dp at density 2.625 is 10.5
            // px and becomes 10.
            horizontalSpacing =
                    (int) a.getDimension(Styleables.TagGroup_atg_horizontalSpacing,
                            defaultHorizontalSpacing);
            verticalSpacing =
                    (int) a.getDimension(Styleables.TagGroup_atg_verticalSpacing, defaultVerticalSpacing);
            horizontalPadding =
                    (int) a.getDimension(Styleables.TagGroup_atg_horizontalPadding,
                            defaultHorizontalPadding);
            verticalPadding =
                    (int) a.getDimension(Styleables.TagGroup_atg_verticalPadding, defaultVerticalPadding);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a lookup throws.
            a.recycle();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new TagLayoutParams(getContext(), attrs);
    }

    /**
     * Casts each child to TagView, so every child must be one. The texts come out in child order.
     */
    public String[] getTags() {
        final int tagCount = getChildCount();
        List<String> tags = new ArrayList<String>();
        for (int i = 0; i < tagCount; i++) {
            final TagView tagView = getTagView(i);
            tags.add(tagView.getText().toString());
        }
        return tags.toArray(new String[tags.size()]);
    }

    /**
     * Appends one tag with the group's default colours after the existing ones. Duplicate texts
     * are kept.
     */
    public void addTag(CharSequence text) {
        TagView tagView = new TagView(getContext(), text);
        addView(tagView);
    }

    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

    public TagView getTagView(int tagIndex) {
        return (TagView) getChildAt(tagIndex);
    }

    /**
     * Unlike dpToPx, this also follows the user's font scale setting.
     */
    public float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources()
                .getDisplayMetrics());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;

        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();
        // Right edge no child may cross. A child whose right side would pass it starts a new row
        // back at the left padding.
        int flowwidth = width - getPaddingRight();

        // Height of the tallest child in the current row
        int lineHeight = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Gone children take no space and add no spacing.
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // Same test as in onMeasure, so the rows here match the measured height. A child wider
            // than the whole row moves down by verticalSpacing even when it is first, because
            // lineHeight is still 0, and onMeasure counts that same extra spacing.
            if ((xpos + childWidth) > flowwidth) {
                xpos = getPaddingLeft();
                ypos += lineHeight + verticalSpacing;
                lineHeight = childHeight;
            } else {
                lineHeight = Math.max(lineHeight, childHeight);
            }

            child.layout(xpos, ypos, xpos + childWidth, ypos + childHeight);
            // Spacing is added after every tag, including the last in a row. It only affects the
            // next child's overflow test.
            xpos += childWidth + horizontalSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured first, with the group's own specs, so their measured sizes are
        // ready for the row count below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int flowLayoutWidth = 0;
        // Total height of the finished rows, including the spacing below each
        int linesHeight = 0;
        int lineHeight = 0;
        int lineNumber = 0;
        final int childCount = getChildCount();
        View child;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // Available width excludes horizontal padding. Example with 100 px available, spacing
            // 4 and widths 40, 40 and 30: flow goes from 0 to 44 to 88, then 88+30 > 100 wraps, so
            // lineNumber becomes 1 and the third tag starts the second row.
            if ((flowLayoutWidth + childWidth) > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                linesHeight += lineHeight + verticalSpacing;
                lineNumber++;
                flowLayoutWidth = 0;
                lineHeight = childHeight;
            } else {
                lineHeight = Math.max(lineHeight, childHeight);
            }

            flowLayoutWidth += childWidth + horizontalSpacing;
        }

        int paddingVertical =
                getPaddingTop() + getPaddingBottom();

        // The last row's height is not yet in linesHeight, so it is added here along with top and
        // bottom padding.
        int flLayoutHeight = linesHeight + lineHeight + paddingVertical;

        if (lineNumber != 0) {// More than one row, the width is full.
            flowLayoutWidth = sizeWidth;
        } else {
            // With a single row, the accumulated width still includes one trailing
            // horizontalSpacing, and left and right padding are added to it.
            flowLayoutWidth += getPaddingLeft() + getPaddingRight();
        }

        // An EXACTLY spec replaces the computed size in that direction. Any other mode keeps the
        // computed size as it is.
        flowLayoutWidth = widthMode == MeasureSpec.EXACTLY ? sizeWidth : flowLayoutWidth;
        flLayoutHeight = heightMode == MeasureSpec.EXACTLY ? sizeHeight : flLayoutHeight;

        setMeasuredDimension(flowLayoutWidth, flLayoutHeight);
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // States that were not written by this class, including null, go to the superclass
        // unchanged.
        if (!(parcelable instanceof TagGroupSavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }

        TagGroupSavedState savedState = (TagGroupSavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Rebuilds from the texts alone through setTags, so tags first added with setTagList come
        // back with default colours.
        setTags(savedState.tags);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        TagGroupSavedState savedState = new TagGroupSavedState(parcelable);
        // Only the texts are saved. Per-tag colours from TagItem are not kept.
        savedState.tags = getTags();

        return savedState;
    }

    /**
     * Appends to the existing tags instead of replacing them, and colours each tag from its
     * TagItem.
     */
    public void setTagList(List<TagItem> tagList) {
        for (TagItem tag : tagList) {
            TagView tagView = new TagView(getContext(), tag);
            addView(tagView);
        }
    }

    public void setTags(List<String> tags) {
        setTags(tags.toArray(new String[tags.size()]));
    }

    /**
     * Clears every child first, so the group ends up holding exactly these tags in this order.
     */
    public void setTags(String... tags) {
        removeAllViews();
        for (String tag : tags) {
            addTag(tag);
        }
    }

    /**
     * color is the tag's fill and textColor its text colour. Both stay 0, which is fully
     * transparent, when not set.
     */
    public static class TagItem {
        public String text;
        public int color;
        public int textColor;

        public int getTextColor() {
            return textColor;
        }

        public String getText() {
            return text;

        }

        public int getColor() {
            return color;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setColor(int color) {
            this.color = color;
        }

        /**
         * Same as {@link #setColor(int)}: the tag's background colour.
         */
        public void setBackgroundColor(int color) {
            this.color = color;
        }
    }

    /**
     * Inner class so it can read the group's style fields through TagGroup.this.
     */
    public class TagView extends AppCompatTextView {

        public Paint borderPaint;
        public Paint fillPaint;

        public RectF rect;
        public Path path;

        /**
         * Text-only tag that uses the group's default colours.
         */
        public TagView(Context context, CharSequence text) {
            super(context);
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            rect = new RectF();
            path = new Path();

            setPadding(TagGroup.this.horizontalPadding, TagGroup.this.verticalPadding,
                    TagGroup.this.horizontalPadding, TagGroup.this.verticalPadding);

            // WRAP_CONTENT in both directions, so measureChildren sizes each tag to its text plus
            // padding.
            LayoutParams params = new TagLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            setLayoutParams(params);

            setGravity(Gravity.CENTER);
            setText(text);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, TagGroup.this.textSize);

            borderPaint.setStyle(Paint.Style.STROKE);

            applyDefaultColors();

            setIncludeFontPadding(false);//去掉textView上下空白
        }

        /**
         * Tag styled from a TagItem, with its text from getText and its colours set by
         * applyTagItem.
         */
        public TagView(Context context, TagItem tagItem) {
            super(context);
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            rect = new RectF();
            path = new Path();

            setPadding(TagGroup.this.horizontalPadding, TagGroup.this.verticalPadding,
                    TagGroup.this.horizontalPadding, TagGroup.this.verticalPadding);

            LayoutParams params = new TagLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            setLayoutParams(params);

            setGravity(Gravity.CENTER);
            setText(tagItem.getText());
            setTextSize(TypedValue.COMPLEX_UNIT_PX, TagGroup.this.textSize);

            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);

            applyTagItem(tagItem);

            setIncludeFontPadding(false);//去掉textView上下空白
        }

        public final void applyDefaultColors() {
            borderPaint.setColor(TagGroup.this.borderColor);
            fillPaint.setColor(TagGroup.this.backgroundColor);
            setTextColor(TagGroup.this.textColor);
        }

        public final void applyTagItem(TagItem tagItem) {
            // The border paint takes the group's backgroundColor, so with the default transparent
            // background no border shows around these tags.
            borderPaint.setColor(TagGroup.this.backgroundColor);
            fillPaint.setColor(tagItem.getColor());
            setTextColor(tagItem.getTextColor());
        }

        @Override
        public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
            // Wraps the default connection so that single-character backspaces arrive as key
            // events.
            return new TagInputConnection(super.onCreateInputConnection(outAttrs), true);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Draws the fill, then the border, then super.onDraw, so the text sits on top. The
            // corner radius is 2dp converted to pixels.
            canvas.drawRoundRect(rect, 2 * getResources().getDisplayMetrics().density, 2 * getResources().getDisplayMetrics().density, fillPaint);
            canvas.drawPath(path, borderPaint);
            super.onDraw(canvas);
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Example with borderWidth 1.5 px: the int value is 1, so the rect runs from 1 to
            // w+1-3 = w-2 across and from 1 to h-2 down. The path below reuses this same rect.
            int borderWidth = (int) TagGroup.this.borderWidth;
            int left = borderWidth;
            int top = borderWidth;
            int right = (int) (w + borderWidth - 2 * TagGroup.this.borderWidth);
            int bottom = (int) (h + borderWidth - 2 * TagGroup.this.borderWidth);
            rect.set(left, top, right, bottom);

            // Reset before adding the new outline, so outlines from earlier sizes do not remain in
            // the path.
            path.reset();
            path.addRoundRect(rect, 2 * getResources().getDisplayMetrics().density, 2 * getResources().getDisplayMetrics().density, Path.Direction.CCW);

        }

        public class TagInputConnection extends InputConnectionWrapper {
            public TagInputConnection(InputConnection target, boolean mutable) {
                super(target, mutable);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // A one-character delete before the cursor becomes DEL down and up events. Because
                // of the &&, the up event is sent only if the down event was accepted. All other
                // deletes pass through to the wrapped connection.
                if (beforeLength == 1 && afterLength == 0) {
                    return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }

                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        }
    }

    public static class TagGroupSavedState extends BaseSavedState {

        public static final Creator<TagGroupSavedState> CREATOR = new Creator<TagGroupSavedState>() {
            @Override
            public TagGroupSavedState createFromParcel(Parcel source) {
                return new TagGroupSavedState(source);
            }

            @Override
            public TagGroupSavedState[] newArray(int size) {
                return new TagGroupSavedState[size];
            }
        };
        /**
         * Written before the array so the reader can allocate an array of matching length for
         * readStringArray.
         */
        public int tagCount;
        public String[] tags;
        public String title;

        /**
         * Reads in the same order that writeToParcel writes: count, then texts, then title.
         */
        public TagGroupSavedState(Parcel parcel) {
            super(parcel);

            tagCount = parcel.readInt();
            tags = new String[tagCount];
            parcel.readStringArray(tags);
            title = parcel.readString();
        }

        public TagGroupSavedState(Parcelable parcelable) {
            super(parcelable);
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);

            // tags must be set before writing, since its length is read. onSaveInstanceState sets
            // it from getTags.
            tagCount = tags.length;
            parcel.writeInt(tagCount);
            parcel.writeStringArray(tags);
            parcel.writeString(title);
        }
    }

    /**
     * Adds nothing to ViewGroup.LayoutParams. It is shared by tags built in code and children
     * inflated from XML.
     */
    public static class TagLayoutParams extends LayoutParams {

        public TagLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public TagLayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
