/*
 * Base of the list adapters: fixes BaseQuickAdapter's holder type to BaseViewHolder, so a subclass
 * supplies only its row type and one layout resource id.
 */
package core.mvp.list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Adapter base of the list screens: one layout per row.
 */
public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }
}
