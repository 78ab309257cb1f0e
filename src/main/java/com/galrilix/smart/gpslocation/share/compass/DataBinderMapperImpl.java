package com.galrilix.smart.gpslocation.share.compass;

import android.util.SparseIntArray;
import android.view.View;

import binding.BinderMapper;
import binding.DataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level binding mapper for this module. Its layout map is created with capacity 0, and the
 * listed delegate mappers cover layouts from other libraries.
 */
public class DataBinderMapperImpl extends BinderMapper {
    public static final SparseIntArray layoutIdMap = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public final List createDataBinderMappers() {
        // The capacity of 2 matches the two delegate mappers added below.
        ArrayList result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zendavia.jedy_core_sdk.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final DataBinding getDataBinder(int layoutId, View view) {
        // SparseIntArray.get returns 0 for a missing key, so unmapped layouts skip the tag check
        // and yield null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final DataBinding getDataBinderForViews(View[] views, int layoutId) {
        // An empty array has no first view to check, so return before indexing views[0].
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
