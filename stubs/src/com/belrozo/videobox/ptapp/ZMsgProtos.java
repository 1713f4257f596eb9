// Stand-in for the meeting SDK's native chat message formats (ZMsgProtos), written from its
// callers: the font styles of a rich-text message, read from protobuf wire format
// (FontStyle: repeated item = 1; FontStyleItem: type = 1, startpos = 2, endpos = 3).
package com.belrozo.videobox.ptapp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ZMsgProtos {

    private ZMsgProtos() {
    }

    public static final class FontStyle {

        private final List<FontStyleItem> items;

        private FontStyle(List<FontStyleItem> items) {
            this.items = items;
        }

        public int getItemCount() {
            return items.size();
        }

        public FontStyleItem getItem(int index) {
            return items.get(index);
        }

        public static FontStyle parseFrom(byte[] data) throws IOException {
            Wire in = new Wire(data, 0, data.length);
            List<FontStyleItem> items = new ArrayList<>();
            while (in.more()) {
                long tag = in.varint();
                if (tag >>> 3 == 1 && (tag & 7) == 2) {
                    int len = (int) in.varint();
                    items.add(FontStyleItem.parse(new Wire(data, in.pos, in.pos + len)));
                    in.skipBytes(len);
                } else {
                    in.skip(tag);
                }
            }
            return new FontStyle(items);
        }
    }

    public static final class FontStyleItem {

        private long type;
        private int startpos;
        private int endpos;

        public long getType() {
            return type;
        }

        public int getStartpos() {
            return startpos;
        }

        public int getEndpos() {
            return endpos;
        }

        static FontStyleItem parse(Wire in) throws IOException {
            FontStyleItem item = new FontStyleItem();
            while (in.more()) {
                long tag = in.varint();
                int field = (int) (tag >>> 3);
                if ((tag & 7) == 0 && field >= 1 && field <= 3) {
                    long value = in.varint();
                    if (field == 1) {
                        item.type = value;
                    } else if (field == 2) {
                        item.startpos = (int) value;
                    } else {
                        item.endpos = (int) value;
                    }
                } else {
                    in.skip(tag);
                }
            }
            return item;
        }
    }

    private static final class Wire {

        private final byte[] data;
        private final int end;
        private int pos;

        Wire(byte[] data, int start, int end) throws IOException {
            if (start < 0 || end > data.length || start > end) {
                throw new IOException("truncated message");
            }
            this.data = data;
            this.pos = start;
            this.end = end;
        }

        boolean more() {
            return pos < end;
        }

        long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IOException("truncated varint");
                }
                byte b = data[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("malformed varint");
        }

        void skipBytes(int len) throws IOException {
            if (len < 0 || pos + len > end) {
                throw new IOException("truncated message");
            }
            pos += len;
        }

        void skip(long tag) throws IOException {
            switch ((int) (tag & 7)) {
                case 0: varint(); break;
                case 1: skipBytes(8); break;
                case 2: skipBytes((int) varint()); break;
                case 5: skipBytes(4); break;
                // Wire type 3 (the start of a group) throws here, whereas a protobuf-java parser
                // skips a group field it does not recognise.
                default: throw new IOException("unknown wire type");
            }
        }
    }
}
