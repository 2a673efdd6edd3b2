/*
 * Parcelable request carrying a version, an optional binder, account info and two flags, written
 * to a parcel as numbered fields inside an object header. writeToParcel tags the values with ids 1
 * to 5, and the reader behind CREATOR depends on those ids to rebuild the object. Equality looks
 * only at the account info and at the interface wrapped around the binder, so two requests that
 * differ in version or either flag still compare equal.
 */
package com.jalnolor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding a version, an optional binder, account info and two flags.
 */
public final class ConnectionStatusRequest extends ParcelableBase {

    /**
     * Android uses this creator to rebuild instances, so the field ids it reads must stay in step
     * with the ids written in writeToParcel.
     */
    public static final Parcelable.Creator<ConnectionStatusRequest> CREATOR = new ConnectionStatusRequestCreator();

    public final int version;

    /**
     * May be null; getBinderInterface then returns null instead of wrapping it.
     */
    public final IBinder binder;

    public final AccountInfo accountInfo;

    public final boolean consentGranted;

    public final boolean isLocal;

    public ConnectionStatusRequest(int version, IBinder binder, AccountInfo accountInfo, boolean consentGranted, boolean isLocal) {
        this.version = version;
        this.binder = binder;
        this.accountInfo = accountInfo;
        this.consentGranted = consentGranted;
        this.isLocal = isLocal;
    }

    public final AccountInfo getAccountInfo() {
        return this.accountInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionStatusRequest)) {
            return false;
        }
        ConnectionStatusRequest connectionStatusRequest = (ConnectionStatusRequest) obj;
        // accountInfo is dereferenced here, so equals needs it non-null on this side; version,
        // consentGranted and isLocal play no part in the result.
        return this.accountInfo.equals(connectionStatusRequest.accountInfo) && ObjectUtils.equal(getBinderInterface(), connectionStatusRequest.getBinderInterface());
    }

    public final BinderAccessor getBinderInterface() {
        IBinder binder = this.binder;
        if (binder == null) {
            return null;
        }
        // Wraps the raw binder anew on every call; nothing is cached on the instance.
        return BinderAccessor.Stub.asInterface(binder);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position has to reach finishObjectHeader after the last field, so every
        // field write stays between these two calls.
        int headerStart = ParcelWriter.beginObjectHeader(dest);
        // The ids 1 to 5 name each value on the wire, so renumbering one breaks reading of parcels
        // written with the old id.
        ParcelWriter.writeInt(dest, 1, this.version);
        ParcelWriter.writeIBinder(dest, 2, this.binder, false);
        ParcelWriter.writeParcelable(dest, 3, this.accountInfo, flags, false);
        ParcelWriter.writeBoolean(dest, 4, this.consentGranted);
        ParcelWriter.writeBoolean(dest, 5, this.isLocal);
        ParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
