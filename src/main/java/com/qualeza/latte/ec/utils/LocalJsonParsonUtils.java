/*
 * Reads a whole input stream into one string, line by line, and closes the stream afterwards.
 */
package com.qualeza.latte.ec.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LocalJsonParsonUtils {
    public static String loadLocalJsonData(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        String result;
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        try {
            String line;
            // readLine strips line endings and nothing is added back, so the two lines "{" and "}"
            // become "{}". On a read error, whatever was read so far is returned.
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        result = sb.toString();
        return result;
    }
}
