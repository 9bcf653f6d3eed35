/*
 * Fields are matched to JSON keys by name; dataFields takes only the class's own declared fields
 * that are neither static, transient nor synthetic, so inherited fields are never read or written.
 * fillObject and toJSONObject go opposite ways over the same fields, and fillList and toJSONArray
 * apply them to each element.
 */
package com.tormevex.base.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Moves objects between JSON and plain data classes, field by field, by the fields' names.
 */
public class ReflectionUtil {

	/**
	 * Reads each key of the object: an array of objects becomes a List of cls, each filled from
	 * its same-named keys; any other value is kept as it is.
	 */
	public static Map<String, Object> fillMapByReflect(Class cls, JSONObject obj) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		JSONArray names = obj.names();
		for (int i = 0; names != null && i < names.length(); i++) {
			String key = names.getString(i);
			Object value = obj.get(key);
			// Example: {"total":3,"list":[{...}]} maps total to 3 and list to a List of cls; an
			// array holding anything but objects throws JSONException.
			if (value instanceof JSONArray) {
				map.put(key, fillList(cls, (JSONArray) value));
			} else {
				map.put(key, value);
			}
		}
		return map;
	}

	public static <T> List<T> fillList(Class<T> cls, JSONArray array) throws JSONException {
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < array.length(); i++) {
			list.add(fillObject(cls, array.getJSONObject(i)));
		}
		return list;
	}

	public static <T> T fillObject(Class<T> cls, JSONObject json) throws JSONException {
		try {
			// Needs a no-argument constructor; reflection failures come out as JSONException.
			T bean = cls.getDeclaredConstructor().newInstance();
			for (Field f : dataFields(cls)) {
				// isNull is true for missing and null keys alike, so such fields keep their
				// constructor values.
				if (json.isNull(f.getName())) {
					continue;
				}
				Class<?> type = f.getType();
				if (type == int.class) {
					f.setInt(bean, json.getInt(f.getName()));
				} else if (type == long.class) {
					f.setLong(bean, json.getLong(f.getName()));
				} else if (type == boolean.class) {
					f.setBoolean(bean, json.getBoolean(f.getName()));
				} else if (type == double.class) {
					f.setDouble(bean, json.getDouble(f.getName()));
				} else if (type == String.class) {
					// Fields of any other type are left untouched.
					f.set(bean, json.getString(f.getName()));
				}
			}
			return bean;
		} catch (ReflectiveOperationException e) {
			throw new JSONException(e.toString());
		}
	}

	public static JSONObject toJSONObject(Object bean) {
		JSONObject json = new JSONObject();
		try {
			for (Field f : dataFields(bean.getClass())) {
				Object value = f.get(bean);
				// Null fields are left out, so fillObject later leaves them at their default.
				if (value != null) {
					json.put(f.getName(), value);
				}
			}
		} catch (Exception e) {
			// Any failure, including a value JSONObject rejects, becomes an IllegalStateException.
			throw new IllegalStateException(e);
		}
		return json;
	}

	public static JSONArray toJSONArray(List<?> beans) {
		JSONArray array = new JSONArray();
		for (Object bean : beans) {
			array.put(toJSONObject(bean));
		}
		return array;
	}

	private static List<Field> dataFields(Class<?> cls) {
		List<Field> fields = new ArrayList<Field>();
		for (Field f : cls.getDeclaredFields()) {
			int m = f.getModifiers();
			if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
				f.setAccessible(true);
				fields.add(f);
			}
		}
		return fields;
	}
}
