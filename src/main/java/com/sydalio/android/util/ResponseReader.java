package com.sydalio.android.util;

import android.util.JsonReader;

import java.io.Closeable;
import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads a JSON server response token by token, counting the characters it has read.
 */
public class ResponseReader implements Closeable {

    private final JsonReader jsonReader;

    private long length;

    public ResponseReader(Reader reader) {
        jsonReader = new JsonReader(new FilterReader(reader) {
            @Override
            public int read() throws IOException {
                int c = super.read();
                if (c != -1) {
                    length++;
                }
                return c;
            }

            @Override
            public int read(char[] buffer, int offset, int count) throws IOException {
                int read = super.read(buffer, offset, count);
                if (read > 0) {
                    length += read;
                }
                return read;
            }
        });
    }

    /**
     * Consumes the given token; throws when the next token is another one.
     */
    public void expect(ResponseToken token) throws IOException {
        switch (token) {
            case BEGIN_OBJECT:
                jsonReader.beginObject();
                break;
            case END_OBJECT:
                jsonReader.endObject();
                break;
            case BEGIN_ARRAY:
                jsonReader.beginArray();
                break;
            case END_ARRAY:
                jsonReader.endArray();
                break;
        }
    }

    /**
     * Whether the current object or array has another element.
     */
    public boolean hasNext() throws IOException {
        return jsonReader.hasNext();
    }

    public String nextName() throws IOException {
        return jsonReader.nextName();
    }

    public String nextString() throws IOException {
        return jsonReader.nextString();
    }

    public int nextInt() throws IOException {
        return jsonReader.nextInt();
    }

    public boolean nextBoolean() throws IOException {
        return jsonReader.nextBoolean();
    }

    /**
     * Skips the next value, with all it holds.
     */
    public void skipValue() throws IOException {
        jsonReader.skipValue();
    }

    /**
     * The number of characters read so far.
     */
    public long getLength() {
        return length;
    }

    @Override
    public void close() throws IOException {
        jsonReader.close();
    }
}
