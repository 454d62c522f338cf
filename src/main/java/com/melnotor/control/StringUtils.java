package com.melnotor.control;

/**
 * String utility routines.
 */
public final class StringUtils {

  /**
   * Prevent construction.
   */
  private StringUtils() {
  }

  /**
   * Finds the index at which to truncate a UTF8-encoded byte array so that
   * the resulting array does not end in the middle of a multi-byte sequence.
   * If the input array is no longer than maxbytes, its length is returned
   * immediately.
   *
   * @param utf8data  UTF-8 encoded byte array to be truncated
   * @param maxbytes  max length in bytes (*not* characters) to truncate to
   * @return  length in bytes to which to truncate
   */
  public static int getUtf8TruncationIndex(byte[] utf8data, int maxbytes) {
    int len = utf8data.length;
    if (len <= maxbytes) {
      return len;
    }
    // len > maxbytes here, so utf8data[maxbytes] exists and is the first byte that would be cut
    // off.
    int lastInd = maxbytes;

    // In UTF-8, bytes with the most significant bit set to 0 are
    // characters in themselves, and bytes starting with the bits 11 are the
    // first byte of a multi-byte sequence. Bytes starting with the bits 10
    // are continuation bytes, so the cut must not fall on one of them.
    byte bb = utf8data[lastInd];
    // Stops on an ASCII byte or a lead byte, so bytes [0, lastInd) hold only whole characters.
    // E.g. a 3-byte character at 4..6 with maxbytes 5: byte 5 is a continuation byte, so the
    // result is 4.
    while ((bb & 0x80) != 0 && (bb & 0xC0) != 0xC0) {
      // Continuation byte - step back towards the start of its sequence.
      --lastInd;
      bb = utf8data[lastInd];
    }

    return lastInd;
  }
}
