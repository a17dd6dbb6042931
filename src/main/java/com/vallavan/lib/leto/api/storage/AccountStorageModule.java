package com.vallavan.lib.leto.api.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.bean.LoginResultBean;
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
 * Same storage API as StorageModule, but the file is keyed by the member id when logged in,
 * falling back to the user id.
 */
@LetoApi(names = {
        "setStorage",
        "getStorage",
        "getStorageInfo",
        "removeStorage",
        "clearStorage"})
public class AccountStorageModule extends AbsModule {

    public Map<String, String> data = new HashMap<>();
    public long size;
    public String appId;
    public String userId;
    public String memId;
    public Gson gson;
    public File file;
    public boolean tempAccount;

    public AccountStorageModule(Context context) {
        super(context);
        appId = _appConfig.getAppId();
        userId = LoginManager.getUserId(context);
        tempAccount = LoginManager.isTempAccount(userId);
        LoginResultBean loginResultBean = LoginManager.getUserLoginInfo(context);
        if(loginResultBean != null && !TextUtils.isEmpty(loginResultBean.getMem_id())){
            memId = loginResultBean.getMem_id();
        }
        // Keyed by memId when present, else userId, so login state decides which file is used.
        file = StorageUtil.getGameDataFile(context, appId, TextUtils.isEmpty(memId) ? userId : memId);
        size = fileSize();
        gson = new Gson();
        //文件夹不存在创建文件夹
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
    }

    // Points file and size at the current identity and replaces the map with that file's contents.
    private void reloadForUser() {
        file = StorageUtil.getGameDataFile(getContext(), appId, TextUtils.isEmpty(memId) ? userId : memId);
        size = fileSize();
        // Clearing first keeps an invalid or missing parse, or a missing file, from leaving the old
        // user's keys behind.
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

    @Override
    public void onCreate() {
        super.onCreate();
        //读取内存中存在数据，避免每次使用都去读取文件
        if (file.exists()) {
            String content = FileUtil.readContent(file);
            try {
                data = gson.fromJson(content, new TypeToken<HashMap<String, String>>() {
                }.getType());
            } catch (JsonSyntaxException ignored) {
            }
            // An empty file parses to null.
            if (data == null) data = new HashMap<>();
        } else {
            loadFromFileOrPrefs();
        }
    }

    // Reloads when a member logs in, logs out or changes, or when a memId-less temporary user
    // changes.
    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        String currentUserId = LoginManager.getUserId(context);
        LoginResultBean loginResultBean = LoginManager.getUserLoginInfo(context);
        String currentMemId = null;
        if(loginResultBean != null && !TextUtils.isEmpty(loginResultBean.getMem_id())){
            currentMemId = loginResultBean.getMem_id();
        }
        if(TextUtils.isEmpty(memId)){
            // With no member id, only a temporary user's change triggers a reload.
            if (tempAccount && !userId.equals(currentUserId)) {
                userId = currentUserId;
                memId = currentMemId;
                reloadForUser();
            }
        } else {
            // A logout, where currentMemId is empty, also reloads, falling back to the user-id file.
            if(TextUtils.isEmpty(currentMemId) || !memId.equals(currentMemId)){
                userId = currentUserId;
                memId = currentMemId;
                reloadForUser();
            }
        }
    }

    // Used when the member-keyed file is missing: copies the user-id file into it, or else
    // migrates preferences.
    private void loadFromFileOrPrefs() {
        File gameDataFile = StorageUtil.getGameDataFile(getContext(), appId, userId);
        if(gameDataFile.exists()){
            loadFile(gameDataFile);
        } else {
            migratePrefs();
        }
    }

    private void migratePrefs() {
        if (IsNotValidateContext()) return;
        String prefsName = String.format("%s%s", appId, userId);
        SharedPreferences prefs = getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Map<String, Object> map = (Map<String, Object>) prefs.getAll();
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry.getValue() instanceof String) {
                    data.put(entry.getKey(), (String) entry.getValue());
                }
            }
            FileUtil.write(file, gson.toJson(data), "utf-8");
            size = fileSize();
        }
    }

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

        // Same 10 MB cap as StorageModule, checked against the size before the write.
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

    // Merges over current data rather than replacing it, then saves under the active file; a parse
    // failure writes nothing.
    private void loadFile(File srcFile) {
        String content = FileUtil.readContent(srcFile);
        Map<String, String> srcData = null;
        try {
            srcData = gson.fromJson(content, new TypeToken<HashMap<String, String>>() {
            }.getType());
        } catch (JsonSyntaxException ignored) {
        }

        if(srcData != null){
            data.putAll(srcData);
            FileUtil.write(file, gson.toJson(data), "utf-8");
            size = fileSize();
        }
    }
}
