// Stand-in for the Qupai SDK's ConvertFileCode (not rebuilt): reads a text file as UTF-8, or as GBK when it is not valid UTF-8.
package com.duanqu.transcode.bean;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class ConvertFileCode {

    /** The file's text, or null when it cannot be read. */
    public static String converfile(String path) {
        try {
            File file = new File(path);
            byte[] bytes = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(bytes);
            }
            try {
                return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
            } catch (CharacterCodingException e) {
                return new String(bytes, Charset.forName("GBK"));
            }
        } catch (IOException e) {
            return null;
        }
    }
}
