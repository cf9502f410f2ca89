/*
 * Binds customers to rows and keeps a sticky letter header and a side index bar in step with the
 * list. attachIndex must run before showCustomers, because showCustomers writes the letters into
 * the index layout that attachIndex stores. Both the header decoration and the index bar read
 * sortLetter from the adapter's current data. The rows must therefore already be grouped by letter
 * for the headers and jumps to line up.
 */
package app.overview;

import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.R;
import app.model.Customer;

import core.mvp.list.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import qdx.indexbarlayout.IndexLayout;
import qdx.stickyheaderdecoration.NormalDecoration;

/**
 * One customer a row: name and phone, and a check box where several may be picked. The rows
 * come sorted by letter; each letter heads its group, and the index bar jumps to it.
 */
public class CustomerAdapter extends BaseAdapter<Customer> {
    public final boolean checkable;
    /**
     * Null until attachIndex runs, and showCustomers depends on it.
     */
    public IndexLayout indexLayout;

    public CustomerAdapter(boolean checkable) {
        super(R.layout.customer_item);
        this.checkable = checkable;
    }

    @Override
    protected void convert(BaseViewHolder holder, Customer customer) {
        holder.setText(R.id.customer_item_name, customer.getCustomerName());
        holder.setText(R.id.customer_item_phone, customer.getContactsPhone());
        // With checkable false the box is hidden, but its checked state is still set from the
        // customer, so reused rows never keep a stale tick.
        holder.setGone(R.id.customer_item_check, !checkable);
        ((CheckBox) holder.getView(R.id.customer_item_check)).setChecked(customer.isSelected());
    }

    /**
     * Shows the letter headers on the list and lets the index bar scroll it.
     */
    public void attachIndex(RecyclerView recyclerView, IndexLayout indexLayout) {
        this.indexLayout = indexLayout;
        float density = recyclerView.getResources().getDisplayMetrics().density;
        NormalDecoration decoration = new NormalDecoration() {
            @Override
            public String getHeaderName(int position) {
                // Positions past the end of the data get an empty name instead of an out-of-range
                // lookup.
                return position < getData().size() ? getItem(position).getSortLetter() : "";
            }
        };
        // Sizes are given in dp and converted to pixels; at density 3 the header is 90 px tall and
        // the text 45 px.
        decoration.setHeaderHeight((int) (30 * density));
        decoration.setTextSize((int) (15 * density));
        recyclerView.addItemDecoration(decoration);
        indexLayout.getIndexBar().setIndexChangeListener(letter -> {
            // Scrolls the first row with the tapped letter to the top; a letter that no row has
            // does nothing.
            for (int i = 0; i < getData().size(); i++) {
                if (letter.equals(getItem(i).getSortLetter())) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
    }

    /**
     * Replaces the rows; the index bar lists the letters they start with.
     */
    public void showCustomers(List<Customer> customers) {
        setList(customers);
        List<String> letters = new ArrayList<>();
        for (Customer customer : customers) {
            // Letters keep first-seen order, so for sorted rows A, A, C the bar shows A, C.
            if (!letters.contains(customer.getSortLetter())) {
                letters.add(customer.getSortLetter());
            }
        }
        indexLayout.getIndexBar().setIndexsList(letters);
    }
}
