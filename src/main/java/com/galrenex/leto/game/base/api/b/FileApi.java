package com.galrenex.leto.game.base.api.b;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.FileUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"saveFile", "getFileInfo", "getSavedFileList", "getSavedFileInfo", "removeSavedFile"})
public final class FileApi extends AbsModule {
    // Set once in the constructor; getStorageDir creates this directory lazily when first needed.
    public String storagePath;

    public FileApi(Context context) {
        super(context);
        storagePath = _appConfig.getMiniAppStorePath(context);
    }

    @NonNull
    private String toStoragePath(String uri) {
        String relPath = uri.substring(uri.indexOf("//") + 2);
        LetoTrace.e(FileApi.class.getSimpleName(), "name = " + relPath);
        return getStorageDir() + File.separator + relPath;
    }

    private boolean isInStorageDir(String path) {
        try {
            String base = new File(getStorageDir()).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private String getStorageDir() {
        File storage = new File(storagePath);
        if (!storage.exists()) {
            // The result of mkdirs is not checked; a failed create shows up later as a failed copy
            // or an empty listing.
            storage.mkdirs();
        }
        return storage.getAbsolutePath();
    }

    public final void saveFile(String event, String params, IApiCallback callback) {
        String tempFilePath;
        String filePath;
        try {
            JSONObject jsonParams = new JSONObject(params);
            tempFilePath = jsonParams.optString("tempFilePath");
            filePath = jsonParams.optString("filePath");
        } catch (JSONException e) {
            callback.onResult(packageResultData(event, 1, null));
            e.printStackTrace();
            return;
        }

        // Only tempFilePath is required; an empty filePath means "pick a name in the storage dir".
        if (TextUtils.isEmpty(tempFilePath)) {
            callback.onResult(packageResultData(event, 1, null));
            return;
        }

        File file = _appConfig.resolveRealFile(getContext(), tempFilePath);
        String srcPath = file.getAbsolutePath();

        // The source must be an existing regular file; a directory or missing path fails before
        // any copy is tried.
        if(!file.exists() || !file.isFile()) {
            callback.onResult(packageResultData(event, 1, null));
            return;
        }

        // The default name is the content's MD5 plus the source extension, so saving identical
        // content twice yields the same name and the copy overwrites the earlier file.
        String distName = FileUtil.getMD5(file) + FileUtil.getExtension(srcPath);
        String distPath = getStorageDir() + File.separator + distName;
        boolean specifyPath = !TextUtils.isEmpty(filePath);
        if(specifyPath)
            distPath = _appConfig.resolveRealPath(getContext(), filePath);

        // Success needs both a true result from copyFile and the destination existing afterwards;
        // either failing replies status 1.
        if (FileUtil.copyFile(srcPath, distPath) && new File(distPath).exists()) {
            try {
                JSONObject savedFilePath = new JSONObject();
                savedFilePath.put("savedFilePath", !specifyPath ? ("wdfile://" + distName) : filePath);
                callback.onResult(packageResultData(event, 0, savedFilePath));
            } catch (Exception e) {
                callback.onResult(packageResultData(event, 1, null));
                e.printStackTrace();
            }
        } else {
            callback.onResult(packageResultData(event, 1, null));
        }
    }

    public final void getFileInfo(String event, String params, IApiCallback callback) {
        String filePath;
        String digestAlgorithm;
        try {
            JSONObject jsonParams = new JSONObject(params);
            filePath = jsonParams.optString("filePath");
            digestAlgorithm = jsonParams.optString("digestAlgorithm");
        } catch (JSONException e) {
            callback.onResult(packageResultData(event, 1, null));
            e.printStackTrace();
            return;
        }

        // Only the exact string "md5" selects MD5; every other non-empty value, including unknown
        // algorithm names, falls through to SHA-1 below.
        if (TextUtils.isEmpty(digestAlgorithm)) {
            digestAlgorithm = "md5";
        }

        if (!TextUtils.isEmpty(filePath)) {
            String storage = toStoragePath(filePath);
            // Paths that resolve outside the storage dir, and paths that do not exist, both get
            // the same failure reply.
            if (!isInStorageDir(storage)) {
                callback.onResult(packageResultData(event, 1, null));
                return;
            }
            File f = new File(storage);
            if (!f.exists()) {
                callback.onResult(packageResultData(event, 1, null));
                return;
            }
            try {
                File file = new File(storage);
                JSONObject resultJson = new JSONObject();
                resultJson.put("size", file.length());
                if ("md5".equals(digestAlgorithm)) {
                    resultJson.put("digest", FileUtil.getMD5(new File(storage)));
                } else {
                    resultJson.put("digest", FileUtil.getSHA1(storage));
                }
                callback.onResult(packageResultData(event, 0, resultJson));
            } catch (Exception e) {
                callback.onResult(packageResultData(event, 1, null));
                e.printStackTrace();
            }
        } else {
            callback.onResult(packageResultData(event, 1, null));
        }
    }

    public final void getSavedFileList(String event, String params, IApiCallback callback) {
        String dirPath = getStorageDir();
        File file = new File(dirPath);
        JSONObject res = new JSONObject();
        JSONArray fileList = new JSONArray();
        File[] files = file.listFiles();
        for (File aFile : files) {
            fileList.put("wdfile://" + aFile.getName());
        }
        try {
            res.put("fileList", fileList);
            callback.onResult(packageResultData(event, 0, res));
        } catch (JSONException e) {
            callback.onResult(packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }

    public final void getSavedFileInfo(String event, String params, IApiCallback callback) {
        String filePath;
        try {
            JSONObject jsonParams = new JSONObject(params);
            filePath = jsonParams.optString("filePath");
        } catch (JSONException e) {
            callback.onResult(packageResultData(event, 1, null));
            e.printStackTrace();
            return;
        }

        // Unlike getFileInfo, there is no existence check. For a missing file, File.length() and
        // lastModified() return 0, so the reply is size 0 and createTime 0.
        if (!TextUtils.isEmpty(filePath)) {
            String storage = toStoragePath(filePath);
            if (!isInStorageDir(storage)) {
                callback.onResult(packageResultData(event, 1, null));
                return;
            }
            try {
                File file = new File(storage);
                JSONObject resultJson = new JSONObject();
                resultJson.put("size", file.length());
                // lastModified is in milliseconds and createTime is whole seconds, so 5,432 ms
                // becomes 5 after integer division.
                resultJson.put("createTime", file.lastModified() / 1000);
                callback.onResult(packageResultData(event, 0, resultJson));
            } catch (Exception e) {
                callback.onResult(packageResultData(event, 1, null));
            }
        } else {
            callback.onResult(packageResultData(event, 1, null));
        }
    }

    public final void removeSavedFile(String event, String params, IApiCallback callback) {
        String filePath;
        try {
            JSONObject jsonParams = new JSONObject(params);
            filePath = jsonParams.optString("filePath");
        } catch (JSONException e) {
            callback.onResult(packageResultData(event, 1, null));
            e.printStackTrace();
            return;
        }

        if (!TextUtils.isEmpty(filePath)) {
            if (filePath.startsWith("wdfile://")) {
                String storage = toStoragePath(filePath);
                if (!isInStorageDir(storage)) {
                    callback.onResult(packageResultData(event, 1, null));
                    return;
                }
                File file = new File(storage);
                if (file.exists()) {
                    // The return value of delete is not checked; once the file existed, the reply
                    // is status 0.
                    file.delete();
                    callback.onResult(packageResultData(event, 0, null));
                    return;
                }
            }
        }
        callback.onResult(packageResultData(event, 1, null));
    }
}
