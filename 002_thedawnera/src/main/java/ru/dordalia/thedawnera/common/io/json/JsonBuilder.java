/*
 * Small fluent builders for Gson trees. Each nested class wraps one JsonElement kind (primitive,
 * array, object). Each add call changes the held element and returns the builder, so calls chain,
 * and build() hands back that element. Values that are not numbers, strings, characters, booleans
 * or JsonElements go through the shared TDEGsonUtils.GSON, which turns them into JSON trees.
 */
package ru.dordalia.thedawnera.common.io.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public interface JsonBuilder<T extends JsonElement> {
    T build();

    /**
     * Wraps an already made primitive; the static create overloads build one from a number,
     * string, character or boolean.
     */
    public class Primitive implements JsonBuilder<JsonPrimitive> {
        private JsonPrimitive jsonPrimitive;

        public Primitive(JsonPrimitive jsonPrimitive) {
            this.jsonPrimitive = jsonPrimitive;
        }

        @Override
        public JsonPrimitive build() {
            // Returns the wrapped instance itself, not a copy.
            return jsonPrimitive;
        }

        public static Primitive create(Number value) {
            return new Primitive(new JsonPrimitive(value));
        }
        public static Primitive create(String value) {
            return new Primitive(new JsonPrimitive(value));
        }
        public static Primitive create(Character value) {
            return new Primitive(new JsonPrimitive(value));
        }

        public static Primitive create(Boolean value) {
            return new Primitive(new JsonPrimitive(value));
        }
    }

    /**
     * For single arguments the compiler picks the typed overloads for numbers, strings,
     * characters, booleans and JsonElements; any other argument falls to the generic one below.
     * The varargs forms apply when several values or an array are passed.
     */
    public class Array implements JsonBuilder<JsonArray> {
        private JsonArray jsonArray;

        public Array() {
            jsonArray = new JsonArray();
        }

        public Array add(Number value) {
            jsonArray.add(value);
            return this;
        }
        public Array add(String value) {
            jsonArray.add(value);
            return this;
        }
        public Array add(Character value) {
            jsonArray.add(value);
            return this;
        }
        public Array add(Boolean value) {
            jsonArray.add(value);
            return this;
        }

        public Array add(JsonElement element) {
            jsonArray.add(element);
            return this;
        }

        /**
         * Serializes through GSON.toJsonTree. Example: an object with fields x=1 and y=2 is added
         * as {"x":1,"y":2}.
         */
        public <T> Array add(T object) {
            jsonArray.add(TDEGsonUtils.GSON.toJsonTree(object));
            return this;
        }

        public Array add(Number... objects) {
            for (Number object : objects) {
                jsonArray.add(object);
            }
            return this;
        }
        public Array add(String... objects) {
            for (String object : objects) {
                jsonArray.add(object);
            }
            return this;
        }
        public Array add(Character... objects) {
            for (Character object : objects) {
                jsonArray.add(object);
            }
            return this;
        }
        public Array add(Boolean... objects) {
            for (Boolean object : objects) {
                jsonArray.add(object);
            }
            return this;
        }

        public Array add(JsonElement... elements) {
            for (JsonElement element : elements) {
                jsonArray.add(element);
            }
            return this;
        }

        /**
         * Each element is serialized on its own, so a call with two objects appends two entries in
         * argument order.
         */
        public <T> Array add(T... objects) {
            for (T object : objects) {
                jsonArray.add(TDEGsonUtils.GSON.toJsonTree(object));
            }
            return this;
        }

        @Override
        public JsonArray build() {
            // Returns the live array, so calling add after build() also changes the array already
            // handed out.
            return jsonArray;
        }

        public static Array create() {
            return new Array();
        }
    }

    /**
     * Inside JsonBuilder the simple name Object refers to this class and hides java.lang.Object,
     * so code here has to spell out the root type in full.
     */
    public class Object implements JsonBuilder<JsonObject> {
        private JsonObject jsonObject;

        public Object() {
            jsonObject = new JsonObject();
        }

        public Object add(String property, Number value) {
            jsonObject.addProperty(property, value);
            return this;
        }
        public Object add(String property, String value) {
            jsonObject.addProperty(property, value);
            return this;
        }
        public Object add(String property, Character value) {
            jsonObject.addProperty(property, value);
            return this;
        }
        public Object add(String property, Boolean value) {
            jsonObject.addProperty(property, value);
            return this;
        }

        public Object add(String property, JsonElement element) {
            // A repeated property name replaces the earlier value, as with the typed overloads
            // above.
            jsonObject.add(property, element);
            return this;
        }

        /**
         * Chosen for any value type without a typed overload; it is stored as the tree that
         * GSON.toJsonTree makes from it.
         */
        public <T> Object add(String property, T object) {
            jsonObject.add(property, TDEGsonUtils.GSON.toJsonTree(object));
            return this;
        }

        @Override
        public JsonObject build() {
            // Returns the live object, not a snapshot.
            return jsonObject;
        }

        public static Object create() {
            return new Object();
        }
    }
}
