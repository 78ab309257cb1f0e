/*
 * Base type for load states. getData returns a payload only for SuccessState and null otherwise,
 * and toString names the state by checking the Initial and Loading singletons, SuccessState and
 * ErrorResult in turn.
 */
package com.zendavia.jedy_core_sdk.data.models;

import kotlin.NoWhenBranchMatchedException;

public abstract class DataState {

    public final Object getData() {
        if (this instanceof SuccessState) {
            return ((SuccessState)this).data;
        }

        return null;
    }

    @Override
    public String toString() {
        if (this.equals(InitialState.INSTANCE)) {
            return "Initial";
        } else if (this instanceof SuccessState) {
            return "Success[data=" + ((SuccessState)this).data + "]";
        } else if (this instanceof ErrorResult) {
            Throwable exception = ((ErrorResult)this).getError();
            String message = exception.getMessage();
            // A throwable without a message falls back to its own toString, so the output never
            // shows "null".
            if (message == null) {
                message = exception.toString();

            }

            return "Error[exception=" + message + "]";
        } else if (this.equals(LoadingState.INSTANCE)) {
            return "Loading";
        } else {
            // Any subclass other than these four makes toString throw instead of returning text.
            throw new NoWhenBranchMatchedException();
        }
    }

}
