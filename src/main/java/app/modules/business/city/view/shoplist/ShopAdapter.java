/*
 * Binds each micro-shop project to a row: the title and summary always, and an action button whose
 * look depends on the word passed to the constructor. The owning fragment sets the listener that
 * receives the button's clicks.
 */
package app.modules.business.city.view.shoplist;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.R;
import app.model.SupermarketItem;
import core.mvp.list.adapter.BaseAdapter;

/**
 * A row of the micro-shop: the project's name and summary and, where the screen has one, its
 * action button ("Move up" in the shop, "Push"/"Pushed" in the hot push).
 */
public class ShopAdapter extends BaseAdapter<SupermarketItem> {

    /** The action button's word, or 0 for none; the hot push shows each row's state. */
    public final int actionText;

    public ShopAdapter(int actionText) {
        super(R.layout.share_item_shop);
        this.actionText = actionText;
        // Registering the button's id here is what sends its taps to the item-child click
        // listener, with the row's position.
        addChildClickViewIds(R.id.actionButton);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupermarketItem item) {
        holder.setText(R.id.titleText, item.getProjectName());
        holder.setText(R.id.contentText, item.getSummary());
        // With the push word, the label and the selected state follow each row's isHotPush flag,
        // so the same layout shows either state.
        holder.setGone(R.id.actionButton, actionText == 0);
        if (actionText == R.string.share_shop_push) {
            holder.setText(R.id.actionButton, item.isHotPush() ? R.string.share_shop_pushed : R.string.share_shop_push);
            holder.getView(R.id.actionButton).setSelected(item.isHotPush());
        } else if (actionText != 0) {
            holder.setText(R.id.actionButton, actionText);
            // The first project cannot move further up.
            holder.getView(R.id.actionButton).setEnabled(holder.getAdapterPosition() > 0);
        }
    }
}
