/*
 * Shows the media items passed in the arguments as a swipeable pager, each page an image with its
 * remarks. A "position of count" title is kept in step with the current page. onCreateView builds
 * the adapter over the list, listens for page changes, and jumps to the starting index without
 * animation. It then sets the title directly, so the title is right even when no page change is
 * reported for that first jump.
 */
package app.modules.business.city.view.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;

import app.R;
import app.model.MediaGroup;
import base.ui.BaseFragment;

import java.util.ArrayList;

/**
 * Pages through the pictures it is handed, starting at the chosen one.
 */
public class ProjectGalleryFragment extends BaseFragment {

    public ViewPager pager;
    public TextView title;

    public static ProjectGalleryFragment newInstance(int index, ArrayList<MediaGroup.MediaItem> list) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putParcelableArrayList("list", list);
        ProjectGalleryFragment fragment = new ProjectGalleryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.details_fragment_gallery, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        title = view.findViewById(R.id.title);
        ArrayList<MediaGroup.MediaItem> list = getArguments().getParcelableArrayList("list");
        // A missing list becomes an empty one, so neither the adapter nor the count ever sees
        // null; the title then shows a count of zero.
        ArrayList<MediaGroup.MediaItem> items = list == null ? new ArrayList<>() : list;
        pager = view.findViewById(R.id.pager);
        pager.setAdapter(new GalleryAdapter(items));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Uses the same captured list the adapter holds, so the count shown always matches
                // the number of pages.
                showPosition(position, items.size());
            }
        });
        int index = getArguments().getInt("index");
        // Passing false turns off the smooth-scroll animation for the initial jump.
        pager.setCurrentItem(index, false);
        showPosition(index, items.size());
        return view;
    }

    private void showPosition(int position, int count) {
        // position is zero-based and is shown one-based, so position 2 of 5 pages fills the format
        // with 3 and 5.
        title.setText(getString(R.string.details_gallery_position, position + 1, count));
    }

    /**
     * Inflates a page for a position when ViewPager asks for it and removes it when ViewPager
     * drops it; the page view itself serves as the key object.
     */
    public static class GalleryAdapter extends PagerAdapter {

        public final ArrayList<MediaGroup.MediaItem> items;

        public GalleryAdapter(ArrayList<MediaGroup.MediaItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot false and then added by hand, because instantiateItem
            // must add its own view to the container.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.details_item_gallery_page, container, false);
            ((SimpleDraweeView) page.findViewById(R.id.image)).setImageURI(items.get(position).getImgPath());
            ((TextView) page.findViewById(R.id.text)).setText(items.get(position).getRemarks());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the page view that instantiateItem returned, so it can be cast back
            // and removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // An identity check is enough because instantiateItem returns the view itself as its
            // key.
            return view == object;
        }
    }
}
