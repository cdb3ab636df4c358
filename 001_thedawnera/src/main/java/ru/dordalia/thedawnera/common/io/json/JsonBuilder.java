/*
 * Provides fluent builders for Gson trees: Primitive wraps one value, while Array and Object
 * collect values into a single JsonArray or JsonObject and return themselves from each add so
 * calls chain and end with build. Typed overloads store numbers, strings, characters, booleans and
 * elements directly, and the generic overloads turn any other object into a tree with
 * TDEJsonUtils.GSON. build returns the held instance itself, so later adds on the same builder
 * still change an element already returned.
 */
package ru.dordalia.thedawnera.common.io.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public interface JsonBuilder<T extends JsonElement> {
    T build();

    /**
     * Holds a single prebuilt primitive; each create factory picks the JsonPrimitive constructor
     * that matches its argument type.
     */
    class Primitive implements JsonBuilder<JsonPrimitive> {
        private JsonPrimitive jsonPrimitive;

        public Primitive(JsonPrimitive jsonPrimitive) {
            this.jsonPrimitive = jsonPrimitive;
        }

        @Override
        public JsonPrimitive build() {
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

    class Array implements JsonBuilder<JsonArray> {
        private JsonArray jsonArray = new JsonArray();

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

        public Array add(JsonElement value) {
            jsonArray.add(value);
            return this;
        }

        /**
         * Overload resolution prefers the typed adds above for matching arguments, so this one
         * takes anything else, such as a list or a custom object, and serializes it to a tree.
         */
        public <T> Array add(T value) {
            jsonArray.add(TDEJsonUtils.GSON.toJsonTree(value));
            return this;
        }

        /**
         * Chosen for two or more arguments of one typed kind; for example, add(1, 2.5) appends two
         * numbers in order.
         */
        public Array add(Number... values) {
            for (Number value : values) {
                jsonArray.add(value);
            }
            return this;
        }

        public Array add(String... values) {
            for (String value : values) {
                jsonArray.add(value);
            }
            return this;
        }

        public Array add(Character... values) {
            for (Character value : values) {
                jsonArray.add(value);
            }
            return this;
        }

        public Array add(Boolean... values) {
            for (Boolean value : values) {
                jsonArray.add(value);
            }
            return this;
        }

        public Array add(JsonElement... values) {
            for (JsonElement value : values) {
                jsonArray.add(value);
            }
            return this;
        }

        /**
         * Takes mixed argument lists, such as add(1, "a"), and serializes each element on its own
         * with TDEJsonUtils.GSON.
         */
        public <T> Array add(T... values) {
            for (T value : values) {
                jsonArray.add(TDEJsonUtils.GSON.toJsonTree(value));
            }

            return this;
        }

        @Override
        public JsonArray build() {
            return jsonArray;
        }

        public static Array create() {
            return new Array();
        }
    }

    class Object implements JsonBuilder<JsonObject> {
        private JsonObject jsonObject = new JsonObject();

        /**
         * JsonObject replaces any value already stored under the key, so the last add for a key
         * wins.
         */
        public Object add(String key, Number value) {
            jsonObject.addProperty(key, value);
            return this;
        }

        public Object add(String key, String value) {
            jsonObject.addProperty(key, value);
            return this;
        }

        public Object add(String key, Character value) {
            jsonObject.addProperty(key, value);
            return this;
        }

        public Object add(String key, Boolean value) {
            jsonObject.addProperty(key, value);
            return this;
        }

        public Object add(String key, JsonElement value) {
            jsonObject.add(key, value);
            return this;
        }

        /**
         * Serializes any value without a typed overload; for example, a map becomes a nested
         * object under key.
         */
        public <T> Object add(String key, T value) {
            jsonObject.add(key, TDEJsonUtils.GSON.toJsonTree(value));
            return this;
        }

        @Override
        public JsonObject build() {
            return jsonObject;
        }

        public static Object create() {
            return new Object();
        }
    }
}
