/*
 * Builds the exit dialog binding from an inflated view tree and tracks whether a rebind is
 * pending. The public constructor maps the views once into a three-slot array, passes slot 2 up as
 * the button and tags the root with this binding. dirtyFlags is the only mutable state. The
 * constructor and invalidateAll set it to 1 and call requestRebind, executeBindings clears it to
 * 0, and hasPendingBindings reports whether it is non-zero.
 */
package app.binding;

import com.galrilix.smart.gpslocation.share.compass.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendavia.jedy_core_sdk.providers.ads.ui.AdView;

public final class ExitDialogBindingImpl extends ExitDialogBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // These two view ids go to slots 1 and 2. Slot 0 is not in the map and is cast to the root
        // ConstraintLayout below.
        viewIdMap.put(R.id.adFrame, 1);
        viewIdMap.put(R.id.ad_view, 2);
    }

    public ExitDialogBindingImpl(android.view.View root) {
        this(root, mapBindings(null, root, 3, null, viewIdMap));
    }

    // the bindings are mapped once and shared with the super constructor
    private ExitDialogBindingImpl(View root, Object[] bindings) {
        super(root, (AppCompatButton) bindings[2]);

        AdView adView = (AdView) bindings[1];

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Stores this binding as the root view's tag, which is how DataBindingUtil.getBinding
        // finds it from the view.
        setRootTag(root);

        // Written under the lock because a long write is not guaranteed atomic otherwise.
        // executeBindings and hasPendingBindings take the same lock.
        synchronized (this) {
            dirtyFlags = 1L;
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
