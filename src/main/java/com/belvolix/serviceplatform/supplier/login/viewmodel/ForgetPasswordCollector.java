/*
 * Turns each value from a flow into a ForgetPasswordUiState event on the view model's
 * eventChannel. With index 0 it sends ForgetPasswordIdleState, and with any other index it sends
 * ForgetPasswordSubmitState. The emitted value itself does not shape the event.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class ForgetPasswordCollector implements FlowCollector {

    /**
     * Fixed at construction; 0 gives the idle event, and any other value (1, 7, -2) gives the
     * submit event.
     */
    public final int eventIndex;
    public final ForgetPasswordViewModel viewModel;

    public ForgetPasswordCollector(ForgetPasswordViewModel viewModel,
                                   int eventIndex) {
        this.eventIndex = eventIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.eventIndex) {
            case 0:
                // The value must be a String or null; any other type throws ClassCastException
                // before anything is sent.
                String str = (String) obj;
                Object sendResult = this.viewModel.eventChannel.send(
                        ForgetPasswordIdleState.INSTANCE,
                        continuation);
                // COROUTINE_SUSPENDED is passed back so the coroutine resumes later. Otherwise
                // emit completes with Unit.INSTANCE.
                return sendResult == CoroutineSingletons.COROUTINE_SUSPENDED ? sendResult : Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                Object sendResult2 = this.viewModel.eventChannel.send(
                        ForgetPasswordSubmitState.INSTANCE,
                        continuation);
                return sendResult2 == CoroutineSingletons.COROUTINE_SUSPENDED ? sendResult2 : Unit.INSTANCE;
        }
    }
}
