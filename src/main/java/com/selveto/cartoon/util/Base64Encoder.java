/*
 * Encodes a byte array as standard Base64 text with '=' padding. Each full three-byte group
 * becomes four characters, and a one- or two-byte tail is padded to four.
 */
package com.selveto.cartoon.util;

public final class Base64Encoder {
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    public static String encode(byte[] bytes) {
        int len = bytes.length;
        StringBuffer sb = new StringBuffer(bytes.length * 3 / 2);
        int i = 0;
        // The condition keeps at least three unread bytes per pass, and total counts groups since
        // the last separator. For a 5-byte input the loop runs once, leaving i at 3 for the tail
        // checks.
        for (int total = 0; i <= len - 3;) {
            // Masking with 0xFF stops sign extension, so a byte such as -1 adds 255 rather than
            // setting every high bit of val.
            int val = ((bytes[(i++)] & 0xFF) << 16) | ((bytes[(i++)] & 0xFF) << 8)
                    | (bytes[(i++)] & 0xFF);

            sb.append(ALPHABET[(val >> 18 & 0x3F)]);
            sb.append(ALPHABET[(val >> 12 & 0x3F)]);
            sb.append(ALPHABET[(val >> 6 & 0x3F)]);
            sb.append(ALPHABET[(val & 0x3F)]);
            if (total >= 14) { // separator every 60 characters, stripped again below
                sb.append(" ");
                total = 0;
            } else {
                ++total;
            }
        }
        // Only two tail cases exist. An empty array skips both and returns an empty string, and a
        // null array throws before any work.
        if (i == len - 2) {
            // Two bytes fill 16 of the 24 bits, so the third character carries their last 4 bits
            // plus two zero bits, and one '=' pads to four.
            int val = ((bytes[(i++)] & 0xFF) << 16)
                    | ((bytes[(i++)] & 0xFF) << 8);

            sb.append(ALPHABET[(val >> 18 & 0x3F)]);
            sb.append(ALPHABET[(val >> 12 & 0x3F)]);
            sb.append(ALPHABET[(val >> 6 & 0x3F)]);
            sb.append("=");
        } else if (i == len - 1) {
            int val = (bytes[(i++)] & 0xFF) << 16;

            sb.append(ALPHABET[(val >> 18 & 0x3F)]);
            sb.append(ALPHABET[(val >> 12 & 0x3F)]);
            sb.append("==");
        }
        // Removing the spaces means the returned text never contains separators, whatever the
        // input length.
        return sb.toString().replaceAll(" +", "");
    }
}
