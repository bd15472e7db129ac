// Stand-in for the host (Minecraft 1.20.1): a tag holding one byte.
package net.minecraft.nbt;

public class ByteTag extends ValueTag {
    ByteTag(byte value) {
        super(1, value);
    }

    public static ByteTag m_128273_(boolean value) {
        return new ByteTag((byte) (value ? 1 : 0));
    }

    public byte m_7063_() {
        return (Byte) value;
    }
}
