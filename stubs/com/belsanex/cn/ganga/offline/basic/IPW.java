// Stand-in for the pay-aggregator SDK's writer (the host, not part of this source): a growing
// big-endian byte buffer.
package com.belsanex.cn.ganga.offline.basic;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class IPW extends ByteArrayOutputStream {
    private void writeBigEndian(long value, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) {
            write((int) (value >> (8 * i)));
        }
    }

    public void writeI16(int value) {
        writeBigEndian(value, 2);
    }

    public void writeI32(int value) {
        writeBigEndian(value, 4);
    }

    public void writeU32(long value) {
        writeBigEndian(value, 4);
    }

    public void writeI64(long value) {
        writeBigEndian(value, 8);
    }

    /** An lengthBytes-byte length, then the text's UTF-8 bytes. */
    public void writeUTF8WithLength(String text, int lengthBytes) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeBigEndian(bytes.length, lengthBytes);
        write(bytes, 0, bytes.length);
    }

    /** Overwrites the four bytes at offset. */
    public void writeI32At(int value, int offset) {
        for (int i = 0; i < 4; i++) {
            buf[offset + i] = (byte) (value >> (8 * (3 - i)));
        }
    }

    public int getLength() {
        return size();
    }
}
