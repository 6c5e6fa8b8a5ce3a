/*
 * Tests Gson adapters built from JsonSerializer and JsonDeserializer. A serializer and a
 * deserializer registered separately for one type work together, and context calls go back through
 * Gson. Exact, hierarchy and raw-type registrations match different runtime types. A type with
 * only a serializer, registered or given by @JsonAdapter, is read by Gson's reflective binding.
 */
package com.google.gson.internal.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.List;

public class TreeTypeAdapterTest {

    static class Point {
        int x;
        int y;

        Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * A subclass with no state of its own, used to show that an exact registration for Point
     * doesn't cover it.
     */
    static class Circle extends Point {
        Circle() {
            super(0, 0);
        }
    }

    static class Line {
        Point from;
        Point to;
    }

    /**
     * Writes a point as the string "x,y", so (1, 2) becomes "1,2"; POINT_READER parses that form
     * back.
     */
    static class PointSerializer implements JsonSerializer<Point> {
        @Override
        public JsonElement serialize(Point point, Type type, JsonSerializationContext context) {
            return new JsonPrimitive(point.x + "," + point.y);
        }
    }

    /**
     * The field names its own serializer, so the "x,y" form is written even by a Gson with nothing
     * registered.
     */
    static class Marked {
        @JsonAdapter(PointSerializer.class)
        Point point;
    }

    /**
     * Expects a JSON string of two comma-separated integers; any other shape throws from
     * getAsString, parseInt or the array index.
     */
    private static final JsonDeserializer<Point> POINT_READER = (json, type, context) -> {
        String[] parts = json.getAsString().split(",");
        return new Point(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    };

    @Test
    public void registeredAdaptersAndTheirContextsRoundTrip() {
        // Each call adds its own factory. For a direction it lacks, a factory defers to the next
        // one matching the type, so each serializer and deserializer pair acts as one adapter.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Point.class, new PointSerializer())
                .registerTypeAdapter(Point.class, POINT_READER)
                .registerTypeAdapter(Line.class, (JsonSerializer<Line>) (line, type, context) -> {
                    JsonArray ends = new JsonArray();
                    // The first call uses the runtime class and the second passes Point.class;
                    // both reach PointSerializer and give "1,2" and "3,4".
                    ends.add(context.serialize(line.from));
                    ends.add(context.serialize(line.to, Point.class));
                    return ends;
                })
                .registerTypeAdapter(Line.class, (JsonDeserializer<Line>) (json, type, context) -> {
                    Line line = new Line();
                    // Each element goes back through Gson, and so through POINT_READER, turning
                    // "1,2" into Point(1, 2).
                    line.from = context.deserialize(json.getAsJsonArray().get(0), Point.class);
                    line.to = context.deserialize(json.getAsJsonArray().get(1), Point.class);
                    return line;
                })
                .create();
        Line line = new Line();
        line.from = new Point(1, 2);
        line.to = new Point(3, 4);

        String json = gson.toJson(line);
        Line read = gson.fromJson(json, Line.class);

        assertEquals("[\"1,2\",\"3,4\"]", json);
        assertEquals(3, read.to.x);
        assertEquals(4, read.to.y);
        // A null never reaches the serializer or the deserializer.
        assertEquals("null", gson.toJson(null, Point.class));
        assertNull(gson.fromJson("null", Point.class));
    }

    @Test
    public void registrationsMatchTheirTypes() {
        Gson exact = new GsonBuilder().registerTypeAdapter(Point.class, new PointSerializer()).create();
        Gson hierarchy = new GsonBuilder().registerTypeHierarchyAdapter(Point.class, new PointSerializer()).create();
        Gson raw = new GsonBuilder().registerTypeAdapter(List.class, (JsonSerializer<List<?>>) (list, type, context) -> new JsonPrimitive(list.size())).create();

        // Circle's raw type isn't Point, so the exact registration doesn't apply and Gson writes
        // the inherited fields reflectively.
        assertEquals("{\"x\":0,\"y\":0}", exact.toJson(new Circle()));
        // A hierarchy registration matches any subclass, so Circle goes through PointSerializer.
        assertEquals("\"0,0\"", hierarchy.toJson(new Circle()));
        // A registration on raw List matches the parameterized type List<String>; the serializer
        // writes the size, 2.
        assertEquals("2", raw.toJson(List.of("a", "b"), new TypeToken<List<String>>() {}.getType()));
    }

    @Test
    public void directionWithoutAdapterFallsBackToGsonsOwn() {
        // Only a serializer is registered, so reading a Point uses the adapter Gson would pick
        // without it, the reflective one.
        Gson gson = new GsonBuilder().registerTypeAdapter(Point.class, new PointSerializer()).create();
        Marked marked = new Marked();
        marked.point = new Point(5, 6);

        assertEquals("\"5,6\"", gson.toJson(marked.point));
        // Reading falls back to field binding, so the input is an object with x and y, not the
        // "5,6" string.
        assertEquals(6, gson.fromJson("{\"x\":5,\"y\":6}", Point.class).y);
        // A plain Gson still honours the serializer named by @JsonAdapter on the field.
        assertEquals("{\"point\":\"5,6\"}", new Gson().toJson(marked));
        // @JsonAdapter names only a serializer, so the field is read reflectively, as an object
        // with x and y.
        assertEquals(6, new Gson().fromJson("{\"point\":{\"x\":5,\"y\":6}}", Marked.class).point.y);
    }
}
