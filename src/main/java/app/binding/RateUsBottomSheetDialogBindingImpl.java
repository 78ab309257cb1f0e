/*
 * Builds the rate-us bottom sheet binding and keeps primaryButton's enabled state in line with the
 * inherited selected flag. The constructor maps the views once into an eleven-slot array, passes
 * seven of them to the parent, sets dirtyFlags to 2 and requests a rebind. executeBindings copies
 * and clears dirtyFlags under the lock, then calls setEnabled only if bit 0 or bit 1 was set.
 * invalidateAll sets the flags to 1, so the next pass also applies selected again.
 */
package app.binding;

import com.galrilix.smart.gpslocation.share.compass.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

public final class RateUsBottomSheetDialogBindingImpl extends RateUsBottomSheetDialogBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.alternativeHorizontalLeftGuideline, 2);
        viewIdMap.put(R.id.alternativeHorizontalRightGuideline, 3);
        viewIdMap.put(R.id.rateButton, 4);
        viewIdMap.put(R.id.publishDate, 5);
        viewIdMap.put(R.id.description, 6);
        viewIdMap.put(R.id.ratingBar, 7);
        viewIdMap.put(R.id.separator, 8);
        viewIdMap.put(R.id.remindButton, 9);
        viewIdMap.put(R.id.rateImage, 10);
    }

    public RateUsBottomSheetDialogBindingImpl(View root) {
        // The size 11 covers slots 0 to 10. viewIdMap fills slots 2 to 10, slot 0 is cast to the
        // root container and slot 1 is read as primaryButton.
        this(root, mapBindings(null, root, 11, null, viewIdMap));
    }

    // the bindings are mapped once and shared with the super constructor
    private RateUsBottomSheetDialogBindingImpl(View root, Object[] bindings) {
        super(root, (MaterialButton) bindings[1], (AppCompatButton) bindings[8], (AppCompatButton) bindings[9],
                (RatingBar) bindings[7], (View) bindings[6], (com.zendavia.jedy_core_sdk.ui.RateImageView) bindings[10]);

        Guideline secondaryHorizontalGuideline = (Guideline) bindings[3];
        Guideline primaryHorizontalGuideline   = (Guideline) bindings[2];

        TextView description       = (TextView) bindings[5];
        TextView name              = (TextView) bindings[4];

        this.primaryButton.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);

        synchronized (this) {
            // Starts at 2, not 1. Because 2 & 0b11 is 2, the first executeBindings applies selected
            // to primaryButton.
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Reading and clearing in one locked block means an invalidateAll that runs after this
            // point sets a new flag, and that flag is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean selected = this.selected;
        // For example, after invalidateAll, 1 & 0b11 is 1, so setEnabled runs. If nothing marked
        // the binding dirty, 0 & 0b11 is 0 and the button is left alone.
        if ((dirtyFlags & 0b11) != 0) {
            this.primaryButton.setEnabled(selected);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L)
                return false;
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
