package com.alipay.stream.ismipcore.statemachine;

/**
 * Work run when a transition fires, with the event's data.
 */
public interface Action {
    void action(Object data);
}
