package com.jalnolor;

import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.io.EOFException;
import java.io.InterruptedIOException;

/**
 * Reads consecutive ID3 tags at the start of the input. Only the first one is decoded.
 */
public final class Id3TagReader {

  public final ProtoReader headerBuffer = new ProtoReader(10);

  public Metadata readId3Tag(InputReader inputReader, FrameFactory frameFactory) throws
      RawResourceDataSource.RawResourceDataSourceException, ExtractorException, SourceConfig.ConfigException, SeekException, ReadAheadException, SampleQueueException, EOFException, InterruptedIOException {
    int totalTagSize = 0;
    Metadata metadata = null;

    // Keep peeking for ID3 headers
    while (true) {
      try {
        inputReader.peekFully(headerBuffer.getData(), 0, 10);
      } catch (EOFException e) {
        break;
      }
      headerBuffer.setPosition(0);

      // Verify this looks like an ID3 header
      if (headerBuffer.readMagic() != 0x494433) {
        // Not an ID3 tag, stop
        break;
      }

      headerBuffer.skipBytes(3); // skip version + flags
      int tagSize = headerBuffer.readSynchSafeInt();
      // The size excludes the 10-byte header. For example, tagSize 1000 gives a block of 1010
      // bytes.
      int tagBlockSize = tagSize + 10; // header + tag size

      if (metadata == null) {
        // The header is copied in front of the body so the decoder receives the whole tag.
        byte[] tagBuffer = new byte[tagBlockSize];
        System.arraycopy(headerBuffer.getData(), 0, tagBuffer, 0, 10);

        // Peek the tag contents fully
        inputReader.peekFully(tagBuffer, 10, tagSize);

        // Decode into Metadata
        metadata = new Id3Decoder(frameFactory).decode(tagBuffer, tagBlockSize);
      } else {
        // Already have some metadata; skip remaining ID3 tags
        inputReader.advancePeekPosition(tagSize);
      }

      // Counts every tag found, decoded or skipped, so the final skip covers all of them.
      totalTagSize += tagBlockSize;
    }

    // Reset the reader and skip over all consumed bytes
    inputReader.resetPeekPosition();
    // Skips totalTagSize bytes from the reset position: 10 plus the tag size for each tag found.
    inputReader.skipFully(totalTagSize);

    // Null when the input does not start with an ID3 tag.
    return metadata;
  }
}
