/*
 * Keeps LicenseRepository.registerDevice's suspended state. When resumed, invokeSuspend records
 * the result, sets the sign bit of suspendLabel and calls registerDevice again with this object.
 */
package app.identity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamReadContinuation extends ContinuationImpl {
    public LicenseRepository source;
    public Object result;
    public int suspendLabel;
    public final LicenseRepository owner;

    public StreamReadContinuation(LicenseRepository licenseRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = licenseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendLabel |= Integer.MIN_VALUE;
        return this.owner.registerDevice(this);
    }
}
