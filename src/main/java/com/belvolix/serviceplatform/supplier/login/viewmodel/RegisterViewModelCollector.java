/*
 * Turns each value from a flow into an event on the view model's events channel. Index 0 sends
 * SmsCodeVerifyIdleState, and any other index sends SmsCodeVerifySubmitState. The emitted value
 * itself does not shape the event.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class RegisterViewModelCollector implements FlowCollector {

    /**
     * Fixed at construction; 0 gives the idle event, and any other value (1, 5, -1) gives the
     * submit event.
     */
    public final int eventIndex;
    public final RegisterViewModel viewModel;

    public RegisterViewModelCollector(RegisterViewModel viewModel,
                                      int eventIndex) {
        this.eventIndex = eventIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.eventIndex) {
            case 0:
                // A value that is not a String throws ClassCastException here, so nothing is sent
                // for it.
                String str = (String) obj;
                Object sendResult = this.viewModel.events.send(
                        SmsCodeVerifyIdleState.INSTANCE,
                        continuation);
                // COROUTINE_SUSPENDED is passed back so the coroutine resumes later. Otherwise
                // emit completes with Unit.INSTANCE.
                return sendResult == CoroutineSingletons.COROUTINE_SUSPENDED ? sendResult : Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                Object sendResult2 = this.viewModel.events.send(
                        SmsCodeVerifySubmitState.INSTANCE,
                        continuation);
                // Follows the same suspension rule as the idle branch.
                return sendResult2 == CoroutineSingletons.COROUTINE_SUSPENDED ? sendResult2 : Unit.INSTANCE;
        }
    }
}
