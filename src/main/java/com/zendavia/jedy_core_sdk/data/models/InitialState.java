/*
 * Singleton initial state; DataState.toString recognizes it only by comparison with INSTANCE.
 */
package com.zendavia.jedy_core_sdk.data.models;

public final class InitialState extends DataState {

    public static final InitialState INSTANCE = new InitialState();

}
