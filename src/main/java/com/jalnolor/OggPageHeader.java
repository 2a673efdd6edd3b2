/*
 * Reads the header of one Ogg page from a MediaInput into public fields, and scans forward to the
 * next page start. readHeader fills the fields through a reusable scratch reader. The bytes are
 * taken with peek calls, so callers use headerSize and payloadSize to know how far the page
 * extends. skipToPage and skipToNextPage look for the capture pattern and leave the input
 * positioned on it. One instance serves page after page, because readHeader begins with reset.
 */
package com.jalnolor;

import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.io.EOFException;
import java.io.InterruptedIOException;

public final class OggPageHeader {
    /**
     * Sized 255, the largest count a one-byte segment count can hold. It fits both the 27-byte
     * fixed header and any segment table.
     */
    public final ProtoReader scratch = new ProtoReader(255);
    public int headerType;
    public int revision;
    /**
     * Only the first pageSegmentCount entries belong to the current page, because reset leaves the
     * rest unchanged.
     */
    public final int[] segmentLengths = new int[255];
    public int headerSize;
    public int pageSegmentCount;
    public long granulePosition;
    public long streamSerialNumber;
    public long pageSequenceNumber;
    public long pageChecksum;
    public int payloadSize;

    public OggPageHeader() {
    }

    /**
     * With allowEndOfInput set, an EOFException becomes a false return instead of propagating.
     */
    public static boolean readFullyAllowingEof(MediaInput extractorInput, byte[] buffer, int offset, int length, boolean allowEndOfInput) throws RawResourceDataSource.RawResourceDataSourceException, AssetSource.AssetSourceException, HttpSource.HttpSourceException, UdpSource.UdpSourceException, ContentSource.ContentSourceException, FileSource.FileSourceException, EOFException, InterruptedIOException {
        try {
            return extractorInput.peekFully(buffer, offset, length, allowEndOfInput);
        } catch (EOFException e) {
            if (allowEndOfInput) {
                return false;
            }
            throw e;
        }
    }

    public boolean readHeader(MediaInput input, boolean quiet) throws RawResourceDataSource.RawResourceDataSourceException, AssetSource.AssetSourceException, HttpSource.HttpSourceException, MediaParseException, UdpSource.UdpSourceException, ContentSource.ContentSourceException, FileSource.FileSourceException, EOFException, InterruptedIOException {
        this.reset();
        // The fixed part is 27 bytes: capture pattern 4, revision 1, header type 1, granule
        // position 8, serial 4, sequence 4, checksum 4 and segment count 1.
        this.scratch.reset(27);
        // 1332176723 is the "OggS" capture pattern.
        if (readFullyAllowingEof(input, this.scratch.getData(), 0, 27, quiet) && this.scratch.readUnsignedInt() == 1332176723) {
            this.revision = this.scratch.readUnsignedByte();
            if (this.revision != 0) {
                // quiet turns an unsupported revision into a false return, just like a short read
                // above.
                if (quiet) {
                    return false;
                }
                throw new MediaParseException("unsupported bit stream revision");
            } else {
                this.headerType = this.scratch.readUnsignedByte();
                this.granulePosition = this.scratch.readLittleEndianLong();
                this.streamSerialNumber = this.scratch.readLittleEndianUnsignedInt();
                this.pageSequenceNumber = this.scratch.readLittleEndianUnsignedInt();
                this.pageChecksum = this.scratch.readLittleEndianUnsignedInt();
                this.pageSegmentCount = this.scratch.readUnsignedByte();
                // The segment table follows the fixed part with one byte per segment, so 3
                // segments give a headerSize of 30.
                this.headerSize = this.pageSegmentCount + 27;
                this.scratch.reset(this.pageSegmentCount);
                input.peekBytes(this.scratch.getData(), 0, this.pageSegmentCount);

                // Each lacing value is between 0 and 255. Lengths 255, 255 and 10 give a
                // payloadSize of 520.
                for(int i = 0; i < this.pageSegmentCount; ++i) {
                    this.segmentLengths[i] = this.scratch.readUnsignedByte();
                    this.payloadSize += this.segmentLengths[i];
                }

                return true;
            }
        } else {
            return false;
        }
    }

    public void reset() {
        this.revision = 0;
        this.headerType = 0;
        this.granulePosition = 0L;
        this.streamSerialNumber = 0L;
        this.pageSequenceNumber = 0L;
        this.pageChecksum = 0L;
        this.pageSegmentCount = 0;
        this.headerSize = 0;
        this.payloadSize = 0;
    }

    public boolean skipToNextPage(MediaInput input) throws RawResourceDataSource.RawResourceDataSourceException, AssetSource.AssetSourceException, HttpSource.HttpSourceException, UdpSource.UdpSourceException, ContentSource.ContentSourceException, FileSource.FileSourceException, EOFException, InterruptedIOException {
        return this.skipToPage(input, -1L);
    }

    /**
     * Returns true only when four bytes at the read position equal the capture pattern, with the
     * peek position reset so the next read starts there. A limit of -1 means no bound. Otherwise
     * the whole pattern must lie before limit. The read and peek positions must match on entry.
     */
    public boolean skipToPage(MediaInput input, long limit) throws RawResourceDataSource.RawResourceDataSourceException, AssetSource.AssetSourceException, HttpSource.HttpSourceException, UdpSource.UdpSourceException, ContentSource.ContentSourceException, FileSource.FileSourceException, EOFException, InterruptedIOException {
        Checks.verify(input.getPosition() == input.getPeekPosition());
        this.scratch.reset(4);

        while(limit == -1L || input.getPosition() + 4L < limit) {
            if (!readFullyAllowingEof(input, this.scratch.getData(), 0, 4, true)) {
                break;
            }

            this.scratch.setPosition(0);
            if (this.scratch.readUnsignedInt() == 1332176723) {
                input.resetPeekPosition();
                return true;
            }

            // No match here, so the read position moves one byte forward and the test repeats.
            input.skipFully(1);
        }

        // When the search fails, bytes are skipped one at a time until limit or the end of input.
        // The read position is left there, and false is returned.
        do {
            if (limit != -1L && input.getPosition() >= limit) {
                return false;
            }
        } while(input.skip(1) != -1);

        return false;
    }
}
