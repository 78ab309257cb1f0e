/*
 * Maps layout ids to data-binding classes for the data binding library. A static table gives the
 * one known layout the local id 1. getDataBinder looks a layout up in that table and, on a hit,
 * checks the root view's tag before returning the matching binding; otherwise it returns null.
 * collectDependencies gives the library two further mappers, and the tag and BR-id lookups here
 * return no result.
 */
package com.galrilix.smart.gpslocation.share.compass;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

    static {
        layoutIdMap.put(R.layout.coroutine_splash_progress_bar_layout, 1);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zendavia.jedy_core_sdk.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an id it does not hold, so the positive check below
        // passes only for the one mapped layout.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/coroutine_splash_progress_bar_layout_0".equals(view.getTag())) {
                return new app.binding.LoadingItemBinding(view);
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before views[0] is read, so the tag check never sees an
        // out-of-range index.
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

    @Override
    public final int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }
}
