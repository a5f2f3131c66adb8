/*
 * Turns a string into its MD5 digest written as 32 lowercase hex digits; BaseMgr uses it for the
 * request signature.
 */
package cn.by.bypaylib.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	
	public static String getPwd(String pwd) {
		try {
			// 创建一个提供信息摘要算法的对象，初始化为md5算法对象
			MessageDigest messageDigest = MessageDigest.getInstance("md5");
			// 将密码转化成字节数组
			byte[] bs = pwd.getBytes();
			// 计算摘要
			byte[] digest = messageDigest.digest(bs);
			String password = "";
			// 摘要字节数组转化为十六进制字符串
			for (byte b : digest) {
				// 将字节转化为无符号的int类型
				int i = b & 0xff;
				// Pads one-digit values so that each byte takes two characters: byte 0x0a gives
				// 10, written "0a"; byte -1 masks to 255, written "ff".
				if (i < 16 && i >= 0) {
					// 如果转化后int类型的i小于16（高4位都为0），
					// 则在字符串中添0，再后接转化后的十六进制字符串
					password = password + "0" + Integer.toHexString(i);
				} else {
					password += Integer.toHexString(i);
				}
			}
			// 将摘要字符串返回
			return password;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Returns an empty string if MD5 is unavailable.
		return "";
	}
}
