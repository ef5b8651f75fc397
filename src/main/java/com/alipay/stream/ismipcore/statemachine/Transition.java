package com.alipay.stream.ismipcore.statemachine;

/**
 * From a state, on an event, run the action and go to the next state.
 */
public class Transition<S, T> {
    public S fromState;
    public T event;
    public Action action;
    public S toState;
}
