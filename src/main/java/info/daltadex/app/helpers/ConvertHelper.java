/*
 * Converts integer lists, string lists, LineField values and Session objects to and from JSON
 * strings with Gson, creating a new Gson instance per call. Each toJson method pairs with a
 * fromJson method that reads the same shape back.
 */
package info.daltadex.app.helpers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.daltadex.app.models.LineField;
import info.daltadex.app.models.Session;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ConvertHelper {

    public static ArrayList<Integer> convertStringToIntegerList(String str) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type that erasure would lose.
        // This makes Gson build Integer elements rather than its default numeric type.
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        // A null input string gives null, and malformed JSON makes Gson throw JsonSyntaxException.
        return gson.fromJson(str, type);
    }

    public static ArrayList<String> convertStringToStringList(String str) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(str, type);
    }

    public static String convertIntegerListToString(List<Integer> list) {
        return new Gson().toJson(list);
    }

    public static String convertStringListToString(List<String> list) {
        return new Gson().toJson(list);
    }

    public static String convertLineFieldsToString(List<LineField> list) {
        return new Gson().toJson(list);
    }

    public static String convertLineFieldToString(LineField lineField) {
        return new Gson().toJson(lineField);
    }

    public static LineField convertStringToLineField(String jsonOut) {
        return new Gson().fromJson(jsonOut, LineField.class);
    }

    public static List<LineField> convertStringToLineFields(String jsonOut) {
        // Uses the same TypeToken technique, here so that the list elements become LineField
        // objects.
        Type listType = new TypeToken<List<LineField>>() {
        }.getType();
        return new Gson().fromJson(jsonOut, listType);
    }

    public static String convertSessionToString(Session session) {
        return new Gson().toJson(session);
    }

    public static Session convertStringToSession(String jsonOut) {
        return new Gson().fromJson(jsonOut, Session.class);
    }
}
