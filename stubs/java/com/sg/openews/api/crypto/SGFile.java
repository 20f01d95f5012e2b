// Stand-in for the certificate crypto library (SG OpenEWS): whole-file read and write, handed on to java.nio.
package com.sg.openews.api.crypto;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SGFile {
    public static byte[] readBytes(String path) throws IOException {
        return Files.readAllBytes(Paths.get(path));
    }

    public static void writeBytes(byte[] data, String path) throws IOException {
        Files.write(Paths.get(path), data);
    }
}
