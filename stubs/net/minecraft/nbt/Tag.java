// Stand-in for the host (Minecraft 1.20.1): a value in the named binary tag format, with its type
// number (1 byte, 3 int, 4 long, 8 string, 9 list, 10 compound).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte getId();

    void write(DataOutput out) throws IOException;

    /**
     * Values that cannot change are shared; lists and compounds copy themselves.
     */
    default Tag copy() {
        return this;
    }

    static Tag read(byte type, DataInput in) throws IOException {
        return switch (type) {
            case 1 -> new ByteTag(in.readByte());
            case 3 -> new ValueTag(type, in.readInt());
            case 4 -> new ValueTag(type, in.readLong());
            case 8 -> new ValueTag(type, in.readUTF());
            case 9 -> ListTag.read(in);
            case 10 -> CompoundTag.read(in);
            // Game types such as short or double fail here.
            default -> throw new IOException("Unknown tag type " + type);
        };
    }
}
