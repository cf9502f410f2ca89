// Stand-in for the AMap search SDK (com.amap.api:search), because no registry serves it. No
// search service here: every POI search delivers an empty result.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String queryString;
        private final String category;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String ctgr) {
            this.queryString = query;
            this.category = ctgr;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public SearchBound getBound() {
        return bound;
    }

    /** Posts an empty, successful result to the listener on the main thread. */
    public void searchPOIAsyn() {
        final Query searched = query;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Query text, paging and bound are ignored here, while the AMap SDK sends them
                    // to its search service and returns matching POIs or an error code.
                    listener.onPoiSearched(new PoiResult(searched, new ArrayList<PoiItem>()), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
