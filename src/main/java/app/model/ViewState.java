/*
 * State holder for one view: visibility and interaction flags, several text slots, a position and
 * count, contact and choice lists, and click listeners. Every field of ViewState is public and
 * also has a getter and setter, so a direct write and a setter call change the same value. No
 * method does more than store or return a value. The nested Contact also serves as a Gson model
 * that maps the keys name and phone; CommunityPost uses it for its attachments. ChoiceItem pairs a
 * text and an index with its own listener.
 */
package app.model;

import android.view.View;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 视图状态封装类
 */

public class ViewState {
    /**
     * visible, enabled and the other flags all start false until a setter or a direct write
     * changes them.
     */
    public boolean visible;
    public boolean enabled;
    public boolean expanded;
    public boolean editable;
    public boolean checked;
    public boolean checkable;
    public boolean clickable;
    public boolean loading;
    public String title;
    public String label;
    public String subtitle;
    public String hint;
    public String description;
    public String caption;
    /**
     * List fields start null, not empty. The setters store the given list itself, so later changes
     * to that list show through here.
     */
    public List<String> tags;
    public int position;
    public int count;
    public Contact selectedContact;
    public List<Contact> items;
    public List<ChoiceItem> choices;
    /**
     * Listeners are kept in list order. getActions returns the same list object, so callers can
     * change it in place.
     */
    public List<View.OnClickListener> actions;
    /**
     * Three separate listener slots; each starts null, so a caller must check before invoking one.
     */
    public View.OnClickListener secondaryListener;
    public View.OnClickListener positiveListener;
    public View.OnClickListener moreListener;

    /**
     * Setters only assign and notify nothing, so a change takes effect only when something reads
     * the state again.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelectedContact(Contact selectedContact) {
        this.selectedContact = selectedContact;
    }

    public void setChoices(List<ChoiceItem> choices) {
        this.choices = choices;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActions(List<View.OnClickListener> actions) {
        this.actions = actions;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setMoreListener(View.OnClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSecondaryListener(View.OnClickListener secondaryListener) {
        this.secondaryListener = secondaryListener;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Returns the stored list itself, or null if setItems was never called.
     */
    public List<Contact> getItems() {
        return items;
    }

    public String getLabel() {
        return label;
    }

    public Contact getSelectedContact() {
        return selectedContact;
    }

    public List<ChoiceItem> getChoices() {
        return choices;
    }

    public String getTitle() {
        return title;
    }

    public List<View.OnClickListener> getActions() {
        return actions;
    }

    public View.OnClickListener getMoreListener() {
        return moreListener;
    }

    public View.OnClickListener getSecondaryListener() {
        return secondaryListener;
    }

    public String getCaption() {
        return caption;
    }

    public String getDescription() {
        return description;
    }

    public View.OnClickListener getPositiveListener() {
        return positiveListener;
    }

    public int getCount() {
        return count;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getPosition() {
        return position;
    }

    public String getHint() {
        return hint;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setItems(List<Contact> items) {
        this.items = items;
    }

    /**
     * Name and phone come from the JSON keys name and phone. The two listeners have no
     * SerializedName and start null.
     */
    public static class Contact{
        /**
         * The Java names differ from the keys, so renaming these fields does not affect parsing,
         * but changing the annotation strings changes which keys are read.
         */
        @SerializedName("name") private String contactName;
        @SerializedName("phone") private String contactPhone;
        /**
         * Public and also behind setters, so either route sets the same listener.
         */
        public View.OnClickListener callListener;
        public View.OnClickListener messageListener;

        public View.OnClickListener getMessageListener() {
            return messageListener;
        }

        public void setMessageListener(View.OnClickListener messageListener) {
            this.messageListener = messageListener;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public View.OnClickListener getCallListener() {
            return callListener;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setCallListener(View.OnClickListener callListener) {
            this.callListener = callListener;
        }
    }
    /**
     * A plain option with display text, an index and a click listener. Nothing here ties index to
     * the item's place in a list; it is whatever setIndex or a direct write gives it, and 0 by
     * default.
     */
    public static class ChoiceItem{
        public String text;
        public int index;
        public View.OnClickListener listener;

        public View.OnClickListener getListener() {
            return listener;
        }

        public int getIndex() {
            return index;
        }

        public String getText() {
            return text;
        }

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
