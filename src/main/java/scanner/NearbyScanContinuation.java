package scanner;

import suspending.DebugMetadata;

import suspending.SuspendLambda;

import results.ResultUtils;

import functions.Function2;

import flow.FlowCollector;

import unit.UnitValue;

import coroutines.Continuation;

@DebugMetadata(c = "com.oblelin.mibandfinder.domain.scanner.ScanForDevicesUseCase$nearby$2", f = "ScanForDevicesUseCase.kt", l = {}, m = "invokeSuspend")
public final class NearbyScanContinuation extends SuspendLambda implements Function2 {

    // Each call logs one nearby scan and completes with Unit. Nothing is emitted to the collector.
    @Override
    public Object invoke(Object p1, Object p2) {
        final FlowCollector collector = (FlowCollector) p1;
        final Continuation continuation = (Continuation) p2;
        // The new instance has the same owner as this one, because create passes owner along.
        final NearbyScanContinuation created = (NearbyScanContinuation) create(collector, continuation);
        final UnitValue unitValue = UnitValue.INSTANCE;
        ResultUtils.throwOnFailure(unitValue);
        created.owner.analyticsLogger.logNearbyScan();
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        this.owner.analyticsLogger.logNearbyScan();
        return UnitValue.INSTANCE;
    }
    public NearbyScanContinuation(final ScanForDevicesUseCase scanForDevicesUseCase, final Continuation<? super NearbyScanContinuation> continuation) {
         // Arity 2 matches Function2: a collector and a continuation.
         super(2, (Continuation)continuation);
        this.owner = scanForDevicesUseCase;
    }

    @Override
    public final Continuation<UnitValue> create(final Object o, final Continuation<?> continuation) {
        // Argument o is ignored. Only owner and the continuation carry over.
        return (Continuation)new NearbyScanContinuation(this.owner, (Continuation<? super NearbyScanContinuation>)continuation);
    }
    public final ScanForDevicesUseCase owner;

}
