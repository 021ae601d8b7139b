package scanner;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.oblelin.mibandfinder.domain.scanner.ScanForDevicesUseCase$nearby$2", f = "ScanForDevicesUseCase.kt", l = {}, m = "invokeSuspend")
public final class NearbyScanContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    // Each call logs one nearby scan and completes with Unit. Nothing is emitted to the collector.
    @Override
    public Object invoke(Object p1, Object p2) {
        final FlowCollector collector = (FlowCollector) p1;
        final Continuation continuation = (Continuation) p2;
        // The new instance has the same owner as this one, because create passes owner along.
        final NearbyScanContinuation created = (NearbyScanContinuation) (Continuation) create(collector, continuation);
        final Unit unitValue = Unit.INSTANCE;
        ResultKt.throwOnFailure(unitValue);
        created.owner.analyticsLogger.logNearbyScan();
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.owner.analyticsLogger.logNearbyScan();
        return Unit.INSTANCE;
    }
    public NearbyScanContinuation(final ScanForDevicesUseCase scanForDevicesUseCase, final Continuation<? super NearbyScanContinuation> continuation) {
         // Arity 2 matches Function2: a collector and a continuation.
         super(2, (Continuation)continuation);
        this.owner = scanForDevicesUseCase;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        // Argument o is ignored. Only owner and the continuation carry over.
        return (Continuation)new NearbyScanContinuation(this.owner, (Continuation<? super NearbyScanContinuation>)continuation);
    }
    public final ScanForDevicesUseCase owner;

}
