// Stand-in for the host (Minecraft 1.20.1): named tags; a read of an absent key or of another
// type gives the default.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /**
     * Only the exact type matches here, while the game also takes 99 for any numeric type and its
     * number getters read any numeric tag; so the int, long and boolean reads here give their
     * default for a stored value of another numeric type.
     */
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && tag.getId() == type;
    }

    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, value);
    }

    public CompoundTag m_128469_(String key) {
        return m_128425_(key, 10) ? (CompoundTag) tags.get(key) : new CompoundTag();
    }

    public void m_128356_(String key, long value) {
        tags.put(key, new ValueTag(4, value));
    }

    public long m_128454_(String key) {
        return (Long) value(key, 4, 0L);
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new ValueTag(3, value));
    }

    public int m_128451_(String key) {
        return (Integer) value(key, 3, 0);
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, ByteTag.m_128273_(value));
    }

    /**
     * Whether the key holds a byte that is not 0.
     */
    public boolean getBoolean(String key) {
        return (Byte) value(key, 1, (byte) 0) != 0;
    }

    public void putString(String key, String value) {
        tags.put(key, new ValueTag(8, value));
    }

    public String getString(String key) {
        return (String) value(key, 8, "");
    }

    private Object value(String key, int type, Object absent) {
        return m_128425_(key, type) ? ((ValueTag) tags.get(key)).value : absent;
    }

    /**
     * Empty when the key is absent, holds no list, or holds a list of another element type.
     */
    public ListTag m_128437_(String key, int elementType) {
        if (m_128425_(key, 9)) {
            ListTag list = (ListTag) tags.get(key);
            if (list.size() == 0 || list.elementType() == elementType) {
                return list;
            }
        }
        return new ListTag();
    }

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.copy()));
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            out.writeByte(entry.getValue().getId());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(0);
    }

    static CompoundTag read(DataInput in) throws IOException {
        CompoundTag result = new CompoundTag();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            result.tags.put(key, Tag.read(type, in));
        }
        return result;
    }
}
