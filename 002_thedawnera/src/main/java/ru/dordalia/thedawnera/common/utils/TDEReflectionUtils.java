package ru.dordalia.thedawnera.common.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TDEReflectionUtils {

    /**
     * Declared fields of the class and of every superclass up to Object, the class's own fields
     * first. Builders and properties inherit their @JsonField fields, so all of them are needed.
     */
    public static List<Field> getAllFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> current = type; current != null && current != Object.class; current = current.getSuperclass()) {
            Collections.addAll(fields, current.getDeclaredFields());
        }
        return fields;
    }
}
