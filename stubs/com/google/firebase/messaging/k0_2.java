// Stands for Firebase messaging's protobuf encoder of its client events (Firebase is not served by
// any registry here): each getter tagged @d_2 is written under its field number; strings and
// nested objects as length-delimited fields, numbers and booleans as varints; nulls are left out.
package com.google.firebase.messaging;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

import x5.d_2;

public final class k0_2 {
    private k0_2() {
    }

    public static byte[] a(Object message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Method[] methods = message.getClass().getMethods();
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        for (Method method : methods) {
            d_2 field = method.getAnnotation(d_2.class);
            if (field == null || method.getParameterCount() != 0) {
                continue;
            }
            Object value;
            try {
                value = method.invoke(message);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException("Cannot read " + method.getName(), e);
            }
            write(out, field.tag(), value);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, int tag, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Number || value instanceof Boolean || value instanceof Enum) {
            long number = value instanceof Boolean ? ((Boolean) value ? 1 : 0)
                    : value instanceof Enum ? ((Enum<?>) value).ordinal() : ((Number) value).longValue();
            varint(out, (long) tag << 3);
            varint(out, number);
            return;
        }
        byte[] bytes = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8) : a(value);
        varint(out, ((long) tag << 3) | 2);
        varint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void varint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
