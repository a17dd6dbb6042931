package com.vallavan.lib.leto.api.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.utils.FileUtil;
import com.galrenex.leto.game.base.utils.StorageUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-game, per-user key/value storage kept in memory and mirrored to a JSON file. Each key has a
 * companion "<key>_dataType" entry recording its script-side type.
 */
@LetoApi(names = {
        "setStorage",
        "getStorage",
        "getStorageInfo",
        "removeStorage",
        "clearStorage"})
public class StorageModule extends AbsModule {

    public Map<String, String> data = new HashMap<>();
    public long size;
    public String appId;
    public String userId;
    public Gson gson;
    public File file;
    public boolean tempAccount;

    public StorageModule(Context context) {
        super(context);
        appId = _appConfig.getAppId();
        userId = LoginManager.getUserId(context);
        tempAccount = LoginManager.isTempAccount(userId);
        file = StorageUtil.getGameDataFile(context, appId, userId);
        size = fileSize();
        gson = new Gson();
        //文件夹不存在创建文件夹
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //读取内存中存在数据，避免每次使用都去读取文件
        if (file.exists()) {
            String content = FileUtil.readContent(file);
            try {
                // A malformed file keeps the prior map, which is empty on first load.
                data = gson.fromJson(content, new TypeToken<HashMap<String, String>>() {
                }.getType());
            } catch (JsonSyntaxException ignored) {
            }
            // An empty file parses to null.
            if (data == null) data = new HashMap<>();
        } else {
            migrate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only temporary accounts switch users while running; on a switch the file, size and data
        // follow the new user id.
        if (tempAccount) {
            String currentUserId = LoginManager.getUserId(getContext());
            if (!userId.equals(currentUserId)) {
                userId = currentUserId;
                file = StorageUtil.getGameDataFile(getContext(), appId, userId);
                size = fileSize();
                data.clear();
                //读取内存中存在数据，避免每次使用都去读取文件
                if (file.exists()) {
                    String content = FileUtil.readContent(file);
                    try {
                        data = gson.fromJson(content, new TypeToken<HashMap<String, String>>() {
                        }.getType());
                    } catch (JsonSyntaxException ignored) {
                    }
                    if (data == null) data = new HashMap<>();
                }
            }
        }
    }

    private void migrate() {
        if (IsNotValidateContext()) return;
        // The legacy preferences name is appId followed directly by userId, with no separator.
        String prefsName = String.format("%s%s", appId, userId);
        SharedPreferences prefs = getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Map<String, Object> map = (Map<String, Object>) prefs.getAll();
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Only string values are copied; other preference types are dropped.
                if (entry.getValue() instanceof String) {
                    data.put(entry.getKey(), (String) entry.getValue());
                }
            }
            FileUtil.write(file, gson.toJson(data), "utf-8");
            size = fileSize();
        }
    }

    // Deletes the file outright; size resets to 0 without asking the disk.
    public void clearStorage(String msg, String jsonObject, IApiCallback callback) {
        if (file.exists()) {
            file.delete();
        }
        data.clear();
        size = 0;
        callback.onResult(packageResultData(0, null));
    }

    public void getStorage(String msg, String jsonObject, IApiCallback callback) {
        String key;
        try {
            JSONObject params = new JSONObject(jsonObject);
            key = params.optString("key");
        } catch (JSONException e) {
            callback.onResult(packageResultData(1, null));
            return;
        }
        if (getContext() == null || TextUtils.isEmpty(key)) {
            callback.onResult(packageResultData(1, null));
            return;
        }
        String dataType = "undefined";
        Object value = null;
        // A key with no type entry reports "number"; a missing key reports "undefined" with data
        // "".
        if (data.containsKey(key)) {
            value = data.get(key);
            dataType = data.get(String.format("%s_dataType", key));
        }
        if (dataType == null) {
            dataType = "number";
        }
        if (value == null) {
            value = "";
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("data", value);
            ret.put("dataType", dataType);
        } catch (JSONException e) {
            callback.onResult(packageResultData(1, null));
            return;
        }
        callback.onResult(packageResultData(0, ret));
    }

    public void getStorageInfo(String msg, String jsonObject, IApiCallback callback) {
        if (getContext() == null) {
            callback.onResult(packageResultData(1, null));
            return;
        }
        Set<String> keys = data.keySet();
        // The game's keys, without their "_dataType" companions.
        JSONArray keyList = new JSONArray();
        for (String key : keys) {
            if (!key.endsWith("_dataType")) keyList.put(key);
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("keys", keyList);
            // Sizes are in KB: 10240 KB matches the 10 MB cap enforced in setStorage.
            ret.put("currentSize", size / 1024);
            ret.put("limitSize", 10 * 1024L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onResult(packageResultData(0, ret));
    }

    public void removeStorage(String msg, String jsonObject, IApiCallback callback) {
        String key;
        try {
            JSONObject params = new JSONObject(jsonObject);
            key = params.optString("key");
        } catch (JSONException e) {
            callback.onResult(packageResultData(1, null));
            return;
        }
        if (getContext() == null || TextUtils.isEmpty(key)) {
            callback.onResult(packageResultData(1, null));
            return;
        }
        data.remove(key);
        data.remove(String.format("%s_dataType", key));
        FileUtil.write(file, gson.toJson(data), "utf-8");
        size = fileSize();
        callback.onResult(packageResultData(0, null));
    }

    public void setStorage(String msg, String jsonObject, IApiCallback callback) {
        String key;
        Object value;
        String dataType;
        try {
            JSONObject params = new JSONObject(jsonObject);
            key = params.optString("key");
            value = params.opt("data");
            // Values are stored as strings; the type tag lets reads tell "1" apart from 1.
            if (value instanceof JSONObject || value instanceof JSONArray) {
                dataType = "object";
            } else if (value instanceof String) {
                dataType = "string";
            } else if (value instanceof Boolean) {
                dataType = "boolean";
            } else {
                dataType = "number";
            }
        } catch (JSONException e) {
            callback.onResult(packageResultData(1, null));
            return;
        }

        // The cap checks the size before this write, so one write can push the file past 10 MB.
        if (getContext() == null || size >= 10 * 1024 * 1024 || TextUtils.isEmpty(key) || value == null) {
            callback.onResult(packageResultData(1, null));
            return;
        }
        data.put(key, String.valueOf(value));
        data.put(String.format("%s_dataType", key), dataType);
        FileUtil.write(file, gson.toJson(data), "utf-8");
        size = fileSize();
        callback.onResult(packageResultData(0, null));
    }

    private long fileSize() {
        if (file.exists()) {
            return file.length();
        }
        return 0;
    }
}
