/*
 * Drives a state machine whose events are queued onto one background thread shared by every
 * StateMachine instance, where the transition for the current state and event is looked up in a
 * TransitionTable.
 */
package com.alipay.stream.ismipcore.statemachine;

import android.os.Handler;
import android.os.HandlerThread;

public final class StateMachine<S, T> {
  private static HandlerThread thread = new HandlerThread("state_machine_manager_thread");
  private static Handler handler;
  private S state;
  private TransitionTable<S, T> transitions;

  static {
    thread.start();
    handler = new Handler(thread.getLooper());
  }

  public StateMachine(final S initState, final TransitionTable<S, T> transitions) {
    this.state = initState;
    this.transitions = transitions;
  }

  public final <P> void postEvent(final T event, final P data) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        // An event with no transition from the current state is dropped; otherwise the action sees
        // data before state moves to toState.
        Transition<S, T> transition = transitions.findTransition(state, event);
        if (transition != null) {
          if (transition.action != null) {
            transition.action.action(data);
          }
          state = transition.toState;
        }
      }
    });
  }
}
