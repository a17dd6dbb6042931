/*
 * File helpers that report I/O failures as plain return values: digests and reads give "", while
 * copies and writes give false. Callers therefore test results instead of catching. Both digests
 * share one routine that streams the file in 8 KB blocks, and the writers create missing parent
 * folders first.
 */
package com.galrenex.leto.game.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtil {
    public static String getMD5(File file) {
        return digest(file, "MD5");
    }

    public static String getSHA1(String path) {
        return digest(new File(path), "SHA-1");
    }

    /** Hex digest of the file, or "" when it cannot be read. */
    private static String digest(File file, String algorithm) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                md.update(buffer, 0, read);
            }
            // Signum 1 reads the digest as a positive number, so no minus sign appears. Leading
            // zero bytes are dropped, though: a digest starting with 0x0a prints as "a...".
            String hex = new BigInteger(1, md.digest()).toString(16);
            int length = md.getDigestLength() * 2;
            // Pads back to two hex characters per byte, 32 for MD5 and 40 for SHA-1, which
            // restores the zeros BigInteger dropped.
            return "0".repeat(length - hex.length()) + hex;
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** The extension with its dot (".png"), or "" when the name has none. */
    public static String getExtension(String path) {
        String name = new File(path).getName();
        // Only the file name is searched, so dots in folder names do not count. The last dot wins:
        // "a.tar.gz" gives ".gz", and ".nomedia" gives the whole name.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    public static boolean copyFile(String srcPath, String dstPath) {
        File dst = new File(dstPath);
        // The result of mkdirs is not checked, so a folder that could not be made shows up as the
        // open failing, and the method returns false.
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The file's text (UTF-8), or "" when it cannot be read. */
    public static String readContent(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean write(File file, String content, String charset) {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // FileOutputStream truncates an existing file, so this replaces its content rather than
        // appending.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(Charset.forName(charset)));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
