/*
 * Adapts tree-style JsonSerializer and JsonDeserializer callbacks into a streaming TypeAdapter.
 * Reading parses the whole value into a JsonElement before calling the deserializer. Writing
 * serializes to a tree and then streams it out. When either callback is missing, that direction
 * goes to the adapter Gson finds by skipping past this factory. SingleTypeFactory decides which
 * types get this adapter.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class TreeTypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Passed to the callbacks so that nested values are converted by the same gson instance.
     */
    private final GsonContextImpl context = new GsonContextImpl();
    private TypeAdapter<T> delegate;
    final Gson gson;
    private final JsonDeserializer<T> deserializer;
    private final JsonSerializer<T> serializer;
    /**
     * The factory that produced this adapter. It is skipped when looking up the delegate, so the
     * lookup doesn't return this adapter again.
     */
    private final TypeAdapterFactory skipPast;
    private final TypeToken<T> typeToken;

    private final class GsonContextImpl implements JsonSerializationContext, JsonDeserializationContext {
        @Override
        public JsonElement serialize(Object src) {
            return gson.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }

        @Override
        public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
            return gson.fromJson(json, typeOfT);
        }
    }

    private static final class SingleTypeFactory implements TypeAdapterFactory {
        private final boolean matchRawType;
        private final Class<?> hierarchyType;
        private final TypeToken<?> exactType;
        private final JsonDeserializer<?> deserializer;
        private final JsonSerializer<?> serializer;

        /**
         * The given object may implement either interface or both. At least one is required,
         * otherwise checkArgument fails.
         */
        SingleTypeFactory(Object typeAdapter, TypeToken<?> typeToken, boolean matchRawType, Class<?> hierarchyType) {
            JsonSerializer<?> serializer;
            if (typeAdapter instanceof JsonSerializer) {
                serializer = (JsonSerializer<?>) typeAdapter;
            } else {
                serializer = null;
            }
            this.serializer = serializer;
            JsonDeserializer<?> deserializer;
            if (typeAdapter instanceof JsonDeserializer) {
                deserializer = (JsonDeserializer<?>) typeAdapter;
            } else {
                deserializer = null;
            }
            this.deserializer = deserializer;
            $Gson$Preconditions.checkArgument(serializer != null || deserializer != null);
            this.exactType = typeToken;
            this.matchRawType = matchRawType;
            this.hierarchyType = hierarchyType;
        }

        /**
         * With an exact type, a token matches when it is equal, or, if raw matching is on, when
         * the registered type is the token's raw class; e.g. List registered with raw matching
         * also covers List<String>. Without an exact type, any subclass of hierarchyType matches,
         * e.g. Number covers Integer.
         */
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            boolean matches;
            if (this.exactType != null) {
                matches = this.exactType.equals(type) || (this.matchRawType && this.exactType.getType() == type.getRawType());
            } else {
                matches = this.hierarchyType.isAssignableFrom(type.getRawType());
            }
            if (matches) {
                return new TreeTypeAdapter(this.serializer, this.deserializer, gson, type, this);
            }
            return null;
        }
    }

    public TreeTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson gson, TypeToken<T> typeToken, TypeAdapterFactory skipPast) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipPast = skipPast;
    }

    // Resolved lazily on first use
    private TypeAdapter<T> delegate() {
        // Cached after the first lookup, so later calls return the same delegate.
        TypeAdapter<T> current = this.delegate;
        if (current != null) {
            return current;
        }
        TypeAdapter<T> adapter = this.gson.getDelegateAdapter(this.skipPast, this.typeToken);
        this.delegate = adapter;
        return adapter;
    }

    /**
     * Without a deserializer, the delegate reads the stream directly. A JSON null is returned as
     * null and never reaches the deserializer.
     */
    @Override
    public T read(JsonReader in) throws IOException {
        if (this.deserializer == null) {
            return delegate().read(in);
        }
        JsonElement value = Streams.parse(in);
        if (value.isJsonNull()) {
            return null;
        }
        return this.deserializer.deserialize(value, this.typeToken.getType(), this.context);
    }

    /**
     * Without a serializer, the delegate writes, null values included. Otherwise a null value is
     * written as JSON null without calling the serializer.
     */
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (this.serializer == null) {
            delegate().write(out, value);
            return;
        }
        if (value == null) {
            out.nullValue();
            return;
        }
        Streams.write(this.serializer.serialize(value, this.typeToken.getType(), this.context), out);
    }

    /**
     * Raw matching is on only when the token's type is a plain class, e.g. a token for List.class
     * but not for List<String>.
     */
    public static TypeAdapterFactory newFactory(TypeToken<?> type, Object typeAdapter) {
        return new SingleTypeFactory(typeAdapter, type, type.getType() == type.getRawType(), null);
    }

    /**
     * Delegates to newFactory, so raw matching follows the same plain-class test.
     */
    public static TypeAdapterFactory newFactoryWithMatchRawType(TypeToken<?> exactType, Object typeAdapter) {
        return newFactory(exactType, typeAdapter);
    }

    /**
     * Has no exact type, so create matches any subclass of hierarchyType.
     */
    public static TypeAdapterFactory newTypeHierarchyFactory(Class<?> hierarchyType, Object typeAdapter) {
        return new SingleTypeFactory(typeAdapter, null, false, hierarchyType);
    }
}
