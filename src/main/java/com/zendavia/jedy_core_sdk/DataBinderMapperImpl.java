/*
 * Turns an inflated view into its data-binding object for seven layouts. LAYOUT_IDS maps each
 * layout resource id to a local index from 1 to 7. The single-view getDataBinder looks up that
 * index, requires the root view's tag, and builds the binding class only when the tag equals the
 * expected "layout/<name>_0" string. Unknown layouts yield null, and the view-array variant never
 * returns a binding. collectDependencies adds the base adapters mapper, while getLayoutId and
 * convertBrIdToString return fixed 0 and null.
 */
package com.zendavia.jedy_core_sdk;

import android.util.SparseIntArray;
import android.view.View;

import app.binding.ExitDialogBindingImpl;
import app.binding.RateUsDialogBindingImpl;
import app.binding.LoadingItemBinding;
import app.binding.NativeAdBinding;
import app.binding.RateUsBottomSheetDialogBindingImpl;
import app.binding.ShimmerItemBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keyed by layout resource id; SparseIntArray.get returns 0 for a missing key, which callers
     * treat as "not handled here".
     */
    public static final SparseIntArray LAYOUT_IDS;

    static {
        LAYOUT_IDS = new SparseIntArray(7);
        LAYOUT_IDS.put(R.layout.ad_placeholder, 1);
        LAYOUT_IDS.put(R.layout.zendavia_dialog_fragment_exit, 2);
        LAYOUT_IDS.put(R.layout.zendavia_dialog_fragment_rate_us, 3);
        LAYOUT_IDS.put(R.layout.zendavia_dialog_fragment_rate_us_filter, 4);
        LAYOUT_IDS.put(R.layout.zendavia_layout_progress_bar, 5);
        LAYOUT_IDS.put(R.layout.zendavia_native_medium_view, 6);
        LAYOUT_IDS.put(R.layout.zendavia_native_small_view, 7);
    }

    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList(1);
        // The base adapters mapper is the only other mapper reported, so bindings outside these
        // seven layouts must come from it.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());

        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout id not put into the table, the lookup gives 0, the switch is skipped, and
        // the method falls through to return null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is checked before the switch, so a known layout whose view has no tag throws
            // RuntimeException instead of returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                // Layout ad_placeholder
                case 1:
                    // Matching uses equals on the whole string, so a tag with any other suffix
                    // than _0 ends in the IllegalArgumentException below.
                    if ("layout/ad_placeholder_0".equals(tag)) {return new ShimmerItemBinding(view);}

                    throw new IllegalArgumentException("The tag for ad_placeholder is invalid. Received: " + tag);

                // Layout for exit dialog
                case 2:
                    if ("layout/zendavia_dialog_fragment_exit_0".equals(tag)) {return new ExitDialogBindingImpl(view);}

                    throw new IllegalArgumentException("The tag for zendavia_dialog_fragment_exit is invalid. Received: " + tag);

                // Layout for rate us dialog
                case 3:
                    if ("layout/zendavia_dialog_fragment_rate_us_0".equals(tag)) {return new RateUsBottomSheetDialogBindingImpl(view);}

                    throw new IllegalArgumentException("The tag for zendavia_dialog_fragment_rate_us is invalid. Received: " + tag);

                // Layout for rate us filter dialog
                case 4:
                    if ("layout/zendavia_dialog_fragment_rate_us_filter_0".equals(tag)) {return new RateUsDialogBindingImpl(view);}

                    throw new IllegalArgumentException("The tag for zendavia_dialog_fragment_rate_us_filter is invalid. Received: " + tag);

                // Layout for progress bar
                case 5:
                    if ("layout/zendavia_layout_progress_bar_0".equals(tag)) {return new LoadingItemBinding(view);}

                    throw new IllegalArgumentException("The tag for zendavia_layout_progress_bar is invalid. Received: " + tag);

                // Medium native ad view
                case 6:
                    if ("layout/zendavia_native_medium_view_0".equals(tag)) {return new NativeAdBinding(view);}

                    throw new IllegalArgumentException("The tag for zendavia_native_medium_view is invalid. Received: " + tag);

                // Small native ad view
                case 7:
                    if ("layout/zendavia_native_small_view_0".equals(tag)) {
                        // The root view is cast to TemplateView, so inflating this layout with any
                        // other root type throws ClassCastException here.
                        NativeAdBinding binding = new NativeAdBinding(view, (TemplateView) view, 1);
                        binding.dirtyFlags = -1L;
                        // Clears the template view's plain tag and then stores the binding under
                        // the R.id.dataBinding key, so later lookups on the view find this
                        // binding.
                        binding.templateView.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        // dirtyFlags is written under the binding's own lock before invalidateAll,
                        // which then runs a full rebind from that flag state.
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.invalidateAll();
                        return binding;
                    }

                    throw new IllegalArgumentException("The tag for zendavia_native_small_view is invalid. Received: " + tag);
            }
        }

        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Guards the views[0] access below; an empty array gives null without touching the table.
        if (views.length == 0) {
            return null;
        }

        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is read; the other views in the array are not inspected.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // Every known index returns null, so on this path a known layout either throws for a
            // missing tag or yields null.
            switch(localizedLayoutId) {
                // No support for multiple views per binding in this implementation
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    return null;
            }
        }

        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Any tag maps to 0, so lookups by tag never find a layout through this mapper.
        return 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Returns null for every id; no binding variable names are exposed here.
        return null;
    }
}
