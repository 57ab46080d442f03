/*
 * Encrypts and decrypts bytes with DES under a string key and converts between bytes and lowercase
 * hex text. main shows the round trip: encrypt, hex-encode, hex-decode and decrypt. Two helpers
 * build random key strings.
 */
package com.qualeza.latte.ec.config.util;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DES {

    public static void main(String[] args) {
        String sign_key = getKeyWorld_Sign(32);//自定义密匙
		sign_key = "12345678";
        System.out.println(sign_key + "");

        byte[] bytes = "".getBytes();

        //加密
        byte[] encryptStr = DES.encrypt(bytes, sign_key);
         /*
        * 加密之后的到的encryptStr是一个二进制的字节数组，
        * 通常需要把这个字节数组转化成16进制的字符串，转化方法如下：
        */
        String bytesToHexString = bytesToHexFun2(encryptStr);
        System.out.println("" + bytesToHexString);
        //解密

        try {
            byte[] parseHexStrToByte = toBytes(bytesToHexString);
            byte[] decrypt = decrypt(parseHexStrToByte, sign_key);
            System.out.println("" + new String(decrypt));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks a random split point in [0, key_length), fills that many uppercase letters and the
     * rest lowercase, then shuffles them; e.g. 8 with split 3 gives 3 capitals and 5 small letters
     * in random order. key_length must be positive because Random.nextInt throws otherwise, and at
     * least one lowercase letter is always present.
     */
    public static String getKeyWorld(int key_length) {
        int nextInt = new Random().nextInt(key_length);
        StringBuilder str = new StringBuilder();//定义变长字符串
        //随机生成大写字母，并添加到字符串
        for (int i = 0; i < nextInt; i++) {
            // Math.random()*26+65 lies in [65, 91), so the cast gives 'A' to 'Z'; the lowercase
            // loop does the same starting from 97.
            str.append((char) (Math.random() * 26 + 65));
        }
        //随机生成小写字母，并添加到字符串
        for (int i = 0; i < key_length - nextInt; i++) {
            str.append((char) (Math.random() * 26 + 97));
        }
        String result = str.toString();
        System.out.println(result + "");

        List list = new ArrayList();
        for (char a : result.toCharArray())
            list.add(a);

        StringBuilder s = new StringBuilder();
        Collections.shuffle(list);
        for (Object c : list)
            s.append(c);

        return s.toString();
    }

    public static String getKeyWorld_Sign(int key_length) {
        Random random = new SecureRandom();
        char[] randomArr = new char[key_length];
        for (int i = 0; i < key_length; i++) {
            randomArr[i] = "".charAt(random.nextInt(92));
        }

        return new String(randomArr);
    }

    /**
     * DESKeySpec takes the first 8 bytes of the key in the platform charset; a shorter key or any
     * other failure is caught and null is returned, so callers must check for null.
     */
    public static byte[] encrypt(byte[] src, String key) {
        try {
            // DES算法要求有一个可信任的随机数源

            SecureRandom sr = new SecureRandom();
            // 从原始密匙数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            // 创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES");
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
            // 正式执行加密操作
            return cipher.doFinal(src);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Mirrors encrypt with the provider's default DES mode and padding but lets exceptions
     * through; a key different from the one used to encrypt can fail with BadPaddingException or
     * return wrong bytes.
     */
    public static byte[] decrypt(byte[] src, String key) throws Exception {
        // DES算法要求有一个可信任的随机数源

        SecureRandom sr = new SecureRandom();
        // 从原始密匙数据创建一个DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key.getBytes());
        // 创建一个密匙工厂，然后用它把DESKeySpec对象转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);
        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance("DES");
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
        // 正式执行解密操作
        return cipher.doFinal(src);
    }


    public static String bytesToHexFun2(byte[] bytes) {
        char[] HEX_CHAR = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};
        char[] buf = new char[bytes.length * 2];
        int index = 0;
        for (byte b : bytes) { // 利用位运算进行转换
            // b >>> 4 works on the sign-extended int and & 0xf keeps only the high nibble; e.g.
            // byte 0x3A gives '3' then 'a', and -1 gives 'f' 'f'.
            buf[index++] = HEX_CHAR[b >>> 4 & 0xf];
            buf[index++] = HEX_CHAR[b & 0xf];
        }

        return new String(buf);
    }


    public static byte[] toBytes(String src) {
        if (null == src || src.trim().equals("")) {
            return new byte[0];
        }
        // Each pair of characters becomes one byte, so an odd trailing character is dropped, e.g.
        // "abc" gives one byte 0xab; non-hex pairs throw NumberFormatException.
        byte[] ret = new byte[src.length() / 2];
        for (int i = 0; i < src.length() / 2; i++) {
            ret[i] = (byte) Integer.parseInt(src.substring(i * 2, i * 2 + 2), 16);
        }
        return ret;
    }
}
