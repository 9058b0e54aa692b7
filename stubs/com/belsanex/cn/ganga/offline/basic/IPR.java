// Stand-in for the pay-aggregator SDK's reader (the host, not part of this source): big-endian
// values from a byte array.
package com.belsanex.cn.ganga.offline.basic;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class IPR extends DataInputStream {
    public IPR(byte[] data) {
        super(new ByteArrayInputStream(data));
    }

    public long readU32() throws IOException {
        return readInt() & 0xFFFFFFFFL;
    }

    public int readU16() throws IOException {
        return readUnsignedShort();
    }

    public int readI16() throws IOException {
        return readShort();
    }

    public int readI32() throws IOException {
        return readInt();
    }

    /** An lengthBytes-byte length, then that many UTF-8 bytes. */
    public String readUTF8AsStringWithLength(int lengthBytes) throws IOException {
        int length = 0;
        for (int i = 0; i < lengthBytes; i++) {
            length = (length << 8) | readUnsignedByte();
        }
        byte[] text = new byte[length];
        readFully(text);
        return new String(text, "UTF-8");
    }
}
