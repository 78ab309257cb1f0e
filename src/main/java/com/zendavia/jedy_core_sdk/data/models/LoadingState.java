/*
 * Singleton loading state; DataState.toString recognizes it only by comparison with INSTANCE.
 */
package com.zendavia.jedy_core_sdk.data.models;

public final class LoadingState extends DataState {

    public static final LoadingState INSTANCE = new LoadingState();

}
