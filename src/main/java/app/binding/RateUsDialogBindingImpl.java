/*
 * Builds the rate-us dialog binding from an inflated view tree. The public constructor maps the
 * views once into an eleven-slot array using viewIdMap and passes five slots to the parent. It
 * then clears the root container's tag, stores this binding on the root and requests a rebind. The
 * layout has no variables or observed fields, so executeBindings writes nothing to the views. The
 * only state is dirtyFlags, which stays non-zero from construction or invalidateAll until
 * executeBindings clears it.
 */
package app.binding;

import com.galrilix.smart.gpslocation.share.compass.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class RateUsDialogBindingImpl extends RateUsDialogBinding {

    /**
     * Maps ten view ids to slots 1 to 10. Slot 0 is not in the map and is read below as the root
     * ConstraintLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.alternativeHorizontalLeftGuideline, 1);
        viewIdMap.put(R.id.alternativeHorizontalRightGuideline, 2);
        viewIdMap.put(R.id.actionButton, 3);
        viewIdMap.put(R.id.leftImage, 4);
        viewIdMap.put(R.id.overlay, 5);
        viewIdMap.put(R.id.rightImage, 6);
        viewIdMap.put(R.id.alternativeVerticalGuideline, 7);
        viewIdMap.put(R.id.primaryVerticalGuideline, 8);
        viewIdMap.put(R.id.primaryHorizontalGuideline, 9);
        viewIdMap.put(R.id.closeIcon, 10);
    }

    public RateUsDialogBindingImpl(android.view.View root) {
        // 11 is the slot count: the ten mapped ids plus slot 0.
        this(root, mapBindings(null, root, 11, null, viewIdMap));
    }

    // the bindings are mapped once and shared with the super constructor
    private RateUsDialogBindingImpl(View root, Object[] bindings) {
        // Arguments follow RateUsDialogBinding's parameter order: actionButton, overlay, leftIcon,
        // rightIcon, closeButton.
        super(root, (Button) bindings[10], (View) bindings[3],
                          (ImageView) bindings[4], (ImageView) bindings[8],
                          (ImageButton) bindings[9]);

        Guideline alternativeVerticalGuideline   = (Guideline) bindings[7];
        Guideline alternativeHorizontalRightGuideline  = (Guideline) bindings[2];
        Guideline alternativeHorizontalLeftGuideline = (Guideline) bindings[1];

        TextView message                 = (TextView) bindings[6], subject = (TextView) bindings[5];

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Stores this binding as the root's tag, which is how DataBindingUtil.getBinding finds it
        // from the view.
        setRootTag(root);

        synchronized (this) {
            // No bit is tested, so any non-zero value keeps hasPendingBindings returning true until
            // the first executeBindings.
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
        // Schedules a binding pass, so executeBindings runs and clears the flag again.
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
