package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stand-in for Realm (its native core can't load on the JVM and the API used isn't served): keeps
// copies of the stored objects, one JSON file per class in the app's files folder, so that what
// was committed survives a restart.
public class Realm {
    private static final Gson GSON = new Gson();

    private final File mFolder;
    private final Map<Class<?>, List<RealmObject>> mTables = new HashMap<>();

    private Realm(File folder) {
        mFolder = folder;
    }

    public static Realm getInstance(Context context) {
        // Every call makes a new instance with its own table cache, so one instance misses what
        // another commits later. Realm's instances all see committed data.
        return new Realm(new File(context.getFilesDir(), "realm"));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(table(clazz));
    }

    /**
     * Empty, so writes need no open transaction here. Realm throws IllegalStateException for
     * copyToRealm outside one.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        mFolder.mkdirs();
        for (Map.Entry<Class<?>, List<RealmObject>> table : mTables.entrySet()) {
            try {
                Files.write(file(table.getKey()).toPath(),
                        GSON.toJson(table.getValue()).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("Realm stand-in can't write " + table.getKey(), e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        E copy = GSON.fromJson(GSON.toJson(object), (Class<E>) object.getClass());
        table((Class<E>) object.getClass()).add(copy);
        return copy;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> List<E> table(Class<E> clazz) {
        List<RealmObject> table = mTables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            File file = file(clazz);
            if (file.exists()) {
                try {
                    JsonArray rows = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()),
                            StandardCharsets.UTF_8)).getAsJsonArray();
                    for (JsonElement row : rows) {
                        table.add(GSON.fromJson(row, clazz));
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("Realm stand-in can't read " + file, e);
                }
            }
            mTables.put(clazz, table);
        }
        return (List<E>) table;
    }

    private File file(Class<?> clazz) {
        return new File(mFolder, clazz.getName() + ".json");
    }

    static Object readField(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass(), e);
        }
    }
}
