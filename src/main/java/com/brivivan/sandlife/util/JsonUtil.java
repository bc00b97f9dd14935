/*
 * Maps JSON text onto beans and beans back to JSON by reflection. jsonToObject and jsonToArray
 * build instances through the no-argument constructor. They match each declared field to a JSON
 * key ignoring case, convert the value by the field's type name and pass it to a setter, calling
 * each other for list fields and nested objects. objectToJson reads declared fields back through
 * their getters, and errors are printed, not thrown, so callers can get partly filled results.
 */
package com.brivivan.sandlife.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {

	public static Object jsonToObject(Class<?> cla, String jsonString) {
		Object object = null;
		try {
			// newInstance needs an accessible no-argument constructor; if it throws, the catch
			// below returns null.
			object = cla.newInstance();
			if (object == null) {
				return null;
			}
			Method ms[] = cla.getMethods();
			// Only this class's own fields are read, so inherited fields are never filled, though
			// getMethods does list inherited public setters.
			Field fields[] = cla.getDeclaredFields();// 得到所有字段
			Object jsonO;// 嵌套对象
			Object jsonName;
			// json转换来的对象
			JSONObject jsonObject = new JSONObject(jsonString);

			for (int i = 0; i < fields.length; i++) {
				Method fieldMethod = null;

				String fieldNameTemp = fields[i].getName().substring(0, 1).toUpperCase()
						+ fields[i].getName().substring(1);
				// For field userName this builds setUserName; the search below ignores case and
				// keeps the last match, and if none exists fieldMethod stays null.
				String name = "set" + fieldNameTemp.substring(0, 1).toUpperCase() + fieldNameTemp.substring(1);
				for (int j = 0; j < ms.length; j++) {
					if (ms[j].getName().equalsIgnoreCase(name)) {
						fieldMethod = ms[j];
					}
				}
				String pName = fields[i].getName();// 得到字段名
				// 由于后台传过来的JSON不确定，所以必须要遍历JSON。找出里面相关的元素
				Iterator<?> iterator = jsonObject.keys();
				// Keys are scanned again for each field; if two keys differ only in case, both are
				// applied and the one seen last wins.
				while (iterator.hasNext()) {
					String jName = (String) iterator.next();
					// 通过属性名和json的key相比较。相同则进行数据注入

					if (pName.equalsIgnoreCase(jName)) {
						jsonName = jsonObject.get(jName);
						// JSONObject.NULL prints as null, so JSON null and the string "null" both
						// leave the field at its default.
						if (jsonName == null || jsonName.toString().equalsIgnoreCase("null")) {
							continue;
						}
						// 得到字段类型
						Class<?> fieldClazz = fields[i].getType();// 得到字段类型
						// 判断字段此时是否是集合类型
						String typeName = fieldClazz.getSimpleName();// 得到成员变量的类型
						Class<?> fieldClazz1 = fields[i].getType();// 得到成员变量实例
						// True for fields declared as List, as a List type such as ArrayList, or as
						// any supertype, such as Collection or Object. The value must then be a JSON array.
						if (fieldClazz1.isAssignableFrom(List.class) || List.class.isAssignableFrom(fieldClazz1)) {// 判断成员变量實例是否是list的实例
							Type fc = fields[i].getGenericType(); // 关键的地方，如果是List类型，得到其Generic的类型
							if (fc == null)
								continue;
							Class<?> genericClazz = null;
							if (fc instanceof ParameterizedType) { // 如果是泛型参数的类型
								ParameterizedType pt = (ParameterizedType) fc;

								// This cast throws for a wildcard or nested argument such as
								// List<List<X>>. A raw List leaves genericClazz null, and
								// jsonToArray then drops every object element and returns an empty
								// list.
								genericClazz = (Class<?>) pt.getActualTypeArguments()[0]; // 得到泛型里的class类型对象
							}
							Object listObject = null;
							// getJSONArray throws if the value is not an array; isNull(0) is true
							// for an empty array or a null first element, and then the setter gets
							// null.
							if (jsonObject.getJSONArray(jName).isNull(0)) {// 防止数组没有数据时
								fieldMethod.invoke(object, listObject);
								continue;
							}
							listObject = jsonToArray(genericClazz, jsonObject.getJSONArray(jName));
							fieldMethod.invoke(object, listObject);
						} else {
							if ("String".equals(typeName)) {
								fieldMethod.invoke(object, jsonName.toString());
							} else if ("int".equals(typeName) || "Integer".equals(typeName)) {
								// An empty string gives 0; other non-integer text such as "12.5"
								// makes parseInt throw, which ends the mapping for all fields
								// after this one.
								if (jsonName.toString().equals("") || jsonName.toString() == null) {
									fieldMethod.invoke(object, 0);
								} else {
									fieldMethod.invoke(object, Integer.parseInt(jsonName.toString()));
								}
							} else if ("float".equals(typeName) || "Float".equals(typeName)) {
								fieldMethod.invoke(object, Float.parseFloat(jsonName.toString()));
							} else if ("double".equals(typeName) || "Double".equals(typeName)) {
								fieldMethod.invoke(object, Double.parseDouble(jsonName.toString()));
							} else if ("boolean".equals(typeName) || "Boolean".equals(typeName)) {
								// parseBoolean is true only for "true" in any case, so 1 or "yes"
								// gives false.
								fieldMethod.invoke(object, Boolean.parseBoolean(jsonName.toString()));
							} else if ("long".equals(typeName) || "Long".equals(typeName)) {
								fieldMethod.invoke(object, Long.parseLong(jsonName.toString()));
							} else {
								// Any other type is read from the value's text. A JSON object
								// recurses, while other text makes the inner call print its error
								// and return a fresh default instance, or null if none can be
								// built.
								jsonO = jsonToObject(fields[i].getType(), jsonName.toString());
								fieldMethod.invoke(object, jsonO);
							}
						}
					}
				}

			}
		} catch (Exception e) {
			// Fields set before the failure keep their values; the rest stay at their defaults.
			e.printStackTrace();
		}

		return object;
	}

	/**
	 * Returns a List<Object> with one entry per element. An element that fails part way is left
	 * out. Every element must be a JSON object, or the cast below throws out of
	 * this method.
	 */
	public static Object jsonToArray(Class<?> cla, JSONArray jsonArray) {
		Object object;
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < jsonArray.length(); i++) {
			// 得到json对象
			JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
			object = null;
			try {
				// Each element gets its own instance and its own scan of fields and keys; a null
				// cla throws here and drops the element.
				object = cla.newInstance();
				if (object == null) {
					return null;
				}
				cla.getMethods();
				Field fields[] = cla.getDeclaredFields(); // 得到所有字段
				Field fieldMethod;
				String setMethodName;
				String fieldName;
				String getMethodName;
				for (int j = 0; j < fields.length; j++) {
					fieldMethod = fields[j];
					// Unlike jsonToObject, the capitalized name, such as UserName, is compared
					// with the keys, which matches because the comparison ignores case.
					fieldName = fieldMethod.getName().substring(0, 1).toUpperCase() + fieldMethod.getName().substring(1);
					setMethodName = "set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);

					// 由于后台传过来的JSON不确定，所以必须要遍历JSON。找出里面相关的元素
					Iterator<?> iterator = jsonObject.keys();
					while (iterator.hasNext()) {
						String jName = (String) iterator.next();
						// 通过属性名和json的key相比较。相同则进行数据注入
						if (fieldName.equalsIgnoreCase(jName)) {
							Object jsonName = jsonObject.get(jName);
							// Here the setter must be public, named with exact case, and take
							// exactly the field's type. A public no-arg get or is getter must exist as well.
							// Both lookups run before the null check, so a missing one stops this
							// element even for null values.
							Method fieldSet = cla.getMethod(setMethodName, new Class[] { fieldMethod.getType() });
							getMethodName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
							try {
								cla.getMethod(getMethodName);
							} catch (NoSuchMethodException e) {
								cla.getMethod("is" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1));
							}
							if (jsonName == null || jsonName.toString().equalsIgnoreCase("null")) {
								continue;
							}
							String typeName = fieldMethod.getType().getSimpleName();
							Class<?> fieldClazz = fieldMethod.getType();// 得到字段类型
							// 判断字段此时是否是集合类型
							if (fieldClazz.isAssignableFrom(List.class) || List.class.isAssignableFrom(fieldClazz)) {
								Type fc = fieldMethod.getGenericType(); // 关键的地方，如果是List类型，得到其Generic的类型
								if (fc == null) {
									continue;
								}
								Class<?> genericClazz = null;
								if (fc instanceof ParameterizedType) { // 如果是泛型参数的类型
									ParameterizedType pt = (ParameterizedType) fc;

									genericClazz = (Class<?>) pt.getActualTypeArguments()[0]; // 得到泛型里的class类型对象
								}
								Object listObject = null;
								// As in jsonToObject, a non-array value throws, and an empty array
								// or a null first element sets null.
								if (jsonObject.getJSONArray(jName).isNull(0)) {// 防止数组没有数据时
									fieldSet.invoke(object, listObject);
									continue;
								}
								listObject = jsonToArray(genericClazz, jsonObject.getJSONArray(jName));
								fieldSet.invoke(object, listObject);
							} else {
								if ("String".equals(typeName)) {
									fieldSet.invoke(object, jsonName.toString());
								} else if ("int".equals(typeName) || "Integer".equals(typeName)) {
									// Parsing follows jsonToObject, but a parse error here drops
									// only this element.
									if (jsonName.toString().equals("") || jsonName.toString() == null) {
										fieldSet.invoke(object, 0);
									} else {
										fieldSet.invoke(object, Integer.parseInt(jsonName.toString()));
									}
								} else if ("float".equals(typeName) || "Float".equals(typeName)) {
									fieldSet.invoke(object, Float.parseFloat(jsonName.toString()));
								} else if ("double".equals(typeName) || "Double".equals(typeName)) {
									fieldSet.invoke(object, Double.parseDouble(jsonName.toString()));
								} else if ("boolean".equals(typeName) || "Boolean".equals(typeName)) {
									fieldSet.invoke(object, Boolean.parseBoolean(jsonName.toString()));
								} else if ("long".equals(typeName) || "Long".equals(typeName)) {
									fieldSet.invoke(object, Long.parseLong(jsonName.toString()));
								} else {
									Object jsonO = jsonToObject(fieldMethod.getType(), jsonName.toString());
									fieldSet.invoke(object, jsonO);
								}
							}

						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
			// 把对象添加到对象列表中
			list.add(object);
		}
		// An empty array, or one whose elements all fail, gives an empty list.
		return list;
	}

	/**
	 * Serializes each field through its public get or is getter. Fields without a getter are
	 * skipped. Simple values are all quoted, so int 5 becomes "5" and true becomes "true". A
	 * getter that returns null gives null.
	 */
	public static String objectToJson(Object object) {

		StringBuffer sBuffer = new StringBuffer();
		// 得到所有字段
		Field fields[] = object.getClass().getDeclaredFields();
		Method[] ms = object.getClass().getMethods();
		int i;
		// getDeclaredFields returns an empty array, not null, so a class with no fields gives ""
		// and not "{}".
		if (fields == null || fields.length <= 0) {
			return sBuffer.toString();
		} else {
			sBuffer.append("{");
			Method fieldMethod;
			String fieldName;
			String getMethodName;
			String type;
			for (i = 0; i < fields.length; i++) {
				fieldName = fields[i].getName();
				getMethodName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
				fieldMethod = null;
				int j = 0;
				for (j = 0; j < ms.length; j++) {
					// Case must match exactly here, unlike the setter search in jsonToObject, and
					// the last match wins.
					if (ms[j].getName().equals(getMethodName)) {
						fieldMethod = ms[j];
					}
				}
				if (fieldMethod == null) {
					getMethodName = "is" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
					for (j = 0; j < ms.length; j++) {
						if (ms[j].getName().equals(getMethodName)) {
							fieldMethod = ms[j];
						}
					}
				}
				if (fieldMethod == null)
					continue;
				// The key is the raw field name, written without escaping.
				sBuffer.append("\"" + fields[i].getName() + "\":");
				try {
					try {
						Object value = fieldMethod.invoke(object);
						// The runtime class picks the format, so an Object field holding an
						// Integer is quoted like one, and any other type, lists included, recurses
						// as a bean.
						type = value == null ? null : value.getClass().getSimpleName();
						if (type == null) {
							sBuffer.append("null");
						} else if ("String".equalsIgnoreCase(type) || "Integer".equalsIgnoreCase(type)
								|| "int".equalsIgnoreCase(type) || "Float".equalsIgnoreCase(type)
								|| "Double".equalsIgnoreCase(type) || "Boolean".equalsIgnoreCase(type)
								|| "Long".equalsIgnoreCase(type)) {
							sBuffer.append(JSONObject.quote(String.valueOf(value)));
						} else {
							String json = objectToJson(value);
							sBuffer.append(json);
						}
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				// The declared last field writes no comma. If fields are a, b, c and c has no
				// getter, b still writes one, and the check below removes it.
				if (i != fields.length - 1) {
					sBuffer.append(",");
				}
			}
			if (sBuffer.charAt(sBuffer.length() - 1) == ',') {
				sBuffer.deleteCharAt(sBuffer.length() - 1);
			}
			sBuffer.append("}");
		}
		return sBuffer.toString();
	}

}
