/*
 * Builds JSON adapters for ordinary classes by reflecting over the fields declared on a class and
 * on each of its superclasses. getBoundFields maps every JSON name to a BoundField made by
 * createBoundField, which pairs a Field with the adapter for its resolved type. Adapter reads an
 * object by constructing an instance and sending each incoming name to its BoundField. It writes
 * by walking the same map in insertion order.
 */
package com.google.gson.internal.bind;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.reflect.ReflectionAccessor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;
    private final Excluder excluder;
    private final FieldNamingStrategy fieldNamingPolicy;
    private final JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory;
    private final ReflectionAccessor accessor = ReflectionAccessor.getInstance();

    /**
     * Reads and writes one object through the prepared name-to-field map; each call only looks
     * names up in the map and leaves it unchanged.
     */
    public static final class Adapter<T> extends TypeAdapter<T> {
        private final Map<String, BoundField> boundFields;
        private final ObjectConstructor<T> constructor;

        Adapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
            this.constructor = constructor;
            this.boundFields = boundFields;
        }

        /**
         * A JSON null yields null without constructing anything. Names with no binding, or bound
         * only for writing, are skipped together with their whole value. A name repeated in the
         * input is set again, so the last value wins. IllegalAccessException is not expected,
         * because fields were made accessible when they were bound.
         */
        @Override
        public T read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            T instance = this.constructor.construct();
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    BoundField boundField = this.boundFields.get(reader.nextName());
                    if (boundField == null || !boundField.deserialized) {
                        reader.skipValue();
                    } else {
                        boundField.read(reader, instance);
                    }
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IllegalAccessException e2) {
                throw new AssertionError(e2);
            }
            reader.endObject();
            return instance;
        }

        /**
         * Only fields that writeField approves are written, under their primary name. Alternate
         * names are bound with serialization off, so each field appears once.
         */
        @Override
        public void write(JsonWriter writer, T value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            try {
                for (BoundField boundField : this.boundFields.values()) {
                    if (boundField.writeField(value)) {
                        writer.name(boundField.name);
                        boundField.write(writer, value);
                    }
                }
                writer.endObject();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Binds one JSON name to one field. The flags say whether this name takes part in writing and
     * in reading.
     */
    static abstract class BoundField {
        final boolean deserialized;
        final String name;
        final boolean serialized;

        abstract void read(JsonReader reader, Object value) throws IOException, IllegalAccessException;

        abstract boolean writeField(Object value) throws IOException, IllegalAccessException;

        abstract void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException;

        protected BoundField(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }
    }

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingPolicy, Excluder excluder, JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
        this.jsonAdapterFactory = jsonAdapterFactory;
    }

    /**
     * Returns true when the field is kept, that is when neither its type nor the field itself is
     * excluded for this direction.
     */
    static boolean excludeField(Field field, boolean serialize, Excluder excluder) {
        return !excluder.excludeClass(field.getType(), serialize) && !excluder.excludeField(field, serialize);
    }

    /**
     * Without SerializedName, the naming policy derives a single name. With it, the value comes
     * first and the alternates follow, e.g. value a with alternates b and c gives [a, b, c].
     */
    private List<String> getFieldNames(Field field) {
        SerializedName annotation = field.getAnnotation(SerializedName.class);
        if (annotation == null) {
            return Collections.singletonList(this.fieldNamingPolicy.translateName(field));
        }
        String value = annotation.value();
        String[] alternate = annotation.alternate();
        if (alternate.length == 0) {
            return Collections.singletonList(value);
        }
        List<String> fieldNames = new ArrayList<>(alternate.length + 1);
        fieldNames.add(value);
        for (String alternateName : alternate) {
            fieldNames.add(alternateName);
        }
        return fieldNames;
    }

    /**
     * A field-level JsonAdapter annotation takes precedence; otherwise gson's adapter for the
     * field's resolved type is used.
     */
    private BoundField createBoundField(Gson gson, Field field, String name, TypeToken<?> fieldType, boolean serialize, boolean deserialize) {
        TypeAdapter<?> mapped;
        boolean isPrimitive = Primitives.isPrimitive(fieldType.getRawType());
        JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
        if (annotation != null) {
            mapped = this.jsonAdapterFactory.getTypeAdapter(this.constructorConstructor, gson, fieldType, annotation);
        } else {
            mapped = null;
        }
        boolean jsonAdapterPresent = mapped != null;
        if (mapped == null) {
            mapped = gson.getAdapter(fieldType);
        }
        TypeAdapter typeAdapter = mapped;
        return new BoundField(name, serialize, deserialize) {
            // The annotated adapter writes directly. Otherwise TypeAdapterRuntimeTypeWrapper may
            // choose an adapter for the value's runtime class instead of the declared one.
            @Override
            void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
                Object fieldValue = field.get(value);
                (jsonAdapterPresent ? typeAdapter : new TypeAdapterRuntimeTypeWrapper(gson, typeAdapter, fieldType.getType())).write(writer, fieldValue);
            }

            // A JSON null read into a primitive field leaves the field at its current value, since
            // a primitive cannot hold null.
            @Override
            void read(JsonReader reader, Object value) throws IOException, IllegalAccessException {
                Object fieldValue = typeAdapter.read(reader);
                if (fieldValue != null || !isPrimitive) {
                    field.set(value, fieldValue);
                }
            }

            @Override
            public boolean writeField(Object value) throws IOException, IllegalAccessException {
                // A field that refers back to its own owner is not written
                if (this.serialized && field.get(value) != value) {
                    return true;
                }
                return false;
            }
        };
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        // Primitive classes such as int.class are not assignable to Object, so this factory
        // returns null for them and leaves them to other factories.
        if (Object.class.isAssignableFrom(raw)) {
            return new Adapter<>(this.constructorConstructor.get(type), getBoundFields(gson, type, raw));
        }
        return null;
    }

    /**
     * Walks from the requested class up to Object, adding each class's kept fields, so subclass
     * fields come first in the map.
     */
    private Map<String, BoundField> getBoundFields(Gson gson, TypeToken<?> type, Class<?> raw) {
        Map<String, BoundField> result = new LinkedHashMap<>();
        // An interface has no instance fields to bind, so the result is empty.
        if (raw.isInterface()) {
            return result;
        }
        Type declaredType = type.getType();
        Class<?> rawType = raw;
        TypeToken<?> typeToken = type;
        while (rawType != Object.class) {
            for (Field field : rawType.getDeclaredFields()) {
                boolean serialize = excludeField(field, true);
                boolean deserialize = excludeField(field, false);
                if (serialize || deserialize) {
                    this.accessor.makeAccessible(field);
                    List<String> fieldNames = getFieldNames(field);
                    BoundField previous = null;
                    for (int i = 0; i < fieldNames.size(); i++) {
                        String name = fieldNames.get(i);
                        // Only the first, primary name is used for writing; the flag stays false
                        // for this field's later names.
                        if (i != 0) {
                            serialize = false;
                        }
                        // The field's generic type is resolved against the current type, e.g. a
                        // field T value in Box<T> seen through Box<String> becomes String.
                        BoundField replaced = result.put(name, createBoundField(gson, field, name, TypeToken.get($Gson$Types.resolve(typeToken.getType(), rawType, field.getGenericType())), serialize, deserialize));
                        if (previous == null) {
                            previous = replaced;
                        }
                    }
                    // A name that replaced an existing binding means two fields, possibly one in a
                    // subclass and one in a superclass, share a JSON name, and this is rejected.
                    if (previous != null) {
                        throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.name);
                    }
                }
            }
            // Moves to the superclass, carrying type arguments along so that inherited generic
            // fields resolve to the subclass's arguments.
            typeToken = TypeToken.get($Gson$Types.resolve(typeToken.getType(), rawType, rawType.getGenericSuperclass()));
            rawType = typeToken.getRawType();
        }
        return result;
    }

    public boolean excludeField(Field field, boolean serialize) {
        return excludeField(field, serialize, this.excluder);
    }
}
