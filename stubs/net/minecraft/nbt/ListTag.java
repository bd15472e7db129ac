// Stand-in for the host (Minecraft 1.20.1): a list of tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public int size() {
        return list.size();
    }

    public Tag get(int index) {
        return list.get(index);
    }

    /**
     * Takes a tag of any type, while the game refuses one whose type differs from the list's
     * element type.
     */
    public boolean add(Tag tag) {
        return list.add(tag);
    }

    /**
     * An empty compound when the index is out of range or holds another type.
     */
    public CompoundTag m_128728_(int index) {
        if (index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag compound) {
            return compound;
        }
        return new CompoundTag();
    }

    /**
     * 0 while the list is empty.
     */
    byte elementType() {
        return list.isEmpty() ? 0 : list.get(0).getId();
    }

    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public Tag copy() {
        ListTag copy = new ListTag();
        list.forEach(tag -> copy.add(tag.copy()));
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(elementType());
        out.writeInt(list.size());
        for (Tag tag : list) {
            tag.write(out);
        }
    }

    static ListTag read(DataInput in) throws IOException {
        byte type = in.readByte();
        int size = in.readInt();
        ListTag result = new ListTag();
        for (int i = 0; i < size; i++) {
            result.add(Tag.read(type, in));
        }
        return result;
    }
}
