/*
 * Holds the list of transitions that StateMachine consults, each entry pairing a from-state and
 * event with an optional action and a target state.
 */
package com.alipay.stream.ismipcore.statemachine;

import java.util.ArrayList;

public final class TransitionTable<S, T> {
  private ArrayList<Transition<S, T>> transitions = new ArrayList<Transition<S, T>>();

  public final synchronized void addTransition(S fromState, T event, Action action, S toState) {
    Transition<S, T> transition = new Transition<S, T>();
    transition.fromState = fromState;
    transition.event = event;
    transition.action = action;
    transition.toState = toState;
    transitions.add(transition);
  }

  public final synchronized Transition<S, T> findTransition(S state, T event) {
    for (Transition<S, T> transition : transitions) {
      // Compared with ==, so lookups match only the same instances, such as enum constants; when
      // several entries match, the first one added wins.
      if (transition.fromState == state && transition.event == event) {
        return transition;
      }
    }
    return null;
  }
}
