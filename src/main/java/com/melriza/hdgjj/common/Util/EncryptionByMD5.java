/*
 * Hashes a byte array with MD5 and writes the 16-byte digest as 32 lowercase hex characters, high
 * nibble first. If MD5 is unavailable, it prints the error and returns null.
 */
package com.melriza.hdgjj.common.Util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptionByMD5 {

    public static String getMD5(byte[] source) {
        // 用来将字节转换成 16 进制表示的字符
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        String s = null;
        try {
            MessageDigest md = MessageDigest
                    .getInstance("MD5");
            md.update(source);
            byte tmp[] = md.digest(); // MD5 的计算结果是一个 128 位的长整数，
            char str[] = new char[16 * 2]; // 每个字节用 16 进制表示的话，使用两个字符，
            int k = 0; // 表示转换结果中对应的字符位置
            for (int i = 0; i < 16; i++) { // 从第一个字节开始，对 MD5 的每一个字节
                byte byte0 = tmp[i]; // 取第 i 个字节
                // The byte is sign-extended to int, and the mask keeps only four bits. For
                // example, byte 0xA5 (-91) yields 'a' and then '5'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换
                str[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换
            }
            s = new String(str); // 换后的结果转换为字符串

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return s;
    }
    /*
    *此处补加getMD5的源字符串为beijing；
    */
    public static void main(String[] args){
        String s = getMD5("beijing".getBytes());
        System.out.println(s);
    }


}
