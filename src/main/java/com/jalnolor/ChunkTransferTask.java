/*
 * Carries one chunk's index, file name, checksum and size, plus an owner and a callback. When a()
 * runs, it makes one L0 call on the object from wp7.q(owner).e(), passing wp7.s(owner), a wp7.k
 * value built from the four chunk values, wp7.m(), and a uo7 that wraps owner and callback.
 */
package com.jalnolor;

import android.os.RemoteException;

public final class ChunkTransferTask extends dn7 {
    public final wp7 owner;
    public final int chunkIndex;
    public final String fileName;
    public final String checksum;
    public final int chunkSize;
    public final if8 callback;

    public ChunkTransferTask(wp7 owner, if8 task, int chunkIndex, String fileName, String checksum, int chunkSize, if8 callback) {
        super(task);
        this.owner = owner;
        this.chunkIndex = chunkIndex;
        this.fileName = fileName;
        this.checksum = checksum;
        this.chunkSize = chunkSize;
        this.callback = callback;
    }

    @Override
    public final void a() {
        try {
            ((kx8) wp7.q(this.owner).e()).L0(wp7.s(this.owner), wp7.k(this.chunkIndex, this.fileName, this.checksum, this.chunkSize), wp7.m(), new uo7(this.owner, this.callback));
        } catch (RemoteException e) {
            // A RemoteException is caught and handed to wp7.p().c with the label
            // notifyChunkTransferred, so a() returns normally instead of rethrowing.
            wp7.p().c(e, "notifyChunkTransferred");
        }
    }
}
