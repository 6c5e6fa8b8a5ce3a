/*
 * Tests Gson's reflective field binding with a default Gson: alternate names on read, a generic
 * field inherited from a superclass and JSON null on primitive and object fields. It also covers a
 * field holding its own owner, and the errors for duplicate JSON names and for a non-object input.
 */
package com.google.gson.internal.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import org.junit.Test;

public class ReflectiveTypeAdapterFactoryTest {
    private final Gson gson = new Gson();

    static class Base<T> {
        String id;
        T value;
    }

    static class Item extends Base<Integer> {
        @SerializedName(value = "name", alternate = {"title", "label"})
        String name;
        /**
         * The initializer runs because Item is built through its no-arg constructor, so a missing
         * or null count keeps 7.
         */
        int count = 7;
        Item self;
    }

    static class Clash {
        @SerializedName("a")
        String first;
        String a;
    }

    @Test
    public void roundTripReadsAlternatesAndResolvesTheSuperclassGenericField() {
        Item item = gson.fromJson("{\"title\":\"Ring\",\"id\":\"A1\",\"value\":5,\"count\":2}", Item.class);

        assertEquals("Ring", item.name);
        assertEquals("A1", item.id);
        // value is declared as T in Base; Gson resolves it to Integer through Item's superclass,
        // so 5 reads as an Integer rather than a Double.
        assertEquals(Integer.valueOf(5), item.value);
        // Trees are compared, so key order doesn't matter. self is absent because null fields are
        // skipped by default, and "title" is written back as "name".
        assertEquals(new JsonParser().parse("{\"name\":\"Ring\",\"count\":2,\"id\":\"A1\",\"value\":5}"), gson.toJsonTree(item));
    }

    @Test
    public void jsonNullLeavesAPrimitiveAsItWasAndClearsAnObject() {
        Item item = gson.fromJson("{\"count\":null,\"name\":null}", Item.class);

        // Gson doesn't store a JSON null into a primitive field, so count keeps 7 while the object
        // field name is set to null.
        assertEquals(7, item.count);
        assertNull(item.name);
        assertNull(gson.fromJson("null", Item.class));
    }

    @Test
    public void fieldPointingAtItsOwnerIsNotWritten() {
        Item item = new Item();
        item.self = item;

        // Gson leaves out a field whose value is the very object being written, which breaks this
        // one-step loop.
        assertFalse(gson.toJsonTree(item).getAsJsonObject().has("self"));
    }

    @Test
    public void badInputIsRejected() {
        // first is named "a" by its annotation and field a has the same default name; Gson throws
        // when it builds the adapter, here on toJson.
        IllegalArgumentException clash = assertThrows(IllegalArgumentException.class, () -> gson.toJson(new Clash()));
        assertTrue(clash.getMessage(), clash.getMessage().endsWith("declares multiple JSON fields named a"));
        // A JSON string where Item's object is expected throws rather than giving null or an empty
        // Item.
        assertThrows(JsonSyntaxException.class, () -> gson.fromJson("\"text\"", Item.class));
    }
}
