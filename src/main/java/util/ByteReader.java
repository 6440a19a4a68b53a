/*
 * A cursor over a byte array: position advances with every read, and limit starts at the array
 * length. No read checks position against limit.
 */
package util;

/** Reads big-endian values from a byte array, from position up to limit. */
public final class ByteReader {
    public final byte[] data;
    public int position;
    public int limit;

    public ByteReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    /**
     * Combines four unsigned bytes, most significant first. The bytes 0x80, 0, 0, 1 give
     * 0x80000001, which is negative as an int.
     */
    public int readInt() {
        return readUnsignedByte() << 24 | readUnsignedByte() << 16 | readUnsignedByte() << 8 | readUnsignedByte();
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
