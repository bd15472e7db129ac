// Stand-in for the host (Minecraft 1.20.1): a tag holding one byte, int, long or string, which
// cannot change.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

class ValueTag implements Tag {
    private final byte id;
    final Object value;

    ValueTag(int id, Object value) {
        this.id = (byte) id;
        this.value = value;
    }

    @Override
    public byte getId() {
        return id;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (id) {
            case 1 -> out.writeByte((Byte) value);
            case 3 -> out.writeInt((Integer) value);
            case 4 -> out.writeLong((Long) value);
            default -> out.writeUTF((String) value);
        }
    }
}
